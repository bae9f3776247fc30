/*
 * Builds one formatted line from delimited text and stores it in result. decode splits the input
 * into entries, then splits each entry into fields. The numeric type in the second field picks a
 * layout. The layout joins the entry's name, a converted third field and the raw fourth field with
 * pieces read from the shared static short table through the decodeVia* helpers. Each helper, and
 * getTable and countOf, checks a state value on another class and falls back to null or zero. The
 * static initializer fills the table when the class loads, and clears drops it.
 */
package game2;

import app.main.Checks;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;

import java.util.Vector;

public final class Decoder {
    /**
     * Shared by all instances. cinitclone fills it during class initialization and clears sets it
     * to null; the methods here read it only through getTable.
     */
    private static short[] table;
    public int start;
    public String prefix = StringPool.empty();
    public ItemEntry[] entries;
    public int end;
    public String suffix = StringPool.empty();
    public int offset;
    public String marker = StringPool.empty();
    public int depth;
    /**
     * Output of decode. Each entry that completes overwrites it, so after a call it holds the line
     * for the last entry that got through without an exception, or the empty string if none did.
     */
    public String result = StringPool.empty();
    public int step;
    public String separator = StringPool.empty();
    public int limit;
    public int total;
    public int height;
    public int width;
    public int index;

    static {
        // Registration with Static runs before the table is filled, and both run once, when the
        // class is first initialized.
        Static.regClass(104);
        cinitclone();
    }

    /**
     * Assigns a fresh array on each call, so calling it again after clears makes the table
     * available to later getTable calls.
     */
    public static void cinitclone() {
        table = new short[]{1781, 1165, 427, 504, 2851, 699, 809, 2836, 1126, 1076, 469, 2321, 2117, 2035, 787, 834,
                2602, 2301, 2390, 2983, 2805, 2727, 2802, 2988, 2568, 3306, 1400, 1322, 2494, 607, 1328, 1554, 1603,
                3089, 1419, 2029, 387};
    }

    public Decoder() {
        // The Vector is created and dropped at once. Only the constructor's side effects, if
        // any, matter here.
        new Vector();
    }

