package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** A map made here goes through GameState's own loader, layer build, painting, queries and scroll. */
public class MapStateTest
{
    /**
     * Six by four tiles of 24 pixels make a 144 by 96 pixel map.
     */
    static final int COLS = 6;
    static final int ROWS = 4;
    // Mode 1 ids: 3 and 2 are solid (0x2) with 0x1000, 17 is animated (0x20).
    static final char[] CELLS = {
        0, 3, 0, 0, 0, 0,
        0, 0, 0, 17, 0, 0,
        2, 2, 2, 2, 2, 2,
        0, 0, 0, 0, 0, 0};
    static final int[] COLORS = {0xff0000, 0x00ff00, 0x0000ff, 0xffff00};

    @BeforeClass
    public static void host() throws Exception
    {
        app.main.Host.start();
        // A tile strip of four coloured 24-pixel tiles stands in for the hidden art of mode 1.
        Image strip = Image.createImage(24, 96);
        Graphics sg = strip.getGraphics();
        for (int i = 0; i < 4; i++)
        {
            sg.setColor(COLORS[i]);
            sg.fillRect(0, i * 24, 24, 24);
        }
        // The strip goes into slot 1 and kind is set to 1 before loading, so mode 1 picks it up.
        GameState.getFrameImages()[1] = strip;
        GameState.kind = 1;
        GameState.loadPrimaryImages();
        GameState.loadImages();
    }

    /** Writes the level record as loadLevelData reads it, behind the length loadRow reads. */
    static void loadLevel(int level) throws Exception
    {
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(chunk);
        // Field order must match loadLevelData: width and height as chars, the cell count as an
        // int, then each cell as a char.
        d.writeChar(COLS);
        d.writeChar(ROWS);
        d.writeInt(CELLS.length);
        for (int i = 0; i < CELLS.length; i++) d.writeChar(CELLS[i]);
        ByteArrayOutputStream row = new ByteArrayOutputStream();
        DataOutputStream r = new DataOutputStream(row);
        // loadRow reads this length first and then the record bytes.
        r.writeInt(chunk.size());
        r.write(chunk.toByteArray());
        GameState.loadRow(level, new ByteArrayInputStream(row.toByteArray()));
        GameState.setViewport(level, 0, 0, 0);
        GameState.loadLevelData();
        GameState.kind = 1;
        GameState.buildLayer(1);
    }

    static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops alpha so colours compare as plain RGB.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void loadedMapBuildsItsLayerAndPaints() throws Exception
    {
        // Emptied so only this load's entry is counted.
        GameState.secondaryPanel.removeAllElements();
        loadLevel(3);

        // The cursor ends at the map size in pixels: 144 by 96.
        assertEquals(COLS * 24, GameState.cursorX);
        assertEquals(ROWS * 24, GameState.cursorY);
        // (30, 10) is column 1, row 0, id 3. (80, 30) is column 3, row 1, id 17. A point off the
        // map matches no flag, not even mask 0.
        assertTrue(GameState.hasFlag(30, 10, 0x1002));
        assertTrue(GameState.hasFlag(80, 30, 0x20));
        assertFalse(GameState.hasFlag(10, 10, 0x2));
        assertFalse(GameState.hasFlag(-30, 10, 0));
        // The layer image is the minimap, two pixels per tile; level 3 gets its type 1 entry.
        assertEquals(COLS * 2, GameState.background.getWidth());
        assertEquals(ROWS * 2, GameState.background.getHeight());
        assertEquals(1, GameState.secondaryPanel.size());
        TileEntry entry = (TileEntry) GameState.secondaryPanel.elementAt(0);
        assertEquals(1, entry.type);
        assertEquals(10, entry.value);

        Image map = Image.createImage(COLS * 24, ROWS * 24);
        Graphics g = map.getGraphics();
        // The white fill shows where empty tiles draw nothing.
        g.setColor(0xffffff);
        g.fillRect(0, 0, COLS * 24, ROWS * 24);
        GameState.paintMap(map.getGraphics());
        // Stored ids are one above the strip index: id 3 shows strip tile 2, id 2 strip tile 1.
        assertEquals(COLORS[2], pixel(map, 30, 10));
        // (130, 60) is column 5, row 2, id 2.
        assertEquals(COLORS[1], pixel(map, 130, 60));
        assertEquals(0xffffff, pixel(map, 10, 10));
    }

    @Test
    public void tileQueriesFindFreePlaces() throws Exception
    {
        loadLevel(3);
        // 50 lies in the third tile, which starts at 48.
        assertEquals(48, GameState.snapToTile(50));
        int[] out = new int[2];
        // Column 4, row 1 is free: x is kept and y snaps to the row top at 24.
        assertTrue(GameState.findFreeTile(100, 30, out));
        assertEquals(100, out[0]);
        assertEquals(24, out[1]);
        // From the solid row the search goes down the 5x5 grid, keeping off the side edges.
        assertTrue(GameState.findFreeTile(60, 50, out));
        assertEquals(36, out[0]);
        assertEquals(72, out[1]);
        assertEquals(24, GameState.findNearestRowTile(60, 50));
        // Blocked above: upward rows stop at the top edge, so the first free row below is taken.
        assertEquals(72, GameState.findFreeCell(30, 30));
        assertEquals(30, GameState.findFreeCell(100, 30));
        GameState.markRevealed(100, 10);
        assertTrue(GameState.hasFlag(100, 10, 0x200));
        GameState.clearCellFlag(100, 10);
        assertFalse(GameState.hasFlag(100, 10, 0x200));
        // Cell 0 of the buffer holds 78; (10, 10) lies in that cell.
        GameState.charBuffer[0] = 78;
        GameState.buildLayer(4);
        assertTrue("mode 4 animates tile 78 and marks it for the cell below", GameState.hasFlag(10, 10, 0x1040));
    }

    @Test
    public void minimapFollowsTheFocusClampedAtTheEdges() throws Exception
    {
        loadLevel(3);
        // The board matches the loaded six by four map.
        Bridge.boardWidth = 6;
        Bridge.boardHeight = 4;
        Actor.self = new Actor();
        // Each case is focus x, focus y, then camera x and y. The origin and the far corner show
        // the clamp.
        int[][] cases = {{0, 0, 0, 0}, {72, 48, 3, 2}, {143, 95, 6, 4}};
        for (int i = 0; i < cases.length; i++)
        {
            Actor.self.x = cases[i][0];
            Actor.self.y = cases[i][1];
            GameState.updateMinimapScroll();
            assertEquals(cases[i][2], GameState.getCameraX());
            assertEquals(cases[i][3], GameState.getCameraY());
        }
    }
}
