package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.Vector;

/** Listings in the PageStore; the store's own wording is hidden text and shows empty. */
public class PageStoreTest
{
    @Before
    public void empty()
    {
        // Each test starts with an empty store.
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
        // Each listing is labelled "L" plus its code, and its flags are set after it is stored.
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
        // Only shield is locked. Once it is removed, no listing is flagged.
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
        Vector lines = PageStore.describeAll();
        assertEquals(4, lines.size());
        // The first line is index, label and name. The second is detail, amount and target, so 4,
        // 3, 5 gives "435". Shield's extra fields 7, 6, 8 give "768".
        assertEquals("0L11sword", lines.elementAt(0));
        assertEquals("435", lines.elementAt(1));
        assertEquals("1L12shield", lines.elementAt(2));
        assertEquals("768", lines.elementAt(3));
    }

    @Test
    public void nextDescriptionCyclesThroughShownListings()
    {
        // An empty store gives empty text.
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
        // The cursor keeps the index of the listing last described.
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

    static String[] records(String name) throws Exception
    {
        // Each store is read from record 1 and then deleted, so the next write starts afresh. A
        // null record reads as "".
        javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, false);
        String[] texts = new String[store.getNumRecords()];
        for (int i = 0; i < texts.length; i++)
        {
            byte[] data = store.getRecord(i + 1);
            texts[i] = data == null ? "" : new String(data, "UTF-8");
        }
        store.closeRecordStore();
        javax.microedition.rms.RecordStore.deleteRecordStore(name);
        return texts;
    }

    @Test
    public void summaryAndReportAreWrittenToTheNamedStore() throws Exception
    {
        // The host supplies record stores, kept in memory.
        app.main.Host.start();
        Actor.self = new Actor();
        Item held = new Item();
        held.code = 11;
        // A held count of 4 against sword's target of 10 leaves the 6 missing.
        held.count = 4;
        Actor.self.items.addElement(held);
        ItemInfo sword = add(11, "sword", false, true);
        sword.amount = 1;
        sword.target = 10;
        // Not held, so left out of the summary; the only shown listing of the report.
        add(12, "shield", true, false);
        PageStore.writeSummary("summary");
        // name, label, detail, amount and the 6 still missing towards the target of 10
        String[] summary = records("summary");
        assertEquals(1, summary.length);
        assertEquals("swordL11016", summary[0]);
        PageStore.fillReport("report");
        String[] report = records("report");
        // the one-listing texts, the line for a locked listing, the closing text
        assertEquals(5, report.length);
        assertEquals("L12", report[1]);
        assertEquals("shieldshield", report[2]);
    }
}