    // Each decodeVia* helper reads a string out of the shared table, gated by an opaque state check.
    public static String decodeViaLayoutHelper(Object data, int start, int length, int key) {
        String decoded;
        // Returns null instead of throwing when the gate fails. A caller that wraps the value in a
        // new StringBuffer then gets a NullPointerException, which decode catches and treats as a
        // failed entry.
        if (Engine.state() <= 0) {
            decoded = LayoutHelper.decode((short[]) data, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    public static String decodeViaAccessors(Object data, int start, int length, int key) {
        String decoded;
        // This gate needs a strictly positive state, while decodeViaLayoutHelper, decodeViaEngine
        // and decodeViaChecks pass on zero or negative states.
        if (GuardedAccessors.state() > 0) {
            decoded = GuardedAccessors.decode((short[]) data, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    public static String decodeViaLayout(Object data, int start, int length, int key) {
        String decoded;
        // Passes for zero as well as for positive states of MenuModel.
        if (MenuModel.state() >= 0) {
            decoded = Layout.decode((short[]) data, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    public static String decodeViaEngine(Object data, int start, int length, int key) {
        String decoded;
        // The gate reads Layout's state, but the decoding itself goes through Engine.
        if (Layout.state() <= 0) {
            decoded = Engine.decode((short[]) data, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    public static String decodeViaChecks(Object data, int start, int length, int key) {
        String decoded;
        // Gated on the same Engine state as decodeViaLayoutHelper, so the two succeed or fail
        // together.
        if (Engine.state() <= 0) {
            decoded = Checks.decode((short[]) data, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    /**
     * Gives GuardedAccessors.hashOf(obj) only when Layout.state() is negative, and 0 otherwise.
     * Every call site XORs this count into a fixed constant, so a zero count leaves the constant
     * unchanged: 0x1aa723 ^ 0 stays 0x1aa723.
     */
    public static int countOf(Object obj) {
        int count;
        if (Layout.state() < 0) {
            count = GuardedAccessors.hashOf(obj);
        } else {
            count = 0;
        }
        return count;
    }

    public static String decodeViaStringPool(Object data, int start, int length, int key) {
        String decoded;
        // Same MenuModel gate as decodeViaLayout, so these two helpers succeed or fail together.
        if (MenuModel.state() >= 0) {
            decoded = StringPool.decode((short[]) data, start, length, key);
        } else {
            decoded = null;
        }
        return decoded;
    }

    /**
     * Returns the shared array itself when Checks.state() is positive, and null otherwise. The
     * decode helpers cast whatever they receive without checking it.
     */
    public static short[] getTable() {
        short[] current;
        if (Checks.state() > 0) {
            current = table;
        } else {
            current = null;
        }
        return current;
    }

    /**
     * Splits the input into entries and rebuilds {@link #result} from every non-empty entry.
     */
    public final void decode(String s) {
        // The entry separator is read from the table before any try block. If the split throws,
        // the exception leaves decode and result is not reset.
        short[] splitTable = getTable();
        int splitSeed = countOf(GuardedAccessors.entrySplitKey());
        String[] items = LayoutHelper.split(s,
                decodeViaLayout(splitTable, 0x1aa723 ^ countOf(GuardedAccessors.entrySplitOffset()),
                0x1ab267 ^ countOf(StringPool.entrySplitLength()), 0x1ace15 ^ splitSeed));
        // Reset only after a successful split, so a failed split keeps the previous result.
        result = StringPool.empty();
        // The loop has no condition. It ends only through the returns: when the index passes the
        // last item, or when reading an item throws (for example, a null items array makes
        // items.length throw).
        for (int i = 0; ; i++) {
            String entry;
            boolean empty;
            try {
                if (i >= items.length) {
                    return;
                }
                entry = MenuModel.trim(items[i]);
                // An entry that trims to the empty string is skipped and leaves result untouched.
                empty = Layout.sameString(entry, StringPool.empty());
            } catch (Exception e) {
                return;
            }
            if (empty) {
                continue;
            }
            String[] fields;
            try {
                short[] fieldTable = getTable();
                int fieldSeed = countOf(MenuModel.fieldSplitKey());
                // Fields are split with a second separator read from the table. A failure here
                // drops only this entry, and the loop goes on with the next one.
                fields = LayoutHelper.split(entry,
                        decodeViaStringPool(fieldTable, 0x1aab03 ^ countOf(MenuModel.fieldSplitOffset()),
                        0x1aab1c ^ countOf(MenuModel.fieldSplitLength()), 0x1abae9 ^ fieldSeed));
            } catch (Exception e) {
                continue;
            }
            String name = fields[0];
            try {
                // A missing or non-numeric type field throws inside this try, so the entry is
                // dropped and result stays unchanged. Types 0 to 5 each have their own layout, and
                // any other value falls to the bare name.
                int type = StringPool.parseInt(fields[1]);
                String text;
                if (type == 0) {
                    short[] headTable = getTable();
                    int headSeed = countOf(StringPool.zeroHeadKey());
                    // Type 0 layout: decoded head + name + separators[1], then decoded lead +
                    // converted fields[2], decoded middle + separators[0], decoded tail +
                    // fields[3]. If the head decoder returns null, new StringBuffer(null) throws
                    // and the entry is skipped.
                    String head = Engine.asString(LayoutHelper.append(new StringBuffer(decodeViaChecks(headTable,
                            0x1aaefc ^ countOf(StringPool.zeroHeadOffset()),
                            0x1ab6c6 ^ countOf(LayoutHelper.zeroHeadLength()), 0x1aaf77 ^ headSeed)), name));
                    StringBuffer buffer = LayoutHelper.append(new StringBuffer(LayoutHelper.valueOf(head)),
                            GuardedAccessors.separators()[1]);
                    short[] leadTable = getTable();
                    int leadSeed = countOf(Engine.zeroLeadKey());
                    StringBuffer buffer1 = LayoutHelper.append(LayoutHelper.append(buffer,
                            decodeViaAccessors(leadTable, 0x1ac5cc ^ countOf(GuardedAccessors.zeroLeadOffset()),
                            0x1ac9e4 ^ countOf(StringPool.zeroLeadLength()), 0xd782 ^ leadSeed)),
                            LayoutHelper.convertField(fields[2]));
                    short[] middleTable = getTable();
                    int middleSeed = countOf(Engine.zeroMiddleKey());
                    StringBuffer buffer2 = LayoutHelper.append(LayoutHelper.append(buffer1,
                            decodeViaEngine(middleTable, 0x1aab1b ^ countOf(StringPool.zeroMiddleOffset()),
                            0x1abdad ^ countOf(StringPool.zeroMiddleLength()), 0x1ab4b0 ^ middleSeed)),
                            GuardedAccessors.separators()[0]);
                    short[] tailTable = getTable();
                    int tailSeed = countOf(GuardedAccessors.zeroTailKey());
                    // With a zero count the tail arguments come out as 0x1ac9e4, 0x1aabc1 and
                    // 0x1ab90c, because XOR with 0 changes nothing. Each piece calls getTable
                    // again just before it is used.
                    text = Engine.asString(LayoutHelper.append(LayoutHelper.append(buffer2,
                            decodeViaLayout(tailTable, 0x1ac9e4 ^ countOf(LayoutHelper.zeroTailOffset()),
                            0x1aabc1 ^ countOf(Engine.zeroTailLength()), 0x1ab90c ^ tailSeed)), fields[3]));
                } else if (type == 1) {
                    // Types 1, 2, 3 and 5 share one shape: head + name, lead + a separator chosen
                    // by type, middle + converted fields[2], trail + separators[0], tail +
                    // fields[3]. Type 1 uses separators[2] after the lead.
                    short[] headTable = getTable();
                    int headSeed = countOf(GuardedAccessors.oneHeadKey());
                    String head = Engine.asString(LayoutHelper.append(new StringBuffer(decodeViaLayoutHelper(headTable,
                            0x1ab2d5 ^ countOf(Engine.oneHeadOffset()),
                            0x1ac568 ^ countOf(Engine.oneHeadLength()), 0x1aaac3 ^ headSeed)), name));
                    StringBuffer buffer = new StringBuffer(LayoutHelper.valueOf(head));
                    short[] leadTable = getTable();
                    int leadSeed = countOf(Engine.oneLeadKey());
                    StringBuffer buffer1 = LayoutHelper.append(LayoutHelper.append(buffer,
                            decodeViaAccessors(leadTable, 0x1ac1c2 ^ countOf(Layout.oneLeadOffset()),
                            0x1ab302 ^ countOf(Engine.oneLeadLength()), 0x1aaf14 ^ leadSeed)),
                            GuardedAccessors.separators()[2]);
                    short[] middleTable = getTable();
                    int middleSeed = countOf(StringPool.oneMiddleKey());
                    StringBuffer buffer2 = LayoutHelper.append(LayoutHelper.append(buffer1,
                            decodeViaChecks(middleTable, 0x1abe8b ^ countOf(Engine.oneMiddleOffset()),
                            0x1ab6e5 ^ countOf(Engine.oneMiddleLength()), 0x1ab750 ^ middleSeed)),
                            LayoutHelper.convertField(fields[2]));
                    short[] trailTable = getTable();
                    int trailSeed = countOf(Engine.oneTrailKey());
                    StringBuffer buffer3 = LayoutHelper.append(LayoutHelper.append(buffer2,
                            decodeViaEngine(trailTable, 0x1ab68e ^ countOf(LayoutHelper.oneTrailOffset()),
                            0xdc7a ^ countOf(MenuModel.oneTrailLength()), 0x1aa2a3 ^ trailSeed)),
                            GuardedAccessors.separators()[0]);
                    short[] tailTable = getTable();
                    int tailSeed = countOf(StringPool.oneTailKey());
                    text = Engine.asString(LayoutHelper.append(LayoutHelper.append(buffer3,
                            decodeViaStringPool(tailTable, 0x1aaea9 ^ countOf(MenuModel.oneTailOffset()),
                            0x1ab6c0 ^ countOf(StringPool.oneTailLength()), 0x1ab1f0 ^ tailSeed)),
                            fields[3]));
                } else if (type == 2) {
                    // Same shape as type 1, with separators[3] after the lead piece and a
                    // different decoder for each piece.
                    short[] headTable = getTable();
                    int headSeed = countOf(Layout.twoHeadKey());
                    String head = Engine.asString(LayoutHelper.append(new StringBuffer(decodeViaLayoutHelper(headTable,
                            0x1aaf71 ^ countOf(LayoutHelper.twoHeadOffset()),
                            0x1abd8c ^ countOf(GuardedAccessors.twoHeadLength()), 0x1ac6fa ^ headSeed)), name));
                    StringBuffer buffer = new StringBuffer(LayoutHelper.valueOf(head));
                    short[] leadTable = getTable();
                    int leadSeed = countOf(Engine.twoLeadKey());
                    StringBuffer buffer1 = LayoutHelper.append(LayoutHelper.append(buffer,
                            decodeViaLayoutHelper(leadTable, 0x1ac937 ^ countOf(Engine.twoLeadOffset()),
                            0x1aa75f ^ countOf(Engine.twoLeadLength()), 0x1aa196 ^ leadSeed)),
                            GuardedAccessors.separators()[3]);
                    short[] middleTable = getTable();
                    int middleSeed = countOf(MenuModel.twoMiddleKey());
                    StringBuffer buffer2 = LayoutHelper.append(LayoutHelper.append(buffer1,
                            decodeViaStringPool(middleTable, 0x1abe6c ^ countOf(StringPool.twoMiddleOffset()),
                            0x1ab280 ^ countOf(GuardedAccessors.twoMiddleLength()), 0xd4e0 ^ middleSeed)),
                            LayoutHelper.convertField(fields[2]));
                    short[] trailTable = getTable();
                    int trailSeed = countOf(GuardedAccessors.twoTrailKey());
                    StringBuffer buffer3 = LayoutHelper.append(LayoutHelper.append(buffer2,
                            decodeViaAccessors(trailTable, 0x1aba93 ^ countOf(Layout.twoTrailOffset()),
                            0x1aba82 ^ countOf(Engine.twoTrailLength()), 0x1ac1ba ^ trailSeed)),
                            GuardedAccessors.separators()[0]);
                    short[] tailTable = getTable();
                    int tailSeed = countOf(LayoutHelper.twoTailKey());
                    text = Engine.asString(LayoutHelper.append(LayoutHelper.append(buffer3,
                            decodeViaChecks(tailTable, 0x1ac5b6 ^ countOf(GuardedAccessors.twoTailOffset()),
                            0x1ac544 ^ countOf(StringPool.twoTailLength()), 0x1aa504 ^ tailSeed)), fields[3]));
                } else if (type == 3) {
                    // Type 3 puts separators[4] after the lead piece. Its lead, middle and trail
                    // pieces all go through decodeViaLayout.
                    short[] headTable = getTable();
                    int headSeed = countOf(StringPool.threeHeadKey());
                    String head = Engine.asString(LayoutHelper.append(new StringBuffer(decodeViaAccessors(headTable,
                            0x1aa7cf ^ countOf(Layout.threeHeadOffset()),
                            0x1ac264 ^ countOf(Layout.threeHeadLength()), 0x1ac351 ^ headSeed)), name));
                    StringBuffer buffer = new StringBuffer(LayoutHelper.valueOf(head));
                    short[] leadTable = getTable();
                    int leadSeed = countOf(MenuModel.threeLeadKey());
                    StringBuffer buffer1 = LayoutHelper.append(LayoutHelper.append(buffer,
                            decodeViaLayout(leadTable, 0x1aafb7 ^ countOf(StringPool.threeLeadOffset()),
                            0x1ab265 ^ countOf(Layout.threeLeadLength()), 0xd6b0 ^ leadSeed)),
                            GuardedAccessors.separators()[4]);
                    short[] middleTable = getTable();
                    int middleSeed = countOf(Layout.threeHeadOffset());
                    StringBuffer buffer2 = LayoutHelper.append(LayoutHelper.append(buffer1,
                            decodeViaLayout(middleTable, 0x1ac8d9 ^ countOf(GuardedAccessors.threeMiddleOffset()),
                            0x1ac52d ^ countOf(LayoutHelper.threeMiddleLength()), 0x1aac57 ^ middleSeed)),
                            LayoutHelper.convertField(fields[2]));
                    short[] trailTable = getTable();
                    int trailSeed = countOf(Engine.threeTrailKey());
                    StringBuffer buffer3 = LayoutHelper.append(LayoutHelper.append(buffer2,
                            decodeViaLayout(trailTable, 0x1aa782 ^ countOf(StringPool.threeTrailOffset()),
                            0xdca2 ^ countOf(GuardedAccessors.threeTrailLength()), 0xcf7 ^ trailSeed)),
                            GuardedAccessors.separators()[0]);
                    short[] tailTable = getTable();
                    int tailSeed = countOf(GuardedAccessors.threeTailKey());
                    text = Engine.asString(LayoutHelper.append(LayoutHelper.append(buffer3,
                            decodeViaChecks(tailTable, 0x1aaad0 ^ countOf(StringPool.threeTailOffset()),
                            0x1aae80 ^ countOf(Engine.threeTailLength()), 0xd0cc ^ tailSeed)), fields[3]));
                } else if (type == 4) {
                    // Type 4 has no trail piece. separators[5] follows the name directly,
                    // converted fields[2] follows the lead, and separators[0] follows the middle.
                    short[] headTable = getTable();
                    int headSeed = countOf(Layout.fourHeadKey());
                    String head = Engine.asString(LayoutHelper.append(new StringBuffer(decodeViaStringPool(headTable,
                            0x1ac5ff ^ countOf(Layout.fourHeadOffset()),
                            0x1ac9c4 ^ countOf(StringPool.fourHeadLength()), 0xd9a7 ^ headSeed)), name));
                    StringBuffer buffer = LayoutHelper.append(new StringBuffer(LayoutHelper.valueOf(head)),
                            GuardedAccessors.separators()[5]);
                    short[] leadTable = getTable();
                    int leadSeed = countOf(LayoutHelper.fourLeadKey());
                    StringBuffer buffer1 = LayoutHelper.append(LayoutHelper.append(buffer,
                            decodeViaLayout(leadTable, 0x1abe61 ^ countOf(StringPool.twoMiddleOffset()),
                            0x1ab9cd ^ countOf(GuardedAccessors.fourLeadLength()), 0x1abfe1 ^ leadSeed)),
                            LayoutHelper.convertField(fields[2]));
                    short[] middleTable = getTable();
                    int middleSeed = countOf(Engine.fourMiddleKey());
                    StringBuffer buffer2 = LayoutHelper.append(LayoutHelper.append(buffer1,
                            decodeViaLayoutHelper(middleTable, 0x1ac5d9 ^ countOf(MenuModel.fourMiddleOffset()),
                            0x1aabbb ^ countOf(Engine.fourMiddleLength()), 0x1ab49d ^ middleSeed)),
                            GuardedAccessors.separators()[0]);
                    short[] tailTable = getTable();
                    int tailSeed = countOf(LayoutHelper.fourTailKey());
                    text = Engine.asString(LayoutHelper.append(LayoutHelper.append(buffer2,
                            decodeViaEngine(tailTable, 0x1abe5a ^ countOf(MenuModel.fourTailOffset()),
                            0x1aaf02 ^ countOf(StringPool.fourTailLength()), 0x1ab20d ^ tailSeed)), fields[3]));
                } else {
                    // Any type below 0 or above 5 keeps this default of the bare name, with no
                    // table pieces. Type 5 replaces it below.
                    text = name;
                    if (type == 5) {
                        // Type 5 uses separators[6] after the lead piece and reads both the trail
                        // and the tail through decodeViaAccessors. An exception here discards the
                        // default text too, since result is set only after the branch.
                        short[] headTable = getTable();
                        int headSeed = countOf(GuardedAccessors.fiveHeadKey());
                        String head = Engine.asString(LayoutHelper.append(new StringBuffer(decodeViaLayoutHelper(headTable,
                                0x1ab2df ^ countOf(Engine.fiveHeadOffset()),
                                0x1aae86 ^ countOf(Engine.fiveHeadLength()), 0x1abc11 ^ headSeed)),
                                name));
                        StringBuffer buffer = new StringBuffer(LayoutHelper.valueOf(head));
                        short[] leadTable = getTable();
                        int leadSeed = countOf(Layout.fiveLeadKey());
                        StringBuffer buffer1 = LayoutHelper.append(LayoutHelper.append(buffer,
                                decodeViaLayoutHelper(leadTable, 0x1aa83b ^ countOf(LayoutHelper.fiveLeadOffset()),
                                0xdc5c ^ countOf(MenuModel.fiveLeadLength()), 0x1aa6f0 ^ leadSeed)),
                                GuardedAccessors.separators()[6]);
                        short[] middleTable = getTable();
                        int middleSeed = countOf(GuardedAccessors.fiveMiddleKey());
                        StringBuffer buffer2 = LayoutHelper.append(LayoutHelper.append(buffer1,
                                decodeViaStringPool(middleTable, 0x1aba41 ^ countOf(StringPool.fiveMiddleOffset()),
                                0x1aaec4 ^ countOf(Layout.fiveMiddleLength()), 0x1aa2cf ^ middleSeed)),
                                LayoutHelper.convertField(fields[2]));
                        short[] trailTable = getTable();
                        int trailSeed = countOf(LayoutHelper.fiveTrailKey());
                        StringBuffer buffer3 = LayoutHelper.append(LayoutHelper.append(buffer2,
                                decodeViaAccessors(trailTable, 0x1ab264 ^ countOf(LayoutHelper.fiveTrailOffset()),
                                0x1aba03 ^ countOf(Layout.fiveTrailLength()), 0x1aa0cc ^ trailSeed)),
                                GuardedAccessors.separators()[0]);
                        short[] tailTable = getTable();
                        int tailSeed = countOf(Layout.fiveTailKey());
                        text = Engine.asString(LayoutHelper.append(LayoutHelper.append(buffer3,
                                decodeViaAccessors(tailTable, 0x1abaa3 ^ countOf(Engine.fiveTailOffset()),
                                0x1aa742 ^ countOf(LayoutHelper.fiveTailLength()), 0x1ac027 ^ tailSeed)),
                                fields[3]));
                    }
                }
                // Each entry's line starts with Engine.headerOf(this), then the text, then a
                // closing piece from the table. It replaces result outright instead of adding to
                // it, and any exception up to here leaves result as it was.
                StringBuffer line = LayoutHelper.append(new StringBuffer(LayoutHelper.valueOf(Engine.headerOf(this))),
                        text);
                short[] closingTable = getTable();
                int closingSeed = countOf(MenuModel.closingKey());
                result = Engine.asString(LayoutHelper.append(line,
                        decodeViaStringPool(closingTable, 0x1ab622 ^ countOf(StringPool.closingOffset()),
                        0x1ab602 ^ countOf(Layout.closingLength()), 0x1ab697 ^ closingSeed)));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Drops the reference held here to the table. getTable then yields null until cinitclone runs
     * again, and decode calls made meanwhile pass null to the decoders.
     */
    public static void clears() {
        table = null;
    }
}
