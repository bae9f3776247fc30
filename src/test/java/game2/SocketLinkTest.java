package game2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

import org.junit.Test;

/** The connection, tried with the test's own socket on 127.0.0.1 as the peer. */
public class SocketLinkTest {

    @org.junit.BeforeClass
    public static void host() throws Exception {
        app.main.Host.start();
    }

    static ServerSocket peer() throws Exception {
        // Port 0 takes any free port; backlog 1 and loopback only, since one link connects.
        ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Accept gives up after 3 s, so a missing connection fails the test instead of hanging it.
        ss.setSoTimeout(3000);
        return ss;
    }

    static void waitFor(Vector v, int n) throws Exception {
        // Polls up to 300 × 10 ms for the listener thread to deliver n packets.
        for (int i = 0; i < 300 && v.size() < n; i++) Thread.sleep(10);
        assertEquals(n, v.size());
    }

    @Test
    public void carriesFramedPacketsPlainThenCipheredAndDisconnects() throws Exception {
        ServerSocket ss = peer();
        SocketLink link = new SocketLink();
        final Vector got = new Vector();
        link.listener = new Handler() { public void handle(Packet p) { got.addElement(p); } };
        // run is called on the test thread, so the connection is made when it returns.
        new ConnectTask(link, "socket://127.0.0.1:" + ss.getLocalPort()).run();
        Socket s = ss.accept();
        assertTrue(link.connected);
        DataInputStream in = new DataInputStream(s.getInputStream());
        DataOutputStream out = new DataOutputStream(s.getOutputStream());

        // plain: type, two-byte length, payload, both ways
        link.send(Packet.of(5, new int[] {258}));
        assertEquals(5, in.readByte());
        // The int 258 fills four payload bytes, so the length is 4.
        assertEquals(4, in.readUnsignedShort());
        assertEquals(258, in.readInt());
        // Type 7, length 0x0002, payload 1, 2.
        out.write(new byte[] {7, 0, 2, 1, 2});
        out.flush();
        waitFor(got, 1);
        Packet p = (Packet) got.elementAt(0);
        assertEquals(7, p.type);
        assertArrayEquals(new byte[] {1, 2}, p.data);

        // with the key in place every byte is XORed with the rolling key, the length of a type -31
        // packet excepted; the reader keeps its own key position
        byte[] key = {0x11, 0x22, 0x33};
        link.buffer = key;
        SocketLink.markStopped(link);
        link.send(new Packet(6, new byte[] {1, 2}));
        link.send(new Packet(-31, new byte[] {3}));
        // 5 bytes for the type-6 packet and 4 for the type -31 packet.
        byte[] wire = new byte[9];
        in.readFully(wire);
        // The key keeps its position across packets: the -31 type byte takes 0x33, its plain
        // length bytes take no key position, and its payload takes 0x11.
        assertArrayEquals(new byte[] {6 ^ 0x11, 0 ^ 0x22, 2 ^ 0x33, 1 ^ 0x11, 2 ^ 0x22,
            (byte) (-31 ^ 0x33), 0, 1, 3 ^ 0x11}, wire);
        // The reader's key starts at 0x11, however far the writer's key has moved.
        out.write(new byte[] {9 ^ 0x11, 0 ^ 0x22, 1 ^ 0x33, 4 ^ 0x11});
        out.flush();
        waitFor(got, 2);
        p = (Packet) got.elementAt(1);
        assertEquals(9, p.type);
        assertArrayEquals(new byte[] {4}, p.data);

        Thread reader = SocketLink.getReaderThread(link);
        Thread writer = SocketLink.getWriterThread(link);
        link.disconnect();
        reader.join(2000);
        writer.join(2000);
        assertFalse(reader.isAlive() || writer.isAlive());
        assertNull(link.input);
        assertNull(link.output);
        assertNull(link.socket);
        assertFalse(link.connected);
        // -1 means the link closed its socket.
        assertEquals(-1, s.getInputStream().read());
        ss.close();
    }

    @Test
    public void peerClosingTearsTheLinkDown() throws Exception {
        ServerSocket ss = peer();
        SocketLink link = new SocketLink();
        new ConnectTask(link, "socket://127.0.0.1:" + ss.getLocalPort()).run();
        // Closing the accepted socket at once; the link must notice and clear its writer thread.
        ss.accept().close();
        for (int i = 0; i < 300 && SocketLink.getWriterThread(link) != null; i++) Thread.sleep(10);
        assertNull(SocketLink.getWriterThread(link));
        assertFalse(link.connected);
        ss.close();
    }

    @Test
    public void ownConnectReachesNoServerAndFailsItsOwnWay() throws Exception {
        ServerSocket ss = peer();
        SocketLink link = new SocketLink();
        link.connect("127.0.0.1", ss.getLocalPort());
        // Polls up to 3 s for the link's main thread to end.
        for (int i = 0; i < 300 && SocketLink.getMainThread(link) != null; i++) Thread.sleep(10);
        assertNull(SocketLink.getMainThread(link));
        assertFalse(link.active || link.connected);
        try {
            // The accept must time out: this connect never reaches the peer socket.
            ss.accept();
            fail("the hidden URL reached the peer");
        } catch (SocketTimeoutException e) {
        }
        ss.close();
    }

    @Test
    public void startWorkerStartsTheLoopThenResumesIt() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The test counts the lines startWorker's loop writes to System.out, one per connect
        // attempt.
        System.setOut(new PrintStream(log, true));
        try {
            SocketLink link = new SocketLink();
            SocketLink.address = "127.0.0.1";
            SocketLink.connecting = false;
            link.startWorker();
            assertTrue(SocketLink.connecting);
            assertEquals(1, lines(log, 1));
            Thread.sleep(300);
            // the loop now waits out its period; startWorker wakes it to connect again at once
            link.startWorker();
            assertEquals(2, lines(log, 2));
        } finally {
            SocketLink.connecting = false;
            SocketLink.address = null;
            SocketLink.notifyLock();
            System.setOut(old);
        }
    }

    static int lines(ByteArrayOutputStream log, int n) throws Exception {
        int c = 0;
        // Splitting with limit -1 keeps the trailing empty part, so the count equals the newlines:
        // "a\nb\n" gives 3 parts, 2 lines.
        for (int i = 0; i < 100 && (c = log.toString().split("\n", -1).length - 1) < n; i++) Thread.sleep(10);
        return c;
    }
}
