package game2;

/**
 * A command: its label, the listener it is handed to when fired, its id and data.
 */
public class Command2
{
    public String label;
    public Listener listener;
    public int id;
    public Object data;

    public Command2(String label, Listener listener, int id, Object data)
    {
        this.label = label;
        this.listener = listener;
        this.id = id;
        this.data = data;
    }

    public Object pendingCount;

    public Object image;

    public Command2(Object o0, int i1)
    {
        throw new Error("TODO");
    }

    public Command2(Object o0, MainMenu mainMenu1, int i2, int i3, int i4)
    {
        throw new Error("TODO");
    }
}
