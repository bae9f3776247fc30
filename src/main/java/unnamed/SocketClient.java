/*
 * Manages a socket connection and writes framed packets, optionally XOR-encoding each byte with a
 * repeating key taken from ByteTables.keyOf. connect builds a connection string from text decoded
 * out of encodedTable plus the caller's address and port, logs it, and starts a ConnectTask thread
 * with it. disconnect closes the socket and streams and interrupts the reader, worker, writer and
 * poll threads. Outgoing packets enter through send to the Sender, while writeMessage writes one
 * frame under the client's monitor. Incoming and outgoing bytes keep separate positions in the
 * key, and disconnect resets both to zero, so a new connection starts again at the key's first
 * byte.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

import main.StringTable;
import main.ResourceReader;
import main.StringDecoder2;
import main.Decoder;

/**
 * One shared instance is built in the static initializer and stored in instance, but getInstance
 * asks StringTable for the client instead of reading that field.
 */
public final class SocketClient implements Transport {

    /**
     * Copied from Strings.currentKeyByte only when connect starts a ConnectTask thread; clears
     * sets it back to 0.
     */
    public static byte decodeKey;
    public static SocketClient instance;
    /**
     * Monitor shared by pause and notifyLock; created in cinitclone and nulled by clears.
     */
    private static Object lock;
    /**
     * Recorded, together with port, only when connect actually starts a connection thread.
     */
    public static String address;
    public static int port;
    public static boolean stopping;
    /**
     * Encoded characters that connect never reads directly; it passes the table with a start, an
     * end and a key to the decodeString helpers to get each piece of text.
     */
    private static short[] encodedTable;
    /**
     * Advanced by writeMessage after each frame, by 5 plus the payload length.
     */
    public int frameOffset;
    public long lastSeen;
    public Callback callback;
    private Receiver receiver;
    private Sender sender;
    public DataInputStream input;
    public DataOutputStream output;
    public String token;
    private Thread workerThread;
    public SocketConnection socket;
    public boolean connected;
    /**
     * Cleared in the constructor and again by disconnect.
     */
    public byte[] pendingData;
    /**
     * Position in the key for incoming bytes. It is stored as a byte and wrapped at the key length
     * after each use.
     */
    private byte readIndex;
    public int byteCount;
    private long lastTime;
    private Thread readerThread;
    public boolean ready;
    /**
     * Position in the key for outgoing bytes, advanced and wrapped by decodeByte.
     */
    private byte writeIndex;
    private Thread writerThread;
    private Thread pollThread;
    /**
     * When true, writeMessage encodes the type byte, most length bytes and the payload. setClosed
     * turns it on, and connect and disconnect turn it off.
     */
    private boolean closed;

    public SocketClient() {
        sender = new Sender(this);
        receiver = new Receiver(this);
        pendingData = null;
        token = ResourceReader.newToken();
    }

    // XORs b with the next key byte and advances the write index, wrapping at the key length
    private byte decodeByte(byte b) {
        byte[] s = ByteTables.keyOf(this);
        byte i = writeIndexOf(this);
        writeIndex = (byte) (byte) (i + 1);
        // Both operands are masked to 0..255 before the XOR, so the result is the exact byte-wise
        // XOR; for example, key byte 0x5A with input 0x0F gives 0x55.
        byte v = (byte) (s[i] & 255 ^ b & 255);
        // Wraps after the increment: with a 4-byte key, index 3 is used, becomes 4, and 4 % 4
        // brings it back to 0 for the next call.
        if (writeIndexOf(this) >= ByteTables.keyOf(this).length) {
            writeIndex = (byte) (byte) (writeIndexOf(this) % ByteTables.keyOf(this).length);
        }
        return v;
    }

    // XORs b with the next key byte and advances the read index, wrapping at the key length
    static byte decodeReadByte(SocketClient client, byte b) {
        byte[] s = ByteTables.keyOf(client);
        byte i = readIndexOf(client);
        // Same logic as decodeByte but on readIndex, so incoming and outgoing bytes consume the
        // key independently.
        client.readIndex = (byte) (byte) (i + 1);
        byte v = (byte) (s[i] & 255 ^ b & 255);
        if (readIndexOf(client) >= ByteTables.keyOf(client).length) {
            client.readIndex = (byte) (byte) (readIndexOf(client) % ByteTables.keyOf(client).length);
        }
        return v;
    }

