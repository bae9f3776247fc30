package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Effect data made here, in the order readData reads it, loaded, stepped and drawn. */
public class TileLayerTest
{
    @BeforeClass
    public static void host() throws Exception
    {
        app.main.Host.start();
    }

    /**
     * Two cells (a red and a blue 4x4 square of the effect image); two frames, each a layer-0 part
     * at (x, 0) and a layer-1 part at (x, 8); the frame values 0, 1, 0.
     */
    static byte[] effect() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(bytes);
        // The layout below follows readData's order byte for byte; changing either means changing
        // both.
        d.writeByte(2);
        int[][] cells = {{0, 0, 4, 4}, {4, 0, 4, 4}};
        for (int i = 0; i < 2; i++)
        {
            // Each cell: a short 0, then x, y, width and height.
            d.writeShort(0);
            for (int j = 0; j < 4; j++) d.writeShort(cells[i][j]);
        }
        // Frame count, then per frame its part count and parts.
        d.writeShort(2);
        for (int frame = 0; frame < 2; frame++)
        {
            d.writeByte(2);
            d.writeShort(frame * 10);
            d.writeShort(0);
            d.writeByte(0);
            d.writeByte(0);
            d.writeByte(0);
            d.writeShort(frame * 10);
            d.writeShort(8);
            d.writeByte(1);
            d.writeByte(1);
            d.writeByte(0);
        }
        // Three frame values: 0, 1, 0.
        d.writeShort(3);
        d.writeShort(0);
        d.writeShort(1);
        d.writeShort(0);
        d.writeByte(0);
        for (int s = 0; s < 3; s++)
        {
            d.writeByte(2);
            d.writeByte(s);
            d.writeByte(s);
        }
        d.writeByte(4);
        d.writeByte(5);
        d.writeByte(6);
        return bytes.toByteArray();
    }

    static TileLayer layer(long duration, int index) throws Exception
    {
        // Each test passes its own index; the draw test registers its image under 74 in
        // TileSet.loaded.
        TileLayer layer = new TileLayer((short) 0, duration, index);
        layer.readData(effect());
        return layer;
    }

    @Test
    public void readDataLoadsTheEffect() throws Exception
    {
        TileLayer layer = layer(0, 70);
        assertEquals(2, layer.cells.length);
        assertEquals(4, layer.cells[1].x);
        assertEquals(2, layer.tiles.size());
        TileGroup second = (TileGroup) layer.tiles.elementAt(1);
        assertEquals(1, second.primary.size());
        assertEquals(1, second.secondary.size());
        assertEquals(4, layer.columns);
        assertEquals(8, layer.span);
        assertEquals(3, layer.values.length);
        assertEquals(2, layer.sequences[3].length);
        assertEquals(6, layer.counts[2]);
        assertEquals(6, layer.counts[3]);
    }

    @Test
    public void advanceStepsAndPausesAsTheModesSay() throws Exception
    {
        // Mode 1 (no duration) runs through the values and marks the run finished when it wraps.
        TileLayer once = layer(0, 71);
        once.advance();
        assertEquals(1, TileLayer.tileValueOf(once));
        assertFalse(once.finished);
        for (int i = 0; i < 2; i++) once.advance();
        assertTrue(once.finished);
        assertEquals(0, TileLayer.tileValueOf(once));
        // Mode 2 (a duration) pauses for the duration when it wraps, then goes on.
        TileLayer timed = layer(60, 72);
        // Four steps over three values wrap once, which starts the 60 ms pause.
        for (int i = 0; i < 4; i++) timed.advance();
        assertTrue(TileLayer.isActiveOf(timed));
        timed.advance();
        assertTrue(TileLayer.isActiveOf(timed));
        // 80 ms outlasts the 60 ms duration, so the next step resumes.
        Thread.sleep(80);
        timed.advance();
        assertFalse(TileLayer.isActiveOf(timed));
        // Mode 3 (duration -1) has nothing to wait for, so it never pauses.
        TileLayer looping = layer(-1, 73);
        for (int i = 0; i < 4; i++) looping.advance();
        assertFalse(TileLayer.isActiveOf(looping));
    }

    static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off alpha to compare plain RGB.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void drawAndDrawLayerDrawTheirParts() throws Exception
    {
        Image art = Image.createImage(8, 4);
        Graphics ag = art.getGraphics();
        ag.setColor(0xff0000);
        ag.fillRect(0, 0, 4, 4);
        ag.setColor(0x0000ff);
        ag.fillRect(4, 0, 4, 4);
        // 8x4 image: red left half for cell 0, blue right half for cell 1.
        TileSet.loaded.put(Integer.valueOf(74), new TileSet(art));
        TileLayer layer = layer(0, 74);
        // One step moves to frame value 1, the frame whose parts sit at x 10.
        layer.advance();

        Image target = Image.createImage(40, 40);
        Graphics tg = target.getGraphics();
        tg.setColor(0xffffff);
        tg.fillRect(0, 0, 40, 40);
        Graphics g = target.getGraphics();
        // Frame 1: its layer-0 part is cell 0 at (10, 0), its layer-1 part cell 1 at (10, 8).
        layer.draw(g, 5, 5);
        // Drawn at (5, 5), the layer-0 part covers x 15..18, y 5..8, and the layer-1 part covers y
        // 13..16; draw paints only the first, drawLayer the second.
        assertEquals(0xff0000, pixel(target, 16, 6));
        assertEquals(0xffffff, pixel(target, 16, 14));
        layer.drawLayer(g, 5, 5);
        assertEquals(0x0000ff, pixel(target, 16, 14));
    }
}
