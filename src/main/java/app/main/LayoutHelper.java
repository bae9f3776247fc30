package app.main;

import game2.Category;
import game2.ArrayHolderB;
import java.util.Date;
import java.util.Calendar;
import java.io.PrintStream;
import game2.Token;
import game2.TileRef;
import game2.TileLayer;
import game2.Target;
import game2.SocketLink;
import game2.Scroller;
import game2.Resource;
import game2.MultiTapEditor;
import game2.MenuItem;
import game2.MainMenu2;
import game2.ItemList;
import game2.ItemInfo;
import game2.Item;
import game2.Instruction;
import game2.Graphics2;
import game2.Glyph;
import game2.Frame;
import game2.Font;
import game2.Command2;
import game2.Card;
import game2.BoardView;
import game2.ComponentList;
import java.io.InputStream;
public class LayoutHelper
{

    private static final Object KEY = new Integer(0);

    public static int measureWidth(MultiTapEditor multiTapEditor0)
    {
        throw new Error("TODO");
    }

    public static int getBaseY()
    {
        throw new Error("TODO");
    }

    public static String getKeyHandle()
    {
        throw new Error("TODO");
    }

    public static int getButtonWidth()
    {
        throw new Error("TODO");
    }

    public static Object loadFont(MultiTapEditor multiTapEditor0)
    {
        throw new Error("TODO");
    }

    public static boolean[] getKeyStates()
    {
        throw new Error("TODO");
    }

    public static void flushFrame()
    {
        throw new Error("TODO");
    }

