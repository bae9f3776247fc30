package game2;

/**
 * An entity on the map, at its position in map pixels.
 */
public class Listener2
{
    public int x;
    public int y;
}
