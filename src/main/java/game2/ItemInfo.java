package game2;

/**
 * One listing of the PageStore: its key and name, the amounts with their details and targets, a
 * bonus, and whether it is shown and whether it is locked.
 */
public class ItemInfo
{
    public PageKey key;
    public String name;
    public int amount;
    public int detail;
    public int target;
    public int extraAmount;
    public int extraDetail;
    public int extraTarget;
    public int bonus;
    public boolean visible;
    public boolean locked;

    /**
     * Only key and name are set here; the amounts start at 0 and both flags at false.
     */
    public ItemInfo(PageKey key, String name)
    {
        this.key = key;
        this.name = name;
    }
}
