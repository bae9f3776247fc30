package game2;

import app.Renderer;
import app.main.GameCanvas;
import app.main.GameMidlet;
import app.main.StringPool;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;
import javax.microedition.rms.RecordStore;
import javax.microedition.lcdui.Graphics;

/**
 * Static accessors and helpers for menus, actors, record stores and the link; every key, offset,
 * length or mask method returns the one shared KEY object.
 */
public class MenuModel
{

    /**
     * A single shared Integer, so any two key methods return the same object and == between their
     * results is true.
     */
    private static final Object KEY = new Integer(0);

    public static int getPanelWidth()
    {
        return GameConfig.panelWidth;
    }

    /**
     * A new array on each call, so a caller may change it without affecting later calls.
     */
    public static int[] getEntries()
    {
        // the focus rows: the name field and the two choice rows
        return new int[] {0, 1, 2};
    }

    public static void refresh(MultiTapEditor field)
    {
        field.tick();
    }

    public static void handleKey(MultiTapEditor field, int keyCode)
    {
        field.keyPressed(keyCode);
    }

    public static int[][][] getLayoutIndex()
    {
        // Returns the same PartSprite.LAYOUT array as slotLayout, so a change through one shows in
        // the other.
        return PartSprite.LAYOUT;
    }

    /**
     * Uses the same color as selectColor.
     */
    public static int getBorderColor()
    {
        return selectColor();
    }

    public static void drawEditor(MultiTapEditor field, Graphics g)
    {
        field.paint(g);
    }

    public static int getCount()
    {
        return 1;
    }

    public static Object listThirdLength()
    {
        return KEY;
    }

    public static Object listSixthLength()
    {
        return KEY;
    }

    public static Object listSeventhMask()
    {
        return KEY;
    }

    public static Object listEighthMask()
    {
        return KEY;
    }

    public static int extraTargetOf(ItemInfo page)
    {
        return page.extraTarget;
    }

    public static boolean isVisible(ItemInfo page)
    {
        return page.visible;
    }

    public static Object cycleFourthLength()
    {
        return KEY;
    }

    public static Object cycleFifthMask()
    {
        return KEY;
    }

    public static Object cycleTenthOffset()
    {
        return KEY;
    }

    public static Object cycleEleventhOffset()
    {
        return KEY;
    }

    public static Object cycleTwelfthOffset()
    {
        return KEY;
    }

    public static Object cycleSixteenthOffset()
    {
        return KEY;
    }

    public static void addElement(Vector list, Object o)
    {
        list.addElement(o);
    }

    public static Object summaryThirdOffset()
    {
        return KEY;
    }

    public static Object summaryFourthOffset()
    {
        return KEY;
    }

    public static Object summaryFifthOffset()
    {
        return KEY;
    }

    public static Object summaryFifteenthOffset()
    {
        return KEY;
    }

    public static Object summarySixteenthLength()
    {
        return KEY;
    }

    public static Object reportFirstMask()
    {
        return KEY;
    }

    public static Object reportFourthOffset()
    {
        return KEY;
    }

    public static Object reportFourthLength()
    {
        return KEY;
    }

    public static Object reportSixthMask()
    {
        return KEY;
    }

    public static Object reportSixthOffset()
    {
        return KEY;
    }

    public static Object reportSixthLength()
    {
        return KEY;
    }

    public static Object reportTenthOffset()
    {
        return KEY;
    }

    public static Object reportEleventhMask()
    {
        return KEY;
    }

    public static Object reportThirteenthOffset()
    {
        return KEY;
    }

    public static boolean isTagged()
    {
        return PageStore.anyFlagged();
    }

    public static Object reportFifteenthMask()
    {
        return KEY;
    }

    public static Object reportFifteenthLength()
    {
        return KEY;
    }

    public static int gate()
    {
        return 1;
    }

    public static boolean inBounds(int x, int y, int width, int height)
    {
        // Tests the last pointer position held by GameCanvas against the given rectangle.
        return Engine.intersects(x, y, width, height, GameCanvas.pointerX, GameCanvas.pointerY);
    }

    public static int originX(Graphics g)
    {
        // The current translation of g, which is not the pointer position.
        return g.getTranslateX();
    }

    public static ScoreBoard current()
    {
        return GameCanvas.menu;
    }

