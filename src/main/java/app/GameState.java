package app;
import app.main.ArrayUtil;
import javax.microedition.lcdui.Image;

/**
 * Holds all game state as static fields, so every caller shares one instance; clears() is the only
 * reset.
 */
public final class GameState {
    private static int frame;
    private static int timer;
    public static byte mode;
    public static int playerScore;
    public static Widget hud;
    public static Layer menu;
    private static Object overlay;
    public static String playerName;
    public static Image backdrop;
    public static short mapWidth;
    public static boolean paused;
    public static char[] buf;
    public static int[] values;
    public static String[] labels;
    private static Image[] tiles;
    private static short[] heights;
    private static boolean[] flags;
    private static byte[][] grid;
    private static short[][] layers;
    public static byte kind;
    public static int playerLevel;
    public static Widget panel;
    public static String pendingMessage;
    private static Image bar;
    public static short mapHeight;
    public static boolean visible;
    private static int[] path;
    private static Image[] sprites;
    public static byte selectedIdx;
    public static int cameraX;
    private static Image frameImage;
    private static int[] counts;
    public static byte phase;
    public static int cameraY;
    private static Image cursorImage;
    public static int cursorX;
    private static Image iconImage;
    public static int cursorY;
    private static Image arrowImage;
    public static int loopCount;
    private static Image panelImage;
    public static int selected;
    private static Image fontImage;
    public static int score;
    public static int captured;
    public static int remaining;
    public static int turn;
    public static int idleCounter;
    public static int lives;
    public static int bonus;
    public static int combo;
    public static int columns;
    private static int rows;
    private static int tileSize;
    private static short[] offsets;
    private static int viewWidth;
    private static int viewHeight;
    private static int offsetX;
    private static int offsetY;
    private static int speed;
    private static int lastTickMs;
    private static int step;

    // Returns null unless the runtime state check passes.
    public static short[] getHeights() {
        short[] heights;
        // Gating on a non-negative state means a zero result still returns the array; callers must
        // still handle null when the check is negative.
        if (ArrayUtil.checkState() >= 0) {
            heights = GameState.heights;
        } else {
            heights = null;
        }
        return heights;
    }

    // Returns 0 unless the runtime check passes.
    public static int getImageSize(Object obj) {
        int size;
        // Only a strictly positive status reads the image; zero or negative yields 0, which
        // callers cannot tell apart from a zero-sized image.
        if (RuntimeCheck.status() > 0) {
            // The cast throws ClassCastException if obj is not an Image, but only when the check
            // passes.
            size = Graphics2.imageSize((Image) obj);
        } else {
            size = 0;
        }
        return size;
    }

    // Returns 0 unless the runtime check passes.
    public static int getLastTickMs() {
        int lastTickMs;
        // A failed check reports 0, indistinguishable from a tick time that was never set or was
        // reset by clears().
        if (RuntimeCheck.status() > 0) {
            lastTickMs = GameState.lastTickMs;
        } else {
            lastTickMs = 0;
        }
        return lastTickMs;
    }

    /**
     * Every field goes back to its Java default (0, false or null), so after this call any array
     * or image getter can return null until it is set again.
     */
    public static void clears() {
        frame = 0;
        timer = 0;
        mode = 0;
        playerScore = 0;
        hud = null;
        menu = null;
        overlay = null;
        playerName = null;
        backdrop = null;
        mapWidth = 0;
        paused = false;
        buf = null;
        values = null;
        labels = null;
        tiles = null;
        heights = null;
        flags = null;
        grid = null;
        layers = null;
        kind = 0;
        playerLevel = 0;
        panel = null;
        pendingMessage = null;
        bar = null;
        mapHeight = 0;
        visible = false;
        path = null;
        sprites = null;
        selectedIdx = 0;
        cameraX = 0;
        frameImage = null;
        counts = null;
        phase = 0;
        cameraY = 0;
        cursorImage = null;
        cursorX = 0;
        iconImage = null;
        cursorY = 0;
        arrowImage = null;
        loopCount = 0;
        panelImage = null;
        selected = 0;
        fontImage = null;
        score = 0;
        captured = 0;
        remaining = 0;
        turn = 0;
        idleCounter = 0;
        lives = 0;
        bonus = 0;
        combo = 0;
        columns = 0;
        rows = 0;
        tileSize = 0;
        offsets = null;
        viewWidth = 0;
        viewHeight = 0;
        offsetX = 0;
        offsetY = 0;
        speed = 0;
        lastTickMs = 0;
        step = 0;
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, because the cast to T is
     * unchecked and erased; the return type only lets callers write "throw rethrow(e)" so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
