package app.main;

import game2.TileSet;
import game2.MenuState;
import java.io.DataInputStream;
import game2.Token;
import game2.TileRef;
import game2.TileGroup;
import game2.TaskPlanner;
import game2.Target;
import game2.StateRoutine;
import game2.SocketLink;
import game2.Session;
import game2.Scroller;
import game2.ScoreBoard;
import game2.Resource;
import game2.ObjectList;
import game2.MultiTapEditor;
import game2.MenuItem;
import game2.ItemList;
import game2.ItemInfo;
import game2.Item;
import game2.Instruction;
import game2.Graphics2;
import game2.Glyph;
import game2.Frame;
import game2.Connection2;
import game2.Cell3;
import game2.Cell;
import game2.BoardView;
import game2.ArrayHolderB;
import game2.PageKey;
public class Layout
{

    private static final Object KEY = new Integer(0);

    public static int getWidth()
    {
        throw new Error("TODO");
    }

    public static void setSize(int i0, int i1)
    {
        throw new Error("TODO");
    }

    public static int getHeight()
    {
        throw new Error("TODO");
    }

    public static int getLeft()
    {
        throw new Error("TODO");
    }

    public static String getHost()
    {
        throw new Error("TODO");
    }

    public static int[][] getTileTable()
    {
        throw new Error("TODO");
    }

    public static void advanceLayout()
    {
        throw new Error("TODO");
    }

    public static Object getClockSource()
    {
        throw new Error("TODO");
    }

    public static Object measureEditor(MultiTapEditor multiTapEditor0)
    {
        throw new Error("TODO");
    }

    public static Object getSlotIndex()
    {
        throw new Error("TODO");
    }

    public static int getFrameHeight()
    {
        throw new Error("TODO");
    }

    public static ArrayHolderB[] getHolders()
    {
        throw new Error("TODO");
    }

    public static Object getAlpha()
    {
        throw new Error("TODO");
    }

    public static void drawBorder(Graphics2 graphics20, int i1)
    {
        throw new Error("TODO");
    }

    public static int getMode()
    {
        return -1;
    }

