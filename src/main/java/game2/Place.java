package game2;

import java.util.Vector;

/**
 * A place of the map the player is walked next to (GameState.scrollToItem): its bounds in map
 * pixels.
 */
public class Place
{
    /**
     * The places GameState.scrollToItem walks the player next to.
     */
    public static Vector list = new Vector();

    public int left;
    public int top;
    public int right;
    public int bottom;
}
