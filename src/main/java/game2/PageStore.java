/*
 * Keeps one static, shared list of page entries (ItemInfo) and turns it into display and report
 * text. updatePage adds or replaces entries, removeByKey drops them, and findByName and findById
 * look them up. describeAll, nextDescription, writeSummary and fillReport read the list and build
 * lines by joining page fields with text fragments taken from encodedData. Every read of the list
 * goes through pages(), and every fragment goes through codeTable(), toInt() and one of the
 * decodeS helpers, each of which yields a value only when its gate check passes. The static
 * initializer calls initEncodedData, which also empties the list and sets cursor to -1. clears()
 * drops the list and the table, and only initEncodedData recreates them.
 */
package game2;

import app.main.LayoutHelper;
import app.main.StringPool;
import app.main.Layout;
import app.main.Checks;

import java.util.Vector;

/** static: holds the page descriptors. shared across all usages. */
public final class PageStore {
    /**
     * Holds ItemInfo entries in insertion order; updatePage keeps a replaced entry at its old
     * index and appends new ones at the end. Code reads it through pages(), which returns it only
     * while Layout.gate() is negative.
     */
    private static Vector pages;
    /**
     * Source table handed to every decodeS helper by way of codeTable(); it is filled once in
     * initEncodedData and set to null by clears().
     */
    private static short[] encodedData;
    static { Static.regClass(5); initEncodedData(); }
    /**
     * Index of the page nextDescription last moved to. It starts at -1 after initEncodedData,
     * becomes 0 after clears(), and nextDescription resets it to 0 when currentIndex() is out of
     * range.
     */
    public static int cursor;

    /**
     * Besides filling the table, this replaces pages with a new empty Vector and sets cursor to
     * -1, so calling it again discards every stored page, not only the text table.
     */
    public static void initEncodedData() {encodedData = new short[]{2454, 2456, 655, 710, 715, 655, 892, 836, 848, 785, 2233, 2301, 1438, 1491, 1503, 1478, 1438, 2795, 2632, 2759, 2697, 2238, 2298, 633, 564, 560, 567, 633, 3127, 3123, 3185, 3314, 3197, 3123, 3249, 1371, 1296, 1364, 1303, 1429, 1309, 1368, 1364, 1305, 1281, 1301, 1364, 838, 781, 2465, 2530, 2528, 2536, 2477, 2465, 2540, 2548, 2528, 2465, 2531, 2400, 2543, 2465, 2545, 2540, 2665, 2909, 2847, 2972, 2835, 2909, 433, 2725, 2798, 1134, 1069, 1199, 1063, 1122, 1134, 1059, 1083, 1071, 1134, 1086, 1059, 1268, 1431, 1498, 1474, 1494, 1431, 2691, 825, 882, 1704, 1771, 1641, 1761, 1700, 1704, 1770, 1641, 1766, 1704, 1784, 1765, 1704, 1760, 1767, 6207, 1771, 1704, 1775, 1772, 2410, 2407, 2361, 2339, 494, 2319, 2381, 2510, 2369, 2325, 2319, 1409, 1477, 300, 430, 294, 355, 367, 290, 314, 302, 373, 367, 1707, 1775, 1805, 1870, 1996, 1860, 1795, 1805, 1902, 2015, 1859, 1805, 3260, 3327, 3197, 3317, 3250, 2916, 2921, 2871, 2861, 889, 330, 264, 395, 260, 336, 330, 493, 425, 1983, 1853, 1973, 2034, 2044, 1951, 1838, 1970, 2044, 2816, 2883, 3009, 2889, 2830, 715, 710, 664, 642, 3161, 546, 623, 631, 611, 568, 546, 2442, 2510, 2382, 2317, 2447, 2311, 2368, 2382, 2349, 2460, 2304, 2382, 2307, 2331, 2319, 2388, 2382, 3019, 3014, 2806, 5413, 3014, 2955, 2963, 2951, 3014, 2958, 2822, 2952, 2945, 3014, 2949, 2958, 2951, 2962, 3014, 2948, 2963, 2975, 3014, 2959, 2946, 2960, 2966, 3014, 2965, 2953, 2954, 2945, 3014, 2958, 2953, 5457, 2949, 3014, 2955, 2963, 2951, 3014, 2965, 2953, 2954, 2945, 3014, 2959, 2946, 2960, 2966, 1005, 1005, 1005, 1005, 1005, 923, 937, 1005, 928, 952, 940, 1005, 1020, 1023, 1005, 1562, 1562, 1562, 1562, 1562, 1625, 1618, 1627, 1614, 1562, 1623, 1615, 1627, 1562, 1547, 1544, 1562, 858, 786, 789, 7629, 793, 858, 792, 783, 771, 858, 1151, 1134, 1133, 453, 456, 248, 7979, 456, 394, 265, 390, 456, 384, 264, 390, 399, 456, 395, 384, 393, 412, 456, 411, 397, 388, 388, 456, 384, 391, 8031, 395, 456, 399, 385, 393, 391, 456, 396, 7971, 395, 384, 1764, 1769, 2009, 6154, 1769, 1677, 1702, 1703, 1704, 1725, 1708, 1769, 1706, 1697, 1704, 1725, 1769, 1709, 1702, 1703, 1704, 1725, 1708, 1767, 1769, 1693, 1697, 1704, 1703, 1698, 1222, 1227, 1531, 6696, 1227, 1158, 1182, 1162, 1227, 1155, 1035, 1157, 1164, 1227, 1160, 1155, 1162, 1183, 1227, 1161, 1182, 1170, 1227, 1154, 1167, 1181, 1179, 1242, 1227, 1176, 1156, 1159, 1164, 1242, 1227, 1154, 1167, 1181, 1179, 1241, 1227, 1176, 1156, 1159, 1164, 1241, 1221, 1221, 1221, 1221, 1227, 1155, 1156, 6748, 1160, 1227, 1158, 1182, 1162, 1227, 1176, 1156, 1159, 1164, 1242, 1227, 1154, 1167, 1181, 1179, 1242, 1227, 1176, 1156, 1159, 1164, 1241, 1227, 1154, 1167, 1181, 1179, 1241, 1221, 1221, 1221, 929, 929, 929, 929, 929, 983, 997, 929, 1004, 1012, 992, 929, 948, 929, 2884, 2897, 2884, 1561, 1561, 1561, 1561, 1561, 1626, 1617, 1624, 1613, 1561, 1620, 1612, 1624, 1561, 1548, 1561, 1976, 1965, 1976, 3180, 3108, 3107, 4859, 3119, 3180, 3118, 3129, 3125, 3180, 1155, 1174, 1155, 1666, 1687}; pages = new Vector(); cursor = -1; }

