package game2;

public class TileEntry
{

    public TileEntry(byte b0, int i1)
    {
        throw new Error("TODO");
    }
}
