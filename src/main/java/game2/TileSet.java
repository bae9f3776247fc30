package game2;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * The image an effect draws its cells from, one per effect index, kept once loaded.
 */
public class TileSet
{
    /**
     * Shared by every TileSet, so loaded entries outlive any single instance.
     */
    public static final Hashtable loaded = new Hashtable();

    public Image image;

    public TileSet(Image image)
    {
        this.image = image;
    }
}