    public static Object sessionKey2()
    {
        return KEY;
    }

    public static int visibleCount()
    {
        return 1;
    }

    public static boolean hasPointer()
    {
        return GuardedAccessors.hasPointerEvents();
    }

    public static boolean hasPendingAction()
    {
        return GameCanvas.commandGrid != null;
    }

    public static Object labelKey4()
    {
        return KEY;
    }

    public static void addEntry(Vector list, Object entry)
    {
        list.addElement(entry);
    }

    public static Object commandKeyB()
    {
        return KEY;
    }

    public static Object sendKeyA()
    {
        return KEY;
    }

    public static Object sendKey2()
    {
        return KEY;
    }

    public static Object sendKeyF()
    {
        return KEY;
    }

    public static Object saveKeyH()
    {
        return KEY;
    }

    public static Object slotKey0()
    {
        return KEY;
    }

    public static Object slotKeyA()
    {
        return KEY;
    }

    public static Object slotKeyB()
    {
        return KEY;
    }

    public static Object slotKeyH()
    {
        return KEY;
    }

    public static Object slotKeyI()
    {
        return KEY;
    }

    public static Object slotKeyJ()
    {
        return KEY;
    }

    public static Object slotKeyN()
    {
        return KEY;
    }

    /**
     * An RGB value: red 0x48, green 0x78, blue 0xb0.
     */
    public static int selectColor()
    {
        return 0x4878b0;
    }

    public static Object textKeyH()
    {
        return KEY;
    }

    public static Command2 leftCommandOf(BaseScreen screen)
    {
        return screen.leftCommand;
    }

    public static Command2 rightCommandOf(BaseScreen screen)
    {
        return screen.rightCommand;
    }

    public static Object menuKeyE()
    {
        return KEY;
    }

    public static Object lastKey2()
    {
        return KEY;
    }

    public static int getX(Actor actor0)
    {
        return actor0.x;
    }

    public static ActorSkill basicSkill()
    {
        return Actor.self.basic;
    }

    public static int getHp(Actor actor0)
    {
        return actor0.hp;
    }

    public static int getKind(Actor actor0)
    {
        return actor0.kind;
    }

    public static int getTeam(Actor actor0)
    {
        return actor0.ally;
    }

    public static int rangeYOf(ActorSkill skill0)
    {
        return skill0.rangeY;
    }

    public static int getPos(Mob mob0)
    {
        return mob0.x;
    }

    public static boolean isMuted()
    {
        return StackFrame.muted;
    }

    public static int startOf(ActiveBuff buff0)
    {
        return buff0.start;
    }

    public static int getMode()
    {
        return 1;
    }

    /**
     * Returns the same count as stride, levelColumns and width.
     */
    public static int columnCount()
    {
        return GameState.loadedCount;
    }

    public static int layerScale()
    {
        return 1;
    }

    public static boolean entriesOff()
    {
        return Bridge.entriesOff;
    }

    public static GameMidlet midlet()
    {
        return GameMidlet.instance;
    }

    public static long getTimestamp(Item item)
    {
        return item.timestampMillis;
    }

    public static boolean isActive(Item item)
    {
        return item.active;
    }

    public static Object zoneKeySeed()
    {
        return KEY;
    }

    /**
     * Calendar.get is zero-based for MONTH, so January gives 0.
     */
    public static int getField(Calendar calendar, int field)
    {
        return calendar.get(field);
    }

    public static Object daySeparatorKeySeed()
    {
        return KEY;
    }

    public static Object monthSeparatorKeySeed()
    {
        return KEY;
    }

    public static Object dayUnitKeySeed()
    {
        return KEY;
    }

    public static String suffixHour()
    {
        return "";
    }

    public static int healthOf(Item item)
    {
        return item.health;
    }

    public static int routineY(StateRoutine stateRoutine0)
    {
        return stateRoutine0.y;
    }

    public static Vector mobs()
    {
        return Mob.list;
    }

    public static int phaseOf(Mob mob0)
    {
        return mob0.phase;
    }

    /**
     * Boxes job in a new Integer on each call, so compare results with equals, not ==.
     */
    public static Object jobOf(Actor actor0)
    {
        return new Integer(actor0.job);
    }

    public static int posXOf(Actor actor0)
    {
        return actor0.x;
    }

