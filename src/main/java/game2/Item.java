/*
 * Holds one game item's data (its category, a vector of ItemOption cells, level, type and timing
 * values) and answers questions about it. Most methods do not read the fields directly. They go
 * through static accessors on Engine, StringPool, Layout, LayoutHelper, MenuModel and
 * GuardedAccessors, so each result depends on what those accessors return. copy and withLevel
 * build new items, and withLevel shifts each cell amount by a per-kind step times the change in
 * level. formatDate and formatElapsed turn the stored timestamp into text, taking pieces of it
 * from a static short table through guarded decode helpers that return null when their guard check
 * fails. The table is filled when the class loads, and clears drops it.
 */
package game2;

import app.main.Checks;
import app.main.LayoutHelper;
import app.main.Layout;
import app.main.StringPool;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Item {

    public int code;
    public long timestampMillis;

    public Layer owner;
    public Category category;
    /**
     * copy() assigns a fresh Vector here and then adds cells through Engine.getEntries(clone).
     * Every loop below casts the elements to ItemOption and treats a null list as having no cells.
     */
    public Vector entries;
    public Image icon;

    public boolean flagged;
    public int kind;

    public long expiryMillis;
    public boolean active;
    public int count;
    public long startMillis;
    public boolean dirty = false;
    public int speed;
    public long elapsedMillis;

    public boolean locked;
    public int level;
    public boolean visible;

    public int score;
    public int cost;

    /**
     * initShortTable fills this when the class loads and clears sets it back to null. tableOrNull
     * hands it out only while its guard condition holds.
     */
    private static short shortTable[];

    public int bonus;
    public int power;
    public int type;
    public int health;
    public int state;

    static {
        Static.regClass(40);
        // Runs when the class loads, so the table is present before any instance method calls
        // tableOrNull.
        initShortTable();
    }

    /**
     * Each assignment repeats the Java default value. A new item therefore starts with zero times,
     * unlocked, invisible and in state 0. copy() relies on this for the fields it does not copy.
     */
    public Item() {
        startMillis = 0L;
        expiryMillis = 0L;
        locked = false;
        visible = false;
        state = 0;
        elapsedMillis = 0L;
    }

    public static void initShortTable() {
        shortTable = new short[]{
            1253, 1263, 1270, 1161, 1173, 1253, 2647, 2717,
            2282, 1193, 736, 801, 2477, 2504, 3224
        };
    }

    /**
     * The decode helpers share one shape: they forward to a decoder only when a guard value
     * passes, and otherwise return null. The guard tests differ. This one needs
     * Engine.guardValue() <= 0, decodeEngine and decodeUtil need GuardedAccessors.guardValue() >=
     * 0, and the rest need a value below zero.
     */
    public static String decodePool(Object table, int offset, int length, int key) {
        if (Engine.guardValue() <= 0) {
            return StringPool.decode((short[]) table, offset, length, key);
        }
        return null;
    }

    public static String decodeEngine(Object table, int offset, int length, int key) {
        if (GuardedAccessors.guardValue() >= 0) {
            return Layout.decode((short[]) table, offset, length, key);
        }
        return null;
    }

    /**
     * Returns null when Layout.guardValue() is zero or more, or after clears(). The decoders then
     * receive a null table.
     */
    public static short[] tableOrNull() {
        if (Layout.guardValue() < 0) {
            return shortTable;
        }
        return null;
    }

    public static String decodeHelper(Object table, int offset, int length, int key) {
        if (StringPool.guardValue() < 0) {
            return LayoutHelper.decode((short[]) table, offset, length, key);
        }
        return null;
    }

    /**
     * Produces the integers that formatDate and formatElapsed XOR into offsets, lengths and keys.
     * When the StringPool guard is zero or more it yields 0, so those arguments reduce to the XOR
     * constants alone.
     */
    public static int intOrZero(Object value) {
        if (StringPool.guardValue() < 0) {
            return GuardedAccessors.hashOf(value);
        }
        return 0;
    }

    public static String decodeUtil(Object table, int offset, int length, int key) {
        if (GuardedAccessors.guardValue() >= 0) {
            return Checks.decode((short[]) table, offset, length, key);
        }
        return null;
    }

    public static String decodeClock(Object table, int offset, int length, int key) {
        if (Layout.guardValue() < 0) {
            return GuardedAccessors.decode((short[]) table, offset, length, key);
        }
        return null;
    }

    /**
     * Buckets the category and maps the result to a tier. Buckets 1–19 give 4, 20–39 give 8, 40–49
     * give 12 and 50–59 give 14. Zero, negative values and 60 or more keep the default of 16. For
     * example, bucket 45 fails the first two ranges and lands on 12.
     */
    public final int getTier() {
        int tier = 16;
        if (MenuModel.bucket(Engine.getRank(this)) > 0 && MenuModel.bucket(Engine.getRank(this)) < 20) {
            tier = 4;
        } else if (MenuModel.bucket(Engine.getRank(this)) >= 20 && MenuModel.bucket(Engine.getRank(this)) < 40) {
            tier = 8;
        } else if (MenuModel.bucket(Engine.getRank(this)) >= 40 && MenuModel.bucket(Engine.getRank(this)) < 50) {
            tier = 12;
        } else if (MenuModel.bucket(Engine.getRank(this)) >= 50 && MenuModel.bucket(Engine.getRank(this)) < 60) {
            tier = 14;
        }
        return tier;
    }

    /**
     * Counts the non-null entries whose kind maps to targetKind through GuardedAccessors.cellType.
     * A null entry list gives 0.
     */
    public final int countOfType(int targetKind) {
        int count = 0;
        if (Engine.getEntries(this) != null) {
            // The size is read again on every pass, so the loop follows the current length of the
            // list.
            for (int i = 0; i < Layout.size(Engine.getEntries(this)); i++) {
                ItemOption entry = (ItemOption) GuardedAccessors.getEntry(Engine.getEntries(this), i);
                if (entry != null && 
                    GuardedAccessors.cellType(Layout.cellKind(entry)) == targetKind) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Entry cells are rebuilt one by one with new ItemOption objects, so later changes to the clone's
     * amounts do not touch this item's cells. Category is copied by reference, and the icon, owner
     * and timing fields are left at their constructor defaults.
     */
    public final Item copy() {
        Item clone = new Item();
        clone.category = Engine.getRank(this);
        if (Engine.getEntries(this) != null) {
            // The vector must exist before the loop, because each rebuilt cell is added to the
            // clone's list fetched through Engine.getEntries.
            clone.entries = new Vector();
            for (int i = 0; i < Layout.size(Engine.getEntries(this)); i++) {
                ItemOption entry = new ItemOption();
                entry.kind = Layout.cellKind((ItemOption) GuardedAccessors.getEntry(Engine.getEntries(this), i));
                entry.amount = GuardedAccessors.getAmount((ItemOption) GuardedAccessors.getEntry(Engine.getEntries(this), i));
                MenuModel.addEntry(Engine.getEntries(clone), entry);
            }
        }
        clone.code = LayoutHelper.getCode(this);
        clone.kind = GuardedAccessors.getKind(this);
        clone.count = StringPool.getCount(this);
        clone.timestampMillis = MenuModel.getTimestamp(this);
        clone.flagged = Engine.isFlagged(this);
        clone.speed = Engine.getSpeed(this);
        clone.level = StringPool.getLevel(this);
        clone.score = LayoutHelper.getScore(this);
        clone.cost = Layout.getCost(this);
        clone.bonus = GuardedAccessors.getBonus(this);
        clone.power = Engine.getPower(this);
        clone.type = Engine.getType(this);
        clone.active = MenuModel.isActive(this);
        return clone;
    }

    /**
     * Works on a copy from GuardedAccessors.copyItem and marks it flagged even when the level does
     * not change. The difference between the target level and the copy's level scales each cell's
     * amount by a step chosen from its kind code. Kinds 6 and 7 step by 15; 8, 9 and 19 by 10;
     * 10–15, 17, 18 and 20 by 5; 21–26 by 150; and 16 by 3. Any other kind is left unchanged.
     */
    public final Item withLevel(int targetLevel) {
        Item copy = GuardedAccessors.copyItem(this);
        copy.flagged = true;
        // A negative delta lowers amounts. For example, going from level 2 to 5 gives a delta of
        // 3, so a kind-8 cell holding 40 becomes 40 + 3·10 = 70.
        int delta = targetLevel - StringPool.getLevel(copy);
        // With a zero delta, the level and the cells stay as copied and only the flag is set.
        if (delta != 0) {
            copy.level = targetLevel;
            if (Engine.getEntries(copy) != null) {
                for (int i = 0; i < Layout.size(Engine.getEntries(copy)); i++) {
                    ItemOption entry = (ItemOption) GuardedAccessors.getEntry(Engine.getEntries(copy), i);
                    if (LayoutHelper.kindCode(Layout.cellKind(entry)) == 6 || 
                        LayoutHelper.kindCode(Layout.cellKind(entry)) == 7) {
                        entry.amount = GuardedAccessors.getAmount(entry) + (delta * 15);
                    } else if (LayoutHelper.kindCode(Layout.cellKind(entry)) == 8 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 9 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 19) {
                        entry.amount = GuardedAccessors.getAmount(entry) + (delta * 10);
                    } else if (LayoutHelper.kindCode(Layout.cellKind(entry)) == 10 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 11 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 12 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 13 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 14 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 15 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 17 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 18 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 20) {
                        entry.amount = GuardedAccessors.getAmount(entry) + (delta * 5);
                    } else if (LayoutHelper.kindCode(Layout.cellKind(entry)) == 21 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 22 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 23 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 24 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 25 || 
                               LayoutHelper.kindCode(Layout.cellKind(entry)) == 26) {
                        entry.amount = GuardedAccessors.getAmount(entry) + (delta * 150);
                    } else if (LayoutHelper.kindCode(Layout.cellKind(entry)) == 16) {
                        entry.amount = GuardedAccessors.getAmount(entry) + (delta * 3);
                    }
                }
            }
        }
        return copy;
    }

    /**
     * Returns the empty text for a timestamp of zero or less. Otherwise it fills a calendar set to
     * a zone from decoded text. The result is the day name, then month, year, hour and minute,
     * each padded and preceded by its own decoded piece of text, with one more decoded piece at
     * the end.
     */
    public final String formatDate() {
        if (MenuModel.getTimestamp(this) <= 0L) {
            return Layout.emptyText();
        }
        Calendar cal = Engine.newCalendar();
        short table[] = tableOrNull();
        int key = intOrZero(MenuModel.zoneKeySeed());
        // The zone must be applied before the date is set, so that the field reads below use that
        // zone.
        Layout.applyCalendar(cal, StringPool.zoneFor(decodeUtil(table, intOrZero(Engine.zoneOffsetSeed()) ^ 0xdbe8, intOrZero(Engine.zoneLengthSeed()) ^ 0x1ac8f5, key ^ 0x1aacbb)));

        LayoutHelper.setCalendarDate(cal, new Date(MenuModel.getTimestamp(this)));
        // In java.util.Calendar, the field numbers 11, 12, 5, 2 and 1 are HOUR_OF_DAY, MINUTE,
        // DAY_OF_MONTH, MONTH and YEAR.
        int hour = MenuModel.getField(cal, 11);
        int minutes = MenuModel.getField(cal, 12);
        int day = MenuModel.getField(cal, 5);
        int month = MenuModel.getField(cal, 2);
        int year = MenuModel.getField(cal, 1);
        StringBuffer sb = new StringBuffer(GuardedAccessors.dayName(day));
        // Each piece fetches the table and builds its key again, and each uses its own seeds,
        // constants and decode helper.
        short table1[] = tableOrNull();
        int key1 = intOrZero(MenuModel.daySeparatorKeySeed());
        // Calendar months count from 0, hence month + 1.
        sb = LayoutHelper.appendPadded(LayoutHelper.appendString(sb, decodeEngine(table1, intOrZero(GuardedAccessors.daySeparatorOffsetSeed()) ^ 0x1aa726, intOrZero(Engine.daySeparatorLengthSeed()) ^ 0x1abaa2, key1 ^ 0x1aaa6c)), month + 1);
        short table2[] = tableOrNull();
        int key2 = intOrZero(MenuModel.monthSeparatorKeySeed());
        sb = LayoutHelper.appendPadded(LayoutHelper.appendString(sb, decodeUtil(table2, intOrZero(GuardedAccessors.monthSeparatorOffsetSeed()) ^ 0x1aae8f, intOrZero(LayoutHelper.monthSeparatorLengthSeed()) ^ 0x1ac8ea, key2 ^ 0xd67c)), year);
        short table3[] = tableOrNull();
        int key3 = intOrZero(Engine.yearSeparatorKeySeed());
        sb = LayoutHelper.appendPadded(LayoutHelper.appendString(sb, decodeClock(table3, intOrZero(Layout.yearSeparatorOffsetSeed()) ^ 0x1ab681, intOrZero(Layout.yearSeparatorLengthSeed()) ^ 0x1ac1e2, key3 ^ 0x1aa107)), hour);
        short table4[] = tableOrNull();
        int key4 = intOrZero(LayoutHelper.hourSeparatorKeySeed());
        sb = LayoutHelper.appendPadded(LayoutHelper.appendString(sb, decodeHelper(table4, intOrZero(StringPool.hourSeparatorOffsetSeed()) ^ 0x1ac58b, intOrZero(Engine.hourSeparatorLengthSeed()) ^ 0x1ab2c0, key4 ^ 0x1ac120)), minutes);
        short table5[] = tableOrNull();
        int key5 = intOrZero(Engine.minuteSeparatorKeySeed());
        sb = LayoutHelper.appendString(sb, decodeUtil(table5, intOrZero(StringPool.minuteSeparatorOffsetSeed()) ^ 0x1abaad, intOrZero(LayoutHelper.minuteSeparatorLengthSeed()) ^ 0x1aaac1, key5 ^ 0x1aa30e));
        return Engine.finishString(sb);
    }

    /**
     * Clears the stored time only when GuardedAccessors.isDirty reports the item clean. A dirty
     * item keeps its timestamp.
     */
    public final void resetTimestamp() {
        if (!GuardedAccessors.isDirty(this)) {
            this.timestampMillis = 0L;
        }
    }

    public final boolean isLowTier() {
        return LayoutHelper.rankCode(Engine.getRank(this)) >= 0 && LayoutHelper.rankCode(Engine.getRank(this)) <= 15;
    }

    /**
     * Matches on LayoutHelper.kindCode, not on cellType as countOfType does, so the same targetKind
     * can select different entries in the two methods.
     */
    public final boolean hasEntryOfType(int targetKind) {
        if (Engine.getEntries(this) != null) {
            for (int i = 0; i < Layout.size(Engine.getEntries(this)); i++) {
                ItemOption entry = (ItemOption) GuardedAccessors.getEntry(Engine.getEntries(this), i);
                if (entry != null && LayoutHelper.kindCode(Layout.cellKind(entry)) == targetKind) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the amount of the first non-null cell whose kind code is 85, or -1 if there is none.
     * A stored amount of -1 therefore looks the same as a missing cell.
     */
    public final int findBonusValue() {
        if (Engine.getEntries(this) != null) {
            for (int i = 0; i < Layout.size(Engine.getEntries(this)); i++) {
                ItemOption entry = (ItemOption) GuardedAccessors.getEntry(Engine.getEntries(this), i);
                if (entry != null && LayoutHelper.kindCode(Layout.cellKind(entry)) == 85) {
                    return GuardedAccessors.getAmount(entry);
                }
            }
        }
        return -1;
    }

    /**
     * Treats the timestamp as a span of milliseconds and reports it in the largest unit it
     * reaches: 30-day months (2,592,000 s), weeks (604,800 s), days, hours or minutes. Integer
     * division drops the remainder. For example, 200,000,000 ms is 200,000 s, which is below a
     * week but at least 86,400 s, so it prints 2 followed by the day-unit text.
     */
    public final String formatElapsed() {
        if (MenuModel.getTimestamp(this) <= 0L) {
            return Layout.emptyText();
        }
        if (MenuModel.getTimestamp(this) / 1000L >= 2592000L) {
            StringBuffer sb = new StringBuffer(StringPool.formatNumber(MenuModel.getTimestamp(this) / 1000L / 2592000L));
            short table[] = tableOrNull();
            int key = intOrZero(Engine.monthUnitKeySeed());
            sb = LayoutHelper.appendString(sb, decodeUtil(table, intOrZero(LayoutHelper.monthUnitOffsetSeed()) ^ 0xdcf0, intOrZero(LayoutHelper.monthUnitLengthSeed()) ^ 0x1aab5e, key ^ 0x1ac7e6));
            sb = LayoutHelper.appendString(sb, StringPool.suffixMonth());

            return Engine.finishString(sb);
        } else if (MenuModel.getTimestamp(this) / 1000L >= 604800L) {
            StringBuffer sb = new StringBuffer(StringPool.formatNumber(MenuModel.getTimestamp(this) / 1000L / 604800L));
            short table[] = tableOrNull();
            int key = intOrZero(GuardedAccessors.weekUnitKeySeed());
            sb = LayoutHelper.appendString(sb, decodeHelper(table, intOrZero(LayoutHelper.weekUnitOffsetSeed()) ^ 0x6ea, intOrZero(Engine.weekUnitLengthSeed()) ^ 0x1aa7ff, key ^ 0x1aa45c));
            sb = LayoutHelper.appendString(sb, StringPool.suffixWeek());

            return Engine.finishString(sb);
        } else if (MenuModel.getTimestamp(this) / 1000L >= 86400L) {
            StringBuffer sb = new StringBuffer(StringPool.formatNumber(MenuModel.getTimestamp(this) / 1000L / 86400L));
            short table[] = tableOrNull();
            int key = intOrZero(MenuModel.dayUnitKeySeed());
            sb = LayoutHelper.appendString(sb, decodePool(table, intOrZero(StringPool.dayUnitOffsetSeed()) ^ 0x1abe90, intOrZero(StringPool.dayUnitLengthSeed()) ^ 0x1aa7e0, key ^ 0x1aa216));
            sb = LayoutHelper.appendString(sb, LayoutHelper.suffixDay());

            return Engine.finishString(sb);
        } else if (MenuModel.getTimestamp(this) / 1000L >= 3600L) {
            StringBuffer sb = new StringBuffer(StringPool.formatNumber(MenuModel.getTimestamp(this) / 1000L / 3600L));
            short table[] = tableOrNull();
            int key = intOrZero(StringPool.hourUnitKeySeed());
            sb = LayoutHelper.appendString(sb, decodePool(table, intOrZero(GuardedAccessors.hourUnitOffsetSeed()) ^ 0xdc71, intOrZero(GuardedAccessors.hourUnitLengthSeed()) ^ 0x1ac1c2, key ^ 0x1abab2));
            sb = LayoutHelper.appendString(sb, MenuModel.suffixHour());

            return Engine.finishString(sb);
        } else if (MenuModel.getTimestamp(this) / 1000L >= 60L) {
            StringBuffer sb = new StringBuffer(StringPool.formatNumber(MenuModel.getTimestamp(this) / 1000L / 60L));
            short table[] = tableOrNull();
            int key = intOrZero(GuardedAccessors.minuteUnitKeySeed());
            sb = LayoutHelper.appendString(sb, decodeHelper(table, intOrZero(Engine.minuteUnitOffsetSeed()) ^ 0x1aae8f, intOrZero(GuardedAccessors.minuteUnitLengthSeed()) ^ 0x1ab720, key ^ 0x1abad1));
            sb = LayoutHelper.appendString(sb, Engine.unitSuffix());

            return Engine.finishString(sb);
        } else {
            return StringPool.zeroTime();
        }
    }

    /**
     * Accepts only rank codes 29 to 33 inclusive. isLowTier covers 0 to 15, and codes 16 to 28
     * fall in neither range.
     */
    public final boolean isMidTier() {
        return 29 <= LayoutHelper.rankCode(Engine.getRank(this)) && LayoutHelper.rankCode(Engine.getRank(this)) <= 33;
    }

    public final boolean isTypeA() {
        return LayoutHelper.rankCode(Engine.getRank(this)) == 34;
    }

    public final boolean isWeaponType() {
        return Engine.getType(this) == 5 || Engine.getType(this) == 3 || Engine.getType(this) == 4 || Engine.getType(this) == 39;
    }

    /**
     * Combines five external predicates with ||, so evaluation stops at the first one that returns
     * true.
     */
    public final boolean isItemType() {
        return StringPool.isWeapon(this) ||
                Engine.isSkillType(this) ||
                LayoutHelper.isPairType(this) ||
                StringPool.isSkillFlag(this) ||
                Layout.isCostly(this);
    }

    /**
     * Type 34 also makes isMarked true, so an item can pass both checks.
     */
    public final boolean isSkillType() {
        return Engine.getType(this) == 20 ||
            Engine.getType(this) == 21 ||
            Engine.getType(this) == 22 ||
            Engine.getType(this) == 23 ||
            Engine.getType(this) == 24 ||
            Engine.getType(this) == 25 ||
            Engine.getType(this) == 26 ||
            Engine.getType(this) == 27 ||
            Engine.getType(this) == 28 ||
            Engine.getType(this) == 29 ||
            Engine.getType(this) == 16 ||
            Engine.getType(this) == 17 ||
            Engine.getType(this) == 18 ||
            Engine.getType(this) == 19 ||
            Engine.getType(this) == 2 ||
            Engine.getType(this) == 6 ||
            Engine.getType(this) == 8 ||
            Engine.getType(this) == 34;
    }

    public final boolean isPairType() {
        return Engine.getType(this) == 7 ||
                Engine.getType(this) == 9;
    }

    public final boolean isTypeFourteen() {
        return Engine.getType(this) == 14;
    }

    public final boolean isTypeFifteen() {
        return Engine.getType(this) == 15;
    }

    public final boolean isTypeThirtyTwo() {
        return Engine.getType(this) == 32;
    }

    public final boolean isMarked() {
        return Engine.getType(this) == 34;
    }

    /**
     * True only when the value from healthOf exactly equals the level. A value above the level
     * does not count.
     */
    public final boolean isAtMax() {
        return MenuModel.healthOf(this) == StringPool.getLevel(this);
    }

    public final boolean isEvenTier() {
        return LayoutHelper.rankCode(Engine.getRank(this)) == 0 ||
                LayoutHelper.rankCode(Engine.getRank(this)) == 2 ||
                LayoutHelper.rankCode(Engine.getRank(this)) == 4 ||
                LayoutHelper.rankCode(Engine.getRank(this)) == 6 ||
                LayoutHelper.rankCode(Engine.getRank(this)) == 8;
    }

    /**
     * Rank code 1 is excluded here and from isEvenTier. isFirstState tests it on its own.
     */
    public final boolean isOddTier() {
        return LayoutHelper.rankCode(Engine.getRank(this)) == 3 ||
                LayoutHelper.rankCode(Engine.getRank(this)) == 5 ||
                LayoutHelper.rankCode(Engine.getRank(this)) == 7 ||
                LayoutHelper.rankCode(Engine.getRank(this)) == 9;
    }

    public final boolean isFirstState() {
        return LayoutHelper.rankCode(Engine.getRank(this)) == 1;
    }

    /**
     * After this, tableOrNull returns null until initShortTable runs again, and the formatting
     * methods pass a null table to their decoders.
     */
    static public void clears(){
        shortTable = null;
    }
}
