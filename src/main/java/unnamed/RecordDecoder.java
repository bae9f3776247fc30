/*
 * Parses a delimited input string into entries and rebuilds each entry as a line of text that is
 * added to the public result field. Each entry is split into fields: the first is a name, the
 * second a numeric code that picks one of six layouts, the third is inserted reversed, and the
 * fourth ends the line. Each layout mixes in fragments produced by five static wrappers. Each
 * wrapper reads the static short table and returns null when a guard value from another class
 * falls on one side of zero. The offset, length and key for each wrapper come from XORing
 * constants with lengthOf results, and the table lives in one static field that clears can empty.
 */
package unnamed;

import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;
import main.Decoder;

import java.util.Vector;

public final class RecordDecoder {
    /**
     * Shared by every instance and every static decode call; filled by initShortData, emptied by
     * clears, and read only through loadShortData, which hands out this same array rather than a
     * copy.
     */
    private static short[] shortData;

    public String labelA = StringDecoder.emptyString();
    public String labelB = StringDecoder.emptyString();
    public String labelC = StringDecoder.emptyString();
    public String result = StringDecoder.emptyString();
    public String labelE = StringDecoder.emptyString();
    public int sizeF;
    public int sizeG;
    public Block[] blocksA;
    public int sizeC;
    public int sizeD;
    public int sizeE;
    public int sizeB;
    public int sizeA;

    public int sizeH;
    public int sizeI;
    public int sizeJ;

    static {
        // The class registers itself before the table is built, so both have happened before any
        // constructor or static method of this class can run.
        Static.regClass(104);
        initShortData();
    }

    /**
     * Replaces the whole array each time it is called, so calling it again after clears makes
     * loadShortData return the table again.
     */
    public static void initShortData() {
        shortData = new short[]{
                1781, 1165, 427, 504, 2851, 699, 809, 2836, 1126, 1076, 469, 2321, 2117, 2035, 787, 834, 2602, 2301, 2390, 2983, 2805, 2727, 2802, 2988, 2568, 3306, 1400, 1322, 2494, 607, 1328, 1554, 1603, 3089, 1419, 2029, 387
        };
    }

    public RecordDecoder() {
        // The Vector is created and not kept. Only the side effects of its constructor remain.
        new Vector();
    }

    /**
     * Returns null whenever ByteTables.tableLimit() is positive; otherwise casts table to short[]
     * and delegates, so a table of any other type throws ClassCastException.
     */
    public static String decodeLeft(Object table, int offset, int length, int key) {
        if(ByteTables.tableLimit() > 0) {
            return null;
        }
        return StringTable.decodeTable((short[])table, offset, length, key);
    }

    /**
     * Only a strictly positive seed02 lets the call through; zero or negative gives null.
     */
    public static String decodeMid(Object table, int offset, int length, int key) {
        if(GuardedAccessors.seed02() <= 0) {
            return null;
        }
        return GuardedAccessors.guardedSlice((short[])table, offset, length, key);
    }

    /**
     * Zero counts as passing here, since only a negative seed03 returns null; the same guard is
     * used by decodeAlt.
     */
    public static String decodeRight(Object table, int offset, int length, int key) {
        if(Strings.seed03() < 0) {
            return null;
        }
        return StringDecoder2.slice2((short[])table, offset, length, key);
    }

    /**
     * Null when seed04 is positive; lengthOf checks the same seed, so both depend on one external
     * value.
     */
    public static String decodeKey(Object table, int offset, int length, int key) {
        if(StringDecoder2.seed04() > 0) {
            return null;
        }
        return ByteTables.decodeBytes((short[])table, offset, length, key);
    }

    /**
     * Uses the same tableLimit guard as decodeLeft but delegates to Decoder.decodeRaw instead.
     */
    public static String decodeTail(Object table, int offset, int length, int key) {
        if(ByteTables.tableLimit() > 0) {
            return null;
        }
        return Decoder.decodeRaw((short[])table, offset, length, key);
    }

    /**
     * Returns 0 whenever seed04 is zero or positive, and only calls countOf when it is negative;
     * with 0 each XOR in decode leaves its constant unchanged, for example 0x1aa723 ^ 0 stays
     * 0x1aa723.
     */
    public static int lengthOf(Object value) {
        int length = 0;
        if(StringDecoder2.seed04() >= 0) {
            return length;
        }
        length = GuardedAccessors.countOf(value);
        return length;
    }

    /**
     * Same guard as decodeRight, delegating to StringDecoder.decodeTwo.
     */
    public static String decodeAlt(Object table, int offset, int length, int key) {
        if(Strings.seed03() < 0) {
            return null;
        }
        return StringDecoder.decodeTwo((short[])table, offset, length, key);
    }

