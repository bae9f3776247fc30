package game2;

/** One framed message: a command byte and its payload. */
public class Packet
{
    // Request types this client sends. The protocol's own table is not in the tree; 17 and 25
    // (LayoutHelper.sendCommand) come from the calls themselves.
    public static final int LOGIN = 1, SELECT = 2, CREATE = 3, REGISTER = 4, MOVE = 10, TRAVEL = 11, SKILL = 20, CAST_SELF = 21, CAST = 22, MEMBER = 23;
    // The route walk's requests: to the actor that leads off nodes 0, 56 and 73 (talk, ask, answer)
    // and for the item that opens node 138.
    public static final int NPC_TALK = 30, NPC_ASK = 31, NPC_ANSWER = 32, USE_ITEM = 33;

    public byte type;
    public byte[] data;

    public Packet(int type, byte[] data)
    {
        this.type = (byte) type;
        this.data = data;
    }

    /** A packet whose payload is the given values, four bytes each, high byte first. */
    public static Packet of(int type, int[] values)
    {
        byte[] data = new byte[values.length * 4];
        // Each value takes four bytes, high byte first. For example, {258} gives 0, 0, 1, 2.
        for (int i = 0; i < values.length; i++) {
            data[i * 4] = (byte) (values[i] >> 24);
            data[i * 4 + 1] = (byte) (values[i] >> 16);
            data[i * 4 + 2] = (byte) (values[i] >> 8);
            data[i * 4 + 3] = (byte) values[i];
        }
        return new Packet(type, data);
    }

    /** Queues a request on the link the game uses. */
    public static void request(int type, int[] values)
    {
        // Only queues the packet; the writer thread sends it later, in order.
        SocketLink.getInstance().send(of(type, values));
    }

    /** A packet whose payload is the given texts, each written as UTF, then the given numbers. */
    public static Packet of(int type, String[] texts, int[] values)
    {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
        // writeUTF fails on a text longer than 65535 encoded bytes. The error is logged and the
        // packet still goes out with what was written before it.
        try {
            for (int i = 0; i < texts.length; i++) out.writeUTF(texts[i]);
            // values may be null; then only the texts are written. texts must not be null.
            for (int i = 0; values != null && i < values.length; i++) out.writeInt(values[i]);
        } catch (java.io.IOException e) {
            GuardedAccessors.logError(e);
        }
        return new Packet(type, bytes.toByteArray());
    }
}
