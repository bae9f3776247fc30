package game2;

import java.util.Calendar;
import java.io.PrintStream;
public class Engine
{

    private static final Object KEY = new Integer(0);

    public static Object getSlotHeight2()
    {
        throw new Error("TODO");
    }

    public static Object getCurrentItem()
    {
        throw new Error("TODO");
    }

    public static Object getSlotHeight(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static int getTabCount()
    {
        throw new Error("TODO");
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

    public static int targetOf(ItemInfo itemInfo0)
    {
        throw new Error("TODO");
    }

    public static Object listSixthMask()
    {
        return KEY;
    }

    public static int currentIndex()
    {
        throw new Error("TODO");
    }

    public static boolean isLocked(ItemInfo itemInfo0)
    {
        throw new Error("TODO");
    }

    public static Object markupSource()
    {
        throw new Error("TODO");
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

    public static int codeOf(PageKey pageKey0)
    {
        throw new Error("TODO");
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

    public static int currentPosition()
    {
        throw new Error("TODO");
    }

    public static int abs(int i0)
    {
        return Math.abs(i0);
    }

    public static int direction()
    {
        return -1;
    }

    public static Object selection;

    public static Instruction current()
    {
        return Instruction.self;
    }

    public static int getEntryId(Instruction instruction0)
    {
        return instruction0.quest;
    }

    public static ItemList stackTop()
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
        throw new Error("TODO");
    }

    public static Object imageResource()
    {
        throw new Error("TODO");
    }

    public static int randomRange(int i0, int i1)
    {
        throw new Error("TODO");
    }

    public static Object layerSource()
    {
        throw new Error("TODO");
    }

    public static Object hashSeed()
    {
        return KEY;
    }

    public static int guardValue()
    {
        return -1;
    }

    public static Category getRank(Item item0)
    {
        throw new Error("TODO");
    }

    public static ItemList getEntries(Item item0)
    {
        throw new Error("TODO");
    }

    public static boolean isFlagged(Item item0)
    {
        throw new Error("TODO");
    }

    public static int getSpeed(Item item0)
    {
        throw new Error("TODO");
    }

    public static int getPower(Item item0)
    {
        throw new Error("TODO");
    }

    public static int getType(Item item0)
    {
        throw new Error("TODO");
    }

    public static Calendar newCalendar()
    {
        throw new Error("TODO");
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

    public static String finishString(StringBuffer stringBuffer0)
    {
        throw new Error("TODO");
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

    public static Object unitSuffix()
    {
        throw new Error("TODO");
    }

    public static boolean isHeavy(Item item0)
    {
        throw new Error("TODO");
    }

    public static Instruction currentInstruction()
    {
        return Instruction.self;
    }

    public static Token findToken(Instruction instruction0)
    {
        return instruction0.target;
    }

    public static boolean hasCandidate()
    {
        return StackFrame.autoRevive;
    }

    public static boolean isDone()
    {
        return StackFrame.specialBuff;
    }

    public static int posY(Token token0)
    {
        return token0.y;
    }

    public static ItemList holdList()
    {
        return StackFrame.extraTargets;
    }

    public static int limit(Frame frame0)
    {
        return frame0.targets;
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

    public static String headerOf(Decoder decoder0)
    {
        throw new Error("TODO");
    }

    public static byte[] getKeyBytes(SocketLink socketLink0)
    {
        return socketLink0.buffer;
    }

    public static byte[] packetBytes(Packet packet0)
    {
        return packet0.data;
    }

    public static void notifyAllOn(Object o0)
    {
        o0.notifyAll();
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

    public static Cell3[] getCells(Resource resource0)
    {
        throw new Error("TODO");
    }

    public static int getCellIndex(TileRef tileRef0)
    {
        throw new Error("TODO");
    }

    public static short getX(Cell3 cell30)
    {
        throw new Error("TODO");
    }

    public static short getY(Cell3 cell30)
    {
        throw new Error("TODO");
    }

    public static PrintStream systemOut()
    {
        throw new Error("TODO");
    }

    public static int guardC()
    {
        return -1;
    }

    public static int totalSlots()
    {
        throw new Error("TODO");
    }

    public static void resetDraw()
    {
        throw new Error("TODO");
    }

    public static Object keySrc1()
    {
        return KEY;
    }

    public static int textAnchor()
    {
        throw new Error("TODO");
    }

    public static void drawText(Font font0, Graphics2 graphics21, String s2, int i3, int i4, int i5)
    {
        throw new Error("TODO");
    }

    public static int frameCount()
    {
        throw new Error("TODO");
    }

    public static Object levelSuffixEnd()
    {
        return KEY;
    }

    public static void restart()
    {
        // wakes the task thread, so the next update comes now
        if (StackFrame.runner != null) {
            StackFrame.runner.interrupt();
        }
    }

    public static Instruction queue()
    {
        return Instruction.self;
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

    public static int getCenterX()
    {
        throw new Error("TODO");
    }

    public static boolean intersects(int i0, int i1, int i2, int i3, int i4, int i5)
    {
        throw new Error("TODO");
    }

    public static int getWidth()
    {
        throw new Error("TODO");
    }

    public static Object getState()
    {
        throw new Error("TODO");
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

    public static int getCount()
    {
        throw new Error("TODO");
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
        throw new Error("TODO");
    }

    public static int getLineHeight()
    {
        throw new Error("TODO");
    }

    public static boolean isVisible(MenuItem menuItem0)
    {
        throw new Error("TODO");
    }

    public static int getTick()
    {
        throw new Error("TODO");
    }

    public static Object getNextScreen()
    {
        throw new Error("TODO");
    }

    public static int getFlagB()
    {
        return -1;
    }

    public static int getCount(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static int getKind(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static int getOwnerKind()
    {
        throw new Error("TODO");
    }

    public static boolean isPressed(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static Item getPlayer()
    {
        throw new Error("TODO");
    }

    public static String getEventKind()
    {
        throw new Error("TODO");
    }

    public static int absValue(int i0)
    {
        return Math.abs(i0);
    }

    public static int getSign()
    {
        return -1;
    }

    public static void clearItem(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static void selectAll(ItemList itemList0)
    {
        throw new Error("TODO");
    }

    public static Object saveSalt()
    {
        return KEY;
    }

    public static Object menuKeyA()
    {
        return KEY;
    }

    public static Object charIndex(int i0, int i1)
    {
        throw new Error("TODO");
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
        throw new Error("TODO");
    }

    public static void fire(Command2 command20)
    {
        throw new Error("TODO");
    }

    public static Object continueLabel()
    {
        throw new Error("TODO");
    }

    public static Object openKey()
    {
        throw new Error("TODO");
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

    public static int centerValue()
    {
        throw new Error("TODO");
    }

    public static void fillRect(Graphics2 graphics20, int i1, int i2, int i3, int i4)
    {
        throw new Error("TODO");
    }

    public static int tickCount()
    {
        throw new Error("TODO");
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

    public static Object classOf(Font font0)
    {
        throw new Error("TODO");
    }

    public static void consume(Object o0)
    {
        throw new Error("TODO");
    }

    public static void drawItemIcon(Graphics2 graphics20, Object o1, Object o2, Object o3, Object o4)
    {
        throw new Error("TODO");
    }

    public static void drawTextAt(Object o0, Graphics2 graphics21, int i2, int i3, int i4, int i5)
    {
        throw new Error("TODO");
    }

    public static String asString(StringBuffer stringBuffer0)
    {
        return stringBuffer0.toString();
    }

    public static int cellOf(Skill skill0)
    {
        return skill0.id;
    }

    public static int kindOf(Buff buff0)
    {
        return buff0.group;
    }

    public static void clearSlot(Object o0)
    {
        ((SocketLink) o0).send(Packet.of(Packet.CAST_SELF, new int[0]));
    }

    public static void addItem(Object o0)
    {
        ((ItemList) o0).removeAllElements();
    }

    public static void fill(Object o0, Object o1, Object o2, int i3)
    {
        // the kind of target (1 mob, 2 unit), then the ids of both lists, each list led by its size
        ItemList a = (ItemList) o1;
        ItemList b = (ItemList) o2;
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

    public static String bufferToString(StringBuffer stringBuffer0)
    {
        throw new Error("TODO");
    }

    public static void removeAllElements(Object o0)
    {
        throw new Error("TODO");
    }

    public static int indexOf(int i0)
    {
        return Target.steps[i0];
    }

    public static int getCode(Skill skill0)
    {
        return skill0.id;
    }

    public static void push(Object o0)
    {
        ((ItemList) o0).removeAllElements();
    }

    public static void emit(Object o0, Object o1, Object o2, int i3)
    {
        fill(o0, o1, o2, i3);
    }

    public static void useSlot(Object o0)
    {
        clearSlot(o0);
    }

    public static int getHealthCap(Instruction instruction0)
    {
        return instruction0.maxMp;
    }

    public static void drawRegion(Graphics2 graphics20, int i1, int i2, int i3, int i4)
    {
        throw new Error("TODO");
    }

    public static boolean isActive(int i0)
    {
        return i0 == Instruction.self.home;
    }

    public static void drawAt(int i0, int i1, Graphics2 graphics22)
    {
        throw new Error("TODO");
    }

    public static int toCell(int i0)
    {
        throw new Error("TODO");
    }

    public static void drawPanel(Object o0, Graphics2 graphics21, Object o2, int i3, int i4, int i5)
    {
        throw new Error("TODO");
    }

    public static CursorState findListener(Object o0)
    {
        throw new Error("TODO");
    }

    public static void setScreen(Object o0)
    {
        throw new Error("TODO");
    }

    public static String randomChar(Object o0)
    {
        throw new Error("TODO");
    }

    public static boolean sameText(String s0, String s1)
    {
        throw new Error("TODO");
    }

    public static String concatText(Object o0)
    {
        throw new Error("TODO");
    }

    public static void commitSlot(ScoreBoard scoreBoard0, int i1, Object o2)
    {
        throw new Error("TODO");
    }

    public static boolean isSelected(Object o0, String s1)
    {
        throw new Error("TODO");
    }

    public static boolean isValidGlyph(short s0)
    {
        throw new Error("TODO");
    }

    public static int codeOf(Skill skill0)
    {
        return skill0.category;
    }

    public static int getType(Skill skill0)
    {
        return skill0.category;
    }

    public static void setFlag(Object o0, int i1)
    {
        ((SocketLink) o0).send(Packet.of(Packet.SKILL, new int[] {i1}));
    }

    private static int targetId(Object o0)
    {
        return o0 instanceof Token ? ((Token) o0).id : ((Instruction) o0).id;
    }
}
