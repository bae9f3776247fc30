package game2;

public class MenuItem
{

    public Object label;

    public Object x;

    public int y;

    public boolean width;

    public int height;

    public boolean selected;
}
