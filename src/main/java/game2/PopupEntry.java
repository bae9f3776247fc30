package game2;

/**
 * An entry the popup menu offers in game: its name and its type (type 2 entries carry an action).
 */
public class PopupEntry
{
    /**
     * The name the popup menu shows.
     */
    public String name;
    public int type;
}