    /**
     * Builds one to three lines per page, in list order: a line with index text, key label and
     * name for every page, a second line only when amountOf is positive, and a third only when
     * extraAmountOf is positive. An empty list gives an empty Vector.
     */
    public static Vector describeAll() {
        // The bound is re-read from pages() on every pass, so the loop follows the list's current
        // size.
        Vector lines = new Vector(); for (int i = 0; i < Layout.size(pages()); i++) {
            ItemInfo page = (ItemInfo) GuardedAccessors.elementAt(pages(), i);
            // This buffer is extended in place by the next two steps and becomes the first line
            // for the page: index text, a fragment, the key label, a fragment, then the name.
            StringBuffer text = new StringBuffer(GuardedAccessors.indexText(i));
            { short[] table = codeTable(); int mask = toInt(GuardedAccessors.listFirstMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS3(table, 0x1ab261 ^ toInt(Layout.listFirstOffset()), 0x1ac5ab ^ toInt(Engine.listFirstLength()), 0x1accb3 ^ mask)), GuardedAccessors.labelOf(StringPool.keyOf(page))); }
            { short[] table = codeTable(); int mask = toInt(Engine.listSecondMask()); MenuModel.addElement(lines, Engine.asString(LayoutHelper.append(LayoutHelper.append(text, decodeS2(table, 0x1aaf46 ^ toInt(Layout.listSecondOffset()), 0x1aabdf ^ toInt(LayoutHelper.listSecondLength()), 0x1aa592 ^ mask)), LayoutHelper.nameOf(page)))); }
            // The amount line starts from a new buffer rather than the one above, so it holds only
            // detail, amount and target. A page with amountOf 0 or less gets no such line.
            if (LayoutHelper.amountOf(page) > 0) { { short[] table = codeTable(); int mask = toInt(Engine.listThirdMask()); text = LayoutHelper.appendValue(new StringBuffer(decodeS6(table, 0x1aaac5 ^ toInt(GuardedAccessors.listThirdOffset()), 0x1ac206 ^ toInt(MenuModel.listThirdLength()), 0x1ab53d ^ mask)), GuardedAccessors.detailOf(page)); }
            { short[] table = codeTable(); int mask = toInt(Engine.listFourthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS2(table, 0x1ac54d ^ toInt(LayoutHelper.listFourthOffset()), 0x1aa700 ^ toInt(GuardedAccessors.listFourthLength()), 0x1ab26f ^ mask)), LayoutHelper.amountOf(page)); }
            { short[] table = codeTable(); int mask = toInt(LayoutHelper.listFifthMask()); MenuModel.addElement(lines, Engine.asString(LayoutHelper.appendValue(LayoutHelper.append(text, decodeS4(table, 0x1ac8e3 ^ toInt(Engine.listFifthOffset()), 0x1aa73b ^ toInt(StringPool.listFifthLength()), 0x1ac4d9 ^ mask)), Engine.targetOf(page))));
            } } if (LayoutHelper.extraAmountOf(page) > 0) { { short[] table = codeTable(); int mask = toInt(Engine.listSixthMask()); text = LayoutHelper.appendValue(new StringBuffer(decodeS5(table, 0x1ab693 ^ toInt(LayoutHelper.listSixthOffset()), 0x1aabb8 ^ toInt(MenuModel.listSixthLength()), 0x1ab4cf ^ mask)), LayoutHelper.extraDetailOf(page)); }
            { short[] table = codeTable(); int mask = toInt(MenuModel.listSeventhMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS5(table, 0x1ac599 ^ toInt(GuardedAccessors.listSeventhOffset()), 0xdc3c ^ toInt(StringPool.listSeventhLength()), 0x1ab513 ^ mask)), LayoutHelper.extraAmountOf(page)); }
            { short[] table = codeTable(); int mask = toInt(MenuModel.listEighthMask()); MenuModel.addElement(lines, Engine.asString(LayoutHelper.appendValue(LayoutHelper.append(text, decodeS4(table, 0x1aaed4 ^ toInt(Layout.listEighthOffset()), 0x1ac243 ^ toInt(StringPool.listEighthLength()), 0x1ac717 ^ mask)), MenuModel.extraTargetOf(page))));
            } } }
        // Each element is a String produced by Engine.asString from a finished buffer.
        return lines;
    }

    /**
     * Linear search that returns the first page whose name matches under Layout.textEquals. With
     * duplicate names, later pages are never returned, and a name with no match gives null.
     */
    public static ItemInfo findByName(String name) {
        for (int i = 0; i < Layout.size(pages()); i++) {
            ItemInfo page = (ItemInfo) GuardedAccessors.elementAt(pages(), i);
            // The page's name is passed first and the argument second; how a null name compares is
            // up to Layout.textEquals.
            if (Layout.textEquals(LayoutHelper.nameOf(page), name)) { return page; } }
        return null;
    }

    /**
     * Linear search by key code, where the code comes from Engine.codeOf on the page's key.
     * Returns the first match, or null when no page has that code.
     */
    public static ItemInfo findById(short id) {
        for (int i = 0; i < Layout.size(pages()); i++) {
            ItemInfo page = (ItemInfo) GuardedAccessors.elementAt(pages(), i);
            // Compared as primitives with ==, so an int code is matched against the short id after
            // widening.
            if (Engine.codeOf(StringPool.keyOf(page)) == id) { return page; } }
        return null;
    }

    /**
     * Moves cursor forward through the list, wrapping around, and returns text for the first page
     * it reaches that is visible, locked, or both. It returns emptyText when the list is empty or
     * when the scan gets back to its starting index without finding such a page.
     */
    public static String nextDescription() {
        // An empty list is handled here because the modulo step below would otherwise divide by
        // zero.
        if (Layout.size(pages()) == 0) { return StringPool.emptyText(); }
        // Puts the cursor back at the first page when currentIndex() lies outside 0 to size-1, as
        // it does at the -1 set by initEncodedData.
        if (Engine.currentIndex() >= Layout.size(pages()) || Engine.currentIndex() < 0) { cursor = 0; }
        // start records where the scan began; the check at the end of each pass compares
        // currentIndex() against it to decide whether a full circle has been made.
        int start = Engine.currentIndex(); for (;;) {
            // The wrap step: with 3 pages and currentIndex() at 2, next is (2 + 1) % 3 = 0, so the
            // scan goes on from the first page.
            Vector list = pages(); int next = (Engine.currentIndex() + 1) % Layout.size(pages()); cursor = next;
            ItemInfo cur = (ItemInfo) GuardedAccessors.elementAt(list, next);
            boolean vis = MenuModel.isVisible(cur); boolean lk = Engine.isLocked(cur);
            // Visible and locked pages get the fullest text: markup, name, extra detail, extra
            // amount, detail, amount and a closing fragment. Visible-only pages leave out detail
            // and amount, and locked-only pages leave out the extra pair. A page that is neither
            // is skipped and the scan goes on.
            if (vis && lk) { StringBuffer text;
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.cycleFirstMask()); text = LayoutHelper.append(new StringBuffer(decodeS1(table, 0x1aaf66 ^ toInt(StringPool.cycleFirstOffset()), 0x1ac606 ^ toInt(StringPool.cycleFirstLength()), 0x1aba13 ^ mask)), Layout.markup(Engine.markupSource())); }
                { short[] table = codeTable(); int mask = toInt(StringPool.cycleSecondMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS5(table, 0x1ac99a ^ toInt(LayoutHelper.cycleSecondOffset()), 0xdbe1 ^ toInt(GuardedAccessors.cycleSecondLength()), 0x1acdf1 ^ mask)), LayoutHelper.nameOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(Layout.cycleThirdMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS5(table, 0x1aaaea ^ toInt(Layout.cycleThirdOffset()), 0x1ac58a ^ toInt(Engine.cycleThirdLength()), 0x1ab64e ^ mask)), LayoutHelper.extraDetailOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.cycleFourthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS2(table, 0x1ac622 ^ toInt(Engine.cycleFourthOffset()), 0x1aa720 ^ toInt(MenuModel.cycleFourthLength()), 0x1aaef1 ^ mask)), LayoutHelper.extraAmountOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(MenuModel.cycleFifthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS1(table, 0x1ab24c ^ toInt(Engine.cycleFifthOffset()), 0x1abe4a ^ toInt(LayoutHelper.cycleFifthLength()), 0x1abb7d ^ mask)), GuardedAccessors.detailOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.cycleFifthLength()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS4(table, 0x1aba90 ^ toInt(LayoutHelper.cycleSixthOffset()), 0x1abdea ^ toInt(GuardedAccessors.cycleSixthLength()), 0x1abd6d ^ mask)), LayoutHelper.amountOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.cycleSeventhMask()); return Engine.asString(LayoutHelper.append(text, decodeS4(table, 0x1ab692 ^ toInt(GuardedAccessors.cycleSeventhOffset()), 0x1aab10 ^ toInt(StringPool.cycleSeventhLength()), 0x1abb22 ^ mask))); }
            } else if (vis) { StringBuffer text;
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.cycleEighthMask()); text = LayoutHelper.append(new StringBuffer(decodeS4(table, 0x1aabe0 ^ toInt(LayoutHelper.cycleEighthOffset()), 0x1aa7ff ^ toInt(Engine.cycleEighthLength()), 0xd6f0 ^ mask)), Layout.markup(Engine.markupSource())); }
                { short[] table = codeTable(); int mask = toInt(StringPool.cycleNinthMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS1(table, 0x1aa723 ^ toInt(Engine.cycleNinthOffset()), 0x1abde3 ^ toInt(GuardedAccessors.cycleNinthLength()), 0x1aca11 ^ mask)), LayoutHelper.nameOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(Layout.cycleTenthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS1(table, 0x1abd83 ^ toInt(MenuModel.cycleTenthOffset()), 0xdcf9 ^ toInt(LayoutHelper.cycleTenthLength()), 0x1aaf53 ^ mask)), LayoutHelper.extraDetailOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(Engine.cycleEleventhMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS3(table, 0x1aaf16 ^ toInt(MenuModel.cycleEleventhOffset()), 0x1aba21 ^ toInt(Layout.cycleEleventhLength()), 0xd613 ^ mask)), LayoutHelper.extraAmountOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.cycleTwelfthMask()); return Engine.asString(LayoutHelper.append(text, decodeS5(table, 0x1aaab5 ^ toInt(MenuModel.cycleTwelfthOffset()), 0x1abdab ^ toInt(GuardedAccessors.cycleTwelfthLength()), 0x1acd2b ^ mask))); }
            } else if (lk) { StringBuffer text;
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.cycleThirteenthMask()); text = LayoutHelper.append(new StringBuffer(decodeS6(table, 0x1aa72b ^ toInt(GuardedAccessors.cycleThirteenthOffset()), 0x1ac16a ^ toInt(GuardedAccessors.cycleThirteenthLength()), 0x1ab251 ^ mask)), Layout.markup(Engine.markupSource())); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.cycleFourteenthMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS2(table, 0x1ab611 ^ toInt(LayoutHelper.cycleFourteenthOffset()), 0x1ab9ec ^ toInt(StringPool.cycleFourteenthLength()), 0x1abbbf ^ mask)), LayoutHelper.nameOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.cycleFifteenthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS3(table, 0x1ac5df ^ toInt(StringPool.cycleFifteenthOffset()), 0x1aa7c3 ^ toInt(StringPool.cycleFifteenthLength()), 0x1ab36e ^ mask)), GuardedAccessors.detailOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.cycleSixteenthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS3(table, 0x1ac5f9 ^ toInt(MenuModel.cycleSixteenthOffset()), 0x1ab9e1 ^ toInt(GuardedAccessors.cycleSixteenthLength()), 0xdf77 ^ mask)), LayoutHelper.amountOf(cur)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.cycleSeventeenthMask()); return Engine.asString(LayoutHelper.append(text, decodeS2(table, 0x1aba80 ^ toInt(Layout.cycleThirdMask()), 0x1aaad3 ^ toInt(Layout.cycleSeventeenthLength()), 0x1ab8af ^ mask))); }
            } if (!(Engine.currentIndex() != start)) { return StringPool.emptyText(); } }
    }

    /**
     * Removes only the first page whose key code equals codeOf(key). The break means later pages
     * with the same code stay, and a key with no match leaves the list unchanged.
     */
    public static void removeByKey(PageKey key) {
        for (int i = 0; i < Layout.size(pages()); i++) {
            // The list shrinks when removeAt runs, but the loop stops right after, so the shifted
            // indices are never visited.
            if (Engine.codeOf(StringPool.keyOf((ItemInfo) GuardedAccessors.elementAt(pages(), i))) == Engine.codeOf(key)) {
                StringPool.removeAt(pages(), i); break;
            }
        }
    }

    /**
     * Builds a page from key and data and stores it: it replaces the first page with the same key
     * code in place, or else appends it. When newPage returns null, nothing in the list changes.
     */
    public static void updatePage(PageKey key, String data) {
        ItemInfo created = StringPool.newPage(key, data);
        if (created != null) {
            for (int i = 0; i < Layout.size(pages()); i++) {
                if (Engine.codeOf(StringPool.keyOf((ItemInfo) GuardedAccessors.elementAt(pages(), i))) == Engine.codeOf(key)) {
                    // Replacing in place keeps the page's position, so the order seen by
                    // describeAll, fillReport and the cursor in nextDescription stays the same.
                    Layout.setAt(pages(), created, i); return;
                }
            }
            // Reached only when no stored page has this key code, so new pages always go to the
            // end.
            MenuModel.addElement(pages(), created);
        }
    }

    /**
     * Writes at most one record per page to target, in list order. Pages that are neither visible
     * nor locked, or that findItem does not know, write nothing.
     */
    public static void writeSummary(String target) { for (int i = 0; i < Layout.size(pages()); i++) { ItemInfo page = (ItemInfo) GuardedAccessors.elementAt(pages(), i);
            // Pages whose key code has no entry in the lookup are left out of the summary
            // entirely. Visible and locked pages are each written through appendRecord on the same
            // target.
            if (StringPool.findItem(Engine.codeOf(StringPool.keyOf(page))) == null) continue; boolean vis = MenuModel.isVisible(page); boolean lk = Engine.isLocked(page);
            // The three branches differ in their fields: visible and locked gives name, label,
            // extra detail, extra amount, detail, amount and bonus; visible only gives name,
            // label, extra detail, extra amount and bonus; locked only gives name, label, detail,
            // amount and then the missing count.
            if (vis && lk) { StringBuffer text;
                { short[] table = codeTable(); int mask = toInt(StringPool.summaryFirstMask()); text = LayoutHelper.append(new StringBuffer(decodeS1(table, 0x1ab6f2 ^ toInt(StringPool.summaryFirstOffset()), 0x1ac22c ^ toInt(Layout.summaryFirstLength()), 0x1ab79f ^ mask)), LayoutHelper.nameOf(page)); }
                { short[] table = codeTable(); int mask = toInt(Engine.summarySecondMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS1(table, 0x1ac277 ^ toInt(LayoutHelper.summarySecondOffset()), 0x1abac0 ^ toInt(Engine.summarySecondLength()), 0x1abc45 ^ mask)), GuardedAccessors.labelOf(StringPool.keyOf(page))); }
                { short[] table = codeTable(); int mask = toInt(Layout.summaryThirdMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS5(table, 0x1ac513 ^ toInt(MenuModel.summaryThirdOffset()), 0x1aa811 ^ toInt(GuardedAccessors.summaryThirdLength()), 0x1aae6d ^ mask)), LayoutHelper.extraDetailOf(page)); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.listSixthOffset()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS2(table, 0x1ab654 ^ toInt(MenuModel.summaryFourthOffset()), 0x1abe86 ^ toInt(LayoutHelper.summaryFourthLength()), 0x1ab368 ^ mask)), LayoutHelper.extraAmountOf(page)); }
                { short[] table = codeTable(); int mask = toInt(StringPool.summaryFifthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS2(table, 0xdcfb ^ toInt(MenuModel.summaryFifthOffset()), 0x1ab30a ^ toInt(LayoutHelper.summaryFifthLength()), 0x1aa959 ^ mask)), GuardedAccessors.detailOf(page)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.summarySixthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS5(table, 0x1ab3b4 ^ toInt(Engine.summarySixthOffset()), 0x1aaee6 ^ toInt(StringPool.summarySixthLength()), 0x1ace11 ^ mask)), LayoutHelper.amountOf(page)); }
                { short[] table = codeTable(); int mask = toInt(Layout.summarySeventhMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS6(table, 0x1ab686 ^ toInt(Engine.summarySeventhOffset()), 0x1ab688 ^ toInt(LayoutHelper.listSixthOffset()), 0x1ab1f2 ^ mask)), Layout.bonusOf(page)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.summaryEighthMask()); MenuModel.appendRecord(target, Engine.asString(LayoutHelper.append(text, decodeS4(table, 0x1ac296 ^ toInt(LayoutHelper.summarySecondOffset()), 0x1aa7c7 ^ toInt(StringPool.cycleFifteenthLength()), 0x1acd75 ^ mask)))); }
            } else if (vis) { StringBuffer text;
                { short[] table = codeTable(); int mask = toInt(Layout.summaryNinthMask()); text = LayoutHelper.append(new StringBuffer(decodeS3(table, 0x1aa764 ^ toInt(LayoutHelper.summaryNinthOffset()), 0x1ac8d4 ^ toInt(GuardedAccessors.summaryNinthLength()), 0xd769 ^ mask)), LayoutHelper.nameOf(page)); }
                { short[] table = codeTable(); int mask = toInt(Layout.summaryTenthMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS3(table, 0x1ac579 ^ toInt(GuardedAccessors.summaryTenthOffset()), 0x1ac25c ^ toInt(StringPool.summaryTenthLength()), 0x1ab95b ^ mask)), GuardedAccessors.labelOf(StringPool.keyOf(page))); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.summaryEleventhMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS6(table, 0x1ac5ad ^ toInt(StringPool.summaryEleventhOffset()), 0x1aba25 ^ toInt(Layout.cycleEleventhLength()), 0x1ac02d ^ mask)), LayoutHelper.extraDetailOf(page)); }
                { short[] table = codeTable(); int mask = toInt(StringPool.summaryTwelfthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS3(table, 0x1aae27 ^ toInt(Engine.summaryTwelfthOffset()), 0x1abdc9 ^ toInt(LayoutHelper.summaryTwelfthLength()), 0x1aab64 ^ mask)), LayoutHelper.extraAmountOf(page)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.summaryThirteenthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS1(table, 0x1aba0c ^ toInt(StringPool.summaryThirteenthOffset()), 0x1ac5ad ^ toInt(MenuModel.cycleSixteenthOffset()), 0x1ab595 ^ mask)), Layout.bonusOf(page)); }
                { short[] table = codeTable(); int mask = toInt(StringPool.summaryFourteenthMask()); MenuModel.appendRecord(target, Engine.asString(LayoutHelper.append(text, decodeS4(table, 0x1ab6b2 ^ toInt(Layout.summaryFourteenthOffset()), 0x1ab2e1 ^ toInt(LayoutHelper.summaryFourteenthLength()), 0x1aa0be ^ mask)))); }
            } else if (lk) { StringBuffer text;
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.summaryFifteenthMask()); text = LayoutHelper.append(new StringBuffer(decodeS3(table, 0x1aaf36 ^ toInt(MenuModel.summaryFifteenthOffset()), 0x1ab241 ^ toInt(GuardedAccessors.summaryFifteenthLength()), 0x1acb00 ^ mask)), LayoutHelper.nameOf(page)); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.summarySixteenthMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS6(table, 0x1aaf1a ^ toInt(LayoutHelper.summarySixteenthOffset()), 0xdd01 ^ toInt(MenuModel.summarySixteenthLength()), 0x1ab5bd ^ mask)), GuardedAccessors.labelOf(StringPool.keyOf(page))); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.summarySeventeenthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS5(table, 0x1ac5b1 ^ toInt(LayoutHelper.summarySeventeenthOffset()), 0xdcdc ^ toInt(Engine.summarySeventeenthLength()), 0xdea0 ^ mask)), GuardedAccessors.detailOf(page)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.summaryEighteenthMask()); text = LayoutHelper.appendValue(LayoutHelper.append(text, decodeS1(table, 0x1ab3da ^ toInt(GuardedAccessors.summaryEighteenthOffset()), 0x1abe61 ^ toInt(GuardedAccessors.summaryEighteenthLength()), 0x1ab383 ^ mask)), LayoutHelper.amountOf(page)); }
                { short[] table = codeTable(); int mask = toInt(Engine.summaryNineteenthMask()); text = LayoutHelper.append(text, decodeS2(table, 0x1abea3 ^ toInt(GuardedAccessors.summaryNineteenthOffset()), 0xdc08 ^ toInt(Engine.summaryNineteenthLength()), 0x1aa60c ^ mask)); }
                // how many are still missing towards the target, or 0
                int missing;
                // A shortfall is counted only when the page has a positive amount and the held
                // amount for its key code is below targetOf. Held amounts equal to or above the
                // target count as nothing missing.
                if (LayoutHelper.amountOf(page) > 0 && Engine.heldAmount(Engine.codeOf(StringPool.keyOf(page))) < Engine.targetOf(page)) {
                    // Example: target 10 and held 4 give missing 6. With held 12 the check above
                    // fails and the else branch gives 0, so the value is never negative.
                    missing = Engine.targetOf(page) - Engine.heldAmount(Engine.codeOf(StringPool.keyOf(page)));
                } else {
                    // Also covers pages with amountOf 0 or less, whatever the held amount is.
                    missing = 0;
                }
                MenuModel.appendRecord(target, Engine.asString(LayoutHelper.appendValue(text, missing)));
            } }
    }

    /**
     * Returns true as soon as one page is locked and stops scanning there. An empty list, or one
     * with no locked page, gives false.
     */
    public static boolean anyFlagged() { boolean found = false; for (int i = 0; i < Layout.size(pages()); i++) { if (Engine.isLocked((ItemInfo) GuardedAccessors.elementAt(pages(), i))) { found = true; break; }
        }
        return found;
    }

    /**
     * Writes a short report to target based on the visible pages: a header and lines built from
     * one page, or from only the first two when there are more. It then adds an optional line when
     * MenuModel.isTagged() holds, and always ends with a closing line, even when no page is
     * visible.
     */
    public static void fillReport(String target) {
        Vector vis = new Vector();
        for (int i = 0; i < Layout.size(pages()); i++) {
            ItemInfo page = (ItemInfo) GuardedAccessors.elementAt(pages(), i);
            // Filtering first keeps the order of the page list, so "first" and "second" below are
            // the two earliest visible pages.
            if (MenuModel.isVisible(page)) { MenuModel.addElement(vis, page); }
        } if (Layout.size(vis) > 0) {
            // With exactly one visible page, three records are written: a fixed header, a line
            // with the page's key label, and a line that puts the page's name twice between
            // fragments.
            if (Layout.size(vis) == 1) {
                ItemInfo page = (ItemInfo) LayoutHelper.first(vis);
                { short[] table = codeTable(); int mask = toInt(MenuModel.reportFirstMask()); MenuModel.appendRecord(target, decodeS2(table, 0x1ac81f ^ toInt(StringPool.reportFirstOffset()), 0x1abab3 ^ toInt(LayoutHelper.reportFirstLength()), 0x1ac227 ^ mask)); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.cycleFourteenthOffset()); MenuModel.appendRecord(target, Engine.asString(LayoutHelper.append(new StringBuffer(decodeS4(table, 0xdae7 ^ toInt(LayoutHelper.reportSecondOffset()), 0x1ac1c8 ^ toInt(GuardedAccessors.reportSecondLength()), 0x1ab58b ^ mask)), GuardedAccessors.labelOf(StringPool.keyOf(page))))); }
                // The text from the earlier steps has already been passed to appendRecord, so this
                // buffer starts again from the page name.
                StringBuffer text;
                { short[] table = codeTable(); int mask = toInt(Engine.reportThirdMask()); text = LayoutHelper.append(new StringBuffer(decodeS4(table, 0x1abb3e ^ toInt(LayoutHelper.reportThirdOffset()), 0x1aa716 ^ toInt(Layout.reportThirdLength()), 0x1ac41e ^ mask)), LayoutHelper.nameOf(page)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.reportFourthMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS1(table, 0x1ac40f ^ toInt(MenuModel.reportFourthOffset()), 0x1ac921 ^ toInt(MenuModel.reportFourthLength()), 0x1abe91 ^ mask)), LayoutHelper.nameOf(page)); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.reportFifthMask()); MenuModel.appendRecord(target, Engine.asString(LayoutHelper.append(text, decodeS4(table, 0x1abbed ^ toInt(GuardedAccessors.reportFifthOffset()), 0x1ab6de ^ toInt(LayoutHelper.reportFifthLength()), 0xd8c1 ^ mask)))); }
            } else {
                // With three or more visible pages, only indices 0 and 1 are used. The lines below
                // name both pages' labels together and then alternate their names as first,
                // second, first, second.
                ItemInfo first = (ItemInfo) GuardedAccessors.elementAt(vis, 0); ItemInfo second = (ItemInfo) GuardedAccessors.elementAt(vis, 1);
                { short[] table = codeTable(); int mask = toInt(MenuModel.reportSixthMask()); MenuModel.appendRecord(target, decodeS3(table, 0x1abfd3 ^ toInt(MenuModel.reportSixthOffset()), 0x1abd95 ^ toInt(MenuModel.reportSixthLength()), 0xd8a8 ^ mask)); }
                // Reused across the steps below: it is rebuilt from a new buffer for the label
                // line, and again for the name line, so the two records do not share text.
                StringBuffer text;
                { short[] table = codeTable(); int mask = toInt(StringPool.reportSeventhMask()); text = LayoutHelper.append(new StringBuffer(decodeS1(table, 0x1ac3e9 ^ toInt(StringPool.reportSeventhOffset()), 0x1ab266 ^ toInt(Layout.reportSeventhLength()), 0x1ab9e2 ^ mask)), GuardedAccessors.labelOf(StringPool.keyOf(first))); }
                { short[] table = codeTable(); int mask = toInt(LayoutHelper.reportEighthMask()); MenuModel.appendRecord(target, Engine.asString(LayoutHelper.append(LayoutHelper.append(text, decodeS1(table, 0xdd22 ^ toInt(LayoutHelper.cycleTenthLength()), 0x1ab642 ^ toInt(Engine.reportEighthLength()), 0x1acae3 ^ mask)), GuardedAccessors.labelOf(StringPool.keyOf(second))))); }
                { short[] table = codeTable(); int mask = toInt(StringPool.reportNinthMask()); text = LayoutHelper.append(new StringBuffer(decodeS2(table, 0x1ac899 ^ toInt(GuardedAccessors.reportNinthOffset()), 0x1ac5d3 ^ toInt(StringPool.reportNinthLength()), 0x1aad27 ^ mask)), LayoutHelper.nameOf(first)); }
                { short[] table = codeTable(); int mask = toInt(GuardedAccessors.reportTenthMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS1(table, 0x1ac389 ^ toInt(MenuModel.reportTenthOffset()), 0x1aa79c ^ toInt(GuardedAccessors.reportTenthLength()), 0x1aacbc ^ mask)), LayoutHelper.nameOf(second)); }
                { short[] table = codeTable(); int mask = toInt(MenuModel.reportEleventhMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS2(table, 0x1ac056 ^ toInt(Layout.reportEleventhOffset()), 0x1aa7aa ^ toInt(LayoutHelper.reportEleventhLength()), 0x1ab268 ^ mask)), LayoutHelper.nameOf(first)); }
                { short[] table = codeTable(); int mask = toInt(Engine.reportTwelfthMask()); text = LayoutHelper.append(LayoutHelper.append(text, decodeS2(table, 0x1ac47e ^ toInt(Layout.reportTwelfthOffset()), 0xdcf4 ^ toInt(Engine.reportTwelfthLength()), 0x1aaa5e ^ mask)), LayoutHelper.nameOf(second)); }
                { short[] table = codeTable(); int mask = toInt(Layout.reportThirteenthMask()); MenuModel.appendRecord(target, Engine.asString(LayoutHelper.append(text, decodeS2(table, 0x1ab29f ^ toInt(MenuModel.reportThirteenthOffset()), 0x1aa81a ^ toInt(LayoutHelper.reportThirteenthLength()), 0x1abc1e ^ mask)))); }
            }
        } if (MenuModel.isTagged()) { { short[] table = codeTable(); int mask = toInt(GuardedAccessors.reportFourteenthMask()); MenuModel.appendRecord(target, decodeS2(table, 0x1ab755 ^ toInt(StringPool.reportFourteenthOffset()), 0x1ab364 ^ toInt(Engine.reportFourteenthLength()), 0xdda9 ^ mask)); }
        } { short[] table = codeTable(); int mask = toInt(MenuModel.reportFifteenthMask()); MenuModel.appendRecord(target, decodeS6(table, 0x1ac030 ^ toInt(GuardedAccessors.reportFifteenthOffset()), 0xdc58 ^ toInt(MenuModel.reportFifteenthLength()), 0x1aad52 ^ mask)); }
    }

    // encoded string table, handed out only while the guard allows it
    public static short[] codeTable() { return Checks.gate() >= 0 ? encodedData : null; }
    /**
     * Feeds the fragment arguments in every text builder. When MenuModel.gate() is negative it
     * returns 0, so each fragment's arguments fall back to the bare constants they are combined
     * with.
     */
    public static int toInt(Object value) { return MenuModel.gate() >= 0 ? GuardedAccessors.hashOf(value) : 0; }
    /**
     * Each decodeS helper pairs its own gate comparison with its own decoder (here a strictly
     * positive GuardedAccessors.gate() with LayoutHelper.decode). Callers pass the table from
     * codeTable() along with three int arguments, and get null when the gate test fails.
     */
    public static String decodeS5(Object table, int k, int l, int m) { return GuardedAccessors.gate() > 0 ? LayoutHelper.decode((short[]) table, k, l, m) : null; }
    /**
     * Unlike most helpers here, this one decodes only while StringPool.gate() is negative.
     */
    public static String decodeS2(Object table, int k, int l, int m) { return StringPool.gate() < 0 ? Layout.decode((short[]) table, k, l, m) : null; }
    /**
     * Accepts zero as well as negative StringPool.gate() values, so it overlaps with decodeS2 at
     * negative values but also runs at zero.
     */
    public static String decodeS1(Object table, int k, int l, int m) { return StringPool.gate() <= 0 ? StringPool.decode((short[]) table, k, l, m) : null; }
    public static String decodeS3(Object table, int k, int l, int m) { return Checks.gate() >= 0 ? Engine.decode((short[]) table, k, l, m) : null; }
    public static String decodeS6(Object table, int k, int l, int m) { return Checks.gate() > 0 ? Checks.decode((short[]) table, k, l, m) : null; }
    /**
     * The list is returned only for a negative Layout.gate(); at zero or above every caller
     * receives null in place of the list.
     */
    public static Vector pages() { return Layout.gate() < 0 ? pages : null; }
    public static String decodeS4(Object table, int k, int l, int m) { return MenuModel.gate() >= 0 ? GuardedAccessors.decode((short[]) table, k, l, m) : null; }
    /**
     * Drops the list and the table and sets cursor to 0, not the -1 used by initEncodedData.
     * Nothing else here recreates the list or the table, so initEncodedData has to run before any
     * other method relies on them again.
     */
    public static void clears() { pages = null; encodedData = null; cursor = 0; }
}
