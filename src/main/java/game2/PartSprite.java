package game2;

import app.main.GameCanvas;

import javax.microedition.lcdui.Image;

/**
 * A character part sprite: its frames, each {image id, x offset, y offset}. The part sprites, their
 * images and where the parts sit are named by hidden strings, so each sprite is a blank placeholder
 * of eight frames and every part sits at frame 0 with no offset.
 */
public class PartSprite
{
    public short[][] frames;

    /** The part sprites by id (0-255), built on first use; dropped to free memory. */
    public static PartSprite[] table;
    /** Per pose and part: {frame, x offset, y offset}. */
    public static final int[][][] LAYOUT = new int[1][4][3];

    public static PartSprite[] table()
    {
        // Built once. After table is set to null to free memory, the next call builds it again.
        if (table == null)
        {
            table = new PartSprite[256];
            for (int i = 0; i < table.length; i++)
            {
                table[i] = new PartSprite();
                // Eight frames of {image id, x, y}, all zero.
                table[i].frames = new short[8][3];
            }
        }
        return table;
    }

    public static Image image(int id)
    {
        // Every id gets the same image.
        return GameCanvas.placeholder;
    }
}
