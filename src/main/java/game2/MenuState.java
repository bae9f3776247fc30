package game2;

public class MenuState
{

    public Object selectedIndex;

    public boolean width;
}
