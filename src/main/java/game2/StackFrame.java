package game2;

public class StackFrame
{

    public Object move(int i0, int i1)
    {
        throw new Error("TODO");
    }

    public Object moveInRange(int i0, int i1, int i2, int i3)
    {
        throw new Error("TODO");
    }

    public Object plan(int i0)
    {
        throw new Error("TODO");
    }

    public static void think(boolean b0)
    {
        throw new Error("TODO");
    }

    public Object moveWithin(int i0, int i1, int i2, int i3)
    {
        throw new Error("TODO");
    }

    public Object commitRoute(Token token0)
    {
        throw new Error("TODO");
    }

    public static boolean isCurrentBlocked()
    {
        throw new Error("TODO");
    }

    public Object lastUpdate;

    public Object planMoves(int i0)
    {
        throw new Error("TODO");
    }

    public Object canMove()
    {
        throw new Error("TODO");
    }

    public static boolean needsRepair()
    {
        throw new Error("TODO");
    }

    public Object setRange(int i0, int i1)
    {
        throw new Error("TODO");
    }

    public static void waitIdle()
    {
        throw new Error("TODO");
    }

    public Object stepTo(int i0)
    {
        throw new Error("TODO");
    }
}
