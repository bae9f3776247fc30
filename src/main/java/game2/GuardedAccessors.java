package game2;

import app.Renderer;
import app.main.GameCanvas;
import app.main.GameMidlet;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Static helpers over shared game state. Most read a field of their argument or of a static holder
 * with no null check, so a null argument throws NullPointerException.
 */
public class GuardedAccessors
{

    /**
     * One shared object: every Object-typed key getter in this class returns this same instance,
     * so any two of their results compare equal even by ==.
     */
    private static final Object KEY = new Integer(0);
    /** The last error the game met; on this host the game shows no log. */
    public static Exception lastError;

    public static short[][] specsOf(PartSprite sprite)
    {
        // Returns the sprite's own array, not a copy; writes through it change the sprite.
        return sprite.frames;
    }

    public static int nextRandom()
    {
        // Clearing the sign bit keeps the result in 0..2147483647, so nextRandom() % n is never
        // negative; e.g. -5 becomes 2147483643, and Integer.MIN_VALUE becomes 0.
        return GameCanvas.random.nextInt() & 0x7fffffff;
    }

    public static void drawItem(Command2 button, Graphics g)
    {
        int width = LayoutHelper.getSlotWidth(button);
        int height = Engine.getSlotHeight(button);
        LayoutHelper.drawRowFrame(button.x, button.y, width, height, g);
        // Anchor 2 centres the label on the slot; vertically it sits half the spare height down,
        // e.g. a slot 20 high and a font 12 high put its top 4 px below button.y.
        Engine.drawText(Font.fontMenu, g, button.label, button.x + width / 2, button.y + (height - Font.fontMenu.getHeight()) / 2, 2);
    }

    public static int getSlotY(Command2 button)
    {
        return button.y;
    }

    public static Object currentError()
    {
        return KEY;
    }

    public static Object getSecondKey()
    {
        return KEY;
    }

    public static void reportError(Exception e)
    {
        // Prints only; unlike logError it keeps nothing in lastError.
        e.printStackTrace();
    }

    public static void fireIfTapped(Command2 button)
    {
        // a touch button fires when a gesture no other component took begins and ends on it
        int width = LayoutHelper.getSlotWidth(button);
        int height = Engine.getSlotHeight(button);
        // Checked only after release (pointerDown false); the pointer's last position counts as
        // where the gesture ended.
        if (!GameCanvas.pointerDown && GameCanvas.tapPending
                && Engine.intersects(button.x, button.y, width, height, GameCanvas.pressX, GameCanvas.pressY)
                && Engine.intersects(button.x, button.y, width, height, GameCanvas.pointerX, GameCanvas.pointerY))
        {
            // Cleared before fire() so any later button checked against the same tap sees it taken
            // and cannot fire as well.
            GameCanvas.tapPending = false;
            Engine.fire(button);
        }
    }

    public static int getStatus()
    {
        return 1;
    }

    public static int codeOf(Object o)
    {
        // o must be an Integer: anything else throws ClassCastException, and null throws
        // NullPointerException. The same holds for toInt, keyValue, lastKeyCodeOf and intValue.
        return ((Integer) o).intValue();
    }

    public static Object elementAt(Vector list, int index)
    {
        return list.elementAt(index);
    }

    public static String indexText(int i)
    {
        return String.valueOf(i);
    }

    public static Object listFirstMask()
    {
        return KEY;
    }

    public static Object listThirdOffset()
    {
        return KEY;
    }

    public static int detailOf(ItemInfo page)
    {
        return page.detail;
    }

    public static Object listFourthLength()
    {
        return KEY;
    }

    public static Object listSeventhOffset()
    {
        return KEY;
    }

    public static Object cycleSecondLength()
    {
        return KEY;
    }

    public static Object cycleFourthMask()
    {
        return KEY;
    }

    public static Object cycleSixthLength()
    {
        return KEY;
    }

    public static Object cycleSeventhOffset()
    {
        return KEY;
    }

    public static Object cycleEighthMask()
    {
        return KEY;
    }

    public static Object cycleNinthLength()
    {
        return KEY;
    }

    public static Object cycleTwelfthLength()
    {
        return KEY;
    }

