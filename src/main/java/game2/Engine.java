package game2;

import app.main.GameCanvas;
import app.main.GameMidlet;
import app.main.StringPool;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Engine
{

    private static final Object KEY = new Integer(0);

    public static int getSlotHeight2()
    {
        return MainMenu.getPanel().height;
    }

    public static BoardView getCurrentItem()
    {
        return BoardView.peekInstance();
    }

    public static int getSlotHeight(Command2 button)
    {
        return 26;
    }

    public static int getTabCount()
    {
        return GameConfig.tabCount;
    }

    public static int readyState()
    {
        return -1;
    }

    public static Object listFirstLength()
    {
        return KEY;
    }

    public static Object listSecondMask()
    {
        return KEY;
    }

    public static Object listThirdMask()
    {
        return KEY;
    }

    public static Object listFourthMask()
    {
        return KEY;
    }

    public static Object listFifthOffset()
    {
        return KEY;
    }

    public static int targetOf(ItemInfo page)
    {
        return page.target;
    }

    public static Object listSixthMask()
    {
        return KEY;
    }

    public static int currentIndex()
    {
        return PageStore.cursor;
    }

    public static boolean isLocked(ItemInfo page)
    {
        return page.locked;
    }

    public static String markupSource()
    {
        // Hidden text.
        return "";
    }

    public static Object cycleThirdLength()
    {
        return KEY;
    }

    public static Object cycleFourthOffset()
    {
        return KEY;
    }

    public static Object cycleFifthOffset()
    {
        return KEY;
    }

    public static Object cycleEighthLength()
    {
        return KEY;
    }

    public static Object cycleNinthOffset()
    {
        return KEY;
    }

    public static Object cycleEleventhMask()
    {
        return KEY;
    }

    public static int codeOf(PageKey key)
    {
        return key.code;
    }

    public static Object summarySecondMask()
    {
        return KEY;
    }

    public static Object summarySecondLength()
    {
        return KEY;
    }

    public static Object summarySixthOffset()
    {
        return KEY;
    }

    public static Object summarySeventhOffset()
    {
        return KEY;
    }

    public static Object summaryTwelfthOffset()
    {
        return KEY;
    }

    public static Object summarySeventeenthLength()
    {
        return KEY;
    }

    public static Object summaryNineteenthMask()
    {
        return KEY;
    }

    public static Object summaryNineteenthLength()
    {
        return KEY;
    }

    public static Object reportThirdMask()
    {
        return KEY;
    }

    public static Object reportEighthLength()
    {
        return KEY;
    }

    public static Object reportTwelfthMask()
    {
        return KEY;
    }

    public static Object reportTwelfthLength()
    {
        return KEY;
    }

    public static Object reportFourteenthLength()
    {
        return KEY;
    }

    public static String decode(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int abs(int i)
    {
        return Math.abs(i);
    }

    public static int direction()
    {
        return -1;
    }

    public static Object selection;

    public static int getEntryId(Actor actor0)
    {
        return actor0.quest;
    }

    public static Vector stackTop()
    {
        return StackFrame.extraTargets;
    }

    public static Object getHead()
    {
        return KEY;
    }

    public static int state()
    {
        return -1;
    }

    public static String formatString(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int tileSize()
    {
        // The layer image is the minimap: two pixels per 24-pixel map tile, so a map position
        // divided by 12 is a minimap position (GameState.paintBoard).
        return 2;
    }

    public static Image imageResource()
    {
        return GameState.background;
    }

    /**
     * Returns min up to max - 1, with max excluded. For example randomRange(3, 7) gives 3 to 6.
     * The shift clears the sign bit, so the remainder is never negative. max equal to min throws
     * ArithmeticException.
     */
    public static int randomRange(int min, int max)
    {
        return min + (GameCanvas.random.nextInt() >>> 1) % (max - min);
    }

    public static Object layerSource()
    {
        return Bridge.occupied;
    }

    public static Object hashSeed()
    {
        return KEY;
    }

    public static int guardValue()
    {
        return -1;
    }

    public static Category getRank(Item item)
    {
        return item.category;
    }

    /**
     * Returns the actor's Vector itself, so callers edit the actor's own entries.
     */
    public static Vector getEntries(Actor actor)
    {
        return actor.events;
    }

    public static boolean isFlagged(Item item)
    {
        return item.flagged;
    }

    public static int getSpeed(Item item)
    {
        return item.speed;
    }

    public static int getPower(Item item)
    {
        return item.power;
    }

    public static int getType(Item item)
    {
        return item.type;
    }

    /**
     * Calendar.getInstance holds the current time in the default time zone.
     */
    public static Calendar newCalendar()
    {
        return Calendar.getInstance();
    }

    public static Object zoneOffsetSeed()
    {
        return KEY;
    }

    public static Object zoneLengthSeed()
    {
        return KEY;
    }

    public static Object daySeparatorLengthSeed()
    {
        return KEY;
    }

    public static Object yearSeparatorKeySeed()
    {
        return KEY;
    }

    public static Object hourSeparatorLengthSeed()
    {
        return KEY;
    }

    public static Object minuteSeparatorKeySeed()
    {
        return KEY;
    }

    public static String finishString(StringBuffer sb)
    {
        return sb.toString();
    }

    public static Object monthUnitKeySeed()
    {
        return KEY;
    }

    public static Object weekUnitLengthSeed()
    {
        return KEY;
    }

    public static Object minuteUnitOffsetSeed()
    {
        return KEY;
    }

    public static String unitSuffix()
    {
        return "";
    }

    public static boolean isSkillType(Item item)
    {
        return item.isSkillType();
    }

    public static Mob targetMobOf(Actor actor0)
    {
        return actor0.target;
    }

    public static boolean autoReviveOn()
    {
        return StackFrame.autoRevive;
    }

    public static boolean specialBuffOn()
    {
        return StackFrame.specialBuff;
    }

    public static int posY(Mob mob0)
    {
        return mob0.y;
    }

    public static Vector holdList()
    {
        return StackFrame.extraTargets;
    }

    public static int limit(ActorSkill skill0)
    {
        return skill0.targets;
    }

    public static String describe(StringBuffer stringBuffer0)
    {
        return stringBuffer0.toString();
    }

    public static Object zeroLeadKey()
    {
        return KEY;
    }

    public static Object zeroMiddleKey()
    {
        return KEY;
    }

    public static Object zeroTailLength()
    {
        return KEY;
    }

    public static Object oneHeadOffset()
    {
        return KEY;
    }

    public static Object oneHeadLength()
    {
        return KEY;
    }

    public static Object oneLeadKey()
    {
        return KEY;
    }

    public static Object oneLeadLength()
    {
        return KEY;
    }

    public static Object oneMiddleOffset()
    {
        return KEY;
    }

    public static Object oneMiddleLength()
    {
        return KEY;
    }

    public static Object oneTrailKey()
    {
        return KEY;
    }

    public static Object twoLeadKey()
    {
        return KEY;
    }

    public static Object twoLeadOffset()
    {
        return KEY;
    }

    public static Object twoLeadLength()
    {
        return KEY;
    }

    public static Object twoTrailLength()
    {
        return KEY;
    }

    public static Object threeTrailKey()
    {
        return KEY;
    }

    public static Object threeTailLength()
    {
        return KEY;
    }

    public static Object fourMiddleKey()
    {
        return KEY;
    }

    public static Object fourMiddleLength()
    {
        return KEY;
    }

    public static Object fiveHeadOffset()
    {
        return KEY;
    }

    public static Object fiveHeadLength()
    {
        return KEY;
    }

    public static Object fiveTailOffset()
    {
        return KEY;
    }

    public static String headerOf(Decoder decoder)
    {
        return decoder.prefix;
    }

    /**
     * Returns the link's buffer array itself, not a copy. The same holds for packetBytes and
     * getCells.
     */
    public static byte[] getKeyBytes(SocketLink socketLink0)
    {
        return socketLink0.buffer;
    }

    public static byte[] packetBytes(Packet packet0)
    {
        return packet0.data;
    }

    /**
     * The caller must hold lock's monitor, or notifyAll throws IllegalMonitorStateException.
     */
    public static void notifyAllOn(Object lock)
    {
        lock.notifyAll();
    }

    public static int guard()
    {
        return -1;
    }

    public static String decodeE(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static Object sourceA()
    {
        return KEY;
    }

    public static Object sourceC()
    {
        return KEY;
    }

    public static Object sourceB()
    {
        return KEY;
    }

    public static Object sourceD()
    {
        return KEY;
    }

    public static Object sourceE()
    {
        return KEY;
    }

    /**
     * interrupt only asks the thread to stop. A thread that is sleeping or waiting gets
     * InterruptedException; otherwise it has to check for itself.
     */
    public static void stopThread(Thread thread0)
    {
        thread0.interrupt();
    }

    public static byte currentMode()
    {
        return SocketLink.mode;
    }

    public static Object loadKey()
    {
        return KEY;
    }

    public static ImageRegion[] getCells(Resource resource)
    {
        return resource.cells;
    }

    public static int getCellIndex(TileRef ref)
    {
        return ref.cell;
    }

    public static short getX(ImageRegion cell)
    {
        return cell.x;
    }

    public static short getY(ImageRegion cell)
    {
        return cell.y;
    }

    public static PrintStream systemOut()
    {
        return System.out;
    }

    public static int guardC()
    {
        return -1;
    }

    /**
     * System.gc is only a request, so the memory may not be freed at once.
     */
    public static void releaseMemory()
    {
        System.gc();
    }

    public static Object keySrc1()
    {
        return KEY;
    }

    public static int textAnchor()
    {
        return centerValue();
    }

    public static void drawText(Font font, Graphics g, String text, int x, int y, int align)
    {
        font.drawString(g, text, x, y, align);
    }

    public static int frameCount()
    {
        return GameConfig.tabCount;
    }

    public static Object levelSuffixEnd()
    {
        return KEY;
    }

    /**
     * Does nothing when no task thread exists.
     */
    public static void restart()
    {
        // wakes the task thread, so the next update comes now
        if (StackFrame.runner != null) {
            StackFrame.runner.interrupt();
        }
    }

    public static Object newTargetTailStart()
    {
        return KEY;
    }

    public static Object limitHeadStart()
    {
        return KEY;
    }

    public static Object limitTailStart()
    {
        return KEY;
    }

    public static Object stepHeadKey()
    {
        return KEY;
    }

    public static boolean messagesEnabled()
    {
        return Session.active;
    }

    public static Object progressCountStart()
    {
        return KEY;
    }

    public static Object describeHeadStart()
    {
        return KEY;
    }

    /**
     * The rectangle is half-open, so the right and bottom edges are outside it. For example x 10
     * and width 5 accept px 10 to 14. A width or height of 0 never hits.
     */
    public static boolean intersects(int x, int y, int width, int height, int px, int py)
    {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public static int getWidth()
    {
        return GameCanvas.width;
    }

    public static int getStatus()
    {
        return -1;
    }

    public static Object getHeight()
    {
        return KEY;
    }

    public static Object getDepth()
    {
        return KEY;
    }

    public static Object getLength()
    {
        return KEY;
    }

    public static Object getCount()
    {
        return KEY;
    }

    public static Object getSize()
    {
        return KEY;
    }

    public static Object getLimit()
    {
        return KEY;
    }

    public static int getOriginPoint()
    {
        return centerValue();
    }

    public static int getLineHeight()
    {
        return Font.fontMenu.getHeight();
    }

    public static boolean hasFocus(MultiTapEditor field)
    {
        return field.selected;
    }

    public static int pointerX()
    {
        return GameCanvas.pointerX;
    }

    public static BaseScreen newMenuCanvas()
    {
        return new MenuCanvas();
    }

    public static int getFlagB()
    {
        return -1;
    }

    public static int getCount(Command2 command)
    {
        return command.id;
    }

    /**
     * The command's data must be a PopupEntry, or the cast throws.
     */
    public static int getKind(Command2 command)
    {
        return ((PopupEntry) command.data).type;
    }

    public static int getOwnerKind()
    {
        return Actor.self.kind;
    }

    public static boolean isPressed(Command2 button)
    {
        // A release on the touch button, which reaches from its position to the screen's right and
        // bottom edges.
        return button != null && GameCanvas.pointerReleased && GameCanvas.pointerX >= button.x && GameCanvas.pointerY >= button.y;
    }

    public static Actor getPlayer()
    {
        return Actor.self;
    }

    public static String getEventKind()
    {
        return StringPool.emptyString();
    }

    public static int absValue(int i)
    {
        return Math.abs(i);
    }

    public static int getSign()
    {
        return -1;
    }

    public static Object saveSalt()
    {
        return KEY;
    }

    public static Object menuKeyA()
    {
        return KEY;
    }

    /**
     * Returns from up to to, with both ends included. For example randomInclusive(3, 7) gives 3 to
     * 7. to below from makes nextInt throw IllegalArgumentException.
     */
    public static int randomInclusive(int from, int to)
    {
        return from + GameCanvas.random.nextInt(to - from + 1);
    }

    public static int stateValue()
    {
        return -1;
    }

    public static String decodeAt4(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static String currentName()
    {
        return MenuCanvas.lastName;
    }

    /**
     * Does nothing when either the command or its listener is null. Otherwise the listener gets
     * the command's id and data.
     */
    public static void fire(Command2 command)
    {
        if (command != null && command.listener != null) command.listener.onMessage(command.id, command.data);
    }

    public static String continueLabel()
    {
        return StringPool.emptyString();
    }

    public static String openKey()
    {
        return StringPool.emptyString();
    }

    public static Object labelKey2()
    {
        return KEY;
    }

    public static Object labelKey5()
    {
        return KEY;
    }

    public static Object modeA()
    {
        return KEY;
    }

    public static Object modeB()
    {
        return KEY;
    }

    public static Object listKeyA()
    {
        return KEY;
    }

    public static Object listKeyB()
    {
        return KEY;
    }

    public static Object saveKeyA()
    {
        return KEY;
    }

    public static Object saveKeyB()
    {
        return KEY;
    }

    public static Object sendKeyD()
    {
        return KEY;
    }

    public static Object sendKeyE()
    {
        return KEY;
    }

    public static Object saveKeyF()
    {
        return KEY;
    }

    public static Object slotKey1()
    {
        return KEY;
    }

    public static Object slotKeyD()
    {
        return KEY;
    }

    public static Object slotKey3()
    {
        return KEY;
    }

    public static Object slotKeyG()
    {
        return KEY;
    }

    public static Object slotKeyH()
    {
        return KEY;
    }

    /**
     * Integer division rounds down, so a width of 241 gives 120. textAnchor and getOriginPoint
     * return the same value.
     */
    public static int centerValue()
    {
        return GameCanvas.width / 2;
    }

    public static void fillRect(Graphics g, int x, int y, int width, int height)
    {
        g.fillRect(x, y, width, height);
    }

    public static int tickCount()
    {
        return GameConfig.tabCount;
    }

    public static Object keyF()
    {
        return KEY;
    }

    public static Object keyG()
    {
        return KEY;
    }

    public static Object defaultCharsStart()
    {
        return KEY;
    }

    public static Object mediumDataLength()
    {
        return KEY;
    }

    public static Object captionImageStart()
    {
        return KEY;
    }

    public static Object captionDataKey()
    {
        return KEY;
    }

    public static Object titleImageStart()
    {
        return KEY;
    }

    public static Object titleDataLength()
    {
        return KEY;
    }

    public static Object subtitleImageStart()
    {
        return KEY;
    }

    public static Object subtitleDataKey()
    {
        return KEY;
    }

    public static Object boldDataLength()
    {
        return KEY;
    }

    public static Object italicImageStart()
    {
        return KEY;
    }

    public static Object italicDataStart()
    {
        return KEY;
    }

    public static Object largeDataKey()
    {
        return KEY;
    }

    public static Object hintImageLength()
    {
        return KEY;
    }

    public static Object hintDataStart()
    {
        return KEY;
    }

    public static Object bannerDataKey()
    {
        return KEY;
    }

    public static Object condensedImageKey()
    {
        return KEY;
    }

    public static Object condensedImageStart()
    {
        return KEY;
    }

    public static Object condensedDataStart()
    {
        return KEY;
    }

    public static Object narrowImageLength()
    {
        return KEY;
    }

    public static Object statusImageLength()
    {
        return KEY;
    }

    public static Object statusDataStart()
    {
        return KEY;
    }

    public static Object menuCharsLength()
    {
        return KEY;
    }

    public static Object menuImageKey()
    {
        return KEY;
    }

    public static Object menuImageStart()
    {
        return KEY;
    }

    public static Object menuImageLength()
    {
        return KEY;
    }

    public static Object menuDataKey()
    {
        return KEY;
    }

    public static Object buttonDataKey()
    {
        return KEY;
    }

    public static Object footerCharsLength()
    {
        return KEY;
    }

    public static Object footerImageLength()
    {
        return KEY;
    }

    public static Object classOf(Object o)
    {
        return o.getClass();
    }

    public static void showTitleMenu(BoardView view)
    {
        // no character to go back to: the title hub
        GameCanvas.show(new MenuCanvas());
    }

    public static void drawTextAt(Font font, Graphics g, String text, int x, int y, int align)
    {
        drawText(font, g, text, x, y, align);
    }

    public static String asString(StringBuffer sb)
    {
        return sb.toString();
    }

    /**
     * A self cast sends no arguments.
     */
    public static void sendCastSelf(Object o0)
    {
        ((SocketLink) o0).send(Packet.of(Packet.CAST_SELF, new int[0]));
    }

    public static void sendCast(Object o0, Object o1, Object o2, int i3)
    {
        // the kind of target (1 mob, 2 unit), then the ids of both lists, each list led by its size
        Vector a = (Vector) o1;
        Vector b = (Vector) o2;
        // Example: a holds 2 targets and b holds 1, so the packet has 3 + 2 + 1 = 6 ints: kind, 2,
        // a0, a1, 1, b0.
        int[] v = new int[3 + a.size() + b.size()];
        v[0] = i3;
        v[1] = a.size();
        for (int i = 0; i < a.size(); i++) {
            v[2 + i] = targetId(a.elementAt(i));
        }
        v[2 + a.size()] = b.size();
        for (int i = 0; i < b.size(); i++) {
            v[3 + a.size() + i] = targetId(b.elementAt(i));
        }
        ((SocketLink) o0).send(Packet.of(Packet.CAST, v));
    }

    /**
     * writeShort writes two bytes, high byte first, and keeps only the low 16 bits. A length above
     * 65535 therefore wraps.
     */
    public static void writeLength(Object o0, int i1) throws java.io.IOException
    {
        ((java.io.DataOutputStream) o0).writeShort(i1);
    }

    public static void flushStream(Object o0) throws java.io.IOException
    {
        ((java.io.OutputStream) o0).flush();
    }

    public static String finishText(StringBuffer stringBuffer0)
    {
        return stringBuffer0.toString();
    }

    public static String bufferToString(StringBuffer sb)
    {
        return sb.toString();
    }

    public static void removeAllElements(Object list)
    {
        ((Vector) list).removeAllElements();
    }

    public static void emit(Object o0, Object o1, Object o2, int i3)
    {
        sendCast(o0, o1, o2, i3);
    }

    public static void useSlot(Object o0)
    {
        sendCastSelf(o0);
    }

    public static int maxManaOf(Actor actor0)
    {
        return actor0.maxMp;
    }

    public static boolean isHomeMap(int i0)
    {
        return i0 == Actor.self.home;
    }

    /**
     * Anchor 3 is HCENTER | VCENTER, so the image is centred on x and y.
     */
    public static void drawPlaceholder(int x, int y, Graphics g)
    {
        g.drawImage(GameCanvas.placeholder, x, y, 3);
    }

    /**
     * Turns a cell index into its column. With 8 columns, cell 19 gives 3. A column count of 0
     * throws ArithmeticException, and a negative cell gives a negative result.
     */
    public static int toCell(int cell)
    {
        return cell % MenuModel.columnCount();
    }

    public static InputEvent computeFrame(Scroller scroller)
    {
        return scroller.computeFrame();
    }

    public static void setScreen(BaseScreen screen)
    {
        GameCanvas.show(screen);
    }

    public static String digitString(int digit)
    {
        return String.valueOf(digit);
    }

    /**
     * a must not be null.
     */
    public static boolean sameText(String a, String b)
    {
        return a.equals(b);
    }

    public static String concatText(StringBuffer sb)
    {
        return sb.toString();
    }

    public static void sendMessage(ScoreBoard board, int id, Object data)
    {
        board.onMessage(id, data);
    }

    /**
     * name must not be null, because equals is called on it.
     */
    public static boolean isSelected(Actor actor, String name)
    {
        return name.equals(actor.event);
    }

    public static boolean isValidGlyph(short imageId)
    {
        return PartSprite.image(imageId) != null;
    }

    /**
     * One int argument, the skill.
     */
    public static void sendSkill(Object o0, int i1)
    {
        ((SocketLink) o0).send(Packet.of(Packet.SKILL, new int[] {i1}));
    }

    /**
     * Blocks until data is full, or throws EOFException when the stream ends first.
     * DataInputStream adds no buffer of its own, so wrapping the stream on each call loses no
     * bytes.
     */
    public static void readFully(InputStream in, byte[] data) throws IOException
    {
        new DataInputStream(in).readFully(data);
    }

    /**
     * System.arraycopy copies the row references, not their bytes, so dst shares rows with src.
     * Overlapping ranges in the same array are copied correctly.
     */
    public static void copy(byte[][] src, int srcPos, byte[][] dst, int dstPos, int length)
    {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    public static int mode()
    {
        return GameState.kind;
    }

    public static int offsetX()
    {
        // The map is drawn whole from its origin, so there is no view scroll to add.
        return 0;
    }

    /**
     * Tied to tileSize, so the minimap scale and the tile size always change together.
     */
    public static int scale()
    {
        return tileSize();
    }

    public static Object getCardList()
    {
        return Place.list;
    }

    public static int getRandom()
    {
        return GameCanvas.random.nextInt() >>> 1;
    }

    public static boolean isGridVisible()
    {
        return Bridge.gridVisible;
    }

    public static boolean isOverlayOn()
    {
        return Bridge.overlayOn;
    }

    public static Object overlayStart()
    {
        return KEY;
    }

    public static Object iconKey()
    {
        return KEY;
    }

    public static Object frameStart()
    {
        return KEY;
    }

    public static boolean isSecondGroup(int node)
    {
        return GameState.isActionKey2(node);
    }

    public static boolean isFirstGroup(int node)
    {
        return GameState.isSolidTile(node);
    }

    public static Object framePrefixOffsetSeed()
    {
        return KEY;
    }

    public static Object iconPrefixLengthSeed()
    {
        return KEY;
    }

    public static int currentFrameIndex()
    {
        // One tile set per map mode, 1 to 4.
        return GameState.kind;
    }

    public static int engineState()
    {
        return -1;
    }

    public static String decodeEngineString(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static Class forName(String name) throws ClassNotFoundException
    {
        return Class.forName(name);
    }

    /**
     * An index outside the Vector throws ArrayIndexOutOfBoundsException.
     */
    public static Object getItem(Object list, int index)
    {
        return ((Vector) list).elementAt(index);
    }

    /**
     * The packet is always the type followed by exactly two int arguments.
     */
    public static void sendRequest(Object o0, int i1, int i2, int i3)
    {
        // a request of type i1
        ((SocketLink) o0).send(Packet.of(i1, new int[] {i2, i3}));
    }

    public static Object codeOf()
    {
        return KEY;
    }

    public static int heldAmount(int code)
    {
        // how many of this code the player holds
        int n = 0;
        Vector items = Actor.self.items;
        for (int i = 0; i < items.size(); i++)
        {
            Item item = (Item) items.elementAt(i);
            // Items with the same code add up. For example stacks of 5 and 3 give 8, and holding
            // none gives 0.
            if (item.code == code) n += item.count;
        }
        return n;
    }

    public static int cellOf(Skill skill0)
    {
        return skill0.id;
    }

    public static int groupOf(Buff buff0)
    {
        return buff0.group;
    }

    /**
     * i0 outside Target.steps throws ArrayIndexOutOfBoundsException.
     */
    public static int indexOf(int i0)
    {
        return Target.steps[i0];
    }

    public static int getCode(Skill skill0)
    {
        return skill0.id;
    }

    public static int codeOf(Skill skill0)
    {
        return skill0.category;
    }

    public static int getType(Skill skill0)
    {
        return skill0.category;
    }

    /**
     * Anything that is not a Mob is cast to Actor. Any other type throws ClassCastException.
     */
    private static int targetId(Object o0)
    {
        return o0 instanceof Mob ? ((Mob) o0).id : ((Actor) o0).id;
    }

    public static Vector getEntries(Item item)
    {
        return item.entries;
    }

    public static String buildText(StringBuffer buffer)
    {
        return buffer.toString();
    }
}
