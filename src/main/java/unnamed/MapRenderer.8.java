/*
 * Holds a large pool of static state shared across the program: images, character and integer
 * buffers, lookup tables, byte chunks, counters and scroll offsets. Nearly every field is public
 * and static, so any class can read or change it directly, with no locking. Three accessors hand
 * out private or computed values, but only while an external guard value passes its test. clears
 * sets every field back to its default, and a generic helper lets callers rethrow any throwable
 * unchecked.
 */
package unnamed;
import javax.microedition.lcdui.Image;
import main.Decoder;

import java.util.Vector;

public final class MapRenderer {
    private static int pendingCount;

    private static int currentTile;

    public static byte fontSmall;

    public static int levelMode;

    public static TileSet mapData;

    public static Vector mapLoader;

    private static Object lock;

    public static String actionHandler;

    public static Image mapImage;

    public static short animator;

    public static boolean processing;

    public static char[] charBuffer;

    public static int[] indexTable;

    public static String[] rawData;

    private static Image[] sprites;

    private static short[] shortList;

    private static boolean[] flags;

    private static byte[][] chunks;

    private static short[][] shortTables;

    public static byte game;

    public static int selectedIndex;

    public static TileSet tileSet;

    public static String label;

    private static Image background;

    public static short parent;

    public static boolean paused;

    private static int[] intBuffer;

    private static Image[] buttonImages;

    public static byte phase;

    public static int frameCounter;

    private static Image cursorImage;

    private static int[] colorTable;

    public static byte dirtyFlag;

    public static int pendingState;

    private static Image doorImage;

    public static int cursor;

    private static Image playerImage;

    public static int lives;

    private static Image coinImage;

    public static int score;

    private static Image iconImage;

    public static int level;

    private static Image enemyImage;

    public static int frameIndex;

    public static int timer;

    public static int phase2;

    public static int count;

    public static int auxL;

    public static int auxM;

    public static int auxO;

    public static int auxP;

    public static int goal;

    private static int rowCount;

    private static int screenY;

    private static short[] adjacency;

    private static int scrollY;

    private static int scratchIndex;

    private static int scrollSubX;

    private static int scrollPixelX;

    private static int scrollX;

    /**
     * Of the scroll fields, only this one is readable from outside the class, through
     * getScrollTileY.
     */
    private static int scrollTileY;

    private static int scrollSubY;

    // Each accessor below only yields its value while the external guard reports a valid state.
    public static short[] getShortList() {
        // A guard value of exactly zero passes here, unlike the strict greater-than-zero tests
        // below. The array itself is returned, not a copy, so a caller's writes change the shared
        // table. The result can also be null after clears, even when the guard passes.
        if (Decoder.guardValue() >= 0) {
            return shortList;
        }
        return null;
    }

    /**
     * Reads an image's height, returning 0 while the guard is not positive.
     */
    public static int measureImage(Object value) {
        // The value is cast unchecked. Once the guard passes, a non-Image argument throws
        // ClassCastException and a null argument throws NullPointerException. A guard of zero or
        // less returns 0 before any cast is attempted.
        if (GuardedAccessors.guardValue() > 0) {
            return ((Image) value).getHeight();
        }
        return 0;
    }

    public static int getScrollTileY() {
        // A return of 0 cannot be told apart from a real scrollTileY of 0. Callers cannot tell
        // whether the guard failed.
        if (GuardedAccessors.guardValue() > 0) {
            return scrollTileY;
        }
        return 0;
    }

    // Resets every static field to its default value.
    public static void clears() {
        // The order of these assignments does not matter, since each touches only its own field.
        // Nulling the image and array fields drops this class's references to them.
        pendingCount = 0;
        currentTile = 0;
        fontSmall = 0;
        levelMode = 0;
        mapData = null;
        mapLoader = null;
        lock = null;
        actionHandler = null;
        mapImage = null;
        animator = 0;
        processing = false;
        charBuffer = null;
        indexTable = null;
        rawData = null;
        sprites = null;
        shortList = null;
        flags = null;
        chunks = null;
        shortTables = null;
        game = 0;
        selectedIndex = 0;
        tileSet = null;
        label = null;
        background = null;
        parent = 0;
        paused = false;
        intBuffer = null;
        buttonImages = null;
        phase = 0;
        frameCounter = 0;
        cursorImage = null;
        colorTable = null;
        dirtyFlag = 0;
        pendingState = 0;
        doorImage = null;
        cursor = 0;
        playerImage = null;
        lives = 0;
        coinImage = null;
        score = 0;
        iconImage = null;
        level = 0;
        enemyImage = null;
        frameIndex = 0;
        timer = 0;
        phase2 = 0;
        count = 0;
        auxL = 0;
        auxM = 0;
        auxO = 0;
        auxP = 0;
        goal = 0;
        rowCount = 0;
        screenY = 0;
        adjacency = null;
        scrollY = 0;
        scratchIndex = 0;
        scrollSubX = 0;
        scrollPixelX = 0;
        scrollX = 0;
        scrollTileY = 0;
        scrollSubY = 0;
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Generics are erased, so this cast does nothing at runtime and the original throwable
        // propagates unchanged. The method never returns normally. Its RuntimeException return
        // type lets a caller write throw rethrow$(e) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