    public static Object getSlotX(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static Object getSlotWidth(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static PrintStream getErrorStream()
    {
        throw new Error("TODO");
    }

    public static Object getErrorKey()
    {
        return KEY;
    }

    public static Object listSecondLength()
    {
        return KEY;
    }

    public static Object nameOf(ItemInfo itemInfo0)
    {
        throw new Error("TODO");
    }

    public static int amountOf(ItemInfo itemInfo0)
    {
        throw new Error("TODO");
    }

    public static Object listFourthOffset()
    {
        return KEY;
    }

    public static Object listFifthMask()
    {
        return KEY;
    }

    public static int extraAmountOf(ItemInfo itemInfo0)
    {
        throw new Error("TODO");
    }

    public static Object listSixthOffset()
    {
        return KEY;
    }

    public static Object extraDetailOf(ItemInfo itemInfo0)
    {
        throw new Error("TODO");
    }

    public static Object cycleFirstMask()
    {
        return KEY;
    }

    public static Object cycleSecondOffset()
    {
        return KEY;
    }

    public static Object cycleFifthLength()
    {
        return KEY;
    }

    public static Object cycleSixthOffset()
    {
        return KEY;
    }

    public static Object cycleSeventhMask()
    {
        return KEY;
    }

    public static Object cycleEighthOffset()
    {
        return KEY;
    }

    public static Object cycleTenthLength()
    {
        return KEY;
    }

    public static Object cycleTwelfthMask()
    {
        return KEY;
    }

    public static Object cycleFourteenthMask()
    {
        return KEY;
    }

    public static Object cycleFourteenthOffset()
    {
        return KEY;
    }

    public static Object summarySecondOffset()
    {
        return KEY;
    }

    public static Object summaryFourthLength()
    {
        return KEY;
    }

    public static Object summaryFifthLength()
    {
        return KEY;
    }

    public static Object summaryNinthOffset()
    {
        return KEY;
    }

    public static Object summaryEleventhMask()
    {
        return KEY;
    }

    public static Object summaryTwelfthLength()
    {
        return KEY;
    }

    public static Object summaryFourteenthLength()
    {
        return KEY;
    }

    public static Object summaryFifteenthMask()
    {
        return KEY;
    }

    public static Object summarySixteenthMask()
    {
        return KEY;
    }

    public static Object summarySixteenthOffset()
    {
        return KEY;
    }

    public static Object summarySeventeenthMask()
    {
        return KEY;
    }

    public static Object summarySeventeenthOffset()
    {
        return KEY;
    }

    public static StringBuffer appendValue(StringBuffer stringBuffer0, int i1)
    {
        throw new Error("TODO");
    }

    public static Object first(ItemList itemList0)
    {
        throw new Error("TODO");
    }

    public static Object reportFirstLength()
    {
        return KEY;
    }

    public static Object reportSecondOffset()
    {
        return KEY;
    }

    public static Object reportThirdOffset()
    {
        return KEY;
    }

    public static Object reportFifthMask()
    {
        return KEY;
    }

    public static Object reportFifthLength()
    {
        return KEY;
    }

    public static Object reportEighthMask()
    {
        return KEY;
    }

    public static Object reportEleventhLength()
    {
        return KEY;
    }

    public static Object reportThirteenthLength()
    {
        return KEY;
    }

    public static String decode(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static Object getRow()
    {
        return KEY;
    }

    public static Object getMargin()
    {
        return KEY;
    }

    public static Object getColumn()
    {
        return KEY;
    }

    public static Object getPadding()
    {
        return KEY;
    }

    public static Object getScale()
    {
        return KEY;
    }

    public static Object getGap()
    {
        return KEY;
    }

    public static int getSpan()
    {
        throw new Error("TODO");
    }

    public static Object getWeight()
    {
        return KEY;
    }

    public static Object getGravity()
    {
        return KEY;
    }

    public static void setHint(MenuItem menuItem0, String s1)
    {
        throw new Error("TODO");
    }

    public static String getBackground()
    {
        throw new Error("TODO");
    }

    public static boolean[] getKeys()
    {
        throw new Error("TODO");
    }

    public static Object getCursor(MainMenu2 mainMenu20)
    {
        throw new Error("TODO");
    }

    public static void resetKeys()
    {
        throw new Error("TODO");
    }

    public static int getX(MenuItem menuItem0)
    {
        throw new Error("TODO");
    }

    public static Object getY(MenuItem menuItem0)
    {
        throw new Error("TODO");
    }

    public static Object getW(MenuItem menuItem0)
    {
        throw new Error("TODO");
    }

    public static boolean isActive(Object o0)
    {
        throw new Error("TODO");
    }

    public static String decodeC(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int readWidth(Scroller scroller0)
    {
        throw new Error("TODO");
    }

    public static int originY(Graphics2 graphics20)
    {
        throw new Error("TODO");
    }

    public static void fillRect(Graphics2 graphics20, int i1, int i2, int i3, int i4)
    {
        throw new Error("TODO");
    }

    public static int widthOf(Glyph glyph0)
    {
        return glyph0.duration;
    }

    public static Object textB()
    {
        return KEY;
    }

    public static Object getToken()
    {
        return KEY;
    }

    public static Object getMarker()
    {
        return KEY;
    }

    public static void flushInput()
    {
        throw new Error("TODO");
    }

    public static int getHeight(Graphics2 graphics20)
    {
        throw new Error("TODO");
    }

    public static String[] getLabels(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static Object levelKey()
    {
        return KEY;
    }

    public static Object saveKey()
    {
        return KEY;
    }

    public static int[] menuLabels()
    {
        throw new Error("TODO");
    }

    public static Object menuKeyB()
    {
        return KEY;
    }

    public static Object toStringOf(String s0)
    {
        throw new Error("TODO");
    }

    public static Object appendChar(StringBuffer stringBuffer0, String s1)
    {
        throw new Error("TODO");
    }

    public static String decodeAt3(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static boolean[] keysHeld()
    {
        throw new Error("TODO");
    }

    public static void clearKeys()
    {
        throw new Error("TODO");
    }

    public static Object cancelKey()
    {
        throw new Error("TODO");
    }

    public static Object labelKey7()
    {
        return KEY;
    }

    public static Object labelKey8()
    {
        return KEY;
    }

    public static Object retryLabel()
    {
        throw new Error("TODO");
    }

    public static Object resumeLabel()
    {
        throw new Error("TODO");
    }

    public static Object modeC()
    {
        return KEY;
    }

    public static Object listKeyC()
    {
        return KEY;
    }

    public static Object saveKey1()
    {
        return KEY;
    }

    public static Object sendKey()
    {
        return KEY;
    }

    public static Object sendKeyB()
    {
        return KEY;
    }

    public static Object sendKeyC()
    {
        return KEY;
    }

    public static Object saveKey3()
    {
        return KEY;
    }

    public static int[] menuKinds()
    {
        throw new Error("TODO");
    }

    public static Object slotKey4()
    {
        return KEY;
    }

    public static Object slotKey6()
    {
        return KEY;
    }

    public static Object slotKeyA()
    {
        return KEY;
    }

    public static void drawRowFrame(int i0, int i1, int i2, int i3, Graphics2 graphics24)
    {
        throw new Error("TODO");
    }

    public static Object textKeyD()
    {
        return KEY;
    }

    public static int platformKind()
    {
        throw new Error("TODO");
    }

    public static Object currentMenu()
    {
        throw new Error("TODO");
    }

    public static Object menuTitle()
    {
        throw new Error("TODO");
    }

    public static Object menuKeyC()
    {
        return KEY;
    }

    public static int newFacing()
    {
        // the spot the other tasks head for
        return -2;
    }

    public static Instruction target(Instruction instruction0)
    {
        return instruction0.next;
    }

    public static void sendCommand(int i0, int i1, int i2)
    {
        game2.Packet.request(i0, new int[] {i1, i2});
    }

    public static int getMaxHealth(Instruction instruction0)
    {
        return instruction0.maxHp;
    }

    public static int typeOf(Instruction instruction0)
    {
        return instruction0.type;
    }

    public static int groupOf(Instruction instruction0)
    {
        return instruction0.group;
    }

    public static int getSpeedX(Frame frame0)
    {
        return frame0.rangeX;
    }

    public static ItemList focus()
    {
        return game2.StackFrame.targets;
    }

    public static long getCooldown(Frame frame0)
    {
        return frame0.cooldown;
    }

    public static PrintStream console()
    {
        throw new Error("TODO");
    }

    public static Object sourceA()
    {
        return KEY;
    }

    public static Object sourceB()
    {
        return KEY;
    }

    public static int getCode(Item item0)
    {
        throw new Error("TODO");
    }

    public static int getScore(Item item0)
    {
        throw new Error("TODO");
    }

    public static void setCalendarDate(Calendar calendar0, Date date1)
    {
        throw new Error("TODO");
    }

    public static Object monthSeparatorLengthSeed()
    {
        return KEY;
    }

    public static Object hourSeparatorKeySeed()
    {
        return KEY;
    }

    public static Object minuteSeparatorLengthSeed()
    {
        return KEY;
    }

    public static Object monthUnitOffsetSeed()
    {
        return KEY;
    }

    public static Object monthUnitLengthSeed()
    {
        return KEY;
    }

    public static Object weekUnitOffsetSeed()
    {
        return KEY;
    }

    public static Object suffixDay()
    {
        throw new Error("TODO");
    }

    public static boolean isSkillFlag(Item item0)
    {
        throw new Error("TODO");
    }

    public static ComponentList cards()
    {
        return game2.Slot.list;
    }

    public static int cardId(game2.Slot slot0)
    {
        return slot0.id;
    }

    public static int instructionKey(Instruction instruction0)
    {
        return instruction0.id;
    }

    public static long delayOf(Frame frame0)
    {
        return frame0.cooldown;
    }

    public static int maxEnergy(Instruction instruction0)
    {
        return instruction0.maxHp;
    }

    public static boolean isPinned(Token token0)
    {
        return token0.stunnable;
    }

    public static int threshold(Frame frame0)
    {
        return frame0.rangeX;
    }

    public static ItemList tempList()
    {
        return game2.StackFrame.targets;
    }

    public static StringBuffer toText(StringBuffer stringBuffer0, int i1)
    {
        return stringBuffer0.append(i1);
    }

    public static Object zeroHeadLength()
    {
        return KEY;
    }

    public static StringBuffer append(StringBuffer stringBuffer0, Object o1)
    {
        throw new Error("TODO");
    }

    public static Object valueOf(String s0)
    {
        throw new Error("TODO");
    }

    public static Object convertField(String s0)
    {
        throw new Error("TODO");
    }

    public static Object zeroTailOffset()
    {
        return KEY;
    }

    public static Object oneTrailOffset()
    {
        return KEY;
    }

    public static Object twoHeadOffset()
    {
        return KEY;
    }

    public static Object twoTailKey()
    {
        return KEY;
    }

    public static Object threeMiddleLength()
    {
        return KEY;
    }

    public static Object fourLeadKey()
    {
        return KEY;
    }

    public static Object fourTailKey()
    {
        return KEY;
    }

    public static Object fiveLeadOffset()
    {
        return KEY;
    }

    public static Object fiveTrailKey()
    {
        return KEY;
    }

    public static Object fiveTrailOffset()
    {
        return KEY;
    }

    public static Object fiveTailLength()
    {
        return KEY;
    }

    public static SocketLink currentInstance()
    {
        return SocketLink.instance;
    }

    public static String decodeH(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static void releaseBuffer(SocketLink socketLink0)
    {
        socketLink0.buffer = null;
    }

    public static StringBuffer appendTo(StringBuffer stringBuffer0, String s1)
    {
        return stringBuffer0.append(s1);
    }

    public static String toTextArg(String s0)
    {
        return String.valueOf(s0);
    }

    public static PrintStream systemOut()
    {
        return System.out;
    }

    public static Object sourceR()
    {
        return KEY;
    }

    public static Object sourceT()
    {
        return KEY;
    }

    public static Object sourceS()
    {
        return KEY;
    }

    public static boolean isAlive(Thread thread0)
    {
        return thread0.isAlive();
    }

    public static byte pendingError()
    {
        return game2.ConnectTask.mode;
    }

    public static ItemList getTiles(Resource resource0)
    {
        throw new Error("TODO");
    }

    public static int getSpan(Resource resource0)
    {
        throw new Error("TODO");
    }

    public static int getMirror(TileRef tileRef0)
    {
        throw new Error("TODO");
    }

    public static Object drawKey()
    {
        return KEY;
    }

    public static int[] sequencesOf(TileLayer tileLayer0)
    {
        throw new Error("TODO");
    }

    public static Object overlayKey()
    {
        return KEY;
    }

    public static Object overlayStartKey()
    {
        return KEY;
    }

    public static String secondaryTarget()
    {
        throw new Error("TODO");
    }

    public static String readStringA(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static boolean[] flags()
    {
        throw new Error("TODO");
    }

    public static void updateLayout()
    {
        throw new Error("TODO");
    }

    public static Object readState()
    {
        throw new Error("TODO");
    }

    public static void drawFrame(int i0, int i1, int i2, int i3, Graphics2 graphics24)
    {
        throw new Error("TODO");
    }

    public static void drawBorder(int i0, int i1, int i2, int i3, Graphics2 graphics24)
    {
        throw new Error("TODO");
    }

    public static int[] templateIndexD(BoardView boardView0)
    {
        throw new Error("TODO");
    }

    public static void drawSprite(Graphics2 graphics20, short s1, int i2, int i3, int i4, int i5)
    {
        throw new Error("TODO");
    }

    public static Object keySrc3()
    {
        return KEY;
    }

    public static Object keySrc5()
    {
        return KEY;
    }

    public static Object keySrc8()
    {
        return KEY;
    }

    public static Object finalStatusEnd()
    {
        return KEY;
    }

    public static Object finalStatusKey()
    {
        return KEY;
    }

    public static Object levelPrefixKey()
    {
        return KEY;
    }

    public static Object endNoticeStart()
    {
        return KEY;
    }

    public static Object newTargetHeadStart()
    {
        return KEY;
    }

    public static Object newTargetTailEnd()
    {
        return KEY;
    }

    public static int count(Target target0)
    {
        return target0.count;
    }

    public static Object stepTailStart()
    {
        return KEY;
    }

    public static void prepare()
    {
        Instruction.self.action = 0;
    }

    public static int slotOf(Target target0)
    {
        return target0.slot;
    }

    public static Object progressLimitStart()
    {
        return KEY;
    }

    public static Object describeTailEnd()
    {
        return KEY;
    }

    public static int readX()
    {
        throw new Error("TODO");
    }

    public static int toAngle(int i0)
    {
        throw new Error("TODO");
    }

    public static int[] getFlags()
    {
        throw new Error("TODO");
    }

    public static String getOverrideLabel()
    {
        throw new Error("TODO");
    }

    public static Object smallImageLength()
    {
        return KEY;
    }

    public static Object mediumDataKey()
    {
        return KEY;
    }

    public static Object subtitleDataStart()
    {
        return KEY;
    }

    public static Object boldImageKey()
    {
        return KEY;
    }

    public static Object boldDataKey()
    {
        return KEY;
    }

    public static Object italicDataKey()
    {
        return KEY;
    }

    public static Object italicDataLength()
    {
        return KEY;
    }

    public static Object largeImageKey()
    {
        return KEY;
    }

    public static Object largeImageStart()
    {
        return KEY;
    }

    public static Object bannerImageLength()
    {
        return KEY;
    }

    public static Object tinyImageKey()
    {
        return KEY;
    }

    public static Object condensedImageLength()
    {
        return KEY;
    }

    public static Object condensedDataLength()
    {
        return KEY;
    }

    public static Object narrowImageKey()
    {
        return KEY;
    }

    public static Object menuCharsStart()
    {
        return KEY;
    }

    public static Object dialogCharsStart()
    {
        return KEY;
    }

    public static Object dialogImageKey()
    {
        return KEY;
    }

    public static Object dialogImageLength()
    {
        return KEY;
    }

    public static Object dialogDataLength()
    {
        return KEY;
    }

    public static Object buttonCharsLength()
    {
        return KEY;
    }

    public static Object buttonImageStart()
    {
        return KEY;
    }

    public static Object buttonDataStart()
    {
        return KEY;
    }

    public static Object buttonDataLength()
    {
        return KEY;
    }

    public static Object footerDataLength()
    {
        return KEY;
    }

    public static int charAt(String s0, int i1)
    {
        throw new Error("TODO");
    }

    public static int stringWidth(Font font0, String s1)
    {
        throw new Error("TODO");
    }

    public static void drawEntry(Object o0, Object o1, Object o2, Object o3, Graphics2 graphics24)
    {
        throw new Error("TODO");
    }

    public static void configure(Object o0, int i1, int i2, int i3, int i4, int i5, int i6, boolean b7, int i8)
    {
        throw new Error("TODO");
    }

    public static int kindCode(int i0)
    {
        throw new Error("TODO");
    }

    public static StringBuffer appendString(StringBuffer stringBuffer0, Object o1)
    {
        throw new Error("TODO");
    }

    public static int rankCode(Category category0)
    {
        throw new Error("TODO");
    }

    public static void applyMove(int i0, int i1)
    {
        game2.Packet.request(game2.Packet.MOVE, new int[] {i0, i1});
    }

    public static void scheduleCard(Object o0, int i1)
    {
        ((SocketLink) o0).send(game2.Packet.of(game2.Packet.MEMBER, new int[] {i1}));
    }

    public static void showEffect(Instruction instruction0, int i1, int i2)
    {
        instruction0.effect = i1;
    }

    public static int glyphIndex(game2.Buff buff0)
    {
        return buff0.id;
    }

    public static StringBuffer bufferText(StringBuffer stringBuffer0, int i1)
    {
        return stringBuffer0.append(i1);
    }

    public static void showSlot(Object o0, int i1)
    {
        throw new Error("TODO");
    }

    public static Object setPending(Object o0)
    {
        throw new Error("TODO");
    }

    public static ArrayHolderB templateFor(int i0)
    {
        throw new Error("TODO");
    }

    public static Object resolveLabel(int i0)
    {
        throw new Error("TODO");
    }

    public static void drawTextAlt(Font font0, Graphics2 graphics21, Object o2, Object o3, int i4, int i5, Object o6)
    {
        throw new Error("TODO");
    }

    public static String[] split(String s0, String s1)
    {
        throw new Error("TODO");
    }

    public static int measure(Object o0, Object o1)
    {
        throw new Error("TODO");
    }

    public static int getGroup(game2.Buff buff0)
    {
        return buff0.id;
    }

    public static void apply(Instruction instruction0, int i1, int i2)
    {
        showEffect(instruction0, i1, i2);
    }

    public static void moveCursor(int i0, int i1)
    {
        applyMove(i0, i1);
    }

    public static Object lookup(Object o0, Object o1)
    {
        throw new Error("TODO");
    }

    public static StringBuffer text(StringBuffer stringBuffer0, String s1)
    {
        return stringBuffer0.append(s1);
    }

    public static void play(int i0, int i1, int i2)
    {
        sendCommand(i0, i1, i2);
    }

    public static int modeOf(Object o0)
    {
        throw new Error("TODO");
    }

    public static InputStream openResource(Object o0, String s1)
    {
        throw new Error("TODO");
    }

    public static String asString(Object o0)
    {
        throw new Error("TODO");
    }

    public static int slotCount(Object o0)
    {
        return ((java.util.Vector) o0).size();
    }

    public static StringBuffer append(StringBuffer stringBuffer0, int i1)
    {
        return stringBuffer0.append(i1);
    }
}
