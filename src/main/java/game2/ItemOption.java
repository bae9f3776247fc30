package game2;

/**
 * An option of an item: its kind and its amount.
 */
public class ItemOption
{
    /**
     * Both fields stay 0 until they are assigned.
     */
    public int kind;

    public int amount;
}
