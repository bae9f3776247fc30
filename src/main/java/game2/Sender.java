package game2;

import java.io.DataInputStream;

/**
 * The reader: reads frames in the form writePacket writes them (type byte, two-byte length,
 * payload; ciphered once the key is in place) and hands each to the link's listener.
 */
public class Sender implements Runnable
{
    private final SocketLink link;

    public Sender(SocketLink link)
    {
        this.link = link;
    }

    public void run()
    {
        try {
            DataInputStream in = link.input;
            // Loops only while this thread is the link's reader.
            while (SocketLink.getReaderThread(link) == Thread.currentThread()) {
                byte type = in.readByte();
                // Once the key is in place, every byte read, the type first, goes through
                // encodeFor.
                boolean keyed = SocketLink.isStopped(link);
                if (keyed) {
                    type = SocketLink.encodeFor(link, type);
                }
                int len;
                // packets of type -31 always carry a plain length
                if (keyed && type != -31) {
                    // Each length byte is deciphered on its own, high byte first.
                    int hi = SocketLink.encodeFor(link, in.readByte()) & 255;
                    // For example, bytes 1 and 2 give a length of 258.
                    len = hi << 8 | SocketLink.encodeFor(link, in.readByte()) & 255;
                }
                else {
                    len = in.readUnsignedShort();
                }
                // A length of 0 gives an empty payload.
                byte[] data = new byte[len];
                in.readFully(data);
                if (keyed) {
                    for (int k = 0; k < len; k++) {
                        data[k] = SocketLink.encodeFor(link, data[k]);
                    }
                }
                // With no listener, the frame is read and dropped.
                if (link.listener != null) {
                    link.listener.handle(new Packet(type, data));
                }
            }
        } catch (Exception e) {
            // the peer closed or the stream broke: the link is torn down, unless disconnect did it
            if (link.connected && SocketLink.getReaderThread(link) == Thread.currentThread()) {
                GuardedAccessors.logError(e);
                link.disconnect();
            }
        }
    }
}
