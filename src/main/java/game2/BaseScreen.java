package game2;

/**
 * The screen the canvas shows: per frame it takes input (update) and advances (advance), and it
 * paints. Its soft-key commands are fired by the keys and drawn at the bottom.
 */
public class BaseScreen
{
    public Command2 title;
    public Command2 menu;

    public void update()
    {
    }

    public void advance()
    {
    }

    public void paint(Graphics2 g)
    {
    }

    public void onShow()
    {
    }
}
