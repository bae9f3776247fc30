package game2;

import java.io.PrintStream;
import java.io.DataInputStream;
public class GuardedAccessors
{

    private static final Object KEY = new Integer(0);

    public static int[] getTileIds(ArrayHolderB arrayHolderB0)
    {
        throw new Error("TODO");
    }

    public static boolean isInGame()
    {
        throw new Error("TODO");
    }

    public static int nextRandom()
    {
        throw new Error("TODO");
    }

    public static void drawItem(Command2 command20, Graphics2 graphics21)
    {
        throw new Error("TODO");
    }

    public static Object getSlotY(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static Object currentError()
    {
        return KEY;
    }

    public static Object getSecondKey()
    {
        return KEY;
    }

    public static void reportError(Exception exception0)
    {
        throw new Error("TODO");
    }

    public static Object getMiddleEditor(MainMenu mainMenu0)
    {
        throw new Error("TODO");
    }

    public static void updateEntry(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static int getStatus()
    {
        return 1;
    }

    public static int codeOf(Object o0)
    {
        throw new Error("TODO");
    }

    public static Object elementAt(ItemList itemList0, int i1)
    {
        return itemList0.elementAt(i1);
    }

    public static Object indexText(int i0)
    {
        throw new Error("TODO");
    }

    public static Object listFirstMask()
    {
        return KEY;
    }

    public static Object listThirdOffset()
    {
        return KEY;
    }

    public static Object detailOf(ItemInfo itemInfo0)
    {
        throw new Error("TODO");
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

    public static int hashOf(Object o0)
    {
        return o0.hashCode();
    }

    public static int gate()
    {
        return 1;
    }

    public static String decode(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int now()
    {
        throw new Error("TODO");
    }

    public static int state()
    {
        return 1;
    }

    public static boolean isDisabled()
    {
        throw new Error("TODO");
    }

    public static int getOffset()
    {
        throw new Error("TODO");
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

    public static void clearSelection()
    {
        throw new Error("TODO");
    }

    public static int getState()
    {
        return 1;
    }

    public static Object toInt(Object o0)
    {
        throw new Error("TODO");
    }

    public static Object getItemAt(ItemList itemList0, int i1)
    {
        throw new Error("TODO");
    }

    public static int getTickCount()
    {
        throw new Error("TODO");
    }

    public static String toEvent(Event event0)
    {
        throw new Error("TODO");
    }

    public static Object getEventLabel()
    {
        throw new Error("TODO");
    }

    public static Object getEventLabelB()
    {
        throw new Error("TODO");
    }

    public static Object levelSeed()
    {
        return KEY;
    }

    public static String savedLevel()
    {
        throw new Error("TODO");
    }

    public static Object menuKey()
    {
        return KEY;
    }

    public static int keyValue(Object o0)
    {
        throw new Error("TODO");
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
        throw new Error("TODO");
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
        throw new Error("TODO");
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

    public static boolean isBusy()
    {
        throw new Error("TODO");
    }

    public static String defaultSaveName()
    {
        throw new Error("TODO");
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

    public static Object pendingLabel()
    {
        throw new Error("TODO");
    }

    public static Object labelY(MenuCanvas menuCanvas0)
    {
        throw new Error("TODO");
    }

    public static void resetTimerA()
    {
        throw new Error("TODO");
    }

    public static void phase()
    {
        throw new Error("TODO");
    }

    public static long randomSeed()
    {
        throw new Error("TODO");
    }

    public static int matchKey(String s0)
    {
        throw new Error("TODO");
    }

    public static Object keyH()
    {
        return KEY;
    }

    public static int typeOf(Instruction instruction0)
    {
        return instruction0.type;
    }

    public static Object getAt(ObjectList objectList0, int i1)
    {
        return objectList0.elementAt(i1);
    }

    public static int getCount(Token token0)
    {
        return token0.hp;
    }

    public static int[] getActionTable()
    {
        return Skill.effects;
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
        throw new Error("TODO");
    }

    public static ItemList nextEntryKey()
    {
        throw new Error("TODO");
    }

    public static Object keyOf(int i0)
    {
        throw new Error("TODO");
    }

    public static void logError(Exception exception0)
    {
        exception0.printStackTrace();
    }

    public static void stopAll()
    {
        throw new Error("TODO");
    }

    public static int guardValue()
    {
        return 1;
    }

    public static int getAmount(Cell cell0)
    {
        throw new Error("TODO");
    }

    public static int getKind(Item item0)
    {
        throw new Error("TODO");
    }

    public static int getBonus(Item item0)
    {
        throw new Error("TODO");
    }

    public static Item copyItem(Item item0)
    {
        throw new Error("TODO");
    }

    public static Object dayName(int i0)
    {
        throw new Error("TODO");
    }

    public static Object daySeparatorOffsetSeed()
    {
        return KEY;
    }

    public static Object monthSeparatorOffsetSeed()
    {
        return KEY;
    }

    public static boolean isExpired(Item item0)
    {
        throw new Error("TODO");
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

    public static int kindOfObj(StateRoutine stateRoutine0)
    {
        return stateRoutine0.imagePath;
    }

    public static int extra(StateRoutine stateRoutine0)
    {
        return stateRoutine0.x;
    }

    public static Object itemAt(ComponentList componentList0, int i1)
    {
        return componentList0.elementAt(i1);
    }

    public static int tokenValue(Token token0)
    {
        return token0.hp;
    }

    public static int[] effectTable()
    {
        return Skill.effects;
    }

    public static int slotOf(Object o0)
    {
        return o0.hashCode();
    }

    public static int guardLevel()
    {
        return 1;
    }

    public static int seedOf(Object o0)
    {
        throw new Error("TODO");
    }

    public static Object entrySplitKey()
    {
        return KEY;
    }

    public static Object entrySplitOffset()
    {
        return KEY;
    }

    public static int[] separators()
    {
        throw new Error("TODO");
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

    public static void waitOn(Object o0, long l1) throws InterruptedException
    {
        o0.wait(l1);
    }

    public static byte packetType(Packet packet0)
    {
        return packet0.type;
    }

    public static int guard()
    {
        return 1;
    }

    public static int readInt(Object o0)
    {
        throw new Error("TODO");
    }

    public static Object sourceI()
    {
        return KEY;
    }

    public static Object sourceK()
    {
        return KEY;
    }

    public static boolean isCutscene(SocketLink socketLink0)
    {
        return socketLink0.active;
    }

    public static void cleanup()
    {
        System.gc();
    }

    public static int getDuration(TileLayer tileLayer0)
    {
        throw new Error("TODO");
    }

    public static long currentTime()
    {
        return System.currentTimeMillis();
    }

    public static Object resourceCache()
    {
        throw new Error("TODO");
    }

    public static void readData(TileLayer tileLayer0, byte[] bytes1)
    {
        throw new Error("TODO");
    }

    public static byte[] getCounts(Resource resource0)
    {
        throw new Error("TODO");
    }

    public static byte[][] getSequences(Resource resource0)
    {
        throw new Error("TODO");
    }

    public static void printStackTrace(Exception exception0)
    {
        throw new Error("TODO");
    }

    public static int getNextTime(TileLayer tileLayer0)
    {
        throw new Error("TODO");
    }

    public static Object drawKey()
    {
        return KEY;
    }

    public static short readUnsignedShort(DataInputStream dataInputStream0)
    {
        throw new Error("TODO");
    }

    public static short readShort(DataInputStream dataInputStream0)
    {
        throw new Error("TODO");
    }

    public static int[] countsOf(TileLayer tileLayer0)
    {
        throw new Error("TODO");
    }

    public static boolean isCompact()
    {
        throw new Error("TODO");
    }

    public static int selectedSlotOf(BoardView boardView0)
    {
        throw new Error("TODO");
    }

    public static Object lastKeyCodeOf(Object o0)
    {
        throw new Error("TODO");
    }

    public static String readStr(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int checkB()
    {
        return 1;
    }

    public static int[] templateIndexA(BoardView boardView0)
    {
        throw new Error("TODO");
    }

    public static int[] specsOf(ArrayHolderB arrayHolderB0)
    {
        throw new Error("TODO");
    }

    public static int[] labelText()
    {
        throw new Error("TODO");
    }

    public static Object keySrc2()
    {
        return KEY;
    }

    public static void prepareScreen()
    {
        throw new Error("TODO");
    }

    public static int getCenterY()
    {
        throw new Error("TODO");
    }

    public static int absValue(int i0)
    {
        throw new Error("TODO");
    }

    public static boolean isLocked()
    {
        throw new Error("TODO");
    }

    public static void display(String s0, Object o1, int i2)
    {
        throw new Error("TODO");
    }

    public static int getCount()
    {
        throw new Error("TODO");
    }

    public static void finish()
    {
        throw new Error("TODO");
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
        throw new Error("TODO");
    }

    public static int getDuration()
    {
        throw new Error("TODO");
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

    public static void drawFrame(int i0, int i1, int i2, int i3, Graphics2 graphics24)
    {
        throw new Error("TODO");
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

    public static int numberOf(Object o0)
    {
        return o0.hashCode();
    }

    public static Object describeTailStart()
    {
        return KEY;
    }

    public static Object describeTailKey()
    {
        return KEY;
    }

    public static int opOf(Instruction instruction0)
    {
        return instruction0.type;
    }

    public static int[] tableFor(int i0)
    {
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

    public static void track(Font font0)
    {
        throw new Error("TODO");
    }

    public static int readUnsignedByte(DataInputStream dataInputStream0)
    {
        throw new Error("TODO");
    }

    public static void report(Object o0)
    {
        throw new Error("TODO");
    }

    public static int intValue(Object o0)
    {
        throw new Error("TODO");
    }

    public static Object substring(String s0, int i1, int i2)
    {
        throw new Error("TODO");
    }

    public static Object showPath(Object o0, Object o1, int i2, int i3)
    {
        throw new Error("TODO");
    }

    public static int getTileY(int i0)
    {
        throw new Error("TODO");
    }

    public static short getTileId(int i0)
    {
        throw new Error("TODO");
    }

    public static void printLine(PrintStream printStream0, String s1)
    {
        printStream0.println(s1);
    }

    public static Object labelOf(Object o0)
    {
        throw new Error("TODO");
    }

    public static void drawLabel(Graphics2 graphics20, Object o1, Object o2, Object o3)
    {
        throw new Error("TODO");
    }

    public static Object getEntry(Object o0, int i1)
    {
        throw new Error("TODO");
    }

    public static int absInt(int i0)
    {
        return Math.abs(i0);
    }

    public static void closeStream(Object o0) throws java.io.IOException
    {
        ((java.io.OutputStream) o0).close();
    }

    public static short shortOf(int i0)
    {
        throw new Error("TODO");
    }

    public static int widthOf(int i0)
    {
        throw new Error("TODO");
    }

    public static Event findEvent(Object o0, Object o1)
    {
        throw new Error("TODO");
    }

    public static int[] getTable(int i0)
    {
        return Target.routes[i0];
    }

    public static void setAction(Instruction instruction0, int i1)
    {
        instruction0.action = i1;
    }

    public static int getKindOf(Buff buff0)
    {
        return buff0.group;
    }

    public static void drawBox(int i0, int i1, int i2, int i3, Graphics2 graphics24)
    {
        throw new Error("TODO");
    }

    public static void reset(Object o0)
    {
        throw new Error("TODO");
    }

    public static Object startLoad(Object o0, Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7)
    {
        throw new Error("TODO");
    }

    public static String sub(String s0, int i1, int i2)
    {
        return s0.substring(i1, i2);
    }

    public static void println(PrintStream printStream0, String s1)
    {
        throw new Error("TODO");
    }
}
