package game2;

/**
 * An option of an item: its kind and its amount.
 */
public class Cell
{
    public int kind;

    public int amount;
}
