package game2;

public class Painter
{

    public static void setDelay(Object o0)
    {
        throw new Error("TODO");
    }

    public static Object getMap()
    {
        throw new Error("TODO");
    }

    public static Object getTokens()
    {
        throw new Error("TODO");
    }

    public static void fillRect(Graphics2 graphics20, int i1, int i2, int i3, int i4)
    {
        throw new Error("TODO");
    }

    public static int getFocus()
    {
        throw new Error("TODO");
    }

    public static void stopRenderer()
    {
        throw new Error("TODO");
    }
}
