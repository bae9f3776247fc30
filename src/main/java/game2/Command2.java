package game2;

/**
 * A command: its label, the listener it is handed to when fired, its id and data. A command shown
 * as a touch button also has a position; x is -1 for one drawn at its soft-key place.
 */
public class Command2
{
    public String label;
    public Listener listener;
    public int id;
    public Object data;
    /**
     * -1 in x means the command has no touch position. The two constructors without a position
     * leave x and y at -1.
     */
    public int x = -1;
    public int y = -1;
    /** The label clipped into lines for a narrow cell, or null. */
    public String[] lines;

    public Command2(String label, Listener listener, int id, Object data)
    {
        this.label = label;
        this.listener = listener;
        this.id = id;
        this.data = data;
    }

    /**
     * With no listener, firing this command does nothing.
     */
    public Command2(String label, int id)
    {
        this(label, null, id, null);
    }

    /**
     * A touch button with no listener and id 0, so Engine.fire passes it over until a listener is
     * set.
     */
    public Command2(String label, int x, int y)
    {
        this(label, null, 0, null);
        this.x = x;
        this.y = y;
    }

    public Command2(String label, Listener listener, int id, int x, int y)
    {
        this(label, listener, id, null);
        this.x = x;
        this.y = y;
    }
}
