package game2;

import java.util.Hashtable;

public class Bridge
{

    // State the map code reads that belongs to screens and to the world model not written yet: the
    // minimap panel's place and size, the entity the minimap follows, the cells objects of the
    // level occupy (keyed by cell index) and the option that leaves a level's entries out.
    public static int boardLeft;
    public static int boardTop;
    public static int boardWidth;
    public static int boardHeight;
    public static Listener2 focus;
    public static Hashtable occupied;
    public static boolean entriesOff;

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
        return GameState.loadedCount;
    }

    public static int getBoardHeight()
    {
        return boardHeight;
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

    public static Object getTarget(Slot slot)
    {
        return slot.slotIds;
    }

    public static boolean isRemappable(int key)
    {
        return GameState.isAnimFrame(key);
    }

    public static void setCurrentScreen(Thread thread0)
    {
        throw new Error("TODO");
    }

    public static int getCol(Object entity)
    {
        return ((Listener2) entity).x;
    }

    public static int getRow(Object entity)
    {
        return ((Listener2) entity).y;
    }
}
