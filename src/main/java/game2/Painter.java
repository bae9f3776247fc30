package game2;

import javax.microedition.lcdui.Image;

public class Painter
{

    public static void setDelay(Object o0)
    {
        throw new Error("TODO");
    }

    public static Image getMap()
    {
        return GameState.background;
    }

    public static Object getTokens()
    {
        throw new Error("TODO");
    }

    public static void fillRect(Graphics2 g, int x, int y, int width, int height)
    {
        g.fillRect(x, y, width, height);
    }

    public static Object getFocus()
    {
        return Bridge.focus;
    }

    public static void stopRenderer()
    {
        throw new Error("TODO");
    }

    public static void drawRect(Graphics2 g, int x, int y, int width, int height)
    {
        g.drawRect(x, y, width, height);
    }
}
