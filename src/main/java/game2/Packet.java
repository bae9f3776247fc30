package game2;

/**
 * A message to or from the server: its command byte and its payload.
 */
public class Packet
{
    public byte type;
    public byte[] data;

    public Packet(byte type, byte[] data)
    {
        this.type = type;
        this.data = data;
    }
}
