package app.main;

import game2.PartSprite;
import game2.BoardView;
import game2.ImageRegion;
import game2.ItemOption;
import game2.Command2;
import game2.Engine;
import game2.PopupEntry;
import game2.Font;
import game2.ActorSkill;
import game2.GameState;
import game2.ActiveBuff;
import game2.Actor;
import game2.Item;
import game2.ItemInfo;
import game2.Entity;
import game2.MultiTapEditor;
import game2.NodeRef;
import game2.PageKey;
import game2.Resource;
import game2.ScoreBoard;
import game2.Scroller;
import game2.Session;
import game2.SocketLink;
import game2.StateRoutine;
import game2.Target;
import game2.TaskPlanner;
import game2.TileGroup;
import game2.TileRef;
import game2.TileSet;
import game2.Mob;
import game2.Transport;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import game2.MenuModel;

public class Layout
{

    /**
     * Every Object-returning method in this class gives this same Integer, whatever its name.
     * Their results are therefore identical to each other.
     */
    private static final Object KEY = new Integer(0);

    public static int getWidth()
    {
        return GameCanvas.width;
    }

    public static void setSize(int width, int height)
    {
        // The layout size goes to GameConfig, and getFrameHeight reads panelHeight back. getWidth
        // and getHeight give the display size instead.
        game2.GameConfig.panelWidth = width;
        game2.GameConfig.panelHeight = height;
    }

    public static int getHeight()
    {
        return GameCanvas.height;
    }

    public static int getLeft()
    {
        return game2.GameConfig.rowX;
    }

    public static String getHost()
    {
        return StringPool.emptyString();
    }

    public static String[][] getTileTable()
    {
        String e = StringPool.emptyString();
        // A new array on each call: two rows of four, every cell holding the same string.
        return new String[][] {{e, e, e, e}, {e, e, e, e}};
    }

    public static void clearPointerEvents()
    {
        // Only the one-frame press and release flags are cleared. pointerDown and the pointer
        // positions stay as they are.
        resetPending();
    }

    public static String textOf(MultiTapEditor field)
    {
        return field.text.toString();
    }

    public static int getFrameHeight()
    {
        return game2.GameConfig.panelHeight;
    }

    public static Image placeholderImage()
    {
        // The minimap's overlay art is named by a hidden string: the blank placeholder.
        return GameCanvas.placeholder;
    }

    public static int getMode()
    {
        return -1;
    }

    public static int size(Vector list)
    {
        return list.size();
    }

    public static Object listFirstOffset()
    {
        return KEY;
    }

    public static Object listSecondOffset()
    {
        return KEY;
    }

    public static Object listEighthOffset()
    {
        return KEY;
    }

    public static Object cycleThirdMask()
    {
        return KEY;
    }

    public static Object cycleThirdOffset()
    {
        return KEY;
    }

    public static Object cycleTenthMask()
    {
        return KEY;
    }

    public static Object cycleEleventhLength()
    {
        return KEY;
    }

    public static Object cycleSeventeenthLength()
    {
        return KEY;
    }

    public static void setAt(Vector list, ItemInfo page, int index)
    {
        // Vector.setElementAt replaces in place and throws for an index at or past the current
        // size, so the slot must already exist.
        list.setElementAt(page, index);
    }

    public static Object summaryFirstLength()
    {
        return KEY;
    }

    public static Object summaryThirdMask()
    {
        return KEY;
    }

    public static Object summarySeventhMask()
    {
        return KEY;
    }

    public static int bonusOf(ItemInfo page)
    {
        return page.bonus;
    }

    public static Object summaryNinthMask()
    {
        return KEY;
    }

    public static Object summaryTenthMask()
    {
        return KEY;
    }

    public static Object summaryFourteenthOffset()
    {
        return KEY;
    }

    public static Object reportThirdLength()
    {
        return KEY;
    }

    public static Object reportSeventhLength()
    {
        return KEY;
    }

    public static Object reportEleventhOffset()
    {
        return KEY;
    }

    public static Object reportTwelfthOffset()
    {
        return KEY;
    }

    public static Object reportThirteenthMask()
    {
        return KEY;
    }