    public static int posYOf(Actor actor0)
    {
        return actor0.y;
    }

    public static boolean useSummons()
    {
        return StackFrame.summons;
    }

    public static boolean healWhenLow()
    {
        return StackFrame.healWhenLow;
    }

    public static boolean isSilenceable(Mob mob0)
    {
        return mob0.silenceable;
    }

    public static int tokenPosX(Mob mob0)
    {
        return mob0.x;
    }

    public static int menuCount()
    {
        return 1;
    }

    /**
     * Always 1, so a check such as state() > 0 always passes.
     */
    public static int state()
    {
        return 1;
    }

    public static String trim(String s)
    {
        // s must not be null; only leading and trailing characters up to the space character are
        // removed.
        return s.trim();
    }

    public static Object fieldSplitKey()
    {
        return KEY;
    }

    public static Object fieldSplitOffset()
    {
        return KEY;
    }

    public static Object fieldSplitLength()
    {
        return KEY;
    }

    public static Object oneTrailLength()
    {
        return KEY;
    }

    public static Object oneTailOffset()
    {
        return KEY;
    }

    public static Object twoMiddleKey()
    {
        return KEY;
    }

    public static Object threeLeadKey()
    {
        return KEY;
    }

    public static Object fourMiddleOffset()
    {
        return KEY;
    }

    public static Object fourTailOffset()
    {
        return KEY;
    }

    public static Object fiveLeadLength()
    {
        return KEY;
    }

    public static Object closingKey()
    {
        return KEY;
    }

    public static int guard()
    {
        return 1;
    }

    public static Object sourceL()
    {
        return KEY;
    }

    public static Object sourceO()
    {
        return KEY;
    }

    public static Object sourceP()
    {
        return KEY;
    }

    public static Object sourceQ()
    {
        return KEY;
    }

    public static byte modeOf()
    {
        return ConnectTask.mode;
    }

    /**
     * A thread can be started only once; a second start throws IllegalThreadStateException.
     */
    public static void startThread(Thread thread)
    {
        thread.start();
    }

    public static java.io.DataInputStream inputOf(SocketLink socketLink0)
    {
        return socketLink0.input;
    }

    /**
     * Blocks until length bytes arrive; throws EOFException if the stream ends first.
     */
    public static void readFully(DataInputStream in, byte[] data, int offset, int length) throws IOException
    {
        in.readFully(data, offset, length);
    }

    public static int getColumns(Resource resource)
    {
        return resource.columns;
    }

    public static byte[] valuesOf(TileLayer layer)
    {
        return layer.values;
    }

    public static ImageRegion[] cellsOf(TileLayer layer)
    {
        return layer.cells;
    }

    public static Object overlayKey()
    {
        return KEY;
    }

    public static String primaryMenuId()
    {
        return StringPool.emptyString();
    }

    public static int guardB()
    {
        return 1;
    }

    public static int[] templateIndexB(BoardView view)
    {
        return view.heights;
    }

    public static int[] templateIndexC(BoardView view)
    {
        return view.positionsX;
    }

    public static int[][][] slotLayout()
    {
        return PartSprite.LAYOUT;
    }

    public static String[] labelsOf(BoardView view)
    {
        return view.labels;
    }

    public static boolean isViewEmpty(BoardView view)
    {
        return view.empty;
    }

    public static Object statusSeed()
    {
        return KEY;
    }

    public static Object endNoticeKey()
    {
        return KEY;
    }

    public static Object limitHeadEnd()
    {
        return KEY;
    }

    public static Object limitTailKey()
    {
        return KEY;
    }

    public static Object limitNoticeKey()
    {
        return KEY;
    }

    public static Object stepHeadEnd()
    {
        return KEY;
    }

    public static Object stepTailKey()
    {
        return KEY;
    }

    public static Object progressHeadStart()
    {
        return KEY;
    }

    public static Object progressHeadEnd()
    {
        return KEY;
    }

    public static Object describeHeadKey()
    {
        return KEY;
    }

    public static int readY()
    {
        return GameCanvas.pressY;
    }

    public static boolean isDialogShown()
    {
        return GameCanvas.dialogText != null;
    }

    public static Font getFont()
    {
        return Font.fontMenu;
    }

    public static Font getSubFont()
    {
        return Font.fontSmall;
    }

    public static int getIndex()
    {
        return 1;
    }

