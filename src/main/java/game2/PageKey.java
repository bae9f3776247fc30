package game2;

/**
 * What a listing is about: its code and its label.
 */
public class PageKey
{
    /**
     * The listing's code; label is its text.
     */
    public int code;
    public String label;
}
