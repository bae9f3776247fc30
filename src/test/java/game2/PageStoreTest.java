package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Listings in the PageStore; the store's own wording is hidden text and shows empty. */
public class PageStoreTest
{
    @Before
    public void empty()
    {
        PageStore.initEncodedData();
    }

    static PageKey key(int code, String label)
    {
        PageKey key = new PageKey();
        key.code = code;
        key.label = label;
        return key;
    }

    static ItemInfo add(int code, String name, boolean visible, boolean locked)
    {
        PageStore.updatePage(key(code, "L" + code), name);
        ItemInfo page = PageStore.findById((short) code);
        page.visible = visible;
        page.locked = locked;
        return page;
    }

    @Test
    public void addFindUpdateRemove()
    {
        ItemInfo sword = add(11, "sword", false, false);
        ItemInfo shield = add(12, "shield", false, true);
        assertSame(shield, PageStore.findByName("shield"));
        assertSame(sword, PageStore.findById((short) 11));
        assertNull(PageStore.findByName("bow"));
        assertTrue(PageStore.anyFlagged());
        // An update of a known code takes that listing's place; an unknown code is appended.
        PageStore.updatePage(key(11, "L11"), "sabre");
        assertEquals("sabre", ((ItemInfo) PageStore.pages().elementAt(0)).name);
        assertEquals(2, PageStore.pages().size());
        PageStore.removeByKey(key(12, "L12"));
        assertNull(PageStore.findById((short) 12));
        assertFalse(PageStore.anyFlagged());
        assertEquals(1, PageStore.pages().size());
    }

    @Test
    public void describeAllSummarisesEachListing()
    {
        ItemInfo sword = add(11, "sword", false, false);
        sword.amount = 3;
        sword.detail = 4;
        sword.target = 5;
        ItemInfo shield = add(12, "shield", false, false);
        shield.extraAmount = 6;
        shield.extraDetail = 7;
        shield.extraTarget = 8;
        ItemList lines = PageStore.describeAll();
        assertEquals(4, lines.size());
        assertEquals("0L11sword", lines.elementAt(0));
        assertEquals("435", lines.elementAt(1));
        assertEquals("1L12shield", lines.elementAt(2));
        assertEquals("768", lines.elementAt(3));
    }

    @Test
    public void nextDescriptionCyclesThroughShownListings()
    {
        assertEquals("", PageStore.nextDescription());
        ItemInfo a = add(1, "a", true, false);
        add(2, "b", false, false);
        ItemInfo c = add(3, "c", false, true);
        ItemInfo d = add(4, "d", true, true);
        a.extraDetail = 1;
        c.detail = 2;
        d.amount = 9;
        // From the start (-1) the walk begins after index 0, skips b, and wraps round to a.
        assertEquals("c20", PageStore.nextDescription());
        assertEquals(2, PageStore.cursor);
        assertEquals("d0009", PageStore.nextDescription());
        assertEquals("a10", PageStore.nextDescription());
        assertEquals("c20", PageStore.nextDescription());
        c.locked = false;
        d.visible = false;
        d.locked = false;
        a.visible = false;
        assertEquals("", PageStore.nextDescription());
    }
}