    public static Object getY()
    {
        return KEY;
    }

    public static Object getX()
    {
        return KEY;
    }

    public static Object getLeft()
    {
        return KEY;
    }

    public static Object getTop()
    {
        return KEY;
    }

    public static Object getRight()
    {
        return KEY;
    }

    public static Object getBottom()
    {
        return KEY;
    }

    public static Object getAnchor()
    {
        return KEY;
    }

    public static Object getOffset()
    {
        return KEY;
    }

    public static Object getPivot()
    {
        return KEY;
    }

    public static void tick(MultiTapEditor field)
    {
        field.tick();
    }

    /**
     * The picked item's index, or -1 when none was picked.
     */
    public static int getValue(InputEvent event)
    {
        return event.delta;
    }

    public static int getFlagB()
    {
        return 1;
    }

    public static String getLeftEdge()
    {
        return StringPool.emptyString();
    }

    public static int getType(PopupEntry e)
    {
        return e.type;
    }

    public static void dispatch(Vector list, Command2 command)
    {
        list.addElement(command);
    }

    public static Object smallImageStart()
    {
        return KEY;
    }

    public static Object smallDataStart()
    {
        return KEY;
    }

    public static Object mediumImageLength()
    {
        return KEY;
    }

    public static Object mediumDataStart()
    {
        return KEY;
    }

    public static Object captionImageLength()
    {
        return KEY;
    }

    public static Object boldDataStart()
    {
        return KEY;
    }

    public static Object italicImageKey()
    {
        return KEY;
    }

    public static Object italicImageLength()
    {
        return KEY;
    }

    public static Object monoImageLength()
    {
        return KEY;
    }

    public static Object largeImageLength()
    {
        return KEY;
    }

    public static Object labelImageStart()
    {
        return KEY;
    }

    public static Object labelDataLength()
    {
        return KEY;
    }

    public static Object hintImageKey()
    {
        return KEY;
    }

    public static Object tinyDataKey()
    {
        return KEY;
    }

    public static Object narrowDataLength()
    {
        return KEY;
    }

    public static Object statusImageStart()
    {
        return KEY;
    }

    public static Object dialogImageStart()
    {
        return KEY;
    }

    public static Object dialogDataStart()
    {
        return KEY;
    }

    /**
     * Gives the lines as a Vector, while clip gives the lines as an array.
     */
    public static Vector wrapLines(Font font, String text, int width)
    {
        return font.wrapLines(text, width);
    }

    public static boolean isSelectable(BoardView view)
    {
        // False for a null view, so callers need no separate null check.
        return view != null && !view.empty;
    }

    /**
     * Opened with create true, so a missing store is made; each call adds one more record instead
     * of replacing one.
     */
    public static void appendRecord(String s0, String s1)
    {
        // Adds the text as the next record of the record store of this name.
        try
        {
            RecordStore store = RecordStore.openRecordStore(s0, true);
            byte[] data = s1.getBytes("UTF-8");
            store.addRecord(data, 0, data.length);
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            // Any failure, including the encoding or a full store, is only logged and no record is
            // added.
            GuardedAccessors.logError(e);
        }
    }

    public static void showScreen(BaseScreen screen)
    {
        GameCanvas.show(screen);
    }

    /**
     * value must not be null, since toString is called on it before the store is opened.
     */
    public static void saveText(String name, Object value)
    {
        writeRecord(name, 1, value.toString());
    }

    /**
     * Stores the number as decimal text in record 2, so 42 is written as "42".
     */
    public static void setSlot(String name, int value)
    {
        writeRecord(name, 2, String.valueOf(value));
    }

    public static int bucket(Category category)
    {
        return category.grade;
    }

    /**
     * o0 must be an Integer; any other type throws ClassCastException and null throws
     * NullPointerException.
     */
    public static int intValueOf(Object o0)
    {
        return ((Integer) o0).intValue();
    }

    public static void addToken(Object o0, Mob mob1)
    {
        ((Vector) o0).addElement(mob1);
    }

    public static void showMessage(String message)
    {
        // the wait notice, until the server's answer comes
        app.Renderer.showMessage(message);
    }

    public static void link(Object o0, Object o1)
    {
        ((Vector) o0).addElement(o1);
    }