    public static int size(ItemList itemList0)
    {
        throw new Error("TODO");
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

    public static void setAt(ItemList itemList0, ItemInfo itemInfo1, int i2)
    {
        throw new Error("TODO");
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

    public static Object bonusOf(ItemInfo itemInfo0)
    {
        throw new Error("TODO");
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

    public static int getScreenHeight()
    {
        throw new Error("TODO");
    }

    public static int getFlagA()
    {
        return -1;
    }

    public static Object getH(MenuItem menuItem0)
    {
        throw new Error("TODO");
    }

    public static void clearBuffer(Graphics2 graphics20, int i1)
    {
        throw new Error("TODO");
    }

    public static int getScreenWidth()
    {
        throw new Error("TODO");
    }

    public static Object getLastSprite()
    {
        throw new Error("TODO");
    }

    public static void drawItem(MenuItem menuItem0, Graphics2 graphics21)
    {
        throw new Error("TODO");
    }

    public static Object getSeed()
    {
        throw new Error("TODO");
    }

    public static Object getId(MenuItem menuItem0)
    {
        throw new Error("TODO");
    }

    public static String decodeD(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int readX(Scroller scroller0)
    {
        throw new Error("TODO");
    }

    public static boolean canScroll()
    {
        throw new Error("TODO");
    }

    public static int readOffset(Scroller scroller0)
    {
        throw new Error("TODO");
    }

    public static int levelLimit()
    {
        return -1;
    }

    public static int state()
    {
        return -1;
    }

    public static int getKind()
    {
        return Instruction.self.map;
    }

    public static game2.Buff typeOf(Glyph glyph0)
    {
        return glyph0.buff;
    }

    public static void clearAll()
    {
        game2.StackFrame.stop();
    }

    public static void flushAll()
    {
        Instruction.self.target = null;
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

    public static int getCursorIndex(ScoreBoard scoreBoard0)
    {
        throw new Error("TODO");
    }

    public static int getCount(ItemList itemList0)
    {
        throw new Error("TODO");
    }

    public static boolean isReady()
    {
        throw new Error("TODO");
    }

    public static boolean isTimerRunning()
    {
        throw new Error("TODO");
    }

    public static void resetPending()
    {
        throw new Error("TODO");
    }

    public static int getState()
    {
        return -1;
    }

    public static int getBottom()
    {
        throw new Error("TODO");
    }

    public static Object getHighlightFont()
    {
        throw new Error("TODO");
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
        throw new Error("TODO");
    }

    public static void resetResources()
    {
        throw new Error("TODO");
    }

    public static void loadAll()
    {
        throw new Error("TODO");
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
        throw new Error("TODO");
    }

    public static Connection2 connection()
    {
        throw new Error("TODO");
    }

    public static int[] slotNames()
    {
        throw new Error("TODO");
    }

    public static Object listKeyD()
    {
        return KEY;
    }

    public static Object saveKey2()
    {
        return KEY;
    }

    public static int[] menuIcons()
    {
        throw new Error("TODO");
    }

    public static Object slotKeyI()
    {
        return KEY;
    }

    public static void setColor(Graphics2 graphics20, int i1)
    {
        throw new Error("TODO");
    }

    public static int screenWidth()
    {
        throw new Error("TODO");
    }

    public static int screenHeight()
    {
        throw new Error("TODO");
    }

    public static Object textKeyB()
    {
        return KEY;
    }

    public static Object textKeyF()
    {
        return KEY;
    }

    public static void setFlag(boolean b0)
    {
        throw new Error("TODO");
    }

    public static Object defaultLabel()
    {
        throw new Error("TODO");
    }

    public static Object labelC()
    {
        throw new Error("TODO");
    }

    public static Object menuKeyD()
    {
        return KEY;
    }

    public static String decodeString(String s0)
    {
        throw new Error("TODO");
    }

    public static int getFrameState(TaskPlanner taskPlanner0)
    {
        return taskPlanner0.facing;
    }

    public static void sleep(long l0)
    {
        try {
            Thread.sleep(l0);
        } catch (InterruptedException e) {
        }
    }

    public static boolean isEmpty(Frame frame0)
    {
        return isFrameReady(frame0);
    }

    public static game2.Skill itemOf(Frame frame0)
    {
        return frame0.skill;
    }

    public static int getRatio()
    {
        return game2.StackFrame.healPercent;
    }

    public static ObjectList getComponents()
    {
        return Instruction.list;
    }

    public static int sizeOf(Object o0)
    {
        return ((java.util.Vector) o0).size();
    }

    public static int getTeamOf(Instruction instruction0)
    {
        return instruction0.team;
    }

    public static int getKindOf(Token token0)
    {
        return token0.kind;
    }

    public static int getHealthRatio()
    {
        return game2.StackFrame.manaPercent;
    }

    public static int getWeight(Glyph glyph0)
    {
        return glyph0.duration;
    }

    public static void fillBackground(Graphics2 graphics20, int i1)
    {
        throw new Error("TODO");
    }

    public static int guardValue()
    {
        return -1;
    }

    public static Instruction cellKind(Cell cell0)
    {
        throw new Error("TODO");
    }

    public static int getCost(Item item0)
    {
        throw new Error("TODO");
    }

    public static String emptyText()
    {
        throw new Error("TODO");
    }

    public static Object yearSeparatorOffsetSeed()
    {
        return KEY;
    }

    public static Object yearSeparatorLengthSeed()
    {
        return KEY;
    }

    public static int isCostly(Item item0)
    {
        throw new Error("TODO");
    }

    public static int paramB(StateRoutine stateRoutine0)
    {
        return stateRoutine0.facing;
    }

    public static int tokenKind(Token token0)
    {
        return token0.kind;
    }

    public static int ownerOf(Token token0)
    {
        return token0.type;
    }

    public static void clearLayout()
    {
        Instruction.self.target = null;
    }

    public static game2.Skill frameKey(Frame frame0)
    {
        return frame0.skill;
    }

    public static boolean isFrameReady(Frame frame0)
    {
        // still running the cooldown of its last use
        return frame0.active && game2.GuardedAccessors.currentTime() - frame0.lastStamp < frame0.cooldown;
    }

    public static void pause(long l0)
    {
        sleep(l0);
    }

    public static SocketLink currentSlot()
    {
        return SocketLink.getInstance();
    }

    public static boolean timeoutReached()
    {
        return game2.StackFrame.useSkills;
    }

    public static Instruction findNearby(Instruction instruction0)
    {
        return instruction0.summon;
    }

    public static int percent()
    {
        return game2.StackFrame.healPercent;
    }

    public static int glyphLevel(Glyph glyph0)
    {
        return glyph0.duration;
    }

    public static boolean sameToken(Token token0, Token token1)
    {
        return token0 == token1;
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

    public static void resetDisplay()
    {
        SocketLink.connecting = false;
    }

    public static boolean isDisplayReady()
    {
        return game2.ConnectTask.suffix;
    }

    public static boolean isHeadless()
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

    public static boolean isReady(Resource resource0)
    {
        throw new Error("TODO");
    }

    public static byte[] getValues(Resource resource0)
    {
        throw new Error("TODO");
    }

    public static short getX(TileRef tileRef0)
    {
        throw new Error("TODO");
    }

    public static int getHeight(Cell3 cell30)
    {
        throw new Error("TODO");
    }

    public static boolean readByte(DataInputStream dataInputStream0)
    {
        throw new Error("TODO");
    }

    public static int getLayer(TileRef tileRef0)
    {
        throw new Error("TODO");
    }

    public static ItemList getSecondary(TileGroup tileGroup0)
    {
        throw new Error("TODO");
    }

    public static int screenBottom()
    {
        throw new Error("TODO");
    }

    public static int payloadOf(BoardView boardView0)
    {
        throw new Error("TODO");
    }

    public static Object activeLabel()
    {
        throw new Error("TODO");
    }

    public static Object activeKey()
    {
        throw new Error("TODO");
    }

    public static Object currentPage()
    {
        throw new Error("TODO");
    }

    public static boolean isTouchActive()
    {
        throw new Error("TODO");
    }

    public static void flushFrame()
    {
        throw new Error("TODO");
    }

    public static void drawCell(int i0, int i1, int i2, int i3, Graphics2 graphics24)
    {
        throw new Error("TODO");
    }

    public static ArrayHolderB[] templates()
    {
        throw new Error("TODO");
    }

    public static int[] labelOf(BoardView boardView0)
    {
        throw new Error("TODO");
    }

    public static Object textOffset()
    {
        throw new Error("TODO");
    }

    public static Object levelSuffixKey()
    {
        return KEY;
    }

    public static Target make(int i0)
    {
        Target target = new Target();
        target.count = i0;
        return target;
    }

    public static boolean matches(String s0, String s1)
    {
        return s0.equals(s1);
    }

    public static Object stateOf(Session session0)
    {
        return session0.state;
    }

    public static void finish()
    {
        Instruction.self.target = null;
    }

    public static Object newTargetHeadKey()
    {
        return KEY;
    }

    public static void clear()
    {
        Instruction.self.target = null;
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

    public static int[] getFlags()
    {
        throw new Error("TODO");
    }

    public static int[] getPositions()
    {
        throw new Error("TODO");
    }

    public static Object getMessage()
    {
        throw new Error("TODO");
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

    public static int getTileOffset(int i0)
    {
        throw new Error("TODO");
    }

    public static boolean textEquals(Object o0, String s1)
    {
        throw new Error("TODO");
    }

    public static Object markup(Object o0)
    {
        throw new Error("TODO");
    }

    public static boolean sameString(String s0, String s1)
    {
        throw new Error("TODO");
    }

    public static int selectedMode(MenuState menuState0)
    {
        throw new Error("TODO");
    }

    public static void writeOut(Object o0, int i1) throws java.io.IOException
    {
        ((java.io.DataOutputStream) o0).writeByte(i1);
    }

    public static TileSet getTileSet(Object o0)
    {
        throw new Error("TODO");
    }

    public static void applyState(Object o0)
    {
        throw new Error("TODO");
    }

    public static int byteOf(int i0)
    {
        throw new Error("TODO");
    }

    public static boolean isEqual(String s0, String s1)
    {
        throw new Error("TODO");
    }

    public static int indexOf(String s0, int i1)
    {
        throw new Error("TODO");
    }

    public static boolean equalsText(String s0, String s1)
    {
        throw new Error("TODO");
    }

    public static int distance(int i0, int i1, int i2, int i3)
    {
        int dx = i2 - i0;
        int dy = i3 - i1;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    public static int countOf(Instruction instruction0)
    {
        return instruction0.mp;
    }

    public static game2.ComponentList slotOf(Instruction instruction0)
    {
        return instruction0.buffs;
    }
}
