package app.main;

import game2.BoardView;
import game2.Place;
import game2.ImageRegion;
import game2.Command2;
import game2.Engine;
import game2.Font;
import game2.ActorSkill;
import game2.GameConfig;
import game2.GameState;
import game2.ActiveBuff;
import game2.Actor;
import game2.Item;
import game2.ItemInfo;
import game2.MenuCanvas;
import game2.MultiTapEditor;
import game2.Packet;
import game2.PageKey;
import game2.ScoreBoard;
import game2.Scroller;
import game2.Session;
import game2.SocketLink;
import game2.TileGroup;
import game2.TileLayer;
import game2.TileSet;
import game2.Mob;
import game2.Transport;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TimeZone;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StringPool
{

    /**
     * Created with new, so this is one distinct instance that every Object accessor below returns.
     * Results of any two of them compare equal with ==.
     */
    private static final Object KEY = new Integer(0);

    public static String getDefaultText()
    {
        return emptyString();
    }

    public static void setInputMode(MultiTapEditor field, int mode)
    {
        field.mode = mode;
    }

    public static String getIcon()
    {
        return emptyString();
    }

    public static String[] getLabels()
    {
        // A fresh array is built on each call, so a caller may change its entries without
        // affecting other callers.
        return new String[] {emptyString(), emptyString()};
    }

    public static boolean isPointerActive()
    {
        return GameCanvas.pointerPressed;
    }

    public static void beginFrame(Graphics g)
    {
        // The whole canvas is filled first because the backdrop is drawn only in a strip at y = 0.
        // Without the fill, anything below the image's height would keep the previous frame.
        Layout.setColor(g, 0);
        g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
        drawBackground(g);
    }

    public static Font getFont()
    {
        return Font.fontMenu;
    }

    public static String readRange(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static PageKey keyOf(ItemInfo page)
    {
        return page.key;
    }

    public static Object listFifthLength()
    {
        return KEY;
    }

    public static Object listSeventhLength()
    {
        return KEY;
    }

    public static Object listEighthLength()
    {
        return KEY;
    }

    public static String emptyText()
    {
        return "";
    }

    public static Object cycleFirstOffset()
    {
        return KEY;
    }

    public static Object cycleFirstLength()
    {
        return KEY;
    }

    public static Object cycleSecondMask()
    {
        return KEY;
    }

    public static Object cycleSeventhLength()
    {
        return KEY;
    }

    public static Object cycleNinthMask()
    {
        return KEY;
    }

    public static Object cycleFourteenthLength()
    {
        return KEY;
    }

    public static Object cycleFifteenthOffset()
    {
        return KEY;
    }

    public static Object cycleFifteenthLength()
    {
        return KEY;
    }

    public static void removeAt(Vector list, int index)
    {
        // Later elements shift down by one. An index outside 0 to size - 1 throws
        // ArrayIndexOutOfBoundsException.
        list.removeElementAt(index);
    }

    public static ItemInfo newPage(PageKey key, String name)
    {
        return new ItemInfo(key, name);
    }

    public static Object summaryFirstMask()
    {
        return KEY;
    }

    public static Object summaryFirstOffset()
    {
        return KEY;
    }

    public static Object summaryFifthMask()
    {
        return KEY;
    }

    public static Object summarySixthLength()
    {
        return KEY;
    }

    public static Object summaryTenthLength()
    {
        return KEY;
    }

    public static Object summaryEleventhOffset()
    {
        return KEY;
    }

    public static Object summaryTwelfthMask()
    {
        return KEY;
    }

    public static Object summaryThirteenthOffset()
    {
        return KEY;
    }

    public static Object summaryFourteenthMask()
    {
        return KEY;
    }

    public static Object reportFirstOffset()
    {
        return KEY;
    }

    public static Object reportSeventhMask()
    {
        return KEY;
    }

    public static Object reportSeventhOffset()
    {
        return KEY;
    }

    public static Object reportNinthMask()
    {
        return KEY;
    }

    public static Object reportNinthLength()
    {
        return KEY;
    }

    public static Object reportFourteenthOffset()
    {
        return KEY;
    }

    public static int gate()
    {
        return -1;
    }

    public static String decode(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static Object getSuffix()
    {
        return KEY;
    }

    public static Object getIndex()
    {
        return KEY;
    }

    public static Object getHash()
    {
        return KEY;
    }

    public static Object getPrefix()
    {
        return KEY;
    }

    public static Object getOffset()
    {
        return KEY;
    }

    public static Object getCode()
    {
        return KEY;
    }

    public static String getTitle()
    {
        return emptyString();
    }

    /**
     * Tests against the last pointer position stored on GameCanvas, not a position passed in.
     */
    public static boolean isInside(int x, int y, int width, int height)
    {
        return Engine.intersects(x, y, width, height, GameCanvas.pointerX, GameCanvas.pointerY);
    }

    public static void drawHeader(Graphics g)
    {
        drawBackground(g);
    }

    public static Font titleFont()
    {
        return Font.fontTitle;
    }

    /**
     * A null flag throws NullPointerException.
     */
    public static boolean isReady(Boolean flag)
    {
        return flag.booleanValue();
    }

    public static int getFlagB()
    {
        return -1;
    }

    public static String decodeB(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int readY(Scroller scroller)
    {
        return scroller.y;
    }

    public static int readHeight(Scroller scroller)
    {
        return scroller.height;
    }

    public static int readItemSize(Scroller scroller)
    {
        return scroller.itemSize;
    }

    public static int readTarget(Scroller scroller)
    {
        return scroller.target;
    }

    public static int level()
    {
        return -1;
    }

    public static String getDefaultName()
    {
        return emptyString();
    }

    public static Object dataOf(Command2 command)
    {
        return command.data;
    }

    public static String labelOf(Command2 command)
    {
        return command.label;
    }

    public static int getState()
    {
        return -1;
    }

    public static void drawBackground(Graphics g, int dx, int dy)
    {
        // Graphics.translate adds to the current origin rather than replacing it. A caller must
        // translate back by (-dx, -dy) before drawing anything else in screen coordinates.
        g.translate(dx, dy);
    }

    public static String emptyString()
    {
        return "";
    }

    public static String pendingSaveName()
    {
        return MenuCanvas.currentSaveName;
    }

    public static Object sessionKey()
    {
        return KEY;
    }

    public static Object sessionSalt()
    {
        return KEY;
    }

    public static Boolean readyFlag()
    {
        // A new Boolean holds the flag's value at the moment of the call. Later changes to
        // fontsLoaded do not show through it.
        return new Boolean(GameCanvas.fontsLoaded);
    }

    public static int flagValue()
    {
        return -1;
    }

    public static String decodeAt(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static boolean wasPointerReleased()
    {
        return GameCanvas.pointerReleased;
    }

    public static Object labelKey3()
    {
        return KEY;
    }

    public static Object listKey2()
    {
        return KEY;
    }

    public static Object saveKeyD()
    {
        return KEY;
    }

    public static Object commandKey()
    {
        return KEY;
    }

    public static Object saveKeyE()
    {
        return KEY;
    }

    public static Object saveKey4()
    {
        return KEY;
    }

    public static Object saveKeyG()
    {
        return KEY;
    }

    public static Object slotKeyC()
    {
        return KEY;
    }

    public static Object slotKeyG()
    {
        return KEY;
    }

    public static Object slotKeyK()
    {
        return KEY;
    }

    public static Object slotKeyL()
    {
        return KEY;
    }

    public static Object slotKeyM()
    {
        return KEY;
    }

    public static void drawBackground(Graphics g)
    {
        // The backdrop scrolls left with the screens' background counter.
        int w = GameCanvas.placeholder.getWidth();
        // The start offset lies in (-w, 0] while tabCount is non-negative, so the first copy
        // covers the left edge. For example, w = 64 and tabCount = 100 start at -36 and draw at
        // -36, 28, 92 and onward until past the screen width. The anchor 20 is Graphics.TOP |
        // Graphics.LEFT.
        for (int x = -(GameConfig.tabCount % w); x < GameCanvas.width; x += w) g.drawImage(GameCanvas.placeholder, x, 0, 20);
    }

    public static Image backgroundImage()
    {
        return GameCanvas.placeholder;
    }

    public static int rowColor()
    {
        return 0x203048;
    }

    public static Object pendingKey()
    {
        return KEY;
    }

    public static Object textKeyC()
    {
        return KEY;
    }

    public static Object textKeyG()
    {
        return KEY;
    }

    public static String labelB()
    {
        return emptyString();
    }

    public static String labelD()
    {
        return emptyString();
    }

    public static Object keyI()
    {
        return KEY;
    }

    public static Object keyJ()
    {
        return KEY;
    }

    public static String keyK()
    {
        return emptyString();
    }

    /**
     * This has the same effect as release(), which also stops StackFrame.
     */
    public static void stopTask()
    {
        game2.StackFrame.stop();
    }

    public static void clearPlayerTarget()
    {
        Actor.self.target = null;
    }

    public static Vector buffsOf(Actor actor0)
    {
        return actor0.buffs;
    }

    public static int mobY(Mob mob0)
    {
        return mob0.y;
    }

    /**
     * This delegates to tileSize, so both always agree on the tile size.
     */
    public static int scale()
    {
        return tileSize();
    }

    public static char[] tileData()
    {
        return GameState.charBuffer;
    }

    public static int currentLevel()
    {
        return GameState.healthValue;
    }

    public static int[] flagArray()
    {
        return GameState.colorTable;
    }

    public static int guardValue()
    {
        return -1;
    }

    public static int getCount(Item item)
    {
        return item.count;
    }

    public static int getLevel(Item item)
    {
        return item.level;
    }

    public static Object hourSeparatorOffsetSeed()
    {
        return KEY;
    }

    public static Object minuteSeparatorOffsetSeed()
    {
        return KEY;
    }

    public static String suffixMonth()
    {
        return "";
    }

    public static String suffixWeek()
    {
        return "";
    }

    public static Object dayUnitOffsetSeed()
    {
        return KEY;
    }

    public static Object dayUnitLengthSeed()
    {
        return KEY;
    }

    public static Object hourUnitKeySeed()
    {
        return KEY;
    }

    public static String zeroTime()
    {
        return "";
    }

    public static boolean isWeapon(Item item)
    {
        return item.isWeaponType();
    }

    public static boolean isSkillFlag(Item item)
    {
        return item.isTypeFourteen();
    }

    public static int kindCode()
    {
        return Actor.self.map;
    }

    public static boolean isOwned(Mob mob0)
    {
        // Vector.contains compares with equals and scans the whole list.
        return Mob.list.contains(mob0);
    }

    public static Vector skillsOf(Actor actor0)
    {
        return actor0.skills;
    }

    public static long lastUsedOf(ActorSkill skill0)
    {
        return skill0.lastStamp;
    }

    public static game2.Buff templateOf(ActiveBuff buff0)
    {
        return buff0.buff;
    }

    public static int maxHpOf(Mob mob0)
    {
        return mob0.maxHp;
    }

    public static boolean isFlagged(Mob mob0)
    {
        return mob0.held;
    }

    public static int poolLevel()
    {
        return -1;
    }

    public static Object fontCode()
    {
        return KEY;
    }

    public static String empty()
    {
        return "";
    }

    public static Object entrySplitLength()
    {
        return KEY;
    }

    /**
     * Throws NumberFormatException for null, empty or non-numeric text, and for values outside the
     * int range.
     */
    public static int parseInt(String s)
    {
        return Integer.parseInt(s);
    }

    public static Object zeroHeadKey()
    {
        return KEY;
    }

    public static Object zeroHeadOffset()
    {
        return KEY;
    }

    public static Object zeroLeadLength()
    {
        return KEY;
    }

    public static Object zeroMiddleOffset()
    {
        return KEY;
    }

    public static Object zeroMiddleLength()
    {
        return KEY;
    }

    public static Object oneMiddleKey()
    {
        return KEY;
    }

    public static Object oneTailKey()
    {
        return KEY;
    }

    public static Object oneTailLength()
    {
        return KEY;
    }

    public static Object twoMiddleOffset()
    {
        return KEY;
    }

    public static Object twoTailLength()
    {
        return KEY;
    }

    public static Object threeHeadKey()
    {
        return KEY;
    }

    public static Object threeLeadOffset()
    {
        return KEY;
    }

    public static Object threeTrailOffset()
    {
        return KEY;
    }

    public static Object threeTailOffset()
    {
        return KEY;
    }

    public static Object fourHeadLength()
    {
        return KEY;
    }

    public static Object fourTailLength()
    {
        return KEY;
    }

    public static Object fiveMiddleOffset()
    {
        return KEY;
    }

    public static Object closingOffset()
    {
        return KEY;
    }

    public static String randomToken()
    {
        return game2.MenuCanvas.makeToken();
    }

    public static int currentFrame(SocketLink socketLink0)
    {
        return socketLink0.frameSize;
    }

    public static int guard()
    {
        return -1;
    }

    public static String decodeF(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static void clearServerAddress()
    {
        SocketLink.address = null;
    }

    public static Object sourceF()
    {
        return KEY;
    }

    public static Object sourceH()
    {
        return KEY;
    }

    public static Object sourceG()
    {
        return KEY;
    }

    public static boolean isBusy(SocketLink socketLink0)
    {
        return socketLink0.connected;
    }

    public static boolean isRunning()
    {
        return SocketLink.connecting;
    }

    public static void resumeLoop()
    {
        SocketLink.notifyLock();
    }

    public static int indexOf(TileLayer layer)
    {
        return layer.index;
    }

    public static Object loadKey()
    {
        return KEY;
    }

    public static Vector tilesOf(TileLayer layer)
    {
        return layer.tiles;
    }

    public static Vector getPrimary(TileGroup group)
    {
        return group.primary;
    }

    public static Image getImage(TileSet tileSet)
    {
        return tileSet.image;
    }

    public static short getWidth(ImageRegion cell)
    {
        return cell.width;
    }

    public static Object drawKey()
    {
        return KEY;
    }

    public static void close(InputStream in) throws IOException
    {
        in.close();
    }

    public static String defaultText()
    {
        return emptyString();
    }

    public static int guardA()
    {
        return -1;
    }

    public static game2.BaseScreen currentScreen()
    {
        return GameCanvas.screen;
    }

    public static int[] slotIdsA(BoardView view)
    {
        return view.counts;
    }

    public static Font bodyFont()
    {
        return Font.fontSmall;
    }

    public static Object keySrc9()
    {
        return KEY;
    }

    public static Object keySrc4()
    {
        return KEY;
    }

    public static Object keySrc7()
    {
        return KEY;
    }

    public static Object keySrc6()
    {
        return KEY;
    }

    public static void releaseResources()
    {
        game2.PartSprite.table = null;
    }

    public static Object levelPrefixEnd()
    {
        return KEY;
    }

    public static Object levelSuffixStart()
    {
        return KEY;
    }

    /**
     * Returns -1 when s1 does not occur in s0.
     */
    public static int find(String s0, String s1)
    {
        return s0.indexOf(s1);
    }

    public static long start(Session session0)
    {
        // The session's state must be a TimedState, or the cast throws ClassCastException.
        return ((game2.TimedState) session0.state).start;
    }

    public static Object progressSeed()
    {
        return KEY;
    }

    public static void release()
    {
        game2.StackFrame.stop();
    }

    public static Object limitTailEnd()
    {
        return KEY;
    }

    public static Object stepTailEnd()
    {
        return KEY;
    }

    public static Object progressCountEnd()
    {
        return KEY;
    }

    public static Object progressItemStart()
    {
        return KEY;
    }

    public static boolean isBusy()
    {
        // Busy while the menu reports busy or any dialog text is set, so either one alone is
        // enough.
        return GameCanvas.menu.busy || GameCanvas.dialogText != null;
    }

    /**
     * Each of the 360 candidates costs a cosine and a sine, so this runs 720 trig calls per use.
     * For example, (0, 1) gives 90 and (1, 0) gives 360, since 0 is not among the candidates.
     */
    public static int computeDirection(int dx, int dy)
    {
        // The direction in whole degrees from 1 to 360, 360 pointing right and 90 down: the one
        // whose unit vector lies closest to (dx, dy).
        int best = 0;
        // Starting below any possible dot product means degree 1 always replaces the initial 0, so
        // 0 is never returned.
        double bestDot = -Double.MAX_VALUE;
        for (int d = 1; d <= 360; d++)
        {
            double r = Math.toRadians(d);
            double dot = dx * Math.cos(r) + dy * Math.sin(r);
            // The comparison is strict, so ties keep the smaller degree. For (0, 0) every dot
            // product is 0 and the result is 1.
            if (dot > bestDot)
            {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public static String getDefaultLabel()
    {
        return emptyString();
    }

    public static int getStage()
    {
        return -1;
    }

    public static Object smallDataKey()
    {
        return KEY;
    }

    public static Object mediumImageKey()
    {
        return KEY;
    }

    public static Object captionImageKey()
    {
        return KEY;
    }

    public static Object subtitleImageLength()
    {
        return KEY;
    }

    public static Object monoImageKey()
    {
        return KEY;
    }

    public static Object largeDataStart()
    {
        return KEY;
    }

    public static Object largeDataLength()
    {
        return KEY;
    }

    public static Object labelDataStart()
    {
        return KEY;
    }

    public static Object hintDataKey()
    {
        return KEY;
    }

    public static Object condensedDataKey()
    {
        return KEY;
    }

    public static Object narrowImageStart()
    {
        return KEY;
    }

    public static Object narrowDataKey()
    {
        return KEY;
    }

    public static Object narrowDataStart()
    {
        return KEY;
    }

    public static Object statusCharsKey()
    {
        return KEY;
    }

    public static Object statusCharsLength()
    {
        return KEY;
    }

    public static Object statusDataLength()
    {
        return KEY;
    }

    public static Object buttonCharsKey()
    {
        return KEY;
    }

    public static Object buttonImageKey()
    {
        return KEY;
    }

    public static int state()
    {
        return -1;
    }

    public static int length(String s)
    {
        return s.length();
    }

    /**
     * The offset is cumulative, as above, so every translate needs a matching reverse call.
     */
    public static void translate(Graphics g, int x, int y)
    {
        g.translate(x, y);
    }

    public static void sendLogin(Transport link, String name, String key, String command)
    {
        // Logs in on the server chosen on the hub: the link connects there and the request follows.
        SocketLink socket = (SocketLink) link;
        // The link connects only when it is not already active, so repeated logins reuse the open
        // connection. The link must be a SocketLink, or the cast above throws ClassCastException.
        if (!socket.active) socket.connect(GameMidlet.selectedHost, GameMidlet.selectedPort);
        // The login is sent after the connect attempt, in that order, so the request goes to the
        // host and port picked on the hub.
        link.send(Packet.of(Packet.LOGIN, new String[] {name, key, command}, null));
    }

    public static void setList(ScoreBoard menu, Vector list)
    {
        menu.setLevel(list);
    }

    public static TimeZone zoneFor(String id)
    {
        return TimeZone.getTimeZone(id);
    }

    /**
     * The number is written in plain decimal with a leading minus for negatives and no grouping.
     */
    public static String formatNumber(long n)
    {
        return String.valueOf(n);
    }

    public static int buffIdOf(game2.Skill skill0)
    {
        return skill0.buff;
    }

    /**
     * o0 must be an OutputStream, or the cast throws ClassCastException. The whole array is
     * written.
     */
    public static void writeBytes(Object o0, byte[] bytes1) throws java.io.IOException
    {
        ((java.io.OutputStream) o0).write(bytes1);
    }

    /**
     * o0 must be an InputStream, or the cast throws ClassCastException.
     */
    public static void closeReader(Object o0) throws java.io.IOException
    {
        ((java.io.InputStream) o0).close();
    }

    public static void setLinkMode(byte b0)
    {
        SocketLink.mode = b0;
    }

    public static void onLoadFailed(int index)
    {
        // Nothing is kept of a failed load: the layer stays unloaded and asks again when drawn.
    }

    public static int manaOf(Actor actor0)
    {
        return actor0.mp;
    }

    public static DataInputStream openStream(String name)
    {
        // The name is resolved relative to this class's package unless it starts with '/'.
        InputStream in = StringPool.class.getResourceAsStream(name);
        // A missing resource yields null rather than an exception, so callers must check the
        // result before reading.
        return in != null ? new DataInputStream(in) : null;
    }

    public static String title()
    {
        return emptyString();
    }

    public static int tileSize()
    {
        // Map tiles are 24 pixels square, as the strip offsets in GameState.paintMap assume.
        return 24;
    }

    public static int startColumn()
    {
        return 0;
    }

    public static int rowFor(int y)
    {
        return GameState.snapToTile(y);
    }

    public static int getRight(Place place0)
    {
        return place0.right;
    }

    public static int getBottom(Place place0)
    {
        return place0.bottom;
    }

    public static int getLeft(Place place0)
    {
        return place0.left;
    }

    public static Object frameKey()
    {
        return KEY;
    }

    public static Object frameSize()
    {
        return KEY;
    }

    public static short playerMapId()
    {
        // The narrowing cast keeps only the low 16 bits. A map id above 32767 wraps negative, so
        // 40000 becomes -25536.
        return (short) Actor.self.map;
    }

    public static Item findItem(int i0)
    {
        // the first item of this code the player holds
        Vector items = Actor.self.items;
        // The search is linear over the held items. When several share a code, the earliest in the
        // vector wins, and null is returned when none match.
        for (int i = 0; i < items.size(); i++)
        {
            Item item = (Item) items.elementAt(i);
            if (item.code == i0) return item;
        }
        return null;
    }

    public static Object keySeedC()
    {
        return KEY;
    }

    public static Object keySeedA()
    {
        return KEY;
    }

    public static Object keySeedB()
    {
        return KEY;
    }

    public static Object framePrefixLengthSeed()
    {
        return KEY;
    }

    public static Object frameSuffixOffsetSeed()
    {
        return KEY;
    }

    public static Object frameSuffixLengthSeed()
    {
        return KEY;
    }

    public static Object iconSuffixKeySeed()
    {
        return KEY;
    }

    public static Object iconSuffixLengthSeed()
    {
        return KEY;
    }

    public static String decodePoolString(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int poolState()
    {
        return -1;
    }

    /**
     * Only tests for null. Any non-null holder counts as having a slot.
     */
    public static boolean hasSlot(Object holder)
    {
        return holder != null;
    }

    /**
     * o0 must be a SocketLink. The three ints go in the packet in argument order.
     */
    public static void sendNpcAsk(Object o0, int i1, int i2, int i3)
    {
        ((SocketLink) o0).send(Packet.of(Packet.NPC_ASK, new int[] {i1, i2, i3}));
    }

    public static void showScreen(BoardView view)
    {
        GameCanvas.show(view);
    }

    public static void moveCursor(Scroller scroller, int position)
    {
        scroller.centerOn(position);
    }

    public static Object formKey()
    {
        return KEY;
    }

    public static boolean isReady(game2.InputEvent event)
    {
        return event.pending;
    }

    public static void release(Scroller scroller)
    {
        scroller.reset();
    }
}