    public static int pending(Object o0)
    {
        return ((Actor) o0).pending;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when i0 is outside Target.texts.
     */
    public static String textOf(int i0)
    {
        return Target.texts[i0];
    }

    /**
     * Integer division by the column count: cell 7 with 3 columns gives 2; a count of 0 throws
     * ArithmeticException.
     */
    public static int toIndex(int cell)
    {
        return cell / MenuModel.columnCount();
    }

    public static void drawLabel(Scroller scroller, Graphics g, int x, int y, int width, int height)
    {
        scroller.drawAt(g, x, y, width, height);
    }

    /**
     * entry must be a PopupEntry; its name becomes the player's event.
     */
    public static void setSlot(int kind, int id, Object entry)
    {
        // An entry of the player's own kind is taken at once.
        Actor.self.event = ((PopupEntry) entry).name;
    }

    public static String[] clip(Font font, String text, int width)
    {
        return font.splitLines(text, width);
    }

    public static void setEvent(Actor actor, String name)
    {
        actor.event = name;
    }

    public static Object versionSdk()
    {
        return KEY;
    }

    public static boolean isFrontLayerOff()
    {
        return Bridge.frontOff;
    }

    public static int stride()
    {
        return GameState.loadedCount;
    }

    public static boolean isValidKey(int frame)
    {
        return GameState.isAnimFrame(frame);
    }

    public static void add(Vector list, Object o)
    {
        list.addElement(o);
    }

    public static Object currentScreen()
    {
        return GameCanvas.screen;
    }

    public static Object keyA()
    {
        return KEY;
    }

    public static Object keyB()
    {
        return KEY;
    }

    public static boolean canSkip()
    {
        return Bridge.skipAllowed;
    }

    public static Object codeSource()
    {
        return KEY;
    }

    public static Object keyC()
    {
        return KEY;
    }

    public static boolean shouldResume()
    {
        return GameState.dirty;
    }

    public static int levelColumns()
    {
        return GameState.loadedCount;
    }

    public static Object iconPrefixOffsetSeed()
    {
        return KEY;
    }

    public static int menuState()
    {
        return 1;
    }

    public static int width()
    {
        return GameState.loadedCount;
    }

    public static int height()
    {
        return GameState.mapHeight;
    }

    public static int limit()
    {
        return Bridge.boardHeight;
    }

    public static void showMessage(String text, int time, Object screen)
    {
        Renderer.setMessage(text, null, time);
    }

    public static int xOf(Entity entity)
    {
        return entity.x;
    }

    public static int yOf(Entity entity)
    {
        return entity.y;
    }

    public static int offsetYOf(TileRef ref)
    {
        return ref.y;
    }

    /**
     * o0 must be a SocketLink; sends one NPC_TALK packet whose only value is i1.
     */
    public static void sendNpcTalk(Object o0, int i1)
    {
        ((SocketLink) o0).send(Packet.of(Packet.NPC_TALK, new int[] {i1}));
    }

    public static Actor actorOf(PartyMember member0)
    {
        return member0.actor;
    }

    public static int getY(Actor actor0)
    {
        return actor0.y;
    }

    public static void writeRecord(String name, int record, String text)
    {
        // A named record store keeps a text as its record 1 and a number as its record 2.
        try
        {
            // Record ids start at 1, and setRecord needs an id that already exists.
            RecordStore store = RecordStore.openRecordStore(name, true);
            while (store.getNumRecords() < record) store.addRecord(new byte[0], 0, 0);
            byte[] data = text.getBytes("UTF-8");
            // Writing record 2 into a new store first adds two empty records, and the second is
            // then replaced.
            store.setRecord(record, data, 0, data.length);
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            // Any failure is only logged, and the record keeps its old content.
            GuardedAccessors.logError(e);
        }
    }

    public static String readRecord(String name, int record)
    {
        // The record of the named store, or null when it holds none.
        try
        {
            // Opened without create, so a missing store throws and the method gives null.
            RecordStore store = RecordStore.openRecordStore(name, false);
            // getRecord gives null for a record with no data, so a padded record reads as null.
            byte[] data = store.getNumRecords() >= record ? store.getRecord(record) : null;
            store.closeRecordStore();
            // Decoded as UTF-8, the same encoding that writeRecord and appendRecord use.
            return data != null ? new String(data, "UTF-8") : null;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
