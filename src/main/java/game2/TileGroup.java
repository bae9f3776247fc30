package game2;

/**
 * One frame of an effect: its layer-0 parts and the parts on the other layers.
 */
public class TileGroup
{
    public ItemList primary;
    public ItemList secondary;

    public TileGroup(ItemList primary, ItemList secondary)
    {
        this.primary = primary;
        this.secondary = secondary;
    }
}