    public static Object cycleThirteenthMask()
    {
        return KEY;
    }

    public static Object cycleThirteenthOffset()
    {
        return KEY;
    }

    public static Object cycleThirteenthLength()
    {
        return KEY;
    }

    public static Object cycleFifteenthMask()
    {
        return KEY;
    }

    public static Object cycleSixteenthMask()
    {
        return KEY;
    }

    public static Object cycleSixteenthLength()
    {
        return KEY;
    }

    public static Object cycleSeventeenthMask()
    {
        return KEY;
    }

    public static Object summaryThirdLength()
    {
        return KEY;
    }

    public static Object summarySixthMask()
    {
        return KEY;
    }

    public static Object summaryEighthMask()
    {
        return KEY;
    }

    public static Object summaryNinthLength()
    {
        return KEY;
    }

    public static Object summaryTenthOffset()
    {
        return KEY;
    }

    public static Object summaryThirteenthMask()
    {
        return KEY;
    }

    public static Object summaryFifteenthLength()
    {
        return KEY;
    }

    public static Object summaryEighteenthMask()
    {
        return KEY;
    }

    public static Object summaryEighteenthOffset()
    {
        return KEY;
    }

    public static Object summaryEighteenthLength()
    {
        return KEY;
    }

    public static Object summaryNineteenthOffset()
    {
        return KEY;
    }

    public static Object reportSecondLength()
    {
        return KEY;
    }

    public static Object reportFourthMask()
    {
        return KEY;
    }

    public static Object reportFifthOffset()
    {
        return KEY;
    }

    public static Object reportNinthOffset()
    {
        return KEY;
    }

    public static Object reportTenthMask()
    {
        return KEY;
    }

    public static Object reportTenthLength()
    {
        return KEY;
    }

    public static Object reportFourteenthMask()
    {
        return KEY;
    }

    public static Object reportFifteenthOffset()
    {
        return KEY;
    }

    public static int hashOf(Object o)
    {
        return o.hashCode();
    }

    public static int gate()
    {
        return 1;
    }