    static long getLastSeen(SocketClient client) {
        return lastTimeOf(client);
    }

    public static SocketClient getInstance() {
        return StringTable.getClient();
    }

    static Receiver getReceiver(SocketClient client) {
        return receiverOf(client);
    }

    static Sender getSender(SocketClient client) {
        return senderOf(client);
    }

    static Thread getWorkerThread(SocketClient client) {
        return workerThreadOf(client);
    }

    /**
     * Waits through GuardedAccessors.waitOn while holding the shared lock, so notifyLock, which
     * takes the same lock, can wake it; any exception is swallowed and the caller simply resumes.
     */
    static void pause(long ttl) {
        synchronized (getLock()) {
            try {
                GuardedAccessors.waitOn(getLock(), ttl);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Turns on encoding for later writeMessage calls until connect or disconnect clears it again.
     */
    static void setClosed(SocketClient client) {
        client.closed = true;
    }

    static void setLastTime(SocketClient client, long lastTime) {
        client.lastTime = lastTime;
    }

    /**
     * Writes a frame immediately through dispatchTo, unlike send, which goes through the Sender.
     */
    static void writePacket(SocketClient client, Packet packet) {
        dispatchTo(client, packet);
    }

    static void setReaderThread(SocketClient client, Thread readerThread) {
        client.readerThread = readerThread;
    }

    static boolean isClosed(SocketClient client) {
        return isClosedOf(client);
    }

    static Thread getReaderThread(SocketClient client) {
        return readerThreadOf(client);
    }

    static void setWriterThread(SocketClient client, Thread writerThread) {
        client.writerThread = writerThread;
    }

    static Thread getWriterThread(SocketClient client) {
        return writerThreadOf(client);
    }

    static void setPollThread(SocketClient client, Thread pollThread) {
        client.pollThread = pollThread;
    }

    static Thread getPollThread(SocketClient client) {
        return pollThreadOf(client);
    }

    static {
        // Registration runs before cinitclone builds the table, the instance and the lock.
        Static.regClass(43);
        cinitclone();
    }

    /**
     * Rebuilds all static state; calling it after clears restores the table, a fresh instance and
     * a new lock.
     */
    public static void cinitclone() {
        encodedTable = new short[]{3118, 3122, 3134, 3126, 3128, 3113, 3175, 3186, 3186, 1810, 2478, 2556, 2555, 2529, 2544,
                2535, 2547, 2548, 2550, 2544, 2472, 2530, 2556, 2547, 2556, 2870, 2874, 2875, 2875, 2864, 2870, 2849,
                2933, 2849, 2874, 2933, 666, 640, 666, 2700, 2771, 2770, 2753, 2782, 2772, 2770, 2756, 2782, 2771, 2770,
                2698, 2755, 2757, 2754, 2770};
        instance = new SocketClient();
        lock = new Object();
    }


    /**
     * Writes one frame: a type byte, a two-byte length and the payload, then a flush.
     * Synchronizing on this keeps frames from concurrent callers apart and keeps writeIndex
     * consistent with the bytes sent. Exceptions are printed and dropped, so the caller is never
     * told, and a failure before the payload is written leaves frameOffset unchanged.
     */
    private void writeMessage(Packet packet) {
        synchronized (this) {
            byte[] data = ByteTables.dataOf(packet);
            try {
                // The type byte is encoded with the write key only when closed is set.
                if (isClosedOf(this)) {
                    StringDecoder2.writeByte(StringDecoder2.outputOf(this), decodeByteOf(this, GuardedAccessors.typeOf(packet)));
                } else {
                    StringDecoder2.writeByte(StringDecoder2.outputOf(this), GuardedAccessors.typeOf(packet));
                }
                if (data != null) {
                    int length = data.length;
                    // Type -31 always sends its length as a plain short, even with encoding on,
                    // although its payload is still encoded below.
                    if (GuardedAccessors.typeOf(packet) == -31 || !isClosedOf(this)) {
                        ByteTables.writeShort(StringDecoder2.outputOf(this), length);
                    } else {
                        // Writes the high byte, then the low byte, each encoded; for example,
                        // length 300 gives 0x01 and then 0x2C before encoding.
                        byte b1 = decodeByteOf(this, (byte) (length >> 8));
                        StringDecoder2.writeByte(StringDecoder2.outputOf(this), b1);
                        b1 = decodeByteOf(this, (byte) (length & 255));
                        StringDecoder2.writeByte(StringDecoder2.outputOf(this), b1);
                    }
                    int a;
                    if (isClosedOf(this)) {
                        a = 0;
                        // Encodes in place, so afterwards the array returned by dataOf for this
                        // packet holds encoded bytes, not the original payload.
                        while (a < data.length) {
                            data[a] = decodeByteOf(this, data[a]);
                            a++;
                        }
                    }
                    ResourceReader.writeBytes(StringDecoder2.outputOf(this), data);
                    // Example: a 10-byte payload adds 15 to frameOffset.
                    frameOffset = ResourceReader.frameOffsetOf(this) + 5 + data.length;
                } else {
                    // With no payload, length 0 is written as a plain short even when closed is
                    // set, so the write key advances only for the type byte.
                    ByteTables.writeShort(StringDecoder2.outputOf(this), 0);
                    frameOffset = ResourceReader.frameOffsetOf(this) + 5;
                }
                ByteTables.flush(StringDecoder2.outputOf(this));
            } catch (Exception ex) {
                GuardedAccessors.printError(ex);
            }
        }
    }

    /**
     * Takes the lock before notifying, so the wake-up happens on the same monitor that pause waits
     * on.
     */
    public static void notifyLock() {
        synchronized (getLock()) {
            ByteTables.notifyOn(getLock());
        }
    }

    /**
     * Each accessor from here on returns the field, or makes the call, only when its guard check
     * passes. Otherwise it returns 0, false or null, or does nothing. The passing comparison
     * differs between accessors, so keep each one exactly as written when editing.
     */
    public static byte decodeByteOf(Object client, byte b) {
        if (ByteTables.guard() <= 0) {
            return ((SocketClient) client).decodeByte(b);
        }
        return 0;
    }

    public static byte readIndexOf(Object client) {
        if (ByteTables.guard() < 0) {
            return ((SocketClient) client).readIndex;
        }
        return 0;
    }

    /**
     * Turns a seed object into an int with GuardedAccessors.hashOf. connect XORs these ints with
     * constants to get table ranges and keys.
     */
    public static int intOf(Object seed) {
        if (Decoder.guard() >= 0) {
            return GuardedAccessors.hashOf(seed);
        }
        return 0;
    }

    public static short[] getEncodedTable() {
        if (ByteTables.guard() < 0) {
            return encodedTable;
        }
        return null;
    }

    public static byte writeIndexOf(Object client) {
        if (ResourceReader.guard() < 0) {
            return ((SocketClient) client).writeIndex;
        }
        return 0;
    }

    public static long lastTimeOf(Object client) {
        if (ByteTables.guard() > 0) {
            return 0;
        }
        return ((SocketClient) client).lastTime;
    }

    public static Receiver receiverOf(Object client) {
        if (ResourceReader.guard() <= 0) {
            return ((SocketClient) client).receiver;
        }
        return null;
    }

    public static Sender senderOf(Object client) {
        if (Strings.guard() > 0) {
            return ((SocketClient) client).sender;
        }
        return null;
    }

    public static boolean isClosedOf(Object client) {
        if (GuardedAccessors.guard() >= 0) {
            return ((SocketClient) client).closed;
        }
        return false;
    }

    /**
     * When StringDecoder2.guard() is positive, the packet is not written at all and no error is
     * reported.
     */
    public static void dispatchTo(Object client, Object packet) {
        if (StringDecoder2.guard() > 0) {
            return;
        }
        ((SocketClient) client).writeMessage((Packet) packet);
    }

    public static Object getLock() {
        if (ByteTables.guard() > 0) {
            return null;
        }
        return lock;
    }

    public static Thread readerThreadOf(Object client) {
        if (Decoder.guard() > 0) {
            return ((SocketClient) client).readerThread;
        }
        return null;
    }

    public static Thread writerThreadOf(Object client) {
        if (ResourceReader.guard() <= 0) {
            return ((SocketClient) client).writerThread;
        }
        return null;
    }

    public static Thread pollThreadOf(Object client) {
        if (ByteTables.guard() < 0) {
            return ((SocketClient) client).pollThread;
        }
        return null;
    }

    /**
     * The four decodeString variants differ only in which class decodes the given range of the
     * table with the key.
     */
    public static String decodeStringA(Object encoded, int start, int end, int key) {
        if (Strings.guard() >= 0) {
            return StringTable.decode((short[]) encoded, start, end, key);
        }
        return null;
    }

    public static String decodeStringB(Object encoded, int start, int end, int key) {
        if (ByteTables.guard() <= 0) {
            return ByteTables.decode((short[]) encoded, start, end, key);
        }
        return null;
    }

    public static String decodeStringC(Object encoded, int start, int end, int key) {
        if (Strings.guard() >= 0) {
            return ResourceReader.decode((short[]) encoded, start, end, key);
        }
        return null;
    }

    public static String decodeTableString(Object encoded, int start, int end, int key) {
        if (ByteTables.guard() <= 0) {
            return StringDecoder2.decode((short[]) encoded, start, end, key);
        }
        return null;
    }

    public static void closeSocket(Object socket) throws IOException {
        if (GuardedAccessors.guard() > 0) {
            ((Connection) socket).close();
        }
    }

    public static Thread workerThreadOf(Object client) {
        if (StringDecoder2.guard() <= 0) {
            return ((SocketClient) client).workerThread;
        }
        return null;
    }

    public static void sendTo(Object sender, Object packet) {
        if (ByteTables.guard() < 0) {
            ((Sender) sender).send((Packet) packet);
        }
    }

    public static void resetSenderOf(Object sender) {
        if (StringDecoder2.guard() <= 0) {
            ((Sender) sender).reset();
        }
    }

    /**
     * Resets the ResourceReader and StringDecoder2 channels, then hands this client to
     * StringTable.resetClient.
     */
    public final void resetChannels() {
        ResourceReader.reset();
        StringDecoder2.reset();
        StringTable.resetClient(this);
    }

    // send packet
    @Override
    public final void send(Packet packet) {
        // Hands the packet to the Sender created in the constructor instead of calling
        // writeMessage directly.
        sendTo(senderOf(this), packet);
    }

    /**
     * Builds the connection string as decoded prefix + addr + decoded separator + port, sometimes
     * followed by one of two decoded suffixes, logs it, and may start a ConnectTask with it. The
     * start, end and key of each decoded piece are constants XORed with intOf of a seed, so
     * changing a seed changes which characters are decoded.
     */
    public final void connect(String addr, int port) {
        short[] table = getEncodedTable();
        int key = intOf(ByteTables.prefixKeySeed());
        StringBuffer builder = new StringBuffer(decodeTableString(table, 0x1ac98a ^ intOf(ByteTables.prefixStartSeed()), 0x1aaf49 ^ intOf(Strings.prefixEndSeed()), 0xd080 ^ key));
        StringBuffer sb = StringTable.append(builder, addr);
        short[] table2 = getEncodedTable();
        int key2 = intOf(GuardedAccessors.separatorKeySeed());
        StringBuffer sb2 = StringTable.append(sb, decodeStringA(table2, 0x1aba6d ^ intOf(Strings.separatorStartSeed()), 0x1abe66 ^ intOf(GuardedAccessors.separatorEndSeed()), 0x1aa055 ^ key2));
        String url = ByteTables.bufferToString(StringTable.appendInt(sb2, port));
        // A suffix is added only when StringDecoder2 reports one, and useAlternateConnectionSuffix
        // chooses which of the two decoded suffixes is used.
        if (StringDecoder2.hasConnectionSuffix()) {
            String host;
            if (!StringDecoder2.useAlternateConnectionSuffix()) {
                StringBuffer buf1 = new StringBuffer(StringTable.valueOf(url));
                table2 = getEncodedTable();
                key = intOf(ResourceReader.suffixKeySeed());
                StringBuffer buf1a = StringTable.append(buf1, decodeStringB(table2, 0x1aba6d ^ intOf(ByteTables.suffixStartSeed()), 0x1ac8c7 ^ intOf(Strings.suffixEndSeed()), 0x1accbb ^ key));
                host = ByteTables.bufferToString(buf1a);
            } else {
                StringBuffer buf = new StringBuffer(StringTable.valueOf(url));
                table2 = getEncodedTable();
                key = intOf(Strings.altSuffixKeySeed());
                StringBuffer buf3 = StringTable.append(buf, decodeStringC(table2, 0xdc39 ^ intOf(ByteTables.altSuffixStartSeed()), 0x1ac617 ^ intOf(ResourceReader.altSuffixEndSeed()), 0x1aa1b5 ^ key));
                host = ByteTables.bufferToString(buf3);
            }
            url = host;
        }
        // The log line holds a decoded prefix, the final url, a decoded separator and the current
        // key byte. It is printed even when no connection is started below.
        PrintStream o = StringTable.systemOut();
        table2 = getEncodedTable();
        key = intOf(StringTable.logPrefixKeySeed());
        StringBuffer bufx = StringTable.append(new StringBuffer(decodeStringC(table2, 0x1ab67c ^ intOf(ByteTables.logPrefixStartSeed()), 0x1aa7a9 ^ intOf(StringDecoder2.logPrefixEndSeed()), 0x1abc76 ^ key)), url);
        table2 = getEncodedTable();
        key = intOf(StringTable.logSeparatorKeySeed());
        GuardedAccessors.println(o, ByteTables.bufferToString(StringTable.appendInt(StringTable.append(bufx, decodeStringC(table2, 0x1ababa ^ intOf(ResourceReader.logSeparatorStartSeed()), 0x1ab2c1 ^ intOf(StringTable.logSeparatorEndSeed()), 0x1aa545 ^ key)), Strings.currentKeyByte())));
        // A ConnectTask starts only when both isConnected and isReady report false. While either
        // check holds, a call only logs and leaves address, port and decodeKey unchanged.
        if (!ResourceReader.isConnected(this)) {
            if (!GuardedAccessors.isReady(this)) {
                // Encoding is switched off and the socket cleared before the task starts, so
                // frames on the new connection are written plain until setClosed is called.
                closed = false;
                socket = null;
                workerThread = new Thread(new ConnectTask(this, url));
                Strings.startThread(workerThreadOf(this));
                address = addr;
                SocketClient.port = port;
                decodeKey = Strings.currentKeyByte();
            }
        }
    }

    /**
     * Clears the flags and both key indices first, then closes the socket and streams and
     * interrupts any live threads. All of the closing runs in one try block: if an earlier close
     * throws, the later closes and interrupts are skipped, and the exception is only printed.
     */
    public final void disconnect() {
        closed = false;
        connected = false;
        ready = false;
        pendingData = null;
        readIndex = 0;
        writeIndex = 0;
        resetSenderOf(senderOf(this));
        try {
            if (StringDecoder2.socketOf(this) != null) {
                closeSocket(StringDecoder2.socketOf(this));
                socket = null;
            }
            if (StringDecoder2.outputOf(this) != null) {
                GuardedAccessors.closeOutput(StringDecoder2.outputOf(this));
                output = null;
            }
            if (Strings.inputOf(this) != null) {
                ResourceReader.closeInput(Strings.inputOf(this));
                input = null;
            }
            if (readerThreadOf(this) != null) {
                // A thread is interrupted only while it is alive, but its reference is cleared
                // either way.
                if (StringTable.isAlive(readerThreadOf(this))) {
                    ByteTables.interrupt(readerThreadOf(this));
                }
                readerThread = null;
            }
            if (workerThreadOf(this) != null) {
                if (StringTable.isAlive(workerThreadOf(this))) {
                    ByteTables.interrupt(workerThreadOf(this));
                }
                workerThread = null;
            }
            if (writerThreadOf(this) != null) {
                if (StringTable.isAlive(writerThreadOf(this))) {
                    ByteTables.interrupt(writerThreadOf(this));
                }
                writerThread = null;
            }
            if (pollThreadOf(this) != null) {
                if (StringTable.isAlive(pollThreadOf(this))) {
                    ByteTables.interrupt(pollThreadOf(this));
                }
                pollThread = null;
            }
            GuardedAccessors.cleanup();
        } catch (Exception ex) {
            GuardedAccessors.printError(ex);
        }
    }

    /**
     * Restores the initial state when the current state differs from the expected one. It then
     * either wakes an existing poll loop or sets stopping and starts a new PollTask thread.
     */
    public final void start() {
        if (ByteTables.currentState() != StringDecoder2.expectedState()) {
            ResourceReader.setState(StringTable.initialState());
        }
        if (ResourceReader.isPolling()) {
            ResourceReader.wakeUp();
        } else {
            stopping = true;

            Strings.startThread(new Thread(new PollTask(this)));
        }
    }

    /**
     * Resets every static field to its default. Afterwards getLock and getEncodedTable return null
     * until cinitclone runs again.
     */
    public static void clears() {
        decodeKey = 0;
        instance = null;
        lock = null;
        address = null;
        port = 0;
        stopping = false;
        encodedTable = null;
    }

}
