package game2;

/**
 * A place of the map the player is walked next to (GameState.scrollToItem): its bounds in map
 * pixels.
 */
public class Card
{
    public static ItemList list = new ItemList();

    public int left;
    public int top;
    public int right;
    public int bottom;
}
