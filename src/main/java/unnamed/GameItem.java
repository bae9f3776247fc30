/*
 * Holds the state of one game item (timers, a Vector of Tile2 cells, size, position and flags) and
 * derives values from it: a tier from its profile's grade, counts and lookups over its cells,
 * copies, and text for its stored time. Most reads go through static helpers such as
 * ItemUtil.cellsOf(this) and Position.getRemaining(this) rather than the fields. The text methods
 * take the shared short table from shortTable() and hand it, with XOR-combined keys, to one of the
 * gated decode methods, each of which returns null when its gate fails. The static initializer
 * fills the table and clears() drops it.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;
import main.Decoder;

public final class GameItem {

    /**
     * Shared by every instance; filled by initTable when the class loads and set to null by
     * clears, and read only through shortTable.
     */
    private static short[] encodedData;
    public int seed;
    /**
     * Both text methods treat a value of zero or less as empty; timeText reads it as milliseconds
     * since the epoch, elapsedText as a duration in milliseconds.
     */
    public long remainingTime;
    public Layer layer;
    public Profile category;
    /**
     * Left null by the constructor, so each cell method checks for null before walking it.
     */
    public Vector cells;
    public Image icon;
    public boolean flagged;
    public int count;
    public long startTime;
    public boolean highlighted;
    public int rank;
    public long markTime;
    public boolean paused = false;
    public int weight;
    public long lastTick;
    public boolean locked;
    public int value;
    public boolean visible;
    public int width;
    public int height;
    public int x;
    public int y;
    public int frame;
    public int destY;
    public int destX;

    static {
        // Runs once at class load, so the table is present before any text method calls
        // shortTable.
        Static.regClass(40);
        initTable();
    }

    public static void initTable() {
        encodedData = new short[] {
                1253, 1263, 1270, 1161, 1173, 1253, 2647, 2717, 2282, 1193,
                736, 801, 2477, 2504, 3224
        };
    }

    /**
     * Only some fields are set here; cells, category, layer and icon stay null and the other
     * numbers stay 0 until a caller or copy() fills them.
     */
    public GameItem() {
        startTime = 0L;
        markTime = 0L;
        locked = false;
        visible = false;
        destX = 0;
        lastTick = 0L;
    }

    // The decoders below return null when their guard does not pass.
    public static String decodeA(Object encodedString, int keyBase1, int keyBase2, int keyBase3) {
        // A positive gate value returns null; otherwise the argument must really be a short[], or
        // the cast throws ClassCastException.
        if ((ItemUtil.keyA() > 0)) {
            return null;
        }
        return StringDecoder.decodeChars((short[]) encodedString, keyBase1, keyBase2,
                keyBase3);
    }

    public static String decodeB(Object encodedString, int keyBase1, int keyBase2, int keyBase3) {
        if ((GuardedAccessors.gateB() >= 0)) {
            return StringDecoder2.decodeB((short[]) encodedString, keyBase1, keyBase2,
                    keyBase3);
        }
        return null;
    }

    /**
     * Returns the shared table only while the gate is negative, and null after clears() even then.
     */
    public static short[] shortTable() {
        if ((StringDecoder2.gateC() < 0)) {
            return encodedData;
        }
        return null;
    }

    public static String decodeC(Object encodedString, int keyBase1, int keyBase2, int keyBase3) {
        if ((StringDecoder.gateD() < 0)) {
            return StringTable.decodeText((short[]) encodedString,
                    keyBase1, keyBase2, keyBase3);
        }
        return null;
    }

    /**
     * Yields 0 when the gate fails, so each XOR key built from it falls back to the bare constant.
     */
    public static int toKey(Object input) {
        if ((StringDecoder.gateD() < 0)) {
            return GuardedAccessors.intOf(input);
        }
        return 0;
    }

    public static String decodeD(Object encodedString, int keyBase1, int keyBase2, int keyBase3) {
        if ((GuardedAccessors.gateB() >= 0)) {
            return Decoder.decodeText2((short[]) encodedString, keyBase1,
                    keyBase2, keyBase3);
        }
        return null;
    }

    public static String decodeE(Object encodedString, int keyBase1, int keyBase2, int keyBase3) {
        if ((StringDecoder2.gateC() < 0)) {
            return GuardedAccessors.decodeE((short[]) encodedString, keyBase1, keyBase2,
                    keyBase3);
        }
        return null;
    }

    /**
     * Maps the profile's grade to a tier: 1 to 19 gives 4, 20 to 39 gives 8, 40 to 49 gives 12, 50
     * to 59 gives 14, and anything else, including 0, negatives and 60 or more, gives 16; for
     * example grade 45 fails the first three outer tests' inner ranges until the 40 to 49 check
     * and returns 12.
     */
    public final int tier() {
        if (((Position.gradeOf(ItemUtil.profileOf(this)) <= 0) || (Position.gradeOf(ItemUtil.profileOf(this)) >= 20))) {
            if (((Position.gradeOf(ItemUtil.profileOf(this)) < 20) || (Position.gradeOf(ItemUtil.profileOf(this)) >= 40))) {
                if (((Position.gradeOf(ItemUtil.profileOf(this)) < 40) || (Position.gradeOf(ItemUtil.profileOf(this)) >= 50))) {
                    if (((Position.gradeOf(ItemUtil.profileOf(this)) < 50) || (Position.gradeOf(ItemUtil.profileOf(this)) >= 60))) {
                        return 16;
                    }
                    return 14;
                }
                return 12;
            }
            return 8;
        }
        return 4;
    }

    /**
     * Counts cells whose type, mapped through GuardedAccessors.asKey, equals typeCode; null cells
     * are skipped and a missing cell list counts 0.
     */
    public final int countType(int typeCode) {
        int c = 0;
        int i = 0;
        if ((ItemUtil.cellsOf(this) == null)) {
            return 0;
        }
        i = 0;
        while (((i < StringDecoder2.sizeOf(ItemUtil.cellsOf(this))))) {
            Tile2 cell = (Tile2) GuardedAccessors.itemAt(ItemUtil.cellsOf(this), i);
            if ((cell != null)) {
                if ((GuardedAccessors.asKey(StringDecoder2.cellType(cell)
                ) == typeCode)) {
                    c += 1;
                }
            }
            i += 1;
        }
        return c;
    }

    /**
     * Builds a new item whose cells are fresh Tile2 objects carrying the same type and value, so
     * changing the copy's cells leaves this item's cells alone.
     */
    public final GameItem copy() {
        GameItem copy = new GameItem();
        copy.category = ItemUtil.profileOf(this);
        if ((ItemUtil.cellsOf(this) != null)) {
            // The new Vector must exist before the loop, since each cell is added to
            // ItemUtil.cellsOf(copy).
            copy.cells = new Vector();
            for (int i = 0; (i < StringDecoder2.sizeOf(ItemUtil.cellsOf(this))); i++) {
                Tile2 c = new Tile2();
                c.type = StringDecoder2.cellType((Tile2) GuardedAccessors.itemAt(ItemUtil
                        .cellsOf(this), i));
                c.value = GuardedAccessors.valueOf((Tile2) GuardedAccessors.itemAt(ItemUtil.cellsOf(this), i));
                Position.addCell(ItemUtil.cellsOf(copy), c);
            }
        }
        copy.seed = StringTable.getSeed(this);
        copy.count = GuardedAccessors.getCount(this);
        copy.rank = StringDecoder.getRank(this);
        copy.remainingTime = Position.getRemaining(this);
        copy.flagged = ItemUtil.isFlagged(this);
        copy.weight = ItemUtil.getWeight(this);
        copy.value = StringDecoder.getValue(this);
        copy.width = StringTable.getWidth(this);
        // The copied fields are filled from accessors whose names differ from the targets: height
        // from getSpeed, x from getScore, y from getBonus and frame from typeOf.
        copy.height = StringDecoder2.getSpeed(this);
        copy.x = GuardedAccessors.getScore(this);
        copy.y = ItemUtil.getBonus(this);
        copy.frame = ItemUtil.typeOf(this);
        // Fields not set here, such as layer, icon, startTime, markTime, lastTick, locked,
        // visible, destX and destY, keep the constructor's defaults.
        copy.highlighted = Position.isHighlighted(this);
        return copy;
    }

    // Returns a flagged copy whose cell values are scaled by the level change.
    public final GameItem withLevel(int newLevel) {
        // The clone comes from GuardedAccessors.cloneItem, not from copy(), and is marked flagged
        // even when the level is unchanged.
        GameItem modified = GuardedAccessors.cloneItem(this);
        modified.flagged = true;
        // delta is signed, so a lower newLevel lowers cell values; with a current value of 3 and
        // newLevel 5, delta is 2.
        int delta = newLevel - StringDecoder.getValue(modified);
        if ((delta == 0)) {
            return modified;
        }
        modified.value = newLevel;
        if ((ItemUtil.cellsOf(modified) == null)) {
            return modified;
        }
        int i = 0;
        i = 0;
        // Cell types are matched through StringTable.typeOf; types not listed below keep their
        // value.
        while (((i < StringDecoder2.sizeOf(ItemUtil.cellsOf(modified))))) {
            Tile2 cell = (Tile2) GuardedAccessors.itemAt(ItemUtil.cellsOf(modified), i);
            if ((StringTable.typeOf(StringDecoder2.cellType(cell)) == 6)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 7)) {
                // With delta 2, a type 6 cell holding 100 becomes 130.
                cell.value = GuardedAccessors.valueOf(cell) + delta * 15;
            } else if ((StringTable.typeOf(StringDecoder2.cellType(cell)) == 8)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 9)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 19)) {
                cell.value = GuardedAccessors.valueOf(cell) + delta * 10;
            } else if ((StringTable.typeOf(StringDecoder2.cellType(cell)) == 10)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 11)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 12)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 13)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 14)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 15)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 17)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 18)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 20)) {
                cell.value = GuardedAccessors.valueOf(cell) + delta * 5;
            } else if ((StringTable.typeOf(StringDecoder2.cellType(cell)) == 21)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 22)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 23)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 24)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 25)
                    || (StringTable.typeOf(StringDecoder2.cellType(cell)) == 26)) {
                // With delta 2, a type 21 cell holding 100 becomes 400.
                cell.value = GuardedAccessors.valueOf(cell) + delta * 150;
            } else if ((StringTable.typeOf(StringDecoder2.cellType(cell)) == 16)) {
                // With delta 2, a type 16 cell holding 100 becomes 106.
                cell.value = GuardedAccessors.valueOf(cell) + delta * 3;
            }
            i += 1;
        }
        return modified;
    }

    // Formats the stored time value as a calendar date and time.
    public final String timeText() {
        if ((Position.getRemaining(this) <= 0L)) {
            return StringDecoder2.zeroText();
        }
        Calendar cal = ItemUtil.newCalendar();
        short[] table = shortTable();
        // Each decode needs three keys, each the XOR of a constant and a value run through toKey;
        // this one is computed first and used as the third key.
        int key = toKey(Position.keyA());
        // The time zone is set from decoded text before the time is applied, so the fields read
        // below are in that zone.
        StringDecoder2.setCalendarFields(cal, StringDecoder.zoneOf(decodeD(
                table, 0xdbe8 ^ toKey(ItemUtil.keyC()), 0x1ac8f5 ^ toKey(ItemUtil.keyD()),
                0x1aacbb ^ key)));
        ItemUtil.setTime(cal, new Date(Position.getRemaining(this)));
        // The field codes 11, 12, 5, 2 and 1 are java.util.Calendar's HOUR_OF_DAY, MINUTE,
        // DAY_OF_MONTH, MONTH and YEAR.
        int hour = Position.calField(cal, 11);
        int min = Position.calField(cal, 12);
        int day = Position.calField(cal, 5);
        // Calendar.MONTH counts from 0, so 1 is added to get January as 1.
        int mon = Position.calField(cal, 2) + 1;
        int year = Position.calField(cal, 1);
        // The text is built as day, separator, month, separator, year, separator, hour, separator,
        // minute, trailing text; each separator is decoded anew from the same table with its own
        // key triple.
        StringBuffer buf = new StringBuffer(GuardedAccessors.intToString(day
        ));
        table = shortTable();
        key = toKey(Position.keyB());
        buf = StringTable.append(buf, decodeB(table, 0x1aa726 ^ toKey(GuardedAccessors.keyV())
                , 0x1abaa2 ^ toKey(ItemUtil.keyG()), 0x1aaa6c ^ key));
        // Month, year, hour and minute go through appendPadded while the day is added plainly by
        // the constructor above.
        buf = StringTable.appendPadded(buf, mon);
        table = shortTable();
        key = toKey(Position.keyC());
        buf = StringTable.append(buf, decodeD(table, 0x1aae8f ^ toKey(GuardedAccessors.keyW
                ()), 0x1ac8ea ^ toKey(StringTable.keyN()), 0xd67c ^ key));
        buf = StringTable.appendPadded(buf, year);
        table = shortTable();
        key = toKey(ItemUtil.keyH());
        buf = StringTable.append(buf, decodeE(table, 0x1ab681 ^ toKey(StringDecoder2
                .keyA2()), 0x1ac1e2 ^ toKey(StringDecoder2.keyB2()), 0x1aa107 ^ key));
        buf = StringTable.appendPadded(buf, hour);
        table = shortTable();
        key = toKey(StringTable.keyO());
        buf = StringTable.append(buf, decodeC(table, 0x1ac58b ^ toKey(StringDecoder.keyS
                ()), 0x1ab2c0 ^ toKey(ItemUtil.keyI()), 0x1ac120 ^ key));
        buf = StringTable.appendPadded(buf, min);
        table = shortTable();
        key = toKey(ItemUtil.keyJ());
        buf = StringTable.append(buf, decodeD(table, 0x1abaad ^ toKey(StringDecoder.keyT
                ()), 0x1aaac1 ^ toKey(StringTable.keyP()), 0x1aa30e ^ key));
        return ItemUtil.toStr(buf);
    }

    /**
     * Sets remainingTime to 0 only when GuardedAccessors.isIdle(this) returns false; otherwise the
     * item is left unchanged.
     */
    public final void clearIfIdle() {
        if ((!GuardedAccessors.isIdle(this))) {
            this.remainingTime = 0L;
        }
    }

    /**
     * True for profile kinds 0 through 15 inclusive.
     */
    public final boolean isLowRange() {
        return (StringTable.kindOf(ItemUtil.profileOf(this)) >= 0) && (StringTable.kindOf
                (ItemUtil.profileOf(this)) <= 15);
    }

    /**
     * Stops at the first non-null cell whose type maps through StringTable.typeOf to typeCode, the
     * same mapping withLevel uses and not the asKey mapping of countType.
     */
    public final boolean hasType(int typeCode) {
        int i = 0;
        if ((ItemUtil.cellsOf(this) == null)) {
            return false;
        }
        for (i = 0; (i < StringDecoder2.sizeOf(ItemUtil.cellsOf(this))); i++) {
            Tile2 cell = (Tile2) GuardedAccessors.itemAt(ItemUtil.cellsOf(this), i);
            if ((cell != null)
                    && (StringTable.typeOf(StringDecoder2.cellType(cell)) == typeCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the value of the first non-null cell whose type maps to 85, or -1 when there is no
     * such cell or no cell list; a cell that holds -1 looks the same as none.
     */
    public final int findValue() {
        int i = 0;
        if ((ItemUtil.cellsOf(this) == null)) {
            return -1;
        }
        for (i = 0; (i < StringDecoder2.sizeOf(ItemUtil.cellsOf(this))); i++) {
            Tile2 cell = (Tile2) GuardedAccessors.itemAt(ItemUtil.cellsOf(this), i);
            if ((cell != null)) {
                if ((StringTable.typeOf(StringDecoder2.cellType(cell)
                ) == 85)) {
                    return GuardedAccessors.valueOf(cell);
                }
            }
        }
        return -1;
    }

    // Describes the stored time in the largest whole unit from months down to minutes.
    public final String elapsedText() {
        // Zero or negative time goes to zeroText, while positive time under 60 seconds falls
        // through every check to emptyText.
        if ((Position.getRemaining(this) <= 0L)) {
            return StringDecoder2.zeroText();
        }
        // The checks run from the largest unit down, so the first one passed picks the unit;
        // 2592000 seconds is 30 days.
        if (((Position.getRemaining(this) / 1000L) >= 2592000L)) {
            StringBuffer buf = new StringBuffer(StringDecoder.longToText
                    (Position.getRemaining(this) / 1000L / 2592000L));
            short[] table = shortTable();
            int key = toKey(ItemUtil.keyE());
            buf = StringTable.append(buf, decodeD(table, 0xdcf0 ^ toKey(StringTable.keyQ
                    ()), 0x1aab5e ^ toKey(StringTable.keyR()), 0x1ac7e6 ^ key));
            buf = StringTable.append(buf, StringDecoder.monthUnit());
            return ItemUtil.toStr(buf);
        }
        // 604800 seconds is 7 days; 1,300,000 seconds gives 2 weeks.
        if (((Position.getRemaining(this) / 1000L) >= 604800L)) {
            StringBuffer buf = new StringBuffer(StringDecoder.longToText
                    (Position.getRemaining(this) / 1000L / 604800L));
            short[] table = shortTable();
            int key = toKey(GuardedAccessors.keyX());
            buf = StringTable.append(buf, decodeC(table, 0x6ea ^ toKey(StringTable.keyS
                    ()), 0x1aa7ff ^ toKey(ItemUtil.keyL()), 0x1aa45c ^ key));
            buf = StringTable.append(buf, StringDecoder.weekUnit());
            return ItemUtil.toStr(buf);
        }
        // 86400 seconds is one day; 90,000 seconds gives 1 day because it is below the week
        // threshold.
        if (((Position.getRemaining(this) / 1000L) >= 86400L)) {
            StringBuffer buf = new StringBuffer(StringDecoder.longToText
                    (Position.getRemaining(this) / 1000L / 86400L));
            short[] table = shortTable();
            int key = toKey(Position.keyD());
            buf = StringTable.append(buf, decodeA(table, 0x1abe90 ^ toKey(StringDecoder.keyU
                    ()), 0x1aa7e0 ^ toKey(StringDecoder.keyV()), 0x1aa216 ^ key));
            buf = StringTable.append(buf, StringTable.dayUnit());
            return ItemUtil.toStr(buf);
        }
        // 3600 seconds is one hour; 7,300 seconds gives 2 hours.
        if (((Position.getRemaining(this) / 1000L) >= 3600L)) {
            StringBuffer buf = new StringBuffer(StringDecoder.longToText
                    (Position.getRemaining(this) / 1000L / 3600L));
            short[] table = shortTable();
            int key = toKey(StringDecoder.keyW());
            buf = StringTable.append(buf, decodeA(table, 0xdc71 ^ toKey(GuardedAccessors
                    .keyY()), 0x1ac1c2 ^ toKey(GuardedAccessors.keyZ()), 0x1abab2 ^ key));
            buf = StringTable.append(buf, Position.hoursText());
            return ItemUtil.toStr(buf);
        }
        // 60 seconds is one minute; 150 seconds gives 2 minutes.
        if (((Position.getRemaining(this) / 1000L) >= 60L)) {
            StringBuffer buf = new StringBuffer(StringDecoder.longToText
                    (Position.getRemaining(this) / 1000L / 60L));
            short[] table = shortTable();
            int key = toKey(GuardedAccessors.keyAa());
            buf = StringTable.append(buf, decodeC(table, 0x1aae8f ^ toKey(ItemUtil.keyK()),
                    0x1ab720 ^ toKey(GuardedAccessors.keyAb()), 0x1abad1 ^ key));
            buf = StringTable.append(buf, ItemUtil.minuteUnit());
            return ItemUtil.toStr(buf);
        }
        return StringDecoder.emptyText();
    }

    /**
     * True for profile kinds 29 through 33 inclusive.
     */
    public final boolean inMidRange() {
        return (StringTable.kindOf(ItemUtil.profileOf(this)) >= 29) && (StringTable
                .kindOf(ItemUtil.profileOf(this)) <= 33);
    }

    public final boolean isType34() {
        return (StringTable.kindOf(ItemUtil.profileOf(this)) == 34);
    }

    /**
     * Tests the item's own type from ItemUtil.typeOf, not the profile kind, against 3, 4, 5 and
     * 39.
     */
    public final boolean isKindGroupD() {
        return (ItemUtil.typeOf(this) == 5) || (ItemUtil.typeOf(this)
        == 3) || (ItemUtil.typeOf(this) == 4) || (ItemUtil.typeOf(this)
        == 39);
    }

    public final boolean isAnyFlagged() {
        return StringDecoder.isSpecialA(this) || ItemUtil.isSpecial(this) || StringTable
                .isSpecialC(this) || StringDecoder.isSpecialB(this) || StringDecoder2
                .isSpecialD(this);
    }

    public final boolean isKindGroupF() {
        return (ItemUtil.typeOf(this) == 20) || (ItemUtil.typeOf(this) == 21) || (ItemUtil.typeOf(this) == 22) || (ItemUtil.typeOf
                (this) == 23) || (ItemUtil.typeOf(this) == 24) || (ItemUtil.typeOf(this) == 25) || (ItemUtil.typeOf
                (this) == 26) || (ItemUtil.typeOf(this) == 27) || (ItemUtil.typeOf(this) == 28) || (ItemUtil.typeOf
                (this) == 29) || (ItemUtil.typeOf(this) == 16) || (ItemUtil.typeOf(this) == 17) || (ItemUtil.typeOf
                (this) == 18) || (ItemUtil.typeOf(this) == 19) || (ItemUtil.typeOf(this) == 2) || (ItemUtil.typeOf
                (this) == 6) || (ItemUtil.typeOf(this) == 8) || (ItemUtil.typeOf(this) == 34);
    }

    public final boolean isKindGroupG() {
        return (ItemUtil.typeOf(this) == 7) || (ItemUtil.typeOf(this)
        == 9);
    }

    public final boolean is14() {
        return (ItemUtil.typeOf(this) == 14);
    }

    public final boolean is15() {
        return (ItemUtil.typeOf(this) == 15);
    }

    public final boolean is32() {
        return (ItemUtil.typeOf(this) == 32);
    }

    public final boolean isKind34() {
        return (ItemUtil.typeOf(this) == 34);
    }

    /**
     * Compares the level from Position.getLevel with the value that withLevel sets.
     */
    public final boolean matchesLevel() {
        return (Position.getLevel(this) == StringDecoder.getValue(this));
    }

    /**
     * Even profile kinds 0 to 8; together with isKindGroupN (odd kinds 3 to 9) and isKind1, these
     * cover kinds 0 through 9 with no overlap.
     */
    public final boolean isKindGroupM() {
        return (StringTable.kindOf(ItemUtil.profileOf(this)) == 0) || (StringTable.kindOf
                (ItemUtil.profileOf(this)) == 2) || (StringTable.kindOf(ItemUtil
                .profileOf(this)) == 4) || (StringTable.kindOf(ItemUtil
                .profileOf(this)) == 6) || (StringTable.kindOf(ItemUtil
                .profileOf(this)) == 8);
    }

    public final boolean isKindGroupN() {
        return (StringTable.kindOf(ItemUtil.profileOf(this)) == 3) || (StringTable.kindOf
                (ItemUtil.profileOf(this)) == 5) || (StringTable.kindOf(ItemUtil
                .profileOf(this)) == 7) || (StringTable.kindOf(ItemUtil
                .profileOf(this)) == 9);
    }

    public final boolean isKind1() {
        return (StringTable.kindOf(ItemUtil.profileOf(this)) == 1);
    }

    /**
     * After this, shortTable returns null until initTable runs again, so the text methods pass a
     * null table to their decoders.
     */
    public static void clears() {
        encodedData = null;
    }
}
