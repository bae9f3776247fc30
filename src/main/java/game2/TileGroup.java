package game2;

public class TileGroup
{

    public TileGroup(ItemList itemList0, ItemList itemList1)
    {
        throw new Error("TODO");
    }
}