    /**
     * Gives null when seed05 is zero or negative, and also after clears, since it returns the
     * field as it stands.
     */
    public static short[] loadShortData() {
        if(Decoder.seed05() <= 0) {
            return null;
        }
        return shortData;
    }

    /**
     * Rebuilds result from scratch on every call; entries are handled strictly in input order and
     * each one that succeeds changes result.
     */
    public final void decode(String input) {
        short[] table = loadShortData();
        int mask = lengthOf(GuardedAccessors.seed06());
        // This split sits outside every try, so a failure here propagates to the caller and leaves
        // result untouched from the previous call.
        String[] entries = StringTable.splitText(input,
                decodeRight(table, 0x1aa723 ^ lengthOf(GuardedAccessors.seed07()),
                0x1ab267 ^ lengthOf(StringDecoder.seed08()), 0x1ace15 ^ mask));
        // Reset only after the split succeeds; an input with no usable entries leaves result at
        // the empty string.
        result = StringDecoder.emptyString();
        int index = 0;
        while (true) {
            String entry;
            boolean empty;
            try {
                // Failures in this try end the whole decode at once, unlike failures further on,
                // which skip only the current entry.
                if (index >= entries.length) {
                    return;
                }
                entry = Strings.normalize(entries[index]);
                // Entries that are empty after normalization are passed over without touching
                // result.
                empty = StringDecoder2.isSame(entry, StringDecoder.emptyString());
            } catch (Exception e) {
                return;
            }
            if (!empty) {
                // Breaking out of this labeled block jumps straight to the index increment, so an
                // entry whose field split fails is dropped without ending the loop.
                parse: {
                    String[] fields;
                    try {
                        short[] table1 = loadShortData();
                        int mask1 = lengthOf(Strings.seed09());
                        fields = StringTable.splitText(entry,
                                decodeAlt(table1, 0x1aab03 ^ lengthOf(Strings.seed10()),
                                0x1aab1c ^ lengthOf(Strings.seed11()), 0x1abae9 ^ mask1));
                    } catch (Exception e) {
                        break parse;
                    }
                    // Read outside any try, so a split that yields no fields throws out of decode
                    // instead of skipping the entry.
                    String name = fields[0];
                    try {
                        // A non-numeric code or fewer than four fields throws here or in the
                        // branch below; the catch at the end drops the entry. Codes outside 0 to 5
                        // fall through to the plain name.
                        int code = StringDecoder.parseCode(fields[1]);
                        String text;
                        // Layout 0 is a fragment plus the name, token 1, a fragment, the reversed
                        // third field, a fragment, token 0, a fragment, and the fourth field.
                        // Every layout keeps the reversed third field in the middle and ends with
                        // token 0, one fragment and the fourth field.
                        if (code == 0) {
                            short[] table1 = loadShortData();
                            int mask1 = lengthOf(StringDecoder.seed12());
                            // A null fragment given to the StringBuffer constructor throws
                            // NullPointerException, which the catch further down turns into
                            // skipping this entry.
                            String head = ByteTables.finish(StringTable.append(new StringBuffer(decodeTail(table1,
                                    0x1aaefc ^ lengthOf(StringDecoder.seed13()),
                                    0x1ab6c6 ^ lengthOf(StringTable.seed14()), 0x1aaf77 ^ mask1)), name));
                            // Codes 0 and 4 append their token straight after the head; the other
                            // codes put a decoded fragment before it.
                            StringBuffer buffer = StringTable.append(new StringBuffer(StringTable.toText(head)),
                                    GuardedAccessors.tokens()[1]);
                            short[] table2 = loadShortData();
                            int mask2 = lengthOf(ByteTables.seed15());
                            StringBuffer buffer1 = StringTable.append(StringTable.append(buffer,
                                    decodeMid(table2, 0x1ac5cc ^ lengthOf(GuardedAccessors.seed16()),
                                    0x1ac9e4 ^ lengthOf(StringDecoder.seed17()), 0xd782 ^ mask2)),
                                    StringTable.reverseText(fields[2]));
                            short[] table3 = loadShortData();
                            int mask3 = lengthOf(ByteTables.seed18());
                            StringBuffer buffer2 = StringTable.append(StringTable.append(buffer1,
                                    decodeKey(table3, 0x1aab1b ^ lengthOf(StringDecoder.seed19()),
                                    0x1abdad ^ lengthOf(StringDecoder.seed20()), 0x1ab4b0 ^ mask3)),
                                    GuardedAccessors.tokens()[0]);
                            short[] table4 = loadShortData();
                            int mask4 = lengthOf(GuardedAccessors.seed21());
                            text = ByteTables.finish(StringTable.append(StringTable.append(buffer2,
                                    decodeRight(table4, 0x1ac9e4 ^ lengthOf(StringTable.seed22()),
                                    0x1aabc1 ^ lengthOf(ByteTables.seed23()), 0x1ab90c ^ mask4)), fields[3]));
                        } else if (code == 1) {
                            // Layout 1 starts from decodeLeft and uses token 2, placing decodeTail
                            // before the reversed field and decodeAlt before the fourth field.
                            short[] table1 = loadShortData();
                            int mask1 = lengthOf(GuardedAccessors.seed24());
                            String head = ByteTables.finish(StringTable.append(new StringBuffer(decodeLeft(table1,
                                    0x1ab2d5 ^ lengthOf(ByteTables.seed25()),
                                    0x1ac568 ^ lengthOf(ByteTables.seed26()), 0x1aaac3 ^ mask1)), name));
                            StringBuffer buffer = new StringBuffer(StringTable.toText(head));
                            short[] table2 = loadShortData();
                            int mask2 = lengthOf(ByteTables.seed27());
                            StringBuffer buffer1 = StringTable.append(StringTable.append(buffer,
                                    decodeMid(table2, 0x1ac1c2 ^ lengthOf(StringDecoder2.seed28()),
                                    0x1ab302 ^ lengthOf(ByteTables.seed29()), 0x1aaf14 ^ mask2)),
                                    GuardedAccessors.tokens()[2]);
                            short[] table3 = loadShortData();
                            int mask3 = lengthOf(StringDecoder.seed30());
                            StringBuffer buffer2 = StringTable.append(StringTable.append(buffer1,
                                    decodeTail(table3, 0x1abe8b ^ lengthOf(ByteTables.seed31()),
                                    0x1ab6e5 ^ lengthOf(ByteTables.seed32()), 0x1ab750 ^ mask3)),
                                    StringTable.reverseText(fields[2]));
                            short[] table4 = loadShortData();
                            int mask4 = lengthOf(ByteTables.seed33());
                            StringBuffer buffer3 = StringTable.append(StringTable.append(buffer2,
                                    decodeKey(table4, 0x1ab68e ^ lengthOf(StringTable.seed34()),
                                    0xdc7a ^ lengthOf(Strings.seed35()), 0x1aa2a3 ^ mask4)),
                                    GuardedAccessors.tokens()[0]);
                            short[] table5 = loadShortData();
                            int mask5 = lengthOf(StringDecoder.seed36());
                            text = ByteTables.finish(StringTable.append(StringTable.append(buffer3,
                                    decodeAlt(table5, 0x1aaea9 ^ lengthOf(Strings.seed37()),
                                    0x1ab6c0 ^ lengthOf(StringDecoder.seed38()), 0x1ab1f0 ^ mask5)),
                                    fields[3]));
                        } else if (code == 2) {
                            // Layout 2 uses decodeLeft twice, then decodeAlt, decodeMid and
                            // decodeTail, with token 3 after the second fragment.
                            short[] table1 = loadShortData();
                            int mask1 = lengthOf(StringDecoder2.seed39());
                            String head = ByteTables.finish(StringTable.append(new StringBuffer(decodeLeft(table1,
                                    0x1aaf71 ^ lengthOf(StringTable.seed40()),
                                    0x1abd8c ^ lengthOf(GuardedAccessors.seed41()), 0x1ac6fa ^ mask1)), name));
                            StringBuffer buffer = new StringBuffer(StringTable.toText(head));
                            short[] table2 = loadShortData();
                            int mask2 = lengthOf(ByteTables.seed42());
                            StringBuffer buffer1 = StringTable.append(StringTable.append(buffer,
                                    decodeLeft(table2, 0x1ac937 ^ lengthOf(ByteTables.seed43()),
                                    0x1aa75f ^ lengthOf(ByteTables.seed44()), 0x1aa196 ^ mask2)),
                                    GuardedAccessors.tokens()[3]);
                            short[] table3 = loadShortData();
                            int mask3 = lengthOf(Strings.seed45());
                            StringBuffer buffer2 = StringTable.append(StringTable.append(buffer1,
                                    decodeAlt(table3, 0x1abe6c ^ lengthOf(StringDecoder.seed46()),
                                    0x1ab280 ^ lengthOf(GuardedAccessors.seed47()), 0xd4e0 ^ mask3)),
                                    StringTable.reverseText(fields[2]));
                            short[] table4 = loadShortData();
                            int mask4 = lengthOf(GuardedAccessors.seed48());
                            StringBuffer buffer3 = StringTable.append(StringTable.append(buffer2,
                                    decodeMid(table4, 0x1aba93 ^ lengthOf(StringDecoder2.seed49()),
                                    0x1aba82 ^ lengthOf(ByteTables.seed50()), 0x1ac1ba ^ mask4)),
                                    GuardedAccessors.tokens()[0]);
                            short[] table5 = loadShortData();
                            int mask5 = lengthOf(StringTable.seed51());
                            text = ByteTables.finish(StringTable.append(StringTable.append(buffer3,
                                    decodeTail(table5, 0x1ac5b6 ^ lengthOf(GuardedAccessors.seed52()),
                                    0x1ac544 ^ lengthOf(StringDecoder.seed53()), 0x1aa504 ^ mask5)), fields[3]));
                        } else if (code == 3) {
                            // Layout 3 uses decodeRight for three of its five fragments and token
                            // 4.
                            short[] table1 = loadShortData();
                            int mask1 = lengthOf(StringDecoder.seed54());
                            String head = ByteTables.finish(StringTable.append(new StringBuffer(decodeMid(table1,
                                    0x1aa7cf ^ lengthOf(StringDecoder2.seed55()),
                                    0x1ac264 ^ lengthOf(StringDecoder2.seed56()), 0x1ac351 ^ mask1)), name));
                            StringBuffer buffer = new StringBuffer(StringTable.toText(head));
                            short[] table2 = loadShortData();
                            int mask2 = lengthOf(Strings.seed57());
                            StringBuffer buffer1 = StringTable.append(StringTable.append(buffer,
                                    decodeRight(table2, 0x1aafb7 ^ lengthOf(StringDecoder.seed58()),
                                    0x1ab265 ^ lengthOf(StringDecoder2.seed59()), 0xd6b0 ^ mask2)),
                                    GuardedAccessors.tokens()[4]);
                            short[] table3 = loadShortData();
                            // Reuses seed55, the same seed that fed the head's offset at the top
                            // of this branch.
                            int mask3 = lengthOf(StringDecoder2.seed55());
                            StringBuffer buffer2 = StringTable.append(StringTable.append(buffer1,
                                    decodeRight(table3, 0x1ac8d9 ^ lengthOf(GuardedAccessors.seed60()),
                                    0x1ac52d ^ lengthOf(StringTable.seed61()), 0x1aac57 ^ mask3)),
                                    StringTable.reverseText(fields[2]));
                            short[] table4 = loadShortData();
                            int mask4 = lengthOf(ByteTables.seed62());
                            StringBuffer buffer3 = StringTable.append(StringTable.append(buffer2,
                                    decodeRight(table4, 0x1aa782 ^ lengthOf(StringDecoder.seed63()),
                                    0xdca2 ^ lengthOf(GuardedAccessors.seed64()), 0xcf7 ^ mask4)),
                                    GuardedAccessors.tokens()[0]);
                            short[] table5 = loadShortData();
                            int mask5 = lengthOf(GuardedAccessors.seed65());
                            text = ByteTables.finish(StringTable.append(StringTable.append(buffer3,
                                    decodeTail(table5, 0x1aaad0 ^ lengthOf(StringDecoder.seed66()),
                                    0x1aae80 ^ lengthOf(ByteTables.seed67()), 0xd0cc ^ mask5)), fields[3]));
                        } else if (code == 4) {
                            // Layout 4 has four fragments rather than five, because token 5
                            // follows the head directly.
                            short[] table1 = loadShortData();
                            int mask1 = lengthOf(StringDecoder2.seed68());
                            String head = ByteTables.finish(StringTable.append(new StringBuffer(decodeAlt(table1,
                                    0x1ac5ff ^ lengthOf(StringDecoder2.seed69()),
                                    0x1ac9c4 ^ lengthOf(StringDecoder.seed70()), 0xd9a7 ^ mask1)), name));
                            StringBuffer buffer = StringTable.append(new StringBuffer(StringTable.toText(head)),
                                    GuardedAccessors.tokens()[5]);
                            short[] table2 = loadShortData();
                            int mask2 = lengthOf(StringTable.seed71());
                            StringBuffer buffer1 = StringTable.append(StringTable.append(buffer,
                                    decodeRight(table2, 0x1abe61 ^ lengthOf(StringDecoder.seed46()),
                                    0x1ab9cd ^ lengthOf(GuardedAccessors.seed72()), 0x1abfe1 ^ mask2)),
                                    StringTable.reverseText(fields[2]));
                            short[] table3 = loadShortData();
                            int mask3 = lengthOf(ByteTables.seed73());
                            StringBuffer buffer2 = StringTable.append(StringTable.append(buffer1,
                                    decodeLeft(table3, 0x1ac5d9 ^ lengthOf(Strings.seed74()),
                                    0x1aabbb ^ lengthOf(ByteTables.seed75()), 0x1ab49d ^ mask3)),
                                    GuardedAccessors.tokens()[0]);
                            short[] table4 = loadShortData();
                            int mask4 = lengthOf(StringTable.seed76());
                            text = ByteTables.finish(StringTable.append(StringTable.append(buffer2,
                                    decodeKey(table4, 0x1abe5a ^ lengthOf(Strings.seed77()),
                                    0x1aaf02 ^ lengthOf(StringDecoder.seed78()), 0x1ab20d ^ mask4)), fields[3]));
                        } else {
                            // Default text for every code above 4 and any negative code; only code
                            // 5 replaces it with a full layout.
                            text = name;
                            if (code == 5) {
                                // Layout 5 uses decodeLeft twice, then decodeAlt and decodeMid
                                // twice, with token 6 after the second fragment.
                                short[] table1 = loadShortData();
                                int mask1 = lengthOf(GuardedAccessors.seed79());
                                String head = ByteTables.finish(StringTable.append(new StringBuffer(decodeLeft(table1,
                                        0x1ab2df ^ lengthOf(ByteTables.seed80()),
                                        0x1aae86 ^ lengthOf(ByteTables.seed81()), 0x1abc11 ^ mask1)),
                                        name));
                                StringBuffer buffer = new StringBuffer(StringTable.toText(head));
                                short[] table2 = loadShortData();
                                int mask2 = lengthOf(StringDecoder2.seed82());
                                StringBuffer buffer1 = StringTable.append(StringTable.append(buffer,
                                        decodeLeft(table2, 0x1aa83b ^ lengthOf(StringTable.seed83()),
                                        0xdc5c ^ lengthOf(Strings.seed84()), 0x1aa6f0 ^ mask2)),
                                        GuardedAccessors.tokens()[6]);
                                short[] table3 = loadShortData();
                                int mask3 = lengthOf(GuardedAccessors.seed85());
                                StringBuffer buffer2 = StringTable.append(StringTable.append(buffer1,
                                        decodeAlt(table3, 0x1aba41 ^ lengthOf(StringDecoder.seed86()),
                                        0x1aaec4 ^ lengthOf(StringDecoder2.seed87()), 0x1aa2cf ^ mask3)),
                                        StringTable.reverseText(fields[2]));
                                short[] table4 = loadShortData();
                                int mask4 = lengthOf(StringTable.seed88());
                                StringBuffer buffer3 = StringTable.append(StringTable.append(buffer2,
                                        decodeMid(table4, 0x1ab264 ^ lengthOf(StringTable.seed89()),
                                        0x1aba03 ^ lengthOf(StringDecoder2.seed90()), 0x1aa0cc ^ mask4)),
                                        GuardedAccessors.tokens()[0]);
                                short[] table5 = loadShortData();
                                int mask5 = lengthOf(StringDecoder2.seed91());
                                text = ByteTables.finish(StringTable.append(StringTable.append(buffer3,
                                        decodeMid(table5, 0x1abaa3 ^ lengthOf(ByteTables.seed92()),
                                        0x1aa742 ^ lengthOf(StringTable.seed93()), 0x1ac027 ^ mask5)),
                                        fields[3]));
                            }
                        }
                        // each parsed entry is appended to what has been built so far
                        StringBuffer buffer = StringTable.append(new StringBuffer(StringTable.toText(ByteTables.keyOf(this))),
                                text);
                        // The last fragment is decoded after the entry's text, so it trails each
                        // appended entry.
                        short[] table1 = loadShortData();
                        int mask1 = lengthOf(Strings.seed94());
                        // If anything in this statement throws, result keeps the value it had
                        // before this entry, since the assignment runs last.
                        result = ByteTables.finish(StringTable.append(buffer,
                                decodeAlt(table1, 0x1ab622 ^ lengthOf(StringDecoder.seed95()),
                                0x1ab602 ^ lengthOf(StringDecoder2.seed96()), 0x1ab697 ^ mask1)));
                    } catch (Exception e) {
                        // a malformed entry is skipped
                    }
                }
            }
            // Runs after every entry, whether it was blank, skipped or appended, so the loop ends
            // only at the bounds check or on a normalization failure.
            index++;
        }
    }

    /**
     * After this, loadShortData returns null and each wrapper receives a null table until
     * initShortData runs again; the static initializer does not run a second time.
     */
    public static void clears() {
        shortData = null;
    }
}
