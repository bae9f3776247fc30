package game2;

/**
 * What one frame of pointer input did to a Scroller: the item picked (-1 for none), whether a pick
 * was made on this frame, and whether a drag is still going on.
 */
public class InputEvent
{
    /**
     * delta holds the picked item's index, or -1 when none was picked.
     */
    public int delta;
    public boolean turn;
    public boolean pending;
}
