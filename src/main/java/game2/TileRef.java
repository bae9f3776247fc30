package game2;

public class TileRef
{

    public Object flags;

    public boolean position;

    public TileRef(short s0, short s1, byte b2)
    {
        throw new Error("TODO");
    }
}
