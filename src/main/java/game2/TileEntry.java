package game2;

/**
 * An entry a level gets when its layer is built: its type and value.
 */
public class TileEntry
{
    public byte type;
    public int value;

    /**
     * Both values are stored as given, with no range check on either.
     */
    public TileEntry(byte type, int value)
    {
        this.type = type;
        this.value = value;
    }
}
