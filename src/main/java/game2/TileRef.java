package game2;

/**
 * One part of an effect frame: the offset it is drawn at, the cell it shows, its layer (0 is drawn
 * by TileLayer.draw, any other by drawLayer) and its mirror flag (1 mirrors it).
 */
public class TileRef
{
    public short x;
    public short y;
    public byte cell;
    public byte flags;
    public byte position;

    /**
     * Flags and position are not set here and stay 0 until assigned.
     */
    public TileRef(short x, short y, byte cell)
    {
        this.x = x;
        this.y = y;
        this.cell = cell;
    }
}
