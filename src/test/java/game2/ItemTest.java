package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

/** Items with option cells: level scaling, time texts, bonus values and type checks. */
public class ItemTest
{
    static Item item(int level, int[][] cells)
    {
        Item item = new Item();
        item.level = level;
        item.category = new Category();
        item.entries = new Vector();
        for (int i = 0; i < cells.length; i++)
        {
            ItemOption cell = new ItemOption();
            cell.kind = cells[i][0];
            cell.amount = cells[i][1];
            item.entries.addElement(cell);
        }
        return item;
    }

    static int amount(Item item, int i)
    {
        return ((ItemOption) item.entries.elementAt(i)).amount;
    }

    @Test
    public void withLevelScalesTheOptionsOfACopy()
    {
        // Per level, kind 6 gains 15, kind 9 gains 10, kind 13 gains 5 and kind 16 gains 3. Kind
        // 22 goes to 490 and kind 85 stays at 40.
        Item item = item(2, new int[][] {{6, 40}, {9, 40}, {13, 40}, {22, 40}, {16, 40}, {85, 40}});
        Item up = item.withLevel(5);
        assertNotSame(item, up);
        assertTrue(up.flagged);
        assertEquals(5, up.level);
        int[] expected = {85, 70, 55, 490, 49, 40};
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], amount(up, i));
        // The item itself keeps its level and amounts; a lower level lowers them.
        assertEquals(2, item.level);
        assertEquals(40, amount(item, 0));
        assertEquals(25, amount(item.withLevel(1), 0));
        assertEquals(40, amount(item.withLevel(2), 0));
    }

    @Test
    public void dateAndTimeTexts()
    {
        Item item = item(1, new int[0][]);
        // With no timestamp set, both texts are empty.
        assertEquals("", item.formatDate());
        assertEquals("", item.formatElapsed());
        // The zone and the separators are hidden text: the zone falls back to GMT, the parts stand
        // side by side as day, month, year, hour and minute.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.clear();
        cal.set(2021, Calendar.MARCH, 4, 5, 6);
        item.timestampMillis = cal.getTime().getTime();
        // Day 4 without padding, month 03, year 2021, hour 05 and minute 06.
        assertEquals("40320210506", item.formatDate());
        long s = 1000L;
        // Each span shows its count in the largest unit reached: 90000 s is 1 day, three 30-day
        // spans are 3, 2 weeks are 2, 7200 s is 2 hours, 300 s is 5 minutes.
        long[][] cases = {{90000 * s, 1}, {3 * 2592000 * s, 3}, {2 * 604800 * s, 2}, {7200 * s, 2}, {300 * s, 5}};
        for (int i = 0; i < cases.length; i++)
        {
            item.timestampMillis = cases[i][0];
            assertEquals(String.valueOf(cases[i][1]), item.formatElapsed());
        }
        // Under a minute gives no text.
        item.timestampMillis = 59 * s;
        assertEquals("", item.formatElapsed());
    }

    @Test
    public void bonusValuesAndCounts()
    {
        Item item = item(1, new int[][] {{6, 1}, {85, 7}, {85, 9}, {6, 2}});
        // The first kind 85 value wins, so 7 rather than 9. No such entry, or no entries at all,
        // gives -1, and a count of 0.
        assertEquals(7, item.findBonusValue());
        assertEquals(2, item.countOfType(6));
        assertTrue(item.hasEntryOfType(85));
        assertFalse(item.hasEntryOfType(7));
        assertEquals(-1, item(1, new int[][] {{6, 1}}).findBonusValue());
        item.entries = null;
        assertEquals(-1, item.findBonusValue());
        assertEquals(0, item.countOfType(6));
    }

    @Test
    public void typeChecks()
    {
        Item item = item(1, new int[0][]);
        item.type = 39;
        assertTrue(item.isWeaponType());
        item.type = 34;
        assertTrue(item.isSkillType());
        assertTrue(item.isMarked());
        item.type = 32;
        assertTrue(item.isTypeThirtyTwo());
        item.category.code = 31;
        assertTrue(item.isMidTier());
        assertFalse(item.isLowTier());
        item.category.code = 7;
        assertTrue(item.isOddTier());
        assertFalse(item.isEvenTier());
        // Grades 1-19, 20-39, 40-49 and 50-59 give 4, 8, 12 and 14; anything else 16.
        int[][] tiers = {{1, 4}, {25, 8}, {45, 12}, {59, 14}, {0, 16}, {60, 16}};
        for (int i = 0; i < tiers.length; i++)
        {
            item.category.grade = tiers[i][0];
            assertEquals(tiers[i][1], item.getTier());
        }
    }
}
