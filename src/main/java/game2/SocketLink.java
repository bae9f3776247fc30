/*
 * Manages one socket connection. connect() builds a connection text from the host, the port and an
 * optional suffix, then starts a ConnectTask thread on it. writePacket frames each packet as a
 * type byte, a length and the payload, and XORs them with a rolling key while the stopped flag is
 * set. disconnect() clears the flags, resets both key positions, closes the socket and streams,
 * and stops the reader, main, writer and watchdog threads. The static initialiser creates the key
 * table, an instance and the shared lock object that waitMillis and notifyLock use to park and
 * wake threads. Other classes reach private state through static accessors, each of which returns
 * the field only when a guard check in another class passes.
 */
package game2;

import app.main.LayoutHelper;
import app.main.StringPool;
import app.main.Layout;
import app.main.Checks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

public final class SocketLink implements Transport {
  /**
   * Shared table handed to the decode helpers in connect; set in cinitclone and cleared by clears.
   */
  private static short[] keyTable;
  public static int port;
  /**
   * When true, writePacket XORs the type byte, the length (except for type -31) and the payload
   * through encode.
   */
  private boolean stopped;
  /**
   * Key index advanced by encodeFor, separate from readKeyPos so the two counters move
   * independently; disconnect sets it back to 0.
   */
  private byte writeKeyPos;
  public SocketLink() {
    // The receiver field initialiser runs before this body, so both Sender and Receiver are bound
    // to this link once construction ends.
    sender = new Sender(this);
    buffer = null;
    label = StringPool.randomToken();
  }
  // XORs one byte with the rolling key and advances the key position
  private byte encode(byte b) {
    byte[] key = Engine.getKeyBytes(this);
    // The index is stored as a byte; once it reaches the key length it wraps by modulo. With an
    // 8-byte key, position 7 is used and the counter becomes 8, which the check below turns into
    // 0.
    byte pos = readKeyPosOf(this);
    readKeyPos = (byte) (pos + 1);
    b = (byte) (key[pos] ^ b);
    if (readKeyPosOf(this) >= Engine.getKeyBytes(this).length) {
      readKeyPos = (byte) (readKeyPosOf(this) % Engine.getKeyBytes(this).length);
    }
    return b;
  }
  /**
   * Same rolling XOR as encode, but on writeKeyPos of the given link, so bytes coded here never
   * disturb the counter that encode uses.
   */
  static byte encodeFor(SocketLink r, byte b) {
    byte[] key = Engine.getKeyBytes(r);
    byte pos = writeKeyPosOf(r);
    r.writeKeyPos = (byte) (pos + 1);
    b = (byte) (key[pos] ^ b);
    if (writeKeyPosOf(r) >= Engine.getKeyBytes(r).length) {
      r.writeKeyPos = (byte) (writeKeyPosOf(r) % Engine.getKeyBytes(r).length);
    }
    return b;
  }
  static long getLastPing(SocketLink r) {
    return lastPingOf(r);
  }
  public static SocketLink getInstance() {
    return LayoutHelper.currentInstance();
  }
  static Sender getSender(SocketLink r) {
    return senderOf(r);
  }
  static Receiver getReceiver(SocketLink r) {
    return receiverOf(r);
  }
  static Thread getMainThread(SocketLink r) {
    return mainThreadOf(r);
  }
  /**
   * Blocks the caller on the shared lock for up to ms milliseconds or until notifyLock runs; any
   * exception, interruption included, is swallowed, so callers just resume.
   */
  static void waitMillis(long ms) {
    synchronized (lockOf()) {
      try {
        GuardedAccessors.waitOn(lockOf(), ms);
      } catch (Exception e) {
      }
    }
  }
  static void markStopped(SocketLink r) {
    r.stopped = true;
  }
  static void setLastPing(SocketLink r, long v) {
    r.lastPing = v;
  }
  static void sendPacket(SocketLink r, Packet p) {
    guardedWrite(r, p);
  }
  static void setReaderThread(SocketLink r, Thread t) {
    r.readerThread = t;
  }
  static boolean isStopped(SocketLink r) {
    return stoppedOf(r);
  }
  static Thread getReaderThread(SocketLink r) {
    return readerThreadOf(r);
  }
  /**
   * Synchronised on the link, so the type, length and payload of one packet reach the stream
   * together and the key counter advances in write order. Any exception is logged and not
   * rethrown.
   */
  private void writePacket(Packet p) {
    int k = 0;
    synchronized (this) {
      byte[] data = Engine.packetBytes(p);
      try {
        // The type byte goes out first, so it takes the current key position before the length and
        // payload bytes.
        if (stoppedOf(this)) {
          byte e = guardedEncode(this, GuardedAccessors.packetType(p));
          Layout.writeOut(Layout.outputOf(this), e);
        }
        else {
          Layout.writeOut(Layout.outputOf(this), GuardedAccessors.packetType(p));
        }
        if (data == null) {
          // An empty packet writes a zero length and no payload bytes. frameSize is then set to
          // five more than StringPool.currentFrame(this).
          Engine.writeLength(Layout.outputOf(this), 0);
          frameSize = StringPool.currentFrame(this) + 5;
        }
        else {
          int len = data.length;
          // packets of type -31 always carry a plain length
          if (GuardedAccessors.packetType(p) != -31 && stoppedOf(this)) {
            // The coded length is written high byte first, each byte through encode. For 300
            // bytes, 0x01 and then 0x2C are written.
            byte b1 = guardedEncode(this, (byte) (len >> 8));
            Layout.writeOut(Layout.outputOf(this), b1);
            byte b2 = guardedEncode(this, (byte) len);
            Layout.writeOut(Layout.outputOf(this), b2);
          }
          else {
            Engine.writeLength(Layout.outputOf(this), len);
          }
          if (stoppedOf(this)) {
            // Payload bytes are replaced in place in the array from packetBytes, one key step per
            // byte, after the type and length have used their steps.
            for (k = 0; k < data.length; k += 1) {
              data[k] = guardedEncode(this, data[k]);
            }
          }
          StringPool.writeBytes(Layout.outputOf(this), data);
          // A 10-byte payload sets frameSize to currentFrame plus 15.
          frameSize = StringPool.currentFrame(this) + (data.length + 5);
        }
        Engine.flushStream(Layout.outputOf(this));
      } catch (Exception e) {
        GuardedAccessors.logError(e);
      }
    }
  }
  static void setWriterThread(SocketLink r, Thread t) {
    r.writerThread = t;
  }
  static Thread getWriterThread(SocketLink r) {
    return writerThreadOf(r);
  }
  static void setWatchdogThread(SocketLink r, Thread t) {
    r.watchdogThread = t;
  }
  static Thread getWatchdogThread(SocketLink r) {
    return watchdogOf(r);
  }
  /**
   * Wakes every thread parked in waitMillis on the shared lock.
   */
  public static void notifyLock() {
    synchronized (lockOf()) {
      Engine.notifyAllOn(lockOf());
    }
  }
  /**
   * Each accessor below reads a field or calls a method only when its guard comparison holds.
   * Otherwise it returns null, zero or false, or does nothing.
   */
  public static Thread readerThreadOf(Object r) { return Checks.guard()  > 0       ? ((SocketLink) r).readerThread : null; }
  public static byte readKeyPosOf(Object r)   { return StringPool.guard()   < 0     ? ((SocketLink) r).readKeyPos   : (byte)0; }
  public static boolean stoppedOf(Object r)          { return GuardedAccessors.guard()       >= 0     ? ((SocketLink) r).stopped       : false; }
  /**
   * The four decoders pass the key table and three ints to decode helpers in other classes, and
   * return null when the guard fails.
   */
  public static String decodeA(Object k, int a, int b, int c)   { return MenuModel.guard()  >= 0     ? LayoutHelper.decodeH(   (short[]) k, a, b, c)   : null; }
  public static String decodeB(Object k, int a, int b, int c)   { return Engine.guard() <= 0              ? Engine.decodeE(   (short[]) k, a, b, c)   : null; }
  public static void closeConnection(Object s) throws java.io.IOException { if (GuardedAccessors.guard() > 0)           ((Connection) s).close(); }
  public static Thread writerThreadOf(Object r){ return StringPool.guard()   <= 0   ? ((SocketLink) r).writerThread : null; }
  public static long lastPingOf(Object r)        { return Engine.guard() <= 0        ? ((SocketLink) r).lastPing      : 0L;   }
  public static Receiver receiverOf(Object r) { return MenuModel.guard()  > 0        ? ((SocketLink) r).receiver      : null; }
  /**
   * Entry point used by sendPacket; it reaches the synchronised writePacket only when the Layout
   * guard is non-positive.
   */
  public static void guardedWrite(Object link, Object packet)     { if (Layout.guard() <= 0)          ((SocketLink) link).writePacket((Packet) packet); }
  public static byte guardedEncode(Object l, byte b)     { return Engine.guard() <= 0        ? ((SocketLink) l).encode(b)     : (byte)0; }
  public static void dispatchTo(Object receiver, Object packet)         { if (Engine.guard() < 0)           ((Receiver) receiver).send((Packet) packet); }
  public static Thread watchdogOf(Object l)     { return Engine.guard() < 0     ? ((SocketLink) l).watchdogThread   : null; }
  public static short[] keyTableOf()          { return Engine.guard() < 0   ? keyTable    : null; }
  public static Object lockOf()               { return Engine.guard() <= 0  ? lock        : null; }
  public static String decodeC(Object k, int a, int b, int c)    { return MenuModel.guard()  >= 0     ? StringPool.decodeF(     (short[]) k, a, b, c)   : null; }
  public static Thread mainThreadOf(Object l)      { return Layout.guard() <= 0   ? ((SocketLink) l).mainThread    : null; }
  public static int intOf(Object p)  { return Checks.guard() >= 0      ? GuardedAccessors.hashOf(p)    : 0; }
  public static byte writeKeyPosOf(Object r)  { return Engine.guard() < 0      ? ((SocketLink) r).writeKeyPos  : (byte)0; }
  public static String decodeD(Object k, int a, int b, int c)    { return Engine.guard() <= 0               ? Layout.decodeG(         (short[]) k, a, b, c)   : null; }
  public static void notifyLockOnReset(Object receiver)   { if (Layout.guard() <= 0)          ((Receiver) receiver).reset(); }
  public static Sender senderOf(Object r)     { return StringPool.guard()   <= 0     ? ((SocketLink) r).sender        : null; }
  public final void reset() {
    StringPool.clearServerAddress();
    Layout.clearConnecting();
    LayoutHelper.releaseBuffer(this);
  }
  @Override
  public final void send(Packet p) {
    dispatchTo(receiverOf(this), p);
  }
  /**
   * Assembles the connection text and prints a message built from it and the current mode. The
   * text is made of a decoded prefix, the host, a second decoded piece and the port, plus an
   * optional decoded suffix.
   */
  public final void connect(String host, int port) {
    String hpText;
    short[] table = keyTableOf();
    int seed = intOf(Engine.sourceA());
    StringBuffer sb = LayoutHelper.appendString(
      new StringBuffer(decodeD(table, intOf(Engine.sourceC()) ^ 1755530, intOf(MenuModel.sourceL()) ^ 1748809, seed ^ 53376)), host);
    short[] table2 = keyTableOf();
    int seed2 = intOf(GuardedAccessors.sourceI());
    String hostPort = Engine.finishText(LayoutHelper.appendInt(LayoutHelper.appendString(sb, decodeA(table2, intOf(MenuModel.sourceO()) ^ 1751661, intOf(GuardedAccessors.sourceK()) ^ 1752678, seed2 ^ 1744981)), port));
    // The suffix is added only when useUrlSuffix is true, and useAlternateUrl picks which decoded
    // suffix. Otherwise the host-and-port text is used as is.
    if (Layout.useUrlSuffix()) {
      if (!Layout.useAlternateUrl()) {
        StringBuffer sb2 = new StringBuffer(LayoutHelper.toStringOf(hostPort));
        short[] table3 = keyTableOf();
        int seed3 = intOf(StringPool.sourceF());
        String hpText2;
        hpText2 = decodeB(table3, intOf(Engine.sourceB()) ^ 1751661, 1755335 ^ intOf(MenuModel.sourceP()), 1756347 ^ seed3);
        String finalTxt = hpText2;
        hpText = Engine.finishText(LayoutHelper.appendString(sb2, finalTxt));
      }
      else {
        StringBuffer sb2 = new StringBuffer(LayoutHelper.toStringOf(hostPort));
        short[] table3 = keyTableOf();
        int seed3 = intOf(MenuModel.sourceQ());
        String hpText2;
        hpText2 = decodeC(table3, intOf(Engine.sourceD()) ^ 56377, 1754647 ^ intOf(StringPool.sourceH()), 1745333 ^ seed3);
        String finalTxt = hpText2;
        hpText = Engine.finishText(LayoutHelper.appendString(sb2, finalTxt));
      }
    }
    else {
      hpText = hostPort;
    }
    PrintStream out = LayoutHelper.systemOut();
    short[] table4 = keyTableOf();
    int seed4 = intOf(LayoutHelper.sourceR());
    StringBuffer msg = LayoutHelper.appendString(new StringBuffer(decodeC(table4, intOf(Engine.sourceE()) ^ 1750652, intOf(Layout.sourceN()) ^ 1746857, seed4 ^ 1752182)), hpText);
    short[] table5 = keyTableOf();
    int seed5 = intOf(LayoutHelper.sourceT());
    msg = LayoutHelper.appendString(msg, decodeC(table5, intOf(StringPool.sourceG()) ^ 1751738, intOf(LayoutHelper.sourceS()) ^ 1749697, seed5 ^ 1746245));
    GuardedAccessors.println(out, Engine.finishText(LayoutHelper.appendInt(msg, MenuModel.modeOf())));
    // If the link is already busy or active, the message is still printed but no thread starts,
    // and address, port and mode keep their earlier values.
    if (StringPool.isBusy(this) || GuardedAccessors.isActive(this)) {
      return;
    }
    // The stopped flag and socket are cleared before the thread starts, so the new ConnectTask
    // begins with unkeyed writes and no old socket.
    stopped = false;
    socket = null;
    // ConnectTask receives the assembled text, not the bare host. The static address, port and
    // mode are recorded only after the thread has started.
    mainThread = new Thread(new ConnectTask(this, hpText));
    MenuModel.startThread(mainThreadOf(this));
    address = host;
    SocketLink.port = port;
    SocketLink.mode = MenuModel.modeOf();
  }
  public final void disconnect() {
    // Both key positions go back to 0, so a later session's XOR stream starts at the beginning of
    // the key again.
    stopped = false;
    active = false;
    connected = false;
    buffer = null;
    writeKeyPos = (byte) 0;
    readKeyPos = (byte) 0;
    notifyLockOnReset(receiverOf(this));
    // All closes and thread stops share one try block, so an exception from an earlier step skips
    // the later steps; the exception is then logged.
    try {
      if (Layout.socketOf(this) != null) {
        closeConnection(Layout.socketOf(this));
        socket = null;
      }
      if (Layout.outputOf(this) != null) {
        GuardedAccessors.closeStream(Layout.outputOf(this));
        output = null;
      }
      if (MenuModel.inputOf(this) != null) {
        StringPool.closeReader(MenuModel.inputOf(this));
        input = null;
      }
      if (readerThreadOf(this) != null) {
        // A thread is stopped only if it is still alive, but its field is cleared either way.
        if (LayoutHelper.isAlive(readerThreadOf(this))) {
          Engine.stopThread(readerThreadOf(this));
        }
        readerThread = null;
      }
      if (mainThreadOf(this) != null) {
        if (LayoutHelper.isAlive(mainThreadOf(this))) {
          Engine.stopThread(mainThreadOf(this));
        }
        mainThread = null;
      }
      if (writerThreadOf(this) != null) {
        if (LayoutHelper.isAlive(writerThreadOf(this))) {
          Engine.stopThread(writerThreadOf(this));
        }
        writerThread = null;
      }
      if (watchdogOf(this) != null) {
        if (LayoutHelper.isAlive(watchdogOf(this))) {
          Engine.stopThread(watchdogOf(this));
        }
        watchdogThread = null;
      }
      GuardedAccessors.releaseMemory();
    } catch (Exception e) {
      GuardedAccessors.logError(e);
    }
  }
  public final void startWorker() {
    // Switches the link mode first when the current mode differs from the expected one, before the
    // loop is resumed or started.
    if (Engine.currentMode() != Layout.expectedMode()) {
      StringPool.setLinkMode(LayoutHelper.connectMode());
    }
    if (StringPool.isRunning()) {
      StringPool.resumeLoop();
    }
    else {
      // connecting is set before the LoopTask thread starts, so the flag is already true when the
      // loop begins.
      connecting = true;
      MenuModel.startThread(new Thread(new LoopTask(this)));
    }
  }
  /**
   * Clears all static state, lock and key table included. cinitclone must run again before
   * waitMillis, notifyLock or connect can use them.
   */
  public static void clears() {
    mode = 0;
    instance = null;
    lock = null;
    address = null;
    port = 0;
    connecting = false;
    keyTable = null;
  }
  private static Object lock;
  public static SocketLink instance;
  public static boolean connecting;
  public static byte mode;
  public String label;
  public Handler listener;
  private Sender sender;
  public SocketConnection socket;
  public DataInputStream input;
  public DataOutputStream output;
  /**
   * Initialised with the field declarations, ahead of the constructor body.
   */
  private Receiver receiver = new Receiver(this);
  private Thread readerThread;
  private Thread watchdogThread;
  private Thread mainThread;
  private Thread writerThread;
  public boolean active;
  public boolean connected;
  private long lastPing;
  /**
   * Set to null on construction and on disconnect.
   */
  public byte[] buffer;
  private byte readKeyPos;
  public static String address;
  public int frameSize;
  public int sentBytes;
  public long lastActive;
  public static void cinitclone() {
// Fills the key table, then creates the shared instance and lock. The static block below calls
// this after registering the class with Static.regClass.
keyTable = new short[] {3118, 3122, 3134, 3126, 3128, 3113, (short) 3175, 3186, 3186, 1810, 2478, 2556, 2555, 2529, 2544, 2535, 2547, 2548, 2550, 2544, 2472, 2530, 2556, 2547, 2556, (short) 2870, (short) 2874, (short) 2875, (short) 2875, (short) 2864, (short) 2870, (short) 2849, (short) 2933, (short) 2849, (short) 2874, (short) 2933, 666, 640, 666, (short) 2700, (short) 2771, (short) 2770, (short) 2753, (short) 2782, (short) 2772, (short) 2770, (short) 2756, (short) 2782, (short) 2771, (short) 2770, (short) 2698, (short) 2755, (short) 2757, (short) 2754, (short) 2770};
instance = new SocketLink();
lock = new Object(); }

  static { Static.regClass(43); cinitclone(); }
}
