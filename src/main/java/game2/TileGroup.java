package game2;

import java.util.Vector;

/**
 * One frame of an effect: its layer-0 parts and the parts on the other layers.
 */
public class TileGroup
{
    public Vector primary;
    public Vector secondary;

    /**
     * Both vectors are kept by reference, so later changes to them show here.
     */
    public TileGroup(Vector primary, Vector secondary)
    {
        this.primary = primary;
        this.secondary = secondary;
    }
}
