package game2;

/**
 * An entity on the map, at its position in map pixels.
 */
public class Entity
{
    /**
     * Callers write these fields directly; nothing here keeps them in range.
     */
    public int x;
    public int y;
}
