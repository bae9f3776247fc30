package game2;

public class Bridge
{

    public static int getCardY(Card card0)
    {
        throw new Error("TODO");
    }

    public static void setPanelCursor(int i0, int i1)
    {
        throw new Error("TODO");
    }

    public static int getGridWidth()
    {
        throw new Error("TODO");
    }

    public static int getBoardHeight()
    {
        throw new Error("TODO");
    }

    public static int getTokenX(Token token0)
    {
        throw new Error("TODO");
    }

    public static int getTokenType(Token token0)
    {
        throw new Error("TODO");
    }

    public static Object getStartCols()
    {
        throw new Error("TODO");
    }

    public static int getSelected()
    {
        throw new Error("TODO");
    }

    public static Object getTarget(Slot slot0)
    {
        throw new Error("TODO");
    }

    public static boolean isRemappable(int i0)
    {
        throw new Error("TODO");
    }

    public static void setCurrentScreen(Thread thread0)
    {
        throw new Error("TODO");
    }

    public static int getCol(Object o0)
    {
        throw new Error("TODO");
    }

    public static int getRow(Object o0)
    {
        throw new Error("TODO");
    }
}
