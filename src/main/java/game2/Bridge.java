package game2;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Static getters and state shared between the map code and the screens. Nothing here is guarded,
 * so each getter runs on whatever the fields currently hold.
 */
public class Bridge
{

    // State the map code reads that belongs to the screens and the world model: the minimap
    // panel's place and size, the cells objects of the level occupy (keyed by cell index) and the
    // option that leaves a level's entries out.
    public static int boardLeft;
    public static int boardTop;
    public static int boardWidth;
    public static int boardHeight;
    /**
     * Null until assigned. Engine.layerSource hands it out as is.
     */
    public static Hashtable occupied;
    public static boolean entriesOff;

    public static int getCardY(Place place0)
    {
        return place0.top;
    }

    public static void placePlayerAt(int i0, int i1)
    {
        // places the player there
        Actor.self.x = i0;
        Actor.self.y = i1;
    }

    public static int getGridWidth()
    {
        return GameState.loadedCount;
    }

    public static int getBoardHeight()
    {
        return boardHeight;
    }

    public static Object getStartCols()
    {
        // Returns the Vector itself as an Object. Callers cast it, and any change they make
        // reaches the minimap's markers.
        return markerXs;
    }

    public static int getSelected()
    {
        return selected;
    }

    public static boolean isAnimFrame(int key)
    {
        return GameState.isAnimFrame(key);
    }

    /**
     * The argument has to be an Entity, or the cast throws ClassCastException. The same holds for
     * getRow.
     */
    public static int getCol(Object entity)
    {
        return ((Entity) entity).x;
    }

    public static int getRow(Object entity)
    {
        return ((Entity) entity).y;
    }

    // The minimap's markers (map pixel positions, as Integers) with the selected one, and whether
    // they and the overlay image are shown (paintBoard).
    public static Vector markerXs = new Vector();
    /**
     * markerXs and markerYs are parallel, so the same index in both gives one marker. Keep the two
     * the same length.
     */
    public static Vector markerYs = new Vector();
    /**
     * An index into both marker lists.
     */
    public static int selected;
    public static boolean gridVisible;
    public static boolean overlayOn;
    // paintMap2 leaves the front layer out with frontOff, and extends the map's last rows down only
    // with both extendLoaded and extendReady; what sets them in the game is not in the tree.
    public static boolean frontOff;
    public static boolean extendLoaded;
    public static boolean extendReady;
    // The walk to node 138 without its item may send for it (findRoute).
    public static boolean skipAllowed;
}
