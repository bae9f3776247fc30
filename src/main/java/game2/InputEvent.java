package game2;

public class InputEvent
{

    public int delta;

    public Object turn;

    public boolean pending;
}