    public static String decode(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int gate()
    {
        return -1;
    }

    public static Object getBaseline()
    {
        return KEY;
    }

    public static Object getAscent()
    {
        return KEY;
    }

    public static Object getLeading()
    {
        return KEY;
    }

    public static int getFlagA()
    {
        return -1;
    }

    public static Font smallFont()
    {
        return Font.fontSmall;
    }

    public static String decodeD(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int readX(Scroller scroller)
    {
        return scroller.x;
    }

    public static int readOffset(Scroller scroller)
    {
        return scroller.offset;
    }

    public static int levelLimit()
    {
        return -1;
    }

    public static int state()
    {
        return -1;
    }

    public static int currentMapId()
    {
        // Reads Actor.self directly, as the other player accessors here do, so a player must be
        // set first.
        return Actor.self.map;
    }

    public static game2.Buff typeOf(ActiveBuff buff0)
    {
        return buff0.buff;
    }

    public static void clearAll()
    {
        game2.StackFrame.stop();
    }

    public static void clearPlayerTarget()
    {
        Actor.self.target = null;
    }

    public static Object labelText()
    {
        return KEY;
    }

    public static Object textA()
    {
        return KEY;
    }

    public static Object getToken()
    {
        return KEY;
    }

    public static int getCursorIndex(ScoreBoard board)
    {
        return board.cursor;
    }

    public static int getCount(Vector list)
    {
        return list.size();
    }

    public static boolean isReady()
    {
        // In game: the player is in the world.
        return Engine.getPlayer() != null;
    }

    public static boolean isPointerHeld()
    {
        return GameCanvas.pointerDown;
    }

    public static void resetPending()
    {
        GameCanvas.pointerPressed = false;
        GameCanvas.pointerReleased = false;
    }

    public static int getState()
    {
        return -1;
    }

    public static int getBottom()
    {
        // The hub shows no bar under the popup menu.
        return 0;
    }

    public static Font getHighlightFont()
    {
        return Font.fontBold;
    }

    public static Object levelSalt()
    {
        return KEY;
    }

    public static Object saveSalt2()
    {
        return KEY;
    }

    public static int[] menuIds()
    {
        return GameMidlet.menuIds;
    }

    public static void resetResources()
    {
        // Only fonts registered so far are touched. A font added later is neither released here
        // nor loaded until loadAll runs again.
        for (int i = 0; i < GameCanvas.fonts.size(); i++) ((Font) GameCanvas.fonts.elementAt(i)).releaseImage();
        GameCanvas.fontsLoaded = false;
    }

    public static void loadAll()
    {
        for (int i = 0; i < GameCanvas.fonts.size(); i++) ((Font) GameCanvas.fonts.elementAt(i)).loadImage();
        GameCanvas.fontsLoaded = true;
    }

    public static int stateFlag()
    {
        return -1;
    }

    public static String decodeAt2(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static String cancelLabel()
    {
        return StringPool.emptyString();
    }

    public static Transport connection()
    {
        return SocketLink.getInstance();
    }

    public static String[] serverNames()
    {
        return GameMidlet.serverNames;
    }

    public static Object listKeyD()
    {
        return KEY;
    }

    public static Object saveKey2()
    {
        return KEY;
    }

    public static int[] serverPorts()
    {
        return GameMidlet.serverPorts;
    }

    public static Object slotKeyI()
    {
        return KEY;
    }

    public static void setColor(Graphics g, int color)
    {
        g.setColor(color);
    }

    public static int screenWidth()
    {
        return GameCanvas.width;
    }

    public static Object textKeyB()
    {
        return KEY;
    }

    public static Object textKeyF()
    {
        return KEY;
    }

    public static void setFlag(boolean refresh)
    {
        GameCanvas.needsRefresh = refresh;
    }

    public static String defaultLabel()
    {
        return StringPool.emptyString();
    }

    public static String labelC()
    {
        return StringPool.emptyString();
    }

    public static Object menuKeyD()
    {
        return KEY;
    }

    public static String decodeString(String name)
    {
        // Always record 1 of the named store.
        return MenuModel.readRecord(name, 1);
    }

    public static int getFrameState(TaskPlanner taskPlanner0)
    {
        return taskPlanner0.facing;
    }

    public static void sleep(long ms)
    {
        try
        {
            // An interrupt ends the sleep early and is swallowed, so the caller cannot tell a
            // short wait from a full one.
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
        }
    }

    public static game2.Skill itemOf(ActorSkill skill0)
    {
        return skill0.skill;
    }

    public static Vector getComponents()
    {
        return Actor.list;
    }

    public static int sizeOf(Object list)
    {
        return ((Vector) list).size();
    }

    public static int getTeamOf(Actor actor0)
    {
        return actor0.team;
    }

    public static int getKindOf(Mob mob0)
    {
        return mob0.kind;
    }

    public static int manaPercent()
    {
        return game2.StackFrame.manaPercent;
    }

    public static int durationOf(ActiveBuff buff0)
    {
        return buff0.duration;
    }

    public static int guardValue()
    {
        return -1;
    }

    public static int cellKind(ItemOption cell)
    {
        return cell.kind;
    }

    public static int getCost(Item item)
    {
        return item.cost;
    }

    public static String emptyText()
    {
        return "";
    }

    public static Object yearSeparatorOffsetSeed()
    {
        return KEY;
    }

    public static Object yearSeparatorLengthSeed()
    {
        return KEY;
    }

    public static boolean isCostly(Item item)
    {
        return item.isTypeFifteen();
    }

    public static int paramB(StateRoutine stateRoutine0)
    {
        return stateRoutine0.facing;
    }

    public static int mobType(Mob mob0)
    {
        return mob0.type;
    }

    public static game2.Skill frameKey(ActorSkill skill0)
    {
        return skill0.skill;
    }

    /**
     * Example: with lastStamp 1000 and cooldown 500 this is true at 1499 and false from 1500. A
     * skill not marked active is never cooling down.
     */
    public static boolean isCoolingDown(ActorSkill skill0)
    {
        // still running the cooldown of its last use
        return skill0.active && game2.GuardedAccessors.currentTime() - skill0.lastStamp < skill0.cooldown;
    }

    public static SocketLink currentSlot()
    {
        return SocketLink.getInstance();
    }

    public static boolean useSkills()
    {
        return game2.StackFrame.useSkills;
    }

    public static Actor summonOf(Actor actor0)
    {
        return actor0.summon;
    }

    public static int percent()
    {
        return game2.StackFrame.healPercent;
    }

    public static boolean sameToken(Mob mob0, Mob mob1)
    {
        return mob0 == mob1;
    }

    public static int guardLevel()
    {
        return -1;
    }

    public static Object activeState()
    {
        return KEY;
    }

    public static Object sourceIndex()
    {
        return KEY;
    }

    public static Object oneLeadOffset()
    {
        return KEY;
    }

    public static Object twoHeadKey()
    {
        return KEY;
    }

    public static Object twoTrailOffset()
    {
        return KEY;
    }

    public static Object threeHeadOffset()
    {
        return KEY;
    }

    public static Object threeHeadLength()
    {
        return KEY;
    }

    public static Object threeLeadLength()
    {
        return KEY;
    }

    public static Object fourHeadKey()
    {
        return KEY;
    }

    public static Object fourHeadOffset()
    {
        return KEY;
    }

    public static Object fiveLeadKey()
    {
        return KEY;
    }

    public static Object fiveMiddleLength()
    {
        return KEY;
    }

    public static Object fiveTrailLength()
    {
        return KEY;
    }

    public static Object fiveTailKey()
    {
        return KEY;
    }

    public static Object closingLength()
    {
        return KEY;
    }

    public static java.io.DataOutputStream outputOf(SocketLink socketLink0)
    {
        return socketLink0.output;
    }

    public static int guard()
    {
        return -1;
    }

    public static String decodeG(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static void clearConnecting()
    {
        SocketLink.connecting = false;
    }

    public static boolean useUrlSuffix()
    {
        return game2.ConnectTask.suffix;
    }

    public static boolean useAlternateUrl()
    {
        return game2.ConnectTask.alternate;
    }

    public static Object sourceN()
    {
        return KEY;
    }

    public static javax.microedition.io.SocketConnection socketOf(SocketLink socketLink0)
    {
        return socketLink0.socket;
    }

    public static byte expectedMode()
    {
        return game2.ConnectTask.mode;
    }

    public static Object loadKey()
    {
        return KEY;
    }

    public static boolean isReady(Resource resource)
    {
        return resource.ready;
    }

    public static byte[] getValues(Resource resource)
    {
        return resource.values;
    }

    public static short getX(TileRef ref)
    {
        return ref.x;
    }

    public static short getHeight(ImageRegion cell)
    {
        return cell.height;
    }

    public static byte readByte(DataInputStream in) throws IOException
    {
        return in.readByte();
    }

    public static int getLayer(TileRef ref)
    {
        return ref.flags;
    }

    public static Vector getSecondary(TileGroup group)
    {
        return group.secondary;
    }

    public static String[] namesOf(BoardView view)
    {
        return view.names;
    }

    public static String activeKey()
    {
        return StringPool.emptyString();
    }

    public static game2.MainMenu currentPage()
    {
        return game2.MainMenu.getInstance();
    }

    public static boolean isTouchActive()
    {
        return GameCanvas.pointerPressed;
    }

    public static void drawCell(int x, int y, int width, int height, Graphics g)
    {
        setColor(g, StringPool.rowColor());
        g.fillRect(x, y, width, height);
    }

    public static PartSprite[] templates()
    {
        return PartSprite.table();
    }

    public static byte[] payloadBytesOf(BoardView view)
    {
        return view.payload;
    }

    public static Object levelSuffixKey()
    {
        return KEY;
    }

    public static Target make(int i0)
    {
        Target target = new Target();
        // A fresh Target on each call, with only count set.
        target.count = i0;
        return target;
    }

    public static Object stateOf(Session session0)
    {
        return session0.state;
    }

    public static Object newTargetHeadKey()
    {
        return KEY;
    }

    public static Object limitHeadKey()
    {
        return KEY;
    }

    public static Object limitNoticeEnd()
    {
        return KEY;
    }

    public static int nextStepOf(Session session0)
    {
        return Session.targetOf(session0).source;
    }

    public static int sourceOf(Target target0)
    {
        return target0.source;
    }

    public static int[] entries()
    {
        return Target.entries;
    }

    public static Object describeHeadEnd()
    {
        return KEY;
    }

    public static boolean[] getFlags()
    {
        return GameCanvas.keyHeld;
    }

    public static int[] getPositions()
    {
        return Actor.self.positions;
    }

    public static String getMessage()
    {
        return StringPool.emptyString();
    }

    public static Object smallImageKey()
    {
        return KEY;
    }

    public static Object captionDataStart()
    {
        return KEY;
    }

    public static Object captionDataLength()
    {
        return KEY;
    }

    public static Object titleImageKey()
    {
        return KEY;
    }

    public static Object subtitleDataLength()
    {
        return KEY;
    }

    public static Object boldImageStart()
    {
        return KEY;
    }

    public static Object boldImageLength()
    {
        return KEY;
    }

    public static Object monoDataStart()
    {
        return KEY;
    }

    public static Object labelImageKey()
    {
        return KEY;
    }

    public static Object labelDataKey()
    {
        return KEY;
    }

    public static Object hintImageStart()
    {
        return KEY;
    }

    public static Object tinyImageStart()
    {
        return KEY;
    }

    public static boolean textEquals(Object a, String b)
    {
        // a must not be null; a null b gives false.
        return a.equals(b);
    }

    public static String markup(Object source)
    {
        // A null source gives the text "null".
        return String.valueOf(source);
    }

    public static boolean sameString(String a, String b)
    {
        return a.equals(b);
    }

    public static int selectedMode(ScoreBoard menu)
    {
        return menu.cursor;
    }

    /**
     * Only the low eight bits are written: 300 goes out as 44, and -1 as 255.
     */
    public static void writeOut(Object o0, int i1) throws java.io.IOException
    {
        ((java.io.DataOutputStream) o0).writeByte(i1);
    }

    public static TileSet getTileSet(int index)
    {
        // Integer keys compare by value, so a new Integer per call still finds the cached set.
        // Each index gets one TileSet, built on first use and reused after.
        Integer key = new Integer(index);
        TileSet tileSet = (TileSet) TileSet.loaded.get(key);
        if (tileSet == null)
        {
            // The image is named by hidden text and the index, so it is the blank placeholder.
            tileSet = new TileSet(GameCanvas.loadImage(String.valueOf(index)));
            TileSet.loaded.put(key, tileSet);
        }
        return tileSet;
    }

    public static void showScreen(Object screen)
    {
        GameCanvas.show((game2.BaseScreen) screen);
    }

    public static int indexOf(String s, char c)
    {
        return s.indexOf(c);
    }

    public static void applyCalendar(Calendar calendar, TimeZone zone)
    {
        calendar.setTimeZone(zone);
    }

    public static void addEvent(Vector list, PopupEntry e)
    {
        // Adds only when no equal entry is present, so the list keeps one of each. The search is
        // linear.
        if (list.indexOf(e) < 0) list.addElement(e);
    }

    public static int distance(int i0, int i1, int i2, int i3)
    {
        int dx = i2 - i0;
        int dy = i3 - i1;
        // The root is truncated. (0,0) to (3,4) gives 5, while (0,0) to (1,1) gives 1, not 1.41.
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    public static int available(InputStream in) throws IOException
    {
        return in.available();
    }

    public static int readLength(InputStream in) throws IOException
    {
        // Reads exactly four bytes as a big-endian int and throws EOFException when fewer remain.
        // DataInputStream adds no buffer, so nothing past those four bytes is taken from in.
        return new DataInputStream(in).readInt();
    }

    public static int startRow()
    {
        return 0;
    }

    public static int originOffset()
    {
        // The map is drawn whole from its origin (startRow, startCol), so nothing is shifted.
        return 0;
    }

    public static Object canvas()
    {
        return GameCanvas.instance;
    }

    /**
     * Example: after translations totalling (5, 7), this translates by (-5, -7).
     */
    public static void resetTranslation(Graphics g)
    {
        // Back to the untranslated origin.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    public static Object markerYs()
    {
        return game2.Bridge.markerYs;
    }

    public static int tileAt(int x, int y)
    {
        return GameState.tileAt(x, y);
    }

    public static int startCol()
    {
        return 0;
    }

    public static Object overlayKey()
    {
        return KEY;
    }

    public static Object overlaySize()
    {
        return KEY;
    }

    public static NodeRef nodeRefAt(int i)
    {
        // An index at or past the end gives null; a negative index still throws.
        return i < NodeRef.all.size() ? (NodeRef) NodeRef.all.elementAt(i) : null;
    }

    public static boolean isTopRow()
    {
        return Actor.self.topRow;
    }

    public static Object keyD()
    {
        return KEY;
    }

    public static Object keyE()
    {
        return KEY;
    }

    public static void setSelfExit(int index)
    {
        // The exit the route walk takes, for the connection to send.
        Actor.self.exit = index;
    }

    public static Object keyF()
    {
        return KEY;
    }

    public static Object keyG()
    {
        return KEY;
    }

    public static String decodeLayoutString(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int layoutState()
    {
        return -1;
    }

    public static int nodeOf(NodeRef ref)
    {
        return ref.node;
    }

    public static Target entityIndex(Entity entity)
    {
        // The actor as the record slotOf reads: its id in the slot.
        Target t = new Target();
        // Throws ClassCastException for an entity that is not an Actor.
        t.slot = ((Actor) entity).id;
        return t;
    }

    public static int slotCount(Object o0)
    {
        // Counts an Actor's items, unlike LayoutHelper.slotCount, which takes a Vector.
        return ((Actor) o0).items.size();
    }

    public static void pushAction(String text, Command2 accept, Command2 cancel)
    {
        // A non-null text opens the dialog, which frame then serves before the menu and the
        // screen. It replaces any dialog already shown.
        GameCanvas.dialogText = text;
        GameCanvas.dialogAccept = accept;
        GameCanvas.dialogCancel = cancel;
    }

    public static int manaOf(Actor actor0)
    {
        return actor0.mp;
    }

    public static Vector buffsOf(Actor actor0)
    {
        return actor0.buffs;
    }

    public static int getH(MultiTapEditor field)
    {
        return field.height;
    }

    public static void drawItem(MultiTapEditor field, Graphics g)
    {
        field.paint(g);
    }

    public static int getTileOffset(short[] frame)
    {
        // The frame must hold at least two entries; the second is returned.
        return frame[1];
    }

    public static int centerY()
    {
        // Half the height, rounded down: 321 gives 160.
        return GameCanvas.height / 2;
    }

    public static int markerAnchor()
    {
        return 0;
    }

    /** The character select that character creation returns to. */
    public static BoardView characterSelect()
    {
        return BoardView.getInstance();
    }
}
