package game2;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The data of one effect, kept in the cache under its index so another layer of the same effect
 * takes its frames without reading the data again.
 */
public class Resource
{
    /**
     * Effects by index; a layer of the same effect finds its frames here instead of reading the
     * data again.
     */
    public static final Hashtable cache = new Hashtable();

    public boolean ready;
    public Vector tiles;
    public ImageRegion[] cells;
    public int columns;
    public int span;
    public byte[] values;
    public byte[] counts;
    public byte[][] sequences;
}