    public static String decode(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int state()
    {
        return 1;
    }

    /**
     * Also the height of the box softKeyHit tests, so the bar's drawn and touched heights stay the
     * same.
     */
    public static int getOffset()
    {
        // The height of the soft-key bar.
        return 23;
    }

    public static Object getToken()
    {
        return KEY;
    }

    public static Object getMarker()
    {
        return KEY;
    }

    public static Object getTag()
    {
        return KEY;
    }

    public static void clearInput()
    {
        LayoutHelper.clearKeys();
    }

    public static int getState()
    {
        return 1;
    }

    public static int toInt(Object o)
    {
        return ((Integer) o).intValue();
    }

    public static Object getItemAt(Vector list, int index)
    {
        return list.elementAt(index);
    }

    public static int getTickCount()
    {
        return GameCanvas.tick;
    }

    public static String nameOf(PopupEntry e)
    {
        return e.name;
    }

    public static String getEventLabel()
    {
        return StringPool.emptyString();
    }

    public static String getEventLabelB()
    {
        return StringPool.emptyString();
    }

    public static Object levelSeed()
    {
        return KEY;
    }

    public static String savedLevel()
    {
        return MenuCanvas.currentLevelName;
    }

    public static Object menuKey()
    {
        return KEY;
    }

    public static int keyValue(Object o)
    {
        return ((Integer) o).intValue();
    }

    public static int stateValue()
    {
        return 1;
    }

    public static String decodeAt(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int pointerY()
    {
        return GameCanvas.pointerY;
    }

    public static Object continueKey()
    {
        return KEY;
    }

    public static Object labelKey()
    {
        return KEY;
    }

    public static Object labelKey6()
    {
        return KEY;
    }

    public static int modeCode()
    {
        return GameMidlet.modeCode;
    }

    public static Object modeKey1()
    {
        return KEY;
    }

    public static Object modeKey2()
    {
        return KEY;
    }

    public static Object listKey()
    {
        return KEY;
    }

    public static boolean hasPointerEvents()
    {
        // Touch mode: the device has a pointer.
        return GameCanvas.instance.hasPointerEvents();
    }

    public static String defaultSaveName()
    {
        return MenuCanvas.lastKey;
    }

    public static Object saveKeyC()
    {
        return KEY;
    }

    public static Object commandKeyA()
    {
        return KEY;
    }

    public static Object sendKey3()
    {
        return KEY;
    }

    public static Object slotKeyF()
    {
        return KEY;
    }

    public static Object slotKey5()
    {
        return KEY;
    }

    public static Object slotKeyK()
    {
        return KEY;
    }

    public static Object textKeyE()
    {
        return KEY;
    }

    public static String pendingLabel()
    {
        return GameCanvas.pendingLabel;
    }

    public static Command2 centreCommandOf(BaseScreen screen)
    {
        return screen.centreCommand;
    }

    public static void resetTimerA()
    {
        // Every reader of GameCanvas.tick here (getTickCount, frame, animTick, tickCount) restarts
        // from 0 after this.
        GameCanvas.tick = 0;
    }

    public static int phase()
    {
        return GameState.byteKind;
    }

    public static long randomSeed()
    {
        return GameCanvas.random.nextLong();
    }

    public static int readSavedNumber(String name)
    {
        // The number saved under this name, or -1.
        try
        {
            // Any exception from reading or parsing, including text that isn't a whole number,
            // gives -1, so a stored -1 reads the same as a failure.
            return Integer.parseInt(MenuModel.readRecord(name, 2));
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public static Object keyH()
    {
        return KEY;
    }

    public static int typeOf(Actor actor0)
    {
        return actor0.type;
    }

    public static Object getAt(Vector list, int index)
    {
        return list.elementAt(index);
    }

    public static int getCount(Mob mob0)
    {
        return mob0.hp;
    }

    public static Object getFirstKey()
    {
        return KEY;
    }

    public static int getIndex(Object o0)
    {
        return o0.hashCode();
    }

    public static int check()
    {
        return 1;
    }

    public static int rowCount()
    {
        return GameState.mapHeight;
    }

    public static Vector secondaryPanel()
    {
        return GameState.secondaryPanel;
    }

    public static Object keyOf(int cell)
    {
        // A new Integer on each call: two keys for one cell are equal by equals() and hashCode(),
        // never by ==.
        return new Integer(cell);
    }

    public static void logError(Exception e)
    {
        // Keeps only the latest error: each call overwrites the one before, and nothing is
        // printed.
        lastError = e;
    }

    public static void stopAll()
    {
        // Ends the auto-play task, the connection's worker loop and the connection.
        StackFrame.stop();
        // Cleared before notifyLock, so a thread woken by that call already reads connecting as
        // false.
        SocketLink.connecting = false;
        SocketLink.notifyLock();
        SocketLink.getInstance().disconnect();
    }

    public static int guardValue()
    {
        return 1;
    }

    public static int getAmount(ItemOption cell)
    {
        return cell.amount;
    }

    public static int getKind(Item item)
    {
        return item.kind;
    }

    public static int getBonus(Item item)
    {
        return item.bonus;
    }

    public static Item copyItem(Item item)
    {
        return item.copy();
    }

    public static String dayName(int day)
    {
        return String.valueOf(day);
    }

    public static Object daySeparatorOffsetSeed()
    {
        return KEY;
    }

    public static Object monthSeparatorOffsetSeed()
    {
        return KEY;
    }

    public static boolean isDirty(Item item)
    {
        return item.dirty;
    }

    public static Object weekUnitKeySeed()
    {
        return KEY;
    }

    public static Object hourUnitOffsetSeed()
    {
        return KEY;
    }

    public static Object hourUnitLengthSeed()
    {
        return KEY;
    }

    public static Object minuteUnitKeySeed()
    {
        return KEY;
    }

    public static Object minuteUnitLengthSeed()
    {
        return KEY;
    }

    public static int targetMapOf(StateRoutine stateRoutine0)
    {
        return stateRoutine0.imagePath;
    }

    public static int targetXOf(StateRoutine stateRoutine0)
    {
        return stateRoutine0.x;
    }

    public static Object itemAt(Vector componentList0, int i1)
    {
        return componentList0.elementAt(i1);
    }

    public static int hpOf(Mob mob0)
    {
        return mob0.hp;
    }

    public static int[] effectTable()
    {
        // The shared array itself; a write through the result changes Skill.effects for every
        // reader.
        return Skill.effects;
    }

    public static int guardLevel()
    {
        return 1;
    }

    public static Object entrySplitKey()
    {
        return KEY;
    }

    public static Object entrySplitOffset()
    {
        return KEY;
    }

    public static String[] separators()
    {
        return SEPARATORS;
    }

    public static Object zeroLeadOffset()
    {
        return KEY;
    }

    public static Object zeroTailKey()
    {
        return KEY;
    }

    public static Object oneHeadKey()
    {
        return KEY;
    }

    public static Object twoHeadLength()
    {
        return KEY;
    }

    public static Object twoMiddleLength()
    {
        return KEY;
    }

    public static Object twoTrailKey()
    {
        return KEY;
    }

    public static Object twoTailOffset()
    {
        return KEY;
    }

    public static Object threeMiddleOffset()
    {
        return KEY;
    }

    public static Object threeTrailLength()
    {
        return KEY;
    }

    public static Object threeTailKey()
    {
        return KEY;
    }

    public static Object fourLeadLength()
    {
        return KEY;
    }

    public static Object fiveHeadKey()
    {
        return KEY;
    }

    public static Object fiveMiddleKey()
    {
        return KEY;
    }

    public static void waitOn(Object lock, long ms) throws InterruptedException
    {
        // The caller must hold lock's monitor (synchronized on lock), else
        // IllegalMonitorStateException; ms 0 waits until notified, with no timeout.
        lock.wait(ms);
    }

    public static byte packetType(Packet packet0)
    {
        return packet0.type;
    }

    public static int guard()
    {
        return 1;
    }

    public static Object sourceI()
    {
        return KEY;
    }

    public static Object sourceK()
    {
        return KEY;
    }

    public static boolean isActive(SocketLink socketLink0)
    {
        return socketLink0.active;
    }

    public static long getDuration(TileLayer layer)
    {
        return layer.duration;
    }

    public static long currentTime()
    {
        return System.currentTimeMillis();
    }

    public static Object resourceCache()
    {
        return Resource.cache;
    }

    public static void readData(TileLayer layer, byte[] data)
    {
        layer.readData(data);
    }

    public static byte[] getCounts(Resource resource)
    {
        return resource.counts;
    }

    public static byte[][] getSequences(Resource resource)
    {
        return resource.sequences;
    }

    public static void printStackTrace(Exception e)
    {
        e.printStackTrace();
    }

    public static long getNextTime(TileLayer layer)
    {
        return TileLayer.nextTimeOf(layer);
    }

    public static Object drawKey()
    {
        return KEY;
    }

    public static int readUnsignedShort(DataInputStream in) throws IOException
    {
        // Two bytes, big-endian, as 0..65535.
        return in.readUnsignedShort();
    }

    public static short readShort(DataInputStream in) throws IOException
    {
        // The same two bytes read signed, -32768..32767.
        return in.readShort();
    }

    public static byte[] countsOf(TileLayer layer)
    {
        return layer.counts;
    }

    public static int selectedSlotOf(BoardView view)
    {
        return view.selectedSlot;
    }

    public static int lastKeyCodeOf(Object o)
    {
        return ((Integer) o).intValue();
    }

    public static String readStr(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int checkB()
    {
        return 1;
    }

    public static int[] templateIndexA(BoardView view)
    {
        return view.widths;
    }

    public static String[] labelText()
    {
        return new String[] {StringPool.emptyString(), StringPool.emptyString()};
    }

    public static Object keySrc2()
    {
        return KEY;
    }

    public static int absValue(int i)
    {
        // Math.abs leaves Integer.MIN_VALUE negative; every other input comes back 0 or above. The
        // same holds for absInt.
        return Math.abs(i);
    }

    public static boolean isWideScreen()
    {
        // 320 px and up counts as wide; e.g. 240 does not.
        return GameCanvas.width >= 320;
    }

    public static void display(String text, String sub, int ticks)
    {
        Renderer.setMessage(text, sub, ticks);
    }

    public static int getCount()
    {
        return 1;
    }

    public static void clearMessage()
    {
        Renderer.reset();
    }

    public static Object getTime()
    {
        return KEY;
    }

    public static Object getEnd()
    {
        return KEY;
    }

    public static Object getIndex()
    {
        return KEY;
    }

    public static Object getDuration()
    {
        return KEY;
    }

    public static Object getElapsed()
    {
        return KEY;
    }

    public static Object getStart()
    {
        return KEY;
    }

    public static Object getPhase()
    {
        return KEY;
    }

    public static Object getDelay()
    {
        return KEY;
    }

    public static int getFlagA()
    {
        return 1;
    }

    public static void drawFrame(int x, int y, int width, int height, Graphics g)
    {
        // Fill first, then the frame, so the frame lines are drawn over the fill and stay visible.
        g.setColor(StringPool.rowColor());
        g.fillRect(x, y, width, height);
        LayoutHelper.drawRowFrame(x, y, width, height, g);
    }

    public static Object levelPrefixStart()
    {
        return KEY;
    }

    public static Object newTargetHeadEnd()
    {
        return KEY;
    }

    public static Object newTargetTailKey()
    {
        return KEY;
    }

    public static int limit(Target target0)
    {
        return target0.limit;
    }

    public static int mode()
    {
        return 1;
    }

    public static Object limitNoticeStart()
    {
        return KEY;
    }

    public static Object stepHeadStart()
    {
        return KEY;
    }

    public static Object progressCountKey()
    {
        return KEY;
    }

    public static Object progressLimitEnd()
    {
        return KEY;
    }

    public static Object progressItemEnd()
    {
        return KEY;
    }

    public static Object progressItemKey()
    {
        return KEY;
    }

    public static Object describeTailStart()
    {
        return KEY;
    }

    public static Object describeTailKey()
    {
        return KEY;
    }

    public static int[] tableFor(int i0)
    {
        // The row of Target.routes itself, not a copy; an index outside the outer array throws
        // ArrayIndexOutOfBoundsException. getTable does the same.
        return Target.routes[i0];
    }

    public static long clockMillis()
    {
        return System.currentTimeMillis();
    }

    public static Object defaultCharsKey()
    {
        return KEY;
    }

    public static Object defaultCharsLength()
    {
        return KEY;
    }

    public static Object smallDataLength()
    {
        return KEY;
    }

    public static Object mediumImageStart()
    {
        return KEY;
    }

    public static Object titleDataKey()
    {
        return KEY;
    }

    public static Object titleDataStart()
    {
        return KEY;
    }

    public static Object subtitleImageKey()
    {
        return KEY;
    }

    public static Object monoImageStart()
    {
        return KEY;
    }

    public static Object monoDataKey()
    {
        return KEY;
    }

    public static Object monoDataLength()
    {
        return KEY;
    }

    public static Object labelImageLength()
    {
        return KEY;
    }

    public static Object hintDataLength()
    {
        return KEY;
    }

    public static Object bannerImageStart()
    {
        return KEY;
    }

    public static Object bannerDataStart()
    {
        return KEY;
    }

    public static Object bannerDataLength()
    {
        return KEY;
    }

    public static Object tinyImageLength()
    {
        return KEY;
    }

    public static Object tinyDataStart()
    {
        return KEY;
    }

    public static Object tinyDataLength()
    {
        return KEY;
    }

    public static Object statusCharsStart()
    {
        return KEY;
    }

    public static Object statusImageKey()
    {
        return KEY;
    }

    public static Object statusDataKey()
    {
        return KEY;
    }

    public static Object menuCharsKey()
    {
        return KEY;
    }

    public static Object dialogCharsLength()
    {
        return KEY;
    }

    public static Object dialogDataKey()
    {
        return KEY;
    }

    public static Object buttonCharsStart()
    {
        return KEY;
    }

    public static Object buttonImageLength()
    {
        return KEY;
    }

    public static Object footerCharsKey()
    {
        return KEY;
    }

    public static Object footerDataKey()
    {
        return KEY;
    }

    public static Object footerDataStart()
    {
        return KEY;
    }

    public static void track(Font font)
    {
        // Every font joins the list; its image loads here only if the fonts are already marked
        // loaded, otherwise this call leaves it unloaded.
        GameCanvas.fonts.addElement(font);
        if (GameCanvas.fontsLoaded) font.loadImage();
    }

    public static int readUnsignedByte(DataInputStream in) throws IOException
    {
        // One byte as 0..255.
        return in.readUnsignedByte();
    }

    public static void report(Exception e)
    {
        e.printStackTrace();
    }

    public static int intValue(Object o)
    {
        return ((Integer) o).intValue();
    }

    public static String substring(String s, int from, int to)
    {
        // from inclusive, to exclusive; e.g. ("abcd", 1, 3) gives "bc". The same holds for sub.
        return s.substring(from, to);
    }

    public static String labelOf(PageKey key)
    {
        return key.label;
    }

    public static void drawSoftKeys(Graphics g, Command2 left, Command2 centre, Command2 right)
    {
        // The soft-key bar: each command's label at its soft-key place or at its own position.
        Font font = Font.fontMenu;
        // Vertically centres the font in the bar at the bottom: e.g. a screen 320 high, bar 23 and
        // font 13 give 320 - 23 + 5 = 302.
        int y = GameCanvas.height - getOffset() + (getOffset() - font.getHeight()) / 2;
        // A negative x or y means no position of its own, so that axis takes the bar default: left
        // at x 4 (anchor 0), centre at mid-screen (2), right 4 px from the edge (1).
        if (left != null) Engine.drawText(font, g, left.label, left.x >= 0 ? left.x : 4, left.y >= 0 ? left.y : y, 0);
        if (centre != null) Engine.drawText(font, g, centre.label, centre.x >= 0 ? centre.x : GameCanvas.width / 2, centre.y >= 0 ? centre.y : y, 2);
        if (right != null) Engine.drawText(font, g, right.label, right.x >= 0 ? right.x : GameCanvas.width - 4, right.y >= 0 ? right.y : y, 1);
    }

    public static Object getEntry(Object list, int index)
    {
        // list must be a Vector; an index outside 0..size()-1 throws
        // ArrayIndexOutOfBoundsException.
        return ((Vector) list).elementAt(index);
    }

    public static int absInt(int i0)
    {
        return Math.abs(i0);
    }

    /**
     * o0 must be an OutputStream, else ClassCastException; a failed close throws IOException.
     */
    public static void closeStream(Object o0) throws java.io.IOException
    {
        ((java.io.OutputStream) o0).close();
    }

    public static PopupEntry findEvent(Actor actor, String name)
    {
        // Linear search: the first entry whose name equals wins, later duplicates are never
        // returned, and null means no match. A null name matches nothing; an entry with a null
        // name throws.
        for (int i = 0; i < actor.events.size(); i++)
        {
            // Each element must be a PopupEntry, else ClassCastException.
            PopupEntry e = (PopupEntry) actor.events.elementAt(i);
            if (e.name.equals(name)) return e;
        }
        return null;
    }

    public static void setAction(Actor actor0, int i1)
    {
        actor0.action = i1;
    }

    public static void drawBox(int x, int y, int width, int height, Graphics g)
    {
        g.setColor(0x101820);
        g.fillRect(x, y, width, height);
        g.setColor(0xffffff);
        // drawRect covers width+1 by height+1 pixels, so the -1 keeps the border on the filled
        // area's edge.
        g.drawRect(x, y, width - 1, height - 1);
    }

    public static String sub(String s0, int i1, int i2)
    {
        return s0.substring(i1, i2);
    }

    public static void println(PrintStream out, String text)
    {
        out.println(text);
    }

    public static boolean softKeyHit(Command2 command, int place)
    {
        // The label's third of the soft-key bar (place 0 left, 1 centre, 2 right), or as wide a box
        // where the command has a position of its own, aligned as drawLabel draws it.
        if (command == null) return false;
        // Each place is a third of the screen; e.g. 240 wide gives 80, so bar boxes start at 0, 80
        // and 160.
        int width = GameCanvas.width / 3;
        // An own-position box is shifted left by half a box per place to match the label's anchor:
        // at 240 wide a centre label at x 120 hits 80..160, a right label at x 236 hits 156..236.
        int x = command.x >= 0 ? command.x - width * place / 2 : width * place;
        // An own-position box starts 4 px above the label's y and is getOffset() tall.
        int y = command.y >= 0 ? command.y - 4 : GameCanvas.height - getOffset();
        return Engine.intersects(x, y, width, getOffset(), GameCanvas.pointerX, GameCanvas.pointerY);
    }

    public static Object unixTimestamp()
    {
        return KEY;
    }

    public static int columnLimit()
    {
        return GameState.loadedCount;
    }

    public static int frame()
    {
        return GameCanvas.tick;
    }

    public static int viewHeight()
    {
        return GameState.cursorY;
    }

    public static int viewWidth()
    {
        return GameState.cursorX;
    }

    public static int animTick()
    {
        return GameCanvas.tick;
    }

    public static boolean isLoaded()
    {
        return Bridge.extendLoaded;
    }

    public static boolean isReadyState()
    {
        return Bridge.extendReady;
    }

    public static Object bannerKey()
    {
        return KEY;
    }

    public static Object bannerSize()
    {
        return KEY;
    }

    public static Object iconSize()
    {
        return KEY;
    }

    public static Object hudStart()
    {
        return KEY;
    }

    public static Object hudSize()
    {
        return KEY;
    }

    public static Object routeKeyC()
    {
        return KEY;
    }

    public static Object routeKeyA()
    {
        return KEY;
    }

    public static Object routeKeyB()
    {
        return KEY;
    }

    public static boolean isRunning()
    {
        return GameLoop.running;
    }

    public static void showGameOver()
    {
        Renderer.showNotice();
    }

    public static int tickCount()
    {
        return GameCanvas.tick;
    }

    public static int readChar(DataInputStream in) throws IOException
    {
        // One UTF-16 unit, two bytes, widened to 0..65535.
        return in.readChar();
    }

    public static int readCount(DataInputStream in) throws IOException
    {
        // Four big-endian bytes read signed, so a count can come back negative.
        return in.readInt();
    }

    public static Object framePrefixKeySeed()
    {
        return KEY;
    }

    public static Object iconPrefixKeySeed()
    {
        return KEY;
    }

    public static Object iconSuffixOffsetSeed()
    {
        return KEY;
    }

    public static void releaseMemory()
    {
        // Only a request; the VM may collect nothing.
        System.gc();
    }

    public static String decodeGuardedString(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int accessorState()
    {
        return 1;
    }

    public static int levelOf(Object holder)
    {
        return ((Actor) holder).level;
    }

    public static void sendUseItem(Object o0, int i1)
    {
        ((SocketLink) o0).send(Packet.of(Packet.USE_ITEM, new int[] {i1}));
    }

    public static int status()
    {
        return 1;
    }

    public static StringBuffer append(StringBuffer sb, char c)
    {
        // Returns sb itself, so calls can be chained.
        return sb.append(c);
    }

    public static int cellType(int kind)
    {
        return kind;
    }

    // The pieces Decoder puts between the parts of a record line are hidden text.
    private static final String[] SEPARATORS = {"", "", "", "", "", "", ""};

    public static int[] getTable(int i0)
    {
        return Target.routes[i0];
    }

    public static int groupOf(Buff buff0)
    {
        return buff0.group;
    }

    public static void sendCreateCharacter(Transport connection, String name, int kind, int look)
    {
        // the new character: its name, the choice of the first row and the look picked in the second
        connection.send(Packet.of(Packet.CREATE, new String[] {name}, new int[] {kind, look}));
    }

    public static int getTileY(short[] frame)
    {
        // Index 2 of the frame; a frame shorter than three shorts throws
        // ArrayIndexOutOfBoundsException.
        return frame[2];
    }

    public static short getTileId(short[] frame)
    {
        // Index 0 of the frame, the same value shortOf returns.
        return frame[0];
    }

    public static short shortOf(short[] frame)
    {
        return frame[0];
    }

    public static void advanceScroller(Scroller scroller)
    {
        scroller.advance();
    }

    public static void sendRegistration(Transport connection, String a, String b, String c, String d, String e, String f, String g)
    {
        // the registration form's seven texts
        connection.send(Packet.of(Packet.REGISTER, new String[] {a, b, c, d, e, f, g}, null));
    }
}
