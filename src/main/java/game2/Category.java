package game2;

/**
 * The rank an item belongs to: its code and its grade.
 */
public class Category
{
    public int code;
    /**
     * Engine.getRank returns an item's Category object itself, so a change to it reaches the item.
     */
    public int grade;
}
