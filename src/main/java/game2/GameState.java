/*
 * Holds the game's shared static state and the routines that fill and read it. That state covers
 * per-index data chunks loaded from resources, a per-cell flag array built from tile codes, tile,
 * strip and minimap painting, and a route search over a fixed 160-node graph. initStatics runs
 * from the static initializer and builds the node graph and chunks; loadLevelData then copies the
 * current level's tile codes into StringPool.tileData(), buildLayer turns them into flag bits for
 * a mode, and paintMap, paintMap2 and the flag tests read those bits. updateMinimapScroll sets
 * cameraX and cameraY, which paintBoard and updateScroll use. Most private fields are read through
 * accessors that return the field, or do their work, only when a sign test on state held by
 * another class passes.
 */
package game2;

import app.main.Checks;
import app.main.GameCanvas;
import app.main.GameMidlet;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import java.util.Vector;

/**
 * Holds the level's shared static state: the rendered background, cursor extents and counters that
 * other game classes read after a layer is built.
 *
 * Holds all game state as static fields, so every caller shares one instance; clears() is the only
 * reset.
 */
public final class GameState {
    /**
     * Step for the vertical follow in updateScroll: four times the gap between cameraY and
     * lastTick, added to gridSize so that its low four bits carry the remainder between calls.
     */
    private static int frameCount;
    /**
     * Sheet row that paintMap2 draws below the map for strip cells flagged 0x2 or 0x40. buildLayer
     * sets it from tile codes met in index order, so the last matching cell wins, and paintMap2
     * forces 115 on level 64.
     */
    private static int frameCounter;
    public static byte tileDepth;
    /**
     * First char of the current level's chunk, stored by loadLevelData.
     */
    public static int loadedCount;
    public static MapPanel mainPanel;
    public static Vector secondaryPanel;
    /**
     * Monitor shared by pauseWait and resumeWaiters. clears() nulls it, so initStatics has to run
     * again before either of them is called.
     */
    private static Object lock;
    public static String playerName;
    /**
     * Image sized for the whole layer, columnCount times tileSize times layerScale wide, created
     * by buildLayer once every cell has been flagged.
     */
    public static Image background;
    public static short mapWidth;
    public static boolean paused;
    /**
     * Sized by loadLevelData from the count read after the chunk's two header chars.
     */
    public static char[] charBuffer;
    /**
     * Sized by loadLevelData to the length of StringPool.tileData().
     */
    public static int[] colorTable;
    public static String[] labels;
    /**
     * Five slots; loadFrames fills 1 to 4 and leaves slot 0 null, so loadPrimaryImages gives a
     * null background sheet when Engine.currentFrameIndex() is 0.
     */
    private static Image[] frameImages;
    /**
     * Route predecessor of each node, -1 when none; findRoute follows it back from the target to
     * the start.
     */
    private static short[] previous;
    /**
     * Per-node search flag, set back to true for every node at the start of each findRoute search.
     */
    private static boolean[] unsettled;
    /**
     * One byte chunk per index: initStatics loads 160 from resources, loadRow adds or replaces
     * one, and loadLevelData parses the chunk at StringPool.currentLevel(). A failed load leaves
     * its slot null.
     */
    private static byte[][] byteData;
    /**
     * Directed adjacency lists of the route graph, indexed by node number. The order inside a list
     * matters, because findRoute passes a neighbour's position in it to Layout.setSelfExit as the
     * exit index.
     */
    private static short[][] neighbors;
    public static byte kind;
    /**
     * Second char of the current level's chunk, stored by loadLevelData.
     */
    public static int mapHeight;
    public static MapPanel resource;
    public static String text;
    /**
     * Tile sheet with one 24-pixel row per tile, drawn by buildLayer and paintMap;
     * loadPrimaryImages sets it and clearCache drops it.
     */
    private static Image backgroundImage;
    public static short scrollDelta;
    /**
     * True while a caller is in pauseWait; resumeWaiters clears it before waking the lock.
     */
    public static boolean dirty;
    /**
     * Outline colours for paintBoard, outer first.
     */
    private static int[] colorTable2;
    /**
     * Five slots like frameImages; loadFrames fills 1 to 4, and loadPrimaryImages picks the cursor
     * sheet from it.
     */
    private static Image[] iconImages;
    public static byte byteMode;
    /**
     * Layer width in pixels, columnCount times StringPool.scale(), set at the start of buildLayer.
     */
    public static int cursorX;
    /**
     * Sheet for cells flagged 0x100 and for the strip that paintMap2 draws below the map.
     */
    private static Image cursorImage;
    /**
     * Best known hop count from the start node during findRoute, -1 while the node is not reached.
     */
    private static int[] distances;
    public static byte byteKind;
    /**
     * Layer height in pixels, rowCount times StringPool.scale(), set together with cursorX.
     */
    public static int cursorY;
    /**
     * Animated sheet drawn by paintMap for 0-based tile 17 in mode 2 and tile 23 in mode 3.
     */
    private static Image iconImage;
    public static int cursorX2;
    /**
     * Image that paintMap2 draws over cells flagged 0x800.
     */
    private static Image overlayImage;
    /**
     * Set by setViewport together with scoreBase, healthValue and frameCounter2.
     */
    public static int cursorY2;
    /**
     * Sheet that paintMap2 animates on cells flagged 0x40 outside mode 4.
     */
    private static Image frameImage;
    public static int scoreBase;
    /**
     * Four-frame sheet for cells flagged 0x20 and for the flagged cells beneath them.
     */
    private static Image bannerImage;
    public static int healthValue;
    /**
     * Sheet that paintMap2 animates on cells flagged 0x40 in mode 4.
     */
    private static Image hudImage;
    public static int frameCounter2;
    public static int countValue;
    public static int limitValue;
    public static int status;
    public static int index;
    public static int lives;
    public static int bonus;
    public static int combo;
    /**
     * Target node of the latest findRoute call; -1 after initStatics and 0 after clears().
     */
    public static int queueCount;
    /**
     * Scrolled x of the last flag-16 tile minus Engine.offsetX(), recomputed for each such cell by
     * paintMap.
     */
    private static int bufferWidth;
    /**
     * Value that paintMap scales by (tileSize-2)/tileSize and shifts by Layout.originOffset() on
     * each flag-16 cell.
     */
    private static int scrollOffset2;
    /**
     * Shared table read by every string helper in this class; each call selects its text with
     * three keys.
     */
    private static short[] shortBuffer;
    /**
     * Minimap scroll y: the player's row coordinate divided by 12, centred and clamped by
     * updateMinimapScroll.
     */
    private static int cameraY;
    /**
     * Horizontal position that updateScroll moves toward cameraX by a quarter of the gap per call.
     */
    private static int lastTileIndex;
    /**
     * Low four bits of updateScroll's horizontal accumulator, carried from one call to the next.
     */
    private static int scrollOffsetX;
    /**
     * Last horizontal step taken by updateScroll, four times the gap.
     */
    private static int hitCount;
    /**
     * Minimap scroll x, set by updateMinimapScroll and read by paintBoard and updateScroll.
     */
    private static int cameraX;
    /**
     * Vertical counterpart of lastTileIndex, moved toward cameraY.
     */
    private static int lastTick;
    /**
     * Vertical counterpart of scrollOffsetX.
     */
    private static int gridSize;

    static {
        // Registration runs before initStatics, so it is done even when loading fails later in the
        // initializer.
        Static.regClass(15);
        initStatics();
    }

    /**
     * Builds the static tables: the string table, default values, the 160-node route graph and one
     * data chunk per node read from resources. A failure while loading one chunk is logged and
     * skipped. Anything thrown elsewhere goes through rethrow unchanged, which from the static
     * block makes class initialization fail.
     */
    public static void initStatics() {
        try {
            // This table is only ever handed to the decoding helpers together with three keys; no
            // other code in this class reads its values.
            shortBuffer = new short[]{1264, 1202, 1214, 1199, 1264, 2576, 2599, 2599, 2618, 2599, 2677, 2585, 2618, 2612,
                    2609, 2677, 2584, 2612, 2597, 2295, 2220, 2295, 2221, 2223, 2220, 2294, 2216, 2230, 2239, 1219,
                    1176, 1219, 1179, 1176, 1162, 1218, 1180, 1154, 1163, 747, 688, 747, 688, 691, 688, 674, 746, 692,
                    682, 675, 816, 875, 816, 872, 875, 876, 817, 879, 881, 888, 511, 420, 511, 423, 420, 419, 481, 510,
                    416, 446, 439, 3017, 3050, 2934, 3052, 3045, 2978, 3062, 3050, 5441, 2978, 3041, 3050, 3063, 3067,
                    5441, 3052, 2978, 3055, 3043, 3058, 2979, 3215, 3246, 4728, 3250, 3303, 3236, 3247, 3246, 4728,
                    3241, 3303, 3254, 3250, 3110, 3303, 3236, 3238, 3240, 3302, 2135, 2164, 2280, 2162, 2171, 2108,
                    2317, 5883, 2108, 2175, 5833, 2108, 2160, 5851, 2162, 2164, 2109, 2183, 2230, 2221, 2212, 2275,
                    2208, 2220, 2275, 2223, 2214, 2221, 2219, 1333, 1302, 1418, 1296, 1305, 1374, 1290, 1302, 7101,
                    1374, 1309, 1302, 1291, 1287, 7101, 1296, 1374, 1299, 1311, 1294, 1375, 1421, 1494, 1421, 3102,
                    3136, 3166, 3159, 3078, 3165, 3078, 3140, 3136, 3143, 3136, 3190, 385, 479, 449, 456};
            tileDepth = (byte) 24;
            playerName = null;
            text = StringPool.title();
            scrollDelta = (short) 0;
            secondaryPanel = new Vector();
            mainPanel = new MapPanel();
            resource = new MapPanel();
            countValue = 2;
            colorTable2 = new int[]{5257738, 8807192};
            // neighbors, unsettled, distances, previous and byteData all have 160 slots and are
            // indexed by the same node number, 0 to 159. If the node count changes, all five sizes
            // and the chunk loop bound must change together.
            neighbors = new short[160][];
            unsettled = new boolean[160];
            distances = new int[160];
            previous = new short[160];
            // Lists are directed: no list names node 0, so a route can start at 0 but never reach
            // it. Nodes 56 and 73 are the same way, each leading only to one hub node.
            getNeighbors()[0] = new short[]{27};
            // Nodes 1, 27 and 72 each list the other two plus the same nine nodes 91, 94, 105,
            // 114, 125, 157, 139, 113 and 80; findRoute encodes hops among these three with m
            // equal to 0, 1 and 2.
            getNeighbors()[1] = new short[]{2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            getNeighbors()[2] = new short[]{6, 1};
            getNeighbors()[3] = new short[]{1, 4};
            getNeighbors()[4] = new short[]{3, 5};
            getNeighbors()[5] = new short[]{7, 4};
            getNeighbors()[6] = new short[]{7, 2, 20, 21};
            getNeighbors()[7] = new short[]{6, 5, 8};
            getNeighbors()[8] = new short[]{7, 9};
            getNeighbors()[9] = new short[]{8, 10};
            // Nodes 10, 17, 22, 32, 38, 43 and 48 each list all the others of this group plus 139.
            // findRoute encodes hops into them with m from 1 to 7 in that order, and isSolidTile
            // tests the same numbers plus 138.
            getNeighbors()[10] = new short[]{9, 11, 17, 22, 32, 38, 43, 48, 139};
            getNeighbors()[11] = new short[]{12, 10};
            getNeighbors()[12] = new short[]{11, 57};
            getNeighbors()[13] = new short[]{57, 14};
            getNeighbors()[14] = new short[]{13, 15};
            getNeighbors()[15] = new short[]{14, 16};
            getNeighbors()[16] = new short[]{15, 17};
            getNeighbors()[17] = new short[]{16, 18, 10, 22, 32, 38, 43, 48, 139};
            getNeighbors()[18] = new short[]{17, 19};
            getNeighbors()[19] = new short[]{18, 58};
            getNeighbors()[20] = new short[]{6};
            getNeighbors()[21] = new short[]{22, 6};
            getNeighbors()[22] = new short[]{23, 21, 10, 17, 32, 38, 43, 48, 139};
            getNeighbors()[23] = new short[]{22, 69, 25};
            getNeighbors()[24] = new short[]{59, 36};
            getNeighbors()[25] = new short[]{23, 26};
            getNeighbors()[26] = new short[]{27, 25};
            getNeighbors()[27] = new short[]{26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            getNeighbors()[28] = new short[]{27, 60};
            getNeighbors()[29] = new short[]{60, 30};
            getNeighbors()[30] = new short[]{29, 31};
            getNeighbors()[31] = new short[]{32, 30};
            getNeighbors()[32] = new short[]{31, 61, 10, 17, 22, 38, 43, 48, 139};
            getNeighbors()[33] = new short[]{61, 34};
            getNeighbors()[34] = new short[]{35, 33};
            getNeighbors()[35] = new short[]{34, 66};
            getNeighbors()[36] = new short[]{37, 24};
            getNeighbors()[37] = new short[]{36};
            getNeighbors()[38] = new short[]{67, 68, 10, 17, 22, 32, 43, 48, 139};
            getNeighbors()[39] = new short[]{72, 46, 40};
            getNeighbors()[40] = new short[]{39, 65, 41};
            getNeighbors()[41] = new short[]{42, 40, 43};
            getNeighbors()[42] = new short[]{62, 41};
            getNeighbors()[43] = new short[]{41, 44, 10, 17, 22, 32, 38, 48, 139};
            getNeighbors()[44] = new short[]{43, 45};
            getNeighbors()[45] = new short[]{44, 53};
            getNeighbors()[46] = new short[]{63, 39, 47};
            getNeighbors()[47] = new short[]{46, 48};
            getNeighbors()[48] = new short[]{47, 50, 10, 17, 22, 32, 38, 43, 139};
            getNeighbors()[49] = new short[]{50, 51};
            getNeighbors()[50] = new short[]{48, 49};
            getNeighbors()[51] = new short[]{52, 49};
            getNeighbors()[52] = new short[]{51, 64};
            getNeighbors()[53] = new short[]{54, 45};
            getNeighbors()[54] = new short[]{55, 53};
            getNeighbors()[55] = new short[]{54};
            getNeighbors()[56] = new short[]{72};
            getNeighbors()[57] = new short[]{12, 13};
            getNeighbors()[58] = new short[]{19};
            getNeighbors()[59] = new short[]{68, 24};
            getNeighbors()[60] = new short[]{28, 29};
            getNeighbors()[61] = new short[]{33, 32};
            getNeighbors()[62] = new short[]{42};
            getNeighbors()[63] = new short[]{46};
            getNeighbors()[64] = new short[]{52};
            getNeighbors()[65] = new short[]{40};
            getNeighbors()[66] = new short[]{67, 35};
            getNeighbors()[67] = new short[]{66, 38};
            getNeighbors()[68] = new short[]{59, 38};
            getNeighbors()[69] = new short[]{70, 23};
            getNeighbors()[70] = new short[]{69, 71};
            getNeighbors()[71] = new short[]{72, 70};
            getNeighbors()[72] = new short[]{71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            getNeighbors()[73] = new short[]{1};
            // An empty list makes the node a dead end, and findRoute gives no route when the
            // player starts on one, because it requires the start's list to be non-empty.
            getNeighbors()[74] = new short[0];
            getNeighbors()[75] = new short[0];
            getNeighbors()[76] = new short[0];
            getNeighbors()[77] = new short[0];
            getNeighbors()[78] = new short[0];
            getNeighbors()[79] = new short[0];
            // Node 80 fans out into three chains, 81-84-87, 82-85-88 and 83-86-89, which all end
            // in 90, whose list is empty.
            getNeighbors()[80] = new short[]{81, 82, 83};
            getNeighbors()[81] = new short[]{80, 84};
            getNeighbors()[82] = new short[]{80, 85};
            getNeighbors()[83] = new short[]{80, 86};
            getNeighbors()[84] = new short[]{81, 87};
            getNeighbors()[85] = new short[]{82, 88};
            getNeighbors()[86] = new short[]{83, 89};
            getNeighbors()[87] = new short[]{84, 90};
            getNeighbors()[88] = new short[]{85, 90};
            getNeighbors()[89] = new short[]{86, 90};
            getNeighbors()[90] = new short[0];
            getNeighbors()[91] = new short[]{92};
            getNeighbors()[92] = new short[]{91, 93};
            getNeighbors()[93] = new short[]{92};
            getNeighbors()[94] = new short[]{95};
            getNeighbors()[95] = new short[]{94, 96};
            getNeighbors()[96] = new short[]{95, 97};
            getNeighbors()[97] = new short[]{96};
            getNeighbors()[98] = new short[]{99};
            // Nodes 99 and 103 are joined through 100, 101 and 102, with 98 and 104 hanging off
            // the two ends; findRoute also adds an edge to 98 or 104 from nodes that
            // Engine.isSecondGroup accepts.
            getNeighbors()[99] = new short[]{98, 101, 100, 102};
            getNeighbors()[100] = new short[]{99, 103};
            getNeighbors()[101] = new short[]{99, 103};
            getNeighbors()[102] = new short[]{99, 103};
            getNeighbors()[103] = new short[]{101, 102, 104, 100};
            getNeighbors()[104] = new short[]{103};
            getNeighbors()[105] = new short[]{107, 106, 108};
            getNeighbors()[106] = new short[]{105, 109};
            getNeighbors()[107] = new short[]{105, 109};
            getNeighbors()[108] = new short[]{105, 109};
            getNeighbors()[109] = new short[]{106, 107, 108};
            getNeighbors()[110] = new short[0];
            getNeighbors()[111] = new short[0];
            getNeighbors()[112] = new short[]{113};
            getNeighbors()[113] = new short[]{112};
            getNeighbors()[114] = new short[]{115};
            getNeighbors()[115] = new short[]{114, 116};
            getNeighbors()[116] = new short[]{115};
            getNeighbors()[117] = new short[0];
            getNeighbors()[118] = new short[0];
            getNeighbors()[119] = new short[0];
            getNeighbors()[120] = new short[0];
            getNeighbors()[121] = new short[0];
            getNeighbors()[122] = new short[0];
            getNeighbors()[123] = new short[0];
            getNeighbors()[124] = new short[0];
            getNeighbors()[125] = new short[]{126};
            getNeighbors()[126] = new short[]{125, 127};
            getNeighbors()[127] = new short[]{126, 128};
            getNeighbors()[128] = new short[]{127};
            getNeighbors()[129] = new short[0];
            getNeighbors()[130] = new short[0];
            getNeighbors()[131] = new short[0];
            getNeighbors()[132] = new short[0];
            getNeighbors()[133] = new short[0];
            // Nodes 134 to 137 each lead only to 138 and back; isActionKey and the walking loop in
            // findRoute test the same range from 134 to 138.
            getNeighbors()[134] = new short[]{138};
            getNeighbors()[135] = new short[]{138};
            getNeighbors()[136] = new short[]{138};
            getNeighbors()[137] = new short[]{138};
            getNeighbors()[138] = new short[]{134, 135, 136, 137};
            // Node 139 starts a chain that runs one step at a time to 148 and stops there.
            getNeighbors()[139] = new short[]{140};
            getNeighbors()[140] = new short[]{139, 141};
            getNeighbors()[141] = new short[]{140, 142};
            getNeighbors()[142] = new short[]{141, 143};
            getNeighbors()[143] = new short[]{142, 144};
            getNeighbors()[144] = new short[]{143, 145};
            getNeighbors()[145] = new short[]{144, 146};
            getNeighbors()[146] = new short[]{145, 147};
            getNeighbors()[147] = new short[]{146, 148};
            getNeighbors()[148] = new short[]{147};
            getNeighbors()[149] = new short[0];
            getNeighbors()[150] = new short[0];
            getNeighbors()[151] = new short[0];
            getNeighbors()[152] = new short[0];
            getNeighbors()[153] = new short[0];
            getNeighbors()[154] = new short[0];
            getNeighbors()[155] = new short[0];
            getNeighbors()[156] = new short[0];
            // Nodes 157, 158 and 159 link as a triangle, the same three ids that nextSpriteId
            // cycles through.
            getNeighbors()[157] = new short[]{158, 159};
            getNeighbors()[158] = new short[]{157, 159};
            getNeighbors()[159] = new short[]{158, 157};
            queueCount = -1;
            paused = false;
            dirty = false;
            lock = new Object();
            // Sized for the 160 node chunks; loadRow grows it when a higher index arrives.
            byteData = new byte[160][];
            // load one data chunk per node from the resources
            for (int i = 0; i < 160; i++) {
                InputStream stream = null;
                try {
                    // Resources are opened relative to the class found under the
                    // StringPool.title() name.
                    Class c = Engine.forName(StringPool.title());
                    short[] ss = getShortBuffer();
                    // The third key mixes toInt(GuardedAccessors.unixTimestamp()) with a constant,
                    // the same way the other two keys are formed.
                    int seed = toInt(GuardedAccessors.unixTimestamp());
                    StringBuffer resName = new StringBuffer(helperString(ss,
                            0x1ab627 ^ toInt(MenuModel.versionSdk()),
                            0x1ac624 ^ toInt(LayoutHelper.listRequest()), 0x1ab63d ^ seed));
                    // The chunk index is appended in decimal to the decoded name, so chunk 12 is
                    // read from that name followed by 12.
                    stream = LayoutHelper.openResource(c,
                            Engine.bufferToString(LayoutHelper.appendInt(resName, i)));
                    // The array is sized from Layout.available(stream) before readFully fills it,
                    // so the whole resource has to be reported as available at once.
                    getByteData()[i] = new byte[Layout.available(stream)];
                    Engine.readFully(stream, getByteData()[i]);
                    StringPool.close(stream);
                } catch (Exception localException) {
                    // A failed chunk is only logged: its slot stays null and the loop goes on with
                    // the next index.
                    GuardedAccessors.logError(localException);
                } finally {
                    try {
                        // Closing again here makes sure the stream is also closed when reading
                        // threw; errors from this close are dropped.
                        StringPool.close(stream);
                    } catch (Exception ignored) {}
                }
            }
            frameImages = new Image[5];
            iconImages = new Image[5];
        } catch (Throwable localThrowable) {
            // rethrow passes the Throwable on as it is, checked or not, without wrapping it.
            throw rethrow(localThrowable);
        }
    }

    /**
     * Sets flag bits in StringPool.flagArray() for every cell from its tile code under the given
     * mode, 1 to 4, then draws the layer's tiles and queues this level's entries. Bits are only
     * ORed in and never cleared, so flags from an earlier call on the same array stay set. Any
     * exception stops the game: it prints a decoded message, logs, clears GameLoop.running, stops
     * everything and destroys the midlet.
     */
    public static void buildLayer(int mode) {
        // The layer size in pixels is recorded before flagging starts.
        cursorY = GuardedAccessors.rowCount() * StringPool.scale();
        cursorX = MenuModel.columnCount() * StringPool.scale();
        try {
            int i = 0;
            while (true) {
                // The only normal exit from this loop: once i reaches columnCount*rowCount, every
                // cell has been flagged and drawing starts.
                if (i >= MenuModel.columnCount() * GuardedAccessors.rowCount()) {
                    // Every cell is flagged: render the tile layer and queue the level's entries.
                    background = createImage(MenuModel.columnCount() * Engine.tileSize() * MenuModel.layerScale(),
                            GuardedAccessors.rowCount() * Engine.tileSize() * MenuModel.layerScale());
                    // Tiles are drawn through the graphics of Engine.imageResource(), and
                    // graphicsOf returns null when its check fails.
                    Graphics g2 = graphicsOf(Engine.imageResource());
                    // The black fill covers columnCount*tileSize by rowCount*tileSize, without the
                    // layerScale factor used in the size of background.
                    Layout.setColor(g2, 0);
                    Engine.fillRect(g2, 0, 0, MenuModel.columnCount() * Engine.tileSize(),
                            GuardedAccessors.rowCount() * Engine.tileSize());
                    for (int j = 0; j < MenuModel.columnCount(); j++) {
                        for (int k = 0; k < GuardedAccessors.rowCount(); k++) {
                            // Codes are stored 1-based with 0 meaning empty, so subtracting 1
                            // gives the sheet row and -1 marks an empty cell; code 5 at column 3,
                            // row 2 draws sheet row 4 at (3*tileSize, 2*tileSize).
                            int tile = StringPool.tileData()[MenuModel.columnCount() * k + j] - 1;
                            if (tile != -1) {
                                drawImage(g2, getBackgroundImage(), 0, tile * Engine.tileSize(),
                                        Engine.tileSize(), Engine.tileSize(), 0,
                                        Engine.tileSize() * j, Engine.tileSize() * k, 0);
                            }
                        }
                    }
                    // Entries are queued only while MenuModel.entriesOff() is false. A level may
                    // match both level lists and then gets both entries.
                    if (!MenuModel.entriesOff()) {
                        // First level list: any level of 4 or less, 16 to 18, 22, 24 to 27, 33,
                        // 34, 38, 57, 58, 60, 68, 70 to 75 and 81.
                        if (StringPool.currentLevel() == 0
                                || StringPool.currentLevel() <= 4
                                || StringPool.currentLevel() >= 16 && StringPool.currentLevel() <= 18
                                || StringPool.currentLevel() >= 24 && StringPool.currentLevel() <= 27
                                || StringPool.currentLevel() == 22
                                || StringPool.currentLevel() == 33
                                || StringPool.currentLevel() == 34
                                || StringPool.currentLevel() == 38
                                || StringPool.currentLevel() == 57
                                || StringPool.currentLevel() == 58
                                || StringPool.currentLevel() == 60
                                || StringPool.currentLevel() == 68
                                || StringPool.currentLevel() >= 70 && StringPool.currentLevel() <= 75
                                || StringPool.currentLevel() == 81) {
                            // Kind 1 entries get the fixed value 10.
                            MenuModel.addEntry(GuardedAccessors.secondaryPanel(), new TileEntry((byte) 1, 10));
                        }
                        if (StringPool.currentLevel() >= 39 && StringPool.currentLevel() <= 44
                                || StringPool.currentLevel() >= 46 && StringPool.currentLevel() <= 48
                                || StringPool.currentLevel() == 56
                                || StringPool.currentLevel() >= 62 && StringPool.currentLevel() <= 65) {
                            // Kind 3 entries get Engine.randomRange(150, 200), drawn anew on each
                            // call.
                            MenuModel.addEntry(GuardedAccessors.secondaryPanel(),
                                    new TileEntry((byte) 3, Engine.randomRange(150, 200)));
                            // Either return ends buildLayer, whether or not an entry was queued.
                            return;
                        }
                    }
                    return;
                }
                // Any cell whose key is found in Engine.layerSource() gets 0x2 whatever the mode;
                // the null test lets a missing layer source skip this step.
                if (Engine.layerSource() != null
                    && LayoutHelper.lookup(Engine.layerSource(), GuardedAccessors.keyOf(i)) != null) {
                    StringPool.flagArray()[i] |= 0x2;
                }
                // The mode tests are separate ifs, but only one can match; a mode outside 1 to 4
                // adds only the layer-source bit.
                if (mode == 4) {
                    if (StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3
                        || StringPool.tileData()[i] == 4 || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6
                        || StringPool.tileData()[i] == 9 || StringPool.tileData()[i] == 10 || StringPool.tileData()[i] == 79
                        || StringPool.tileData()[i] == 80 || StringPool.tileData()[i] == 13 || StringPool.tileData()[i] == 14
                        || StringPool.tileData()[i] == 43 || StringPool.tileData()[i] == 44 || StringPool.tileData()[i] == 45 || StringPool.tileData()[i] == 50) {
                        StringPool.flagArray()[i] |= 0x2;
                    }
                    // In mode 4, 0x4 and 0x8 each go to their own pair of codes, 9 and 11 or 10
                    // and 12, and codes 9 and 10 also got 0x2 above.
                    if (StringPool.tileData()[i] == 9 || StringPool.tileData()[i] == 11) {
                        StringPool.flagArray()[i] |= 0x4;
                    }
                    if (StringPool.tileData()[i] == 10 || StringPool.tileData()[i] == 12) {
                        StringPool.flagArray()[i] |= 0x8;
                    }
                    if (StringPool.tileData()[i] == 13 || StringPool.tileData()[i] == 14) {
                        StringPool.flagArray()[i] |= 0x400;
                    }
                    // Codes 76 to 78 get 0x40, and only 78 also gets 0x1000.
                    if (StringPool.tileData()[i] == 76 || StringPool.tileData()[i] == 77 || StringPool.tileData()[i] == 78) {
                        StringPool.flagArray()[i] |= 0x40;
                        if (StringPool.tileData()[i] == 78) {
                            StringPool.flagArray()[i] |= 0x1000;
                        }
                    }
                }
                if (mode == 1) {
                    if (StringPool.tileData()[i] == 22) {
                        // Tile 22 gives sheet row 21, which paintMap2 then draws in the strip
                        // under flagged cells; a later cell with tile 22 stores the same value.
                        frameCounter = StringPool.tileData()[i] - 1;
                    }
                    if (StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3
                    || StringPool.tileData()[i] == 4 || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6
                    || StringPool.tileData()[i] == 7 || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 37
                    || StringPool.tileData()[i] == 54 || StringPool.tileData()[i] == 91 || StringPool.tileData()[i] == 92
                    || StringPool.tileData()[i] == 93 || StringPool.tileData()[i] == 94 || StringPool.tileData()[i] == 73
                    || StringPool.tileData()[i] == 74 || StringPool.tileData()[i] == 97 || StringPool.tileData()[i] == 98
                    || StringPool.tileData()[i] == 116 || StringPool.tileData()[i] == 117 || StringPool.tileData()[i] == 118
                    || StringPool.tileData()[i] == 120 || StringPool.tileData()[i] == 61) {
                        StringPool.flagArray()[i] |= 0x2;
                    }
                    if (StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3 || StringPool.tileData()[i] == 4
                        || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6 || StringPool.tileData()[i] == 20
                        || StringPool.tileData()[i] == 21 || StringPool.tileData()[i] == 22 || StringPool.tileData()[i] == 23
                        || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 37 || StringPool.tileData()[i] == 38
                        || StringPool.tileData()[i] == 39 || StringPool.tileData()[i] == 61) {
                            StringPool.flagArray()[i] |= 0x1000;
                    }
                    if (StringPool.tileData()[i] == 8 || StringPool.tileData()[i] == 9 || StringPool.tileData()[i] == 10
                        || StringPool.tileData()[i] == 12 || StringPool.tileData()[i] == 13 || StringPool.tileData()[i] == 14
                        || StringPool.tileData()[i] == 30) {
                            StringPool.flagArray()[i] |= 0x10;
                    }
                    if (StringPool.tileData()[i] == 17){
                        StringPool.flagArray()[i] |= 0x20;
                    }
                    if (StringPool.tileData()[i] == 18) {
                        StringPool.flagArray()[i] |= 0x80;
                    }
                    if (StringPool.tileData()[i] == 37 || StringPool.tileData()[i] == 38 || StringPool.tileData()[i] == 61) {
                        StringPool.flagArray()[i] |= 0x4;
                    }
                    if (StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 39 || StringPool.tileData()[i] == 61) {
                        StringPool.flagArray()[i] |= 0x8;
                    }
                    // Tile 19 takes 0x1000 from the cell directly above; cells are visited in
                    // increasing index, so that cell's flags for this call are already set.
                    if (StringPool.tileData()[i] == 19) {
                        StringPool.flagArray()[i] |= 0x40;
                        if ((StringPool.flagArray()[i - MenuModel.columnCount()] & 0x1000) == 4096) {
                            StringPool.flagArray()[i] |= 0x1000;
                        }
                    }
                    if (StringPool.tileData()[i] == 35) {
                        StringPool.flagArray()[i] |= 0x800;
                    }
                    if (StringPool.tileData()[i] == 7) {
                        StringPool.flagArray()[i] |= 0x400;
                    }
                    if (StringPool.tileData()[i] == 32 || StringPool.tileData()[i] == 33 || StringPool.tileData()[i] == 34) {
                        StringPool.flagArray()[i] |= 0x100;
                    }
                }
                if (mode == 2) {
                     // Mode 2 stores code minus 1 for codes 22, 103 and 111, so a level whose last
                     // such cell holds 103 leaves frameCounter at 102.
                     if (StringPool.tileData()[i] == 22 || StringPool.tileData()[i] == 103 || StringPool.tileData()[i] == 111) {
                         frameCounter = StringPool.tileData()[i] - 1;
                     }
                     if(StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3
                     || StringPool.tileData()[i] == 4 || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6
                     || StringPool.tileData()[i] == 7 || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 37
                     || StringPool.tileData()[i] == 54 || StringPool.tileData()[i] == 61 || StringPool.tileData()[i] == 73
                     || StringPool.tileData()[i] == 76 || StringPool.tileData()[i] == 77 || StringPool.tileData()[i] == 78
                     || StringPool.tileData()[i] == 79 || StringPool.tileData()[i] == 82 || StringPool.tileData()[i] == 83
                     || StringPool.tileData()[i] == 98 || StringPool.tileData()[i] == 99 || StringPool.tileData()[i] == 100
                     || StringPool.tileData()[i] == 102 || StringPool.tileData()[i] == 103 || StringPool.tileData()[i] == 108
                     || StringPool.tileData()[i] == 109 || StringPool.tileData()[i] == 110 || StringPool.tileData()[i] == 112
                     || StringPool.tileData()[i] == 113 || StringPool.tileData()[i] == 116 || StringPool.tileData()[i] == 117
                     || StringPool.tileData()[i] == 125 || StringPool.tileData()[i] == 126 || StringPool.tileData()[i] == 127
                     || StringPool.tileData()[i] == 129 || StringPool.tileData()[i] == 130) {
                         StringPool.flagArray()[i] |= 0x2;
                     }
                     if (StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 3 || StringPool.tileData()[i] == 4
                         || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6 || StringPool.tileData()[i] == 20
                         || StringPool.tileData()[i] == 21 || StringPool.tileData()[i] == 22 || StringPool.tileData()[i] == 23
                         || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 37 || StringPool.tileData()[i] == 38
                         || StringPool.tileData()[i] == 39 || StringPool.tileData()[i] == 55 || StringPool.tileData()[i] == 109
                         || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 112 || StringPool.tileData()[i] == 113
                         || StringPool.tileData()[i] == 114 || StringPool.tileData()[i] == 115 || StringPool.tileData()[i] == 116
                         || StringPool.tileData()[i] == 127 || StringPool.tileData()[i] == 129
                         || StringPool.tileData()[i] == 130) {
                        StringPool.flagArray()[i] |= 0x1000;
                     }
                     if (StringPool.tileData()[i] == 8 || StringPool.tileData()[i] == 9 || StringPool.tileData()[i] == 10
                         || StringPool.tileData()[i] == 12 || StringPool.tileData()[i] == 13 || StringPool.tileData()[i] == 14
                         || StringPool.tileData()[i] == 30 || StringPool.tileData()[i] == 135) {
                             StringPool.flagArray()[i] |= 0x10;
                     }
                     if (StringPool.tileData()[i] == 17) {
                         StringPool.flagArray()[i] |= 0x20;
                     }
                     if (StringPool.tileData()[i] == 18) {
                         StringPool.flagArray()[i] |= 0x80;
                     }
                     if (StringPool.tileData()[i] == 61 || StringPool.tileData()[i] == 37 || StringPool.tileData()[i] == 38
                         || StringPool.tileData()[i] == 127 || StringPool.tileData()[i] == 130 || StringPool.tileData()[i] == 131) {
                             StringPool.flagArray()[i] |= 0x4;
                     }
                     if (StringPool.tileData()[i] == 61 || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 39
                         || StringPool.tileData()[i] == 127 || StringPool.tileData()[i] == 129 || StringPool.tileData()[i] == 132) {
                             StringPool.flagArray()[i] |= 0x8;
                     }
                     // Codes 19 and 134 in mode 2 both get 0x40 and take 0x1000 from the cell
                     // above, the same way tile 19 does in mode 1.
                     if (StringPool.tileData()[i] == 19) {
                         StringPool.flagArray()[i] |= 0x40;
                         if ((StringPool.flagArray()[i - MenuModel.columnCount()] & 0x1000) == 4096) {
                            StringPool.flagArray()[i] |= 0x1000;
                         }
                     }
                     if (StringPool.tileData()[i] == 134) {
                         StringPool.flagArray()[i] |= 0x40;
                         if ((StringPool.flagArray()[i - MenuModel.columnCount()] & 0x1000) == 4096) {
                            StringPool.flagArray()[i] |= 0x1000;
                         }
                     }
                     if (StringPool.tileData()[i] == 35) {
                         StringPool.flagArray()[i] |= 0x800;
                     }
                     if (StringPool.tileData()[i] == 7) {
                         StringPool.flagArray()[i] |= 0x400;
                     }
                     if (StringPool.tileData()[i] == 32 || StringPool.tileData()[i] == 33 || StringPool.tileData()[i] == 34) {
                         StringPool.flagArray()[i] |= 0x100;
                     }
                     // 0x2000 is set only in modes 2 and 3.
                     if (StringPool.tileData()[i] == 61 || StringPool.tileData()[i] == 127) {
                         StringPool.flagArray()[i] |= 0x2000;
                     }
                }
                if (mode == 3) {
                    // Mode 3 stores codes 12, 51, 88, 116 and 128 as code minus 1, but 109 and 110
                    // as the code itself, so a last cell of 110 gives sheet row 110.
                    if (StringPool.tileData()[i] == 12 || StringPool.tileData()[i] == 51 || StringPool.tileData()[i] == 88
                    || StringPool.tileData()[i] == 116 || StringPool.tileData()[i] == 128) {
                        frameCounter = StringPool.tileData()[i] - 1;
                    }
                    if (StringPool.tileData()[i] == 109 || StringPool.tileData()[i] == 110) {
                        frameCounter = StringPool.tileData()[i];
                    }
                    if (StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3
                    || StringPool.tileData()[i] == 4 || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6
                    || StringPool.tileData()[i] == 7 || StringPool.tileData()[i] == 11 || StringPool.tileData()[i] == 14
                    || StringPool.tileData()[i] == 17 || StringPool.tileData()[i] == 43 || StringPool.tileData()[i] == 51
                    || StringPool.tileData()[i] == 63 || StringPool.tileData()[i] == 65 || StringPool.tileData()[i] == 67
                    || StringPool.tileData()[i] == 68 || StringPool.tileData()[i] == 71 || StringPool.tileData()[i] == 72
                    || StringPool.tileData()[i] == 83 || StringPool.tileData()[i] == 84 || StringPool.tileData()[i] == 85
                    || StringPool.tileData()[i] == 87 || StringPool.tileData()[i] == 91 || StringPool.tileData()[i] == 94
                    || StringPool.tileData()[i] == 97 || StringPool.tileData()[i] == 98 || StringPool.tileData()[i] == 106
                    || StringPool.tileData()[i] == 107 || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 113
                    || StringPool.tileData()[i] == 117 || StringPool.tileData()[i] == 118 || StringPool.tileData()[i] == 119
                    || StringPool.tileData()[i] == 125 || StringPool.tileData()[i] == 126 || StringPool.tileData()[i] == 129
                    || StringPool.tileData()[i] == 130 || StringPool.tileData()[i] == 131 || StringPool.tileData()[i] == 133
                    || StringPool.tileData()[i] == 136 || StringPool.tileData()[i] == 138 || StringPool.tileData()[i] == 139
                    || StringPool.tileData()[i] == 142) {
                        StringPool.flagArray()[i] |= 2;
                    }
                    if (StringPool.tileData()[i] == 124 || StringPool.tileData()[i] == 116 || StringPool.tileData()[i] == 123
                    || StringPool.tileData()[i] == 44 || StringPool.tileData()[i] == 12 || StringPool.tileData()[i] == 15
                    || StringPool.tileData()[i] == 16 || StringPool.tileData()[i] == 45 || StringPool.tileData()[i] == 10
                    || StringPool.tileData()[i] == 9) {
                        StringPool.flagArray()[i] |= 0x1000;
                    }
                    if (StringPool.tileData()[i] == 23) {
                        StringPool.flagArray()[i] |= 0x20;
                    }
                    if (StringPool.tileData()[i] == 24) {
                        StringPool.flagArray()[i] |= 0x80;
                    }
                    if (StringPool.tileData()[i] == 6 || StringPool.tileData()[i] == 15 || StringPool.tileData()[i] == 51
                    || StringPool.tileData()[i] == 95 || StringPool.tileData()[i] == 97 || StringPool.tileData()[i] == 106
                    || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 123 || StringPool.tileData()[i] == 125
                    || StringPool.tileData()[i] == 138 || StringPool.tileData()[i] == 140) {
                        StringPool.flagArray()[i] |= 0x4;
                    }
                    if (StringPool.tileData()[i] == 7 || StringPool.tileData()[i] == 16 || StringPool.tileData()[i] == 51
                    || StringPool.tileData()[i] == 96 || StringPool.tileData()[i] == 98 || StringPool.tileData()[i] == 107
                    || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 124 || StringPool.tileData()[i] == 126
                    || StringPool.tileData()[i] == 139 || StringPool.tileData()[i] == 141) {
                        StringPool.flagArray()[i] |= 0x8;
                    }
                    if (StringPool.tileData()[i] == 25) {
                        StringPool.flagArray()[i] |= 0x40;
                        if ((StringPool.flagArray()[i - MenuModel.columnCount()] & 0x1000) == 4096) {
                            StringPool.flagArray()[i] |= 4096;
                        }
                    }
                    if (StringPool.tileData()[i] == 34) {
                        StringPool.flagArray()[i] |= 0x800;
                    }
                    if (StringPool.tileData()[i] == 17) {
                        StringPool.flagArray()[i] |= 0x400;
                    }
                    if (StringPool.tileData()[i] == 33 || StringPool.tileData()[i] == 103 || StringPool.tileData()[i] == 104
                    || StringPool.tileData()[i] == 105 || StringPool.tileData()[i] == 26 || StringPool.tileData()[i] == 33) {
                        StringPool.flagArray()[i] |= 0x100;
                    }
                    if (StringPool.tileData()[i] == 51 || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 68) {
                        StringPool.flagArray()[i] |= 0x2000;
                    }
                    // Bits 0x4000 and higher are set only in mode 3; findFreeCell tests 0x4000
                    // together with 0x2 on values from Layout.tileAt.
                    if (StringPool.tileData()[i] == 82 || StringPool.tileData()[i] == 110 || StringPool.tileData()[i] == 143) {
                        StringPool.flagArray()[i] |= 0x4000;
                    }
                    if (StringPool.tileData()[i] == 113) {
                        StringPool.flagArray()[i] |= 0x10000;
                    }
                    if (StringPool.tileData()[i] == 142) {
                        StringPool.flagArray()[i] |= 0x8000;
                    }
                    if (StringPool.tileData()[i] == 40 || StringPool.tileData()[i] == 41) {
                        StringPool.flagArray()[i] |= 0x20000;
                    }
                    if (StringPool.tileData()[i] == 110) {
                        StringPool.flagArray()[i] |= 0x40000;
                    }
                    if (StringPool.tileData()[i] == 143) {
                        StringPool.flagArray()[i] |= 0x80000;
                    }
                }
                ++i;
            }
        }
        catch (Exception ex) {
            // Report the failure and shut the game down.
            PrintStream stream = LayoutHelper.systemOut();
            short[] encoded = getShortBuffer();
            int sourceHash = toInt(LayoutHelper.sourceA());
            GuardedAccessors.println(stream,
                    guardedString(encoded, 0xdcbb ^ toInt(Engine.hashSeed()),
                    0x1aba46 ^ toInt(LayoutHelper.sourceB()), 0x1ab415 ^ sourceHash));
            GuardedAccessors.logError(ex);
            GameMidlet midlet = MenuModel.midlet();
            // The running flag is cleared first, then everything is stopped, and notifyDestroyed
            // ends the midlet last.
            GameLoop.running = false;
            GuardedAccessors.stopAll();
            destroyMidlet(midlet);
        }
    }

    // Sets flag 0x200 on the tile under pixel (x, y).
    public static final void markRevealed(int x, int y) {
        // Row-major index with MenuModel.width() cells per row: with tileSize 24 and width 40,
        // pixel (50, 30) is row 1, column 2, index 42. Unlike hasFlag, an index outside the array
        // is not caught here.
        StringPool.flagArray()[(y / StringPool.tileSize()) * MenuModel.width()
                + x / StringPool.tileSize()] |= 512;
    }

    /**
     * Only stores the four values. The cursorY parameter shadows the static field, so it goes to
     * cursorY2 and the static cursorY keeps the value buildLayer gave it.
     */
    public static void setViewport(int health, int frame, int cursorY, int score) {
        cursorY2 = cursorY;
        scoreBase = score;
        healthValue = health;
        frameCounter2 = frame;
    }

    /**
     * Stores one length-prefixed chunk at the given index, growing byteData first when the index
     * lies past its end; any exception is swallowed.
     */
    public static void loadRow(int row, InputStream stream) {
        try {
            if (getByteData().length <= row) {
                // Growth leaves ten spare slots: with 160 slots and row 160 the new array has 170,
                // and the old chunks are copied across.
                byte[][] temp = new byte[row + 10][];
                Engine.copy(getByteData(), 0, temp, 0, getByteData().length);
                byteData = temp;
            }
            // The chunk length is read first by Layout.readLength, then exactly that many bytes
            // are read.
            getByteData()[row] = new byte[Layout.readLength(stream)];
            Engine.readFully(stream, getByteData()[row]);
        } catch (Exception ignored) {
        }
    }

    // ── Map painting ─────────────────────────────────────────────
    public static final void paintMap(Graphics target) {
        // Base map pass over the visible columns and rows: picks each cell's sheet row from its
        // tile code and flags, with mode-specific handling for animated and covered cells, and
        // draws it at column*tileSize, row*tileSize. The first branch that draws mostly ends the
        // cell with continue, so later branches only see cells the earlier ones left.
        for (int colIndex = StringPool.startColumn(); colIndex < GuardedAccessors.columnLimit();
                colIndex++) {
            for (int rowIndex = Layout.startRow(); rowIndex < MenuModel.height();
                    rowIndex++) {

                // The map is stored row-major with MenuModel.width() cells per row. For example, at
                // width 40, column 3 of row 2 is index 83.
                int tileCode = StringPool.tileData()[colIndex + rowIndex * MenuModel.width()];

                // Cells flagged 0x100 are left to paintMap2, which draws them from the cursor
                // sheet.
                if ((safeTileCode(colIndex, rowIndex) & 0x100) == 256) {
                    continue;
                }

                // In mode 4 a cell flagged 0x40 shows the tile of the cell above instead of its
                // own, with substitute rows for certain codes.
                if (Engine.mode() == 4
                        && (safeTileCode(colIndex, rowIndex) & 64) == 64) {
                    tileCode = StringPool.tileData()[colIndex + (rowIndex - 1) * MenuModel.width()];
                    tileCode--;
                    // tileCode is now 0-based: an above-code of 16 gives 15 and draws sheet row
                    // 17.
                    if (tileCode == 15) {
                        drawImage(target, getBackgroundImage(), 0, StringPool.tileSize() * 17, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 5) {
                        drawImage(target, getBackgroundImage(), 0, StringPool.tileSize() * 7, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 18 || tileCode == 22 || tileCode == 15) {
                        drawImage(target, getBackgroundImage(), 0, StringPool.tileSize() * 17, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 44 || tileCode == 52 || tileCode == 51) {
                        drawImage(target, getBackgroundImage(), 0, StringPool.tileSize() * 56, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    // These above-codes draw nothing in this pass.
                    if (tileCode == 24 || tileCode == 23 || tileCode == 20
                            || tileCode == 21 || tileCode == 19 || tileCode == 12
                            || tileCode == 13) {
                        continue;
                    }
                    // An empty cell above, code 0 and now -1, draws nothing either.
                    if (tileCode == -1) {
                        continue;
                    }

                    // Any other above-code draws its own row, and the cell then goes on to the
                    // flag tests at the end of the loop.
                    drawImage(target, getBackgroundImage(), 0, tileCode * StringPool.tileSize(), 24, 24, 0,
                            colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                } else {
                    // Converts the 1-based code to a sheet row; code 0 becomes -1, which the final
                    // branches skip.
                    tileCode--;
                }

                if (Engine.mode() == 1) {
                    if ((safeTileCode(colIndex, rowIndex) & 0x20) == 32) {
                        // frame() % 4 picks one of four 24-pixel banner frames and steps every
                        // frame: frame 6 gives row 2, y 48.
                        drawImage(target, getBannerImage(), 0, (GuardedAccessors.frame() % 4) * 24, 24, 24,
                                0, colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    // A 0x40 or 0x800 cell under a 0x20 cell continues the banner; under a 0x1000
                    // cell it draws sheet row 21, since 504 is 21 * 24.
                    if ((safeTileCode(colIndex, rowIndex) & 64) == 64
                            || (safeTileCode(colIndex, rowIndex) & 0x800) == 2048) {
                        if ((safeTileCode(colIndex, rowIndex - 1) & 0x20) == 32) {
                            drawImage(target, getBannerImage(), 0, (GuardedAccessors.frame() % 4) * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                        if ((safeTileCode(colIndex, rowIndex - 1) & 0x1000) == 4096) {
                            drawImage(target, getBackgroundImage(), 0, 0x1f8, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                    }
                }

                if (Engine.mode() == 2) {
                    if ((safeTileCode(colIndex, rowIndex) & 32) == 32) {
                        // ((frame % 8) >> 1) steps once every two frames: frames 0 to 7 give rows
                        // 0, 0, 1, 1, 2, 2, 3, 3.
                        drawImage(target, getBannerImage(), 0, ((GuardedAccessors.frame() % 8) >> 1) * 24, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    // tileCode is 0-based here, so this is stored code 18.
                    if (tileCode == 17) {
                        drawImage(target, getIconImage(), 0, ((GuardedAccessors.frame() % 8) >> 1) * 24, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 133) {
                        drawImage(target, getBackgroundImage(), 0, StringPool.tileSize() * 132, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if ((safeTileCode(colIndex, rowIndex) & 64) == 64
                            || (safeTileCode(colIndex, rowIndex) & 0x800) == 2048) {
                        if ((safeTileCode(colIndex, rowIndex - 1) & 32) == 32) {
                            drawImage(target, getBannerImage(), 0, (GuardedAccessors.frame() % 4) * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                        if ((safeTileCode(colIndex, rowIndex - 1) & 0x1000) == 4096) {
                            // getTileChar gives the raw 1-based code. 55 becomes row 54; 19 and 35
                            // look one more cell up; other codes below 40 use row 21, and codes of
                            // 40 or more use row 110, unless reached through 19 or 35, where they
                            // keep their value.
                            int tileAbove = getTileChar(colIndex, rowIndex - 1);
                            if (tileAbove == 55) {
                                tileAbove = 54;
                            } else if (tileAbove == 19 || tileAbove == 0x23) {
                                if ((tileAbove = getTileChar(colIndex, rowIndex - 2)) == 55) {
                                    tileAbove = 54;
                                } else if (tileAbove < 40) {
                                    tileAbove = 21;
                                }
                            } else if (tileAbove < 40) {
                                tileAbove = 21;
                            } else {
                                tileAbove = 110;
                            }
                            // The row is used here without subtracting 1, unlike mode 3 below: a
                            // result of 21 draws from y 504.
                            drawImage(target, getBackgroundImage(), 0, tileAbove * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                    }
                }

                if (Engine.mode() == 3) {
                    if ((safeTileCode(colIndex, rowIndex) & 32) == 32) {
                        drawImage(target, getBannerImage(), 0, ((GuardedAccessors.frame() % 8) >> 1) * 24, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 23) {
                        drawImage(target, getIconImage(), 0, ((GuardedAccessors.frame() % 8) >> 1) * 24, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if ((safeTileCode(colIndex, rowIndex) & 64) == 64
                            || (safeTileCode(colIndex, rowIndex) & 0x800) == 2048) {
                        if ((safeTileCode(colIndex, rowIndex - 1) & 32) == 32) {
                            drawImage(target, getBannerImage(), 0, (GuardedAccessors.frame() % 4) * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                        if ((safeTileCode(colIndex, rowIndex - 1) & 0x1000) == 4096) {
                            int tileAbove = getTileChar(colIndex, rowIndex - 1);
                            // Mode 3 skips past a code-25 cell to the one above it, maps 45 to 44,
                            // then draws row code minus 1: code 44 draws from y 43 * 24 = 1032.
                            if (tileAbove == 25) {
                                tileAbove = getTileChar(colIndex, rowIndex - 2);
                            }
                            if (tileAbove == 45) {
                                tileAbove = 44;
                            }
                            drawImage(target, getBackgroundImage(), 0, (tileAbove - 1) * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                    }
                }

                if ((safeTileCode(colIndex, rowIndex) & 16) == 16) {
                    // For flag 16, the two offsets are worked out from the column and the current
                    // horizontal offset before drawing. The tile is placed at the scrolled x
                    // position plus getBufferWidth() rather than at its column position.
                    bufferWidth = (StringPool.tileSize() * colIndex) - Engine.offsetX() - Layout.originOffset();
                    // scrollOffset2 keeps (tileSize-2)/tileSize of its last value plus
                    // Layout.originOffset(): with tileSize 24, a value of 48 and offset 4,
                    // 22*48/24 + 4 = 48, so 48 is where it settles for that offset.
                    scrollOffset2 = (((StringPool.tileSize() - 2) * getScrollOffset2()) / StringPool.tileSize()) + Layout.originOffset();
                    // With its check passing, x is Engine.offsetX() plus bufferWidth, which equals
                    // tileSize*col minus Layout.originOffset(): tileSize 24, column 5 and offset 4
                    // give 116.
                    drawImage(target, getBackgroundImage(), 0, tileCode * StringPool.tileSize(), 24, 24, 0,
                            Engine.offsetX() + getBufferWidth(),
                            rowIndex * StringPool.tileSize(), 0);
                } else if ((safeTileCode(colIndex, rowIndex) & 0x200) == 512) {
                    // A 0x200 cell draws its top pixel row in place and then the whole tile one
                    // pixel lower, so its first pixel row appears twice.
                    if (tileCode != -1) {
                        drawImage(target, getBackgroundImage(), 0, tileCode * StringPool.tileSize(), 24, 1, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        drawImage(target, getBackgroundImage(), 0, tileCode * StringPool.tileSize(), 24, 24, 0,
                                colIndex * StringPool.tileSize(), StringPool.tileSize() * rowIndex + 1, 0);
                    }
                } else if (tileCode != -1) {
                    drawImage(target, getBackgroundImage(), 0, tileCode * StringPool.tileSize(), 24, 24, 0,
                            colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                }
            }
        }
    }

    /**
     * Matches 10, 17, 22, 32, 38, 43, 48 and 138, the node numbers of the linked group in
     * neighbors plus 138.
     */
    public static boolean isSolidTile(int tile) {
        return tile == 0x0a || tile == 0x11 || tile == 0x16 || tile == 0x20
                || tile == 0x26 || tile == 0x2b || tile == 0x30 || tile == 0x8a;
    }

    // Checks whether the tile under pixel (x, y) has all bits of flag set;
    // false when the coordinates fall outside the map.
    public static final boolean hasFlag(int x, int y, int flag) {
        int tileData;
        try {
            // Java division truncates toward zero, so x or y from -23 to -1 with tileSize 24 still
            // fall in row or column 0; only an index outside the array reaches the catch.
            tileData = StringPool.flagArray()[(y / StringPool.tileSize()) * MenuModel.width()
                    + (x / StringPool.tileSize())];
        } catch (Exception e) {
            return false;
        }
        // Every bit of flag must be set: flag 0x6 on a cell holding only 0x2 gives false, and flag
        // 0 gives true for any cell inside the array.
        return (tileData & flag) == flag;
    }

    /**
     * x is the pixel x and y the pixel y. They map to a row-major cell index: with a grid size of
     * 16 and 20 columns, (40, 35) gives row 2 and column 2, so index 2*20+2 = 42.
     */
    public static final int tileAt(final int x, final int y) {
        int result;
        try {
            // An index outside the array returns 1000, which has bits 0x8, 0x20, 0x40, 0x80, 0x100
            // and 0x200 set.
            result = StringPool.flagArray()[y / StringPool.tileSize() * MenuModel.width()
                    + x / StringPool.tileSize()];
        } catch (Exception ex) {
            result = 1000;
        }
        return result;
    }

    /**
     * Looks for a point where LayoutHelper.isClear(x, y, 2) holds, first at px on the row for py,
     * then over a 5 by 5 grid of 24-pixel steps from 48 left to 48 right and from that row down to
     * 96 below. The first hit goes to out[0] and out[1], so out needs at least two slots; when it
     * returns false, out is left unchanged.
     */
    public static boolean findFreeTile(int px, int py, int[] out) {
        int nx = px;
        int ny = StringPool.rowFor(py);
        if (LayoutHelper.isClear(nx, ny, 2)) {               // start point is free
            out[0] = nx;
            out[1] = ny;
            return true;
        }
        // Otherwise search a 5x5 grid of 24px steps around it.
        for (int dy = 0; dy < 5; dy++) {
            int cy = ny + dy * 24;
            for (int dx = 0; dx < 5; dx++) {
                int cx = nx - 48 + dx * 24;
                // Points on or below viewHeight, or within 24 pixels of either side edge, are
                // skipped: with viewWidth 240, cx must lie from 25 to 215.
                if (cy >= GuardedAccessors.viewHeight() || cx <= 24 || cx >= GuardedAccessors.viewWidth() - 24) {
                    continue;
                }
                if (LayoutHelper.isClear(cx, cy, 2)) {
                    out[0] = cx;
                    out[1] = cy;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rounds down to a tile edge: with tileSize 24, 50 gives 48; negative values round toward
     * zero, so -5 gives 0.
     */
    public static final int snapToTile(int pixel) {
        return pixel / StringPool.tileSize() * StringPool.tileSize();
    }

    /**
     * Returns the row for py if it is clear; otherwise the first clear row among seven 24-pixel
     * steps from 48 above to 96 below that lies strictly inside 0 and viewHeight, and the original
     * row when there is none.
     */
    public static int findNearestRowTile(int px, int py) {
        int ny0 = StringPool.rowFor(py);
        if (!LayoutHelper.isClear(px, ny0, 2)) {
            for (int i = 0; i < 7; i++) {
                int ny = ny0 - 48 + i * 24;
                if (ny > 0 && ny < GuardedAccessors.viewHeight() && LayoutHelper.isClear(px, ny, 2)) {
                    return ny;
                }
            }
        }
        return ny0;
    }

    /**
     * Runs only when the map is at least as wide or as tall as the board, both measured with
     * Engine.scale(); lastTileIndex and lastTick then each move a quarter of the way toward
     * cameraX and cameraY.
     */
    public static void updateScroll() {
        if (MenuModel.width() * Engine.scale() >= LayoutHelper.getBoardWidth()
                || GuardedAccessors.rowCount() * Engine.scale() >= MenuModel.limit()) {
            if (getCameraX() != getLastTileIndex()) {
                // Fixed point with four fraction bits: from scrollOffsetX 0, a gap of 10 gives a
                // step of 40, lastTileIndex gains 40 >> 4 = 2 and 40 & 15 = 8 is carried. Negative
                // gaps work the same, because >> rounds down and & 15 keeps a non-negative
                // remainder.
                hitCount = (getCameraX() - getLastTileIndex()) << 2;
                scrollOffsetX = getScrollOffsetX() + getHitCount();
                lastTileIndex = getLastTileIndex() + (getScrollOffsetX() >> 4);
                scrollOffsetX = getScrollOffsetX() & 15;
            }
            // The vertical axis repeats the same steps with frameCount, gridSize and lastTick.
            if (getCameraY() != getLastTickMs()) {
                frameCount = (getCameraY() - getLastTickMs()) << 2;
                gridSize = getGridSize() + getFrameCount();
                lastTick = getLastTickMs() + (getGridSize() >> 4);
                gridSize = getGridSize() & 15;
            }
        }
    }

    /**
     * Centres the minimap view on the focused entity, clamped to the map edges. For example, with
     * a board width of 176 and a focus x of 300, the scroll x is 300 - 88 = 212.
     */
    public static void updateMinimapScroll() {
        // Map coordinates are divided by 12 for the minimap, so a getCol value of 3600 becomes
        // 300.
        cameraX = Bridge.getCol(Engine.getPlayer()) / 12;
        cameraY = Bridge.getRow(Engine.getPlayer()) / 12;
        // Right edge: past mapWidth minus half the board, the view is pinned so its right edge
        // meets the map's; with a 480-pixel map and a 176-pixel board, x 400 is past 392 and gives
        // 304. Less than half the board gives 0.
        if (getCameraX() > MenuModel.width() * Engine.scale() - LayoutHelper.getBoardWidth() / 2) {
            cameraX = MenuModel.width() * Engine.scale() - LayoutHelper.getBoardWidth();
        } else if (getCameraX() < LayoutHelper.getBoardWidth() / 2) {
            cameraX = 0;
        } else {
            cameraX = getCameraX() - LayoutHelper.getBoardWidth() / 2;
        }
        // The top clamp runs before the bottom clamp. On a map shorter than the view, the bottom
        // clamp below overrides it, and the scroll y can go negative.
        if (getCameraY() < Bridge.getBoardHeight() / 2) {
            cameraY = 0;
        } else {
            cameraY = getCameraY() - Bridge.getBoardHeight() / 2;
        }
        if (getCameraY() > GuardedAccessors.rowCount() * Engine.scale() - Bridge.getBoardHeight()) {
            cameraY = GuardedAccessors.rowCount() * Engine.scale() - Bridge.getBoardHeight();
        }
    }

    // Draws an overlay image over the cell at the given column and row.
    private static void drawOverlayCell(Graphics g, Image image, int column, int row, int anchor) {
        // Converts cell coordinates to pixels with tileSize: column 3, row 2 at tileSize 24 is
        // (72, 48).
        drawImageAt(g, image, column * StringPool.tileSize(), row * StringPool.tileSize(), anchor);
    }

    /**
     * Moves the cursor next to the card at the given index, on the side
     * that has room on screen.
     *
     * @param itemIndex index in the card list
     */
    public static void scrollToItem(int itemIndex) {
        // The default target is the card's right and bottom values. With a nonzero bottom and a
        // card y more than 24 pixels above the screen bottom, a card in the left half puts the
        // cursor 12 pixels inside its left edge at card y, otherwise one in the right half 12
        // inside its right edge. Failing that, it goes 24 below card y when that lies in the upper
        // half, or 24 right of centre and 48 above card y when the bottom lies in the lower half.
        Place card = (Place) Engine.getItem(Engine.getCardList(), itemIndex);

        int targetX = StringPool.getRight(card);
        int targetY = StringPool.getBottom(card);

        if (StringPool.getBottom(card) != 0
                && Bridge.getCardY(card) < Layout.getHeight() - 24) {
            if (StringPool.getLeft(card) <= Engine.getWidth() / 2) {
                // beside the left edge of the card
                targetX = StringPool.getLeft(card) + 12;
                targetY = Bridge.getCardY(card);
            } else if (StringPool.getRight(card) >= Engine.getWidth() / 2) {
                // beside the right edge of the card
                targetX = StringPool.getRight(card) - 12;
                targetY = Bridge.getCardY(card);
            }
        } else if (Bridge.getCardY(card) <= Layout.getHeight() / 2) {
            // below the card
            targetX = (StringPool.getLeft(card) + StringPool.getRight(card)) / 2;
            targetY = Bridge.getCardY(card) + 24;
        } else if (StringPool.getBottom(card) >= Layout.getHeight() / 2) {
            // above the card
            targetX = (StringPool.getLeft(card) + StringPool.getRight(card)) / 2 + 24;
            targetY = Bridge.getCardY(card) - 48;
        }

        // On maps 114 to 116 the player is placed there instead of walked.
        if (StringPool.kindCode() != 114
                && StringPool.kindCode() != 115
                && StringPool.kindCode() != 116) {
            LayoutHelper.applyMove(targetX, targetY);
        } else {
            Bridge.placePlayerAt(targetX, targetY);
        }
        // The 10 ms sleep comes first, then Painter.waitForRepaint on the canvas, so the method
        // returns only after that wait.
        Layout.sleep(10L);
        Painter.waitForRepaint(Layout.canvas());
    }

    /** Clears flag 0x200 on the tile under the given point. */
    public static final void clearCellFlag(int cellX, int cellY) {
        // Indexes with StringPool.scale() and Bridge.getGridWidth(), while markRevealed uses
        // tileSize() and MenuModel.width(), so both address the same cell only when those pairs
        // agree. Only bit 0x200 changes.
        StringPool.flagArray()[cellY / StringPool.scale() * Bridge.getGridWidth()
                + cellX / StringPool.scale()] &= ~0x200;
    }

    /**
     * Paints the board panel: the background, the frames and outlines,
     * the map, the blinking token and slot markers, the focus marker and
     * an optional overlay on top.
     */
    public static final void paintBoard(Graphics g) {
        // Draws nothing on screens 176 pixels tall or less. All board drawing happens after
        // translating to getLeft()+1, getTop()+2, and the translation is reset before the optional
        // overlay.
        if (Layout.getHeight() > 176) {
            Layout.resetTranslation(g);
            StringPool.translate(g, LayoutHelper.getLeft() + 1, LayoutHelper.getTop() + 2);

            // Background
            Layout.setColor(g, 0);
            // The fill starts 2 pixels left and up so that it lies under the frames drawn from -2.
            Painter.fillRect(g, -2, -2, LayoutHelper.getBoardWidth() + 2, Bridge.getBoardHeight());

            // Outer frame
            LayoutHelper.drawFrame(g, -2, -2, LayoutHelper.getBoardWidth() + 4,
                    Bridge.getBoardHeight() + 4);

            // Two nested outlines
            for (int i = 0; i < 2; i++) {
                // Outline i is inset by i pixels and shrunk by 2*i: the outer one at (-2, -2) is
                // boardWidth+2 wide, the inner one at (-1, -1) is boardWidth wide.
                Layout.setColor(g, getColorTable2()[i]);
                Painter.drawRect(g, i - 2, i - 2, LayoutHelper.getBoardWidth() + 2 - (i << 1),
                        Bridge.getBoardHeight() - (i << 1));
            }

            // Inner frame
            LayoutHelper.drawFrame(g, 0, 0, LayoutHelper.getBoardWidth() - 2,
                    Bridge.getBoardHeight() - 3);

            // Scroll when the map is larger than the board
            if (imageSize(Painter.getMap()) > LayoutHelper.getBoardWidth()
                    || getImageSize(Painter.getMap()) > Bridge.getBoardHeight()) {
                // The camera offset is applied only when the map image is wider or taller than the
                // board; otherwise the map is not shifted.
                StringPool.translate(g, -getCameraX(), -getCameraY());
            }

            drawImageAt(g, Painter.getMap(), 0, 0, 0);

            // Tokens, clamped to the visible area; they blink
            for (int i = 0; i < Layout.sizeOf(MenuModel.mobs()); i++) {
                Mob token = (Mob) Engine.getItem(MenuModel.mobs(), i);
                // Token positions are divided by 12 to match the minimap scale.
                int tokenX = MenuModel.tokenPosX(token) / 12;
                int tokenY = Engine.posY(token) / 12;

                int screenX = tokenX;
                if (tokenX < getCameraX()) screenX = getCameraX();
                int screenY = tokenY;
                if (tokenY < getCameraY()) screenY = getCameraY();

                // Coordinates are clamped between the minimap scroll (getCameraX/getCameraY) and
                // that plus the board size, so off-board tokens are drawn on the edge.
                int px = screenX;
                if (screenX > getCameraX() + LayoutHelper.getBoardWidth()) px = getCameraX() + LayoutHelper.getBoardWidth();
                int py = screenY;
                if (screenY > getCameraY() + Bridge.getBoardHeight()) py = getCameraY() + Bridge.getBoardHeight();

                // A token is drawn when getRandom() % 10 is below 8, about 8 frames in 10 for
                // uniform values; a negative value always passes, because Java's remainder keeps
                // the sign.
                if (Engine.getRandom() % 10 < 8) {
                    // A 5 by 5 white square under a 3 by 3 coloured one leaves a one-pixel white
                    // border.
                    Layout.setColor(g, 16777215);
                    Painter.fillRect(g, px - 2, py - 2, 5, 5);
                    int c = 65535;
                    // Mob type 1 is drawn blue, type 2 magenta, anything else cyan.
                    if (Layout.getKindOf(token) == 1) c = 255;
                    else if (Layout.getKindOf(token) == 2) c = 16711935;
                    Layout.setColor(g, c);
                    Painter.fillRect(g, px - 1, py - 1, 3, 3);
                }
            }

            // Marker for the focused entity
            int ox = Bridge.getCol(Engine.getPlayer()) / 12;
            int oy = Bridge.getRow(Engine.getPlayer()) / 12;
            Layout.setColor(g, 16777215);
            Painter.fillRect(g, ox - 2, oy - 2, 5, 5);
            Layout.setColor(g, 16711680);
            Painter.fillRect(g, ox - 1, oy - 1, 3, 3);

            // Grid markers
            if (Engine.isGridVisible()) {
                // Marker x comes from Bridge.getStartCols() and y from Layout.markerYs() at the
                // same index, so the second list must be at least as long as the first.
                for (int i = 0; i < Layout.sizeOf(Bridge.getStartCols()); i++) {
                    int tx = LayoutHelper.toInt((Integer) Engine.getItem(Bridge.getStartCols(), i)) / 12;
                    int ty = LayoutHelper.toInt((Integer) Engine.getItem(Layout.markerYs(), i)) / 12;
                    // The selected marker gets an extra 5 by 5 white square and so shows as a
                    // solid white 5 by 5 block, while the others are 3 by 3.
                    if (Bridge.getSelected() == i) {
                        Layout.setColor(g, 16777215);
                        Painter.fillRect(g, tx - 2, ty - 2, 5, 5);
                    }
                    Layout.setColor(g, 16777215);
                    Painter.fillRect(g, tx - 1, ty - 1, 3, 3);
                }
            }

            // Party members other than the focused entity
            for (int i = 0; i < Layout.sizeOf(LayoutHelper.partyMembers()); i++) {
                PartyMember slot = (PartyMember) Engine.getItem(LayoutHelper.partyMembers(), i);
                // Members without an actor, or aimed at the focused entity, are skipped so the focus
                // marker is not drawn twice.
                if (MenuModel.actorOf(slot) == null
                        || MenuModel.actorOf(slot) == Engine.getPlayer()) continue;
                int bx = Bridge.getCol(MenuModel.actorOf(slot)) / 12;
                int by = Bridge.getRow(MenuModel.actorOf(slot)) / 12;
                // Clamped to the visible board like tokens, then drawn green on white with the
                // same blink test.
                if (bx < getCameraX()) bx = getCameraX();
                if (by < getCameraY()) by = getCameraY();

                int px = bx;
                if (bx > getCameraX() + LayoutHelper.getBoardWidth()) px = getCameraX() + LayoutHelper.getBoardWidth();
                int py = by;
                if (by > getCameraY() + Bridge.getBoardHeight()) py = getCameraY() + Bridge.getBoardHeight();

                if (Engine.getRandom() % 10 < 8) {
                    Layout.setColor(g, 16777215);
                    Painter.fillRect(g, px - 2, py - 2, 5, 5);
                    Layout.setColor(g, 65280);
                    Painter.fillRect(g, px - 1, py - 1, 3, 3);
                }
            }

            // The reset lets the overlay be placed in screen coordinates, one pixel left of the
            // board's left edge.
            Layout.resetTranslation(g);
            if (Engine.isOverlayOn()) {
                drawImageAt(g, Layout.placeholderImage(), LayoutHelper.getLeft() - 1, LayoutHelper.getTop(), 0);
            }
        }
    }

    /** Returns whether the value lies in the range 134 to 138. */
    public static boolean isActionKey(int key) {
        return key >= 134 && key <= 138;
    }

    /**
     * Returns the next id in the cycle the given id belongs to.
     *
     * @return the next id, or -1 if the id has none.
     */
    public static int nextSpriteId(int key) {
        // Ids that Bridge.isAnimFrame rejects give -1 before the switch; each chain's last id, 93,
        // 97, 109, 116 or 128, also gives -1, while 159 wraps back to 157.
        if (!Bridge.isAnimFrame(key)) return -1;

        switch (key) {
            case 91:  return 92;
            case 92:  return 93;
            case 94:  return 95;
            case 95:  return 96;
            case 96:  return 97;
            case 105: return 106;
            case 106: return 107;
            case 107: return 108;
            case 108: return 109;
            case 114: return 115;
            case 115: return 116;
            case 125: return 126;
            case 126: return 127;
            case 127: return 128;
            case 157: return 158;
            case 158: return 159;
            case 159: return 157;
            default:  return -1;
        }
    }

    /**
     * Finds a free row near the given position. If the cell above is
     * blocked, it searches upward first, then downward from the snapped row.
     *
     * @return the adjusted Y in screen space
     */
    public static int findFreeCell(int x, int yIn) {
        int y  = yIn;
        int firstStep = 24;
        int originalY = y;
        // The cell 16 pixels above y is tested, and only bits 0x2 and 0x4000 count as blocked;
        // when it is clear, yIn comes back as given.
        int blocked = Layout.tileAt(x, y - 16);

        if ((blocked & 0x4002) != 0) {
            int row = StringPool.rowFor(y);
            // Up to nine steps from 24 to 216 pixels above the snapped row; the result is one step
            // below the first clear cell, so with row 240 and a clear cell at d = 48 it returns
            // 216.
            for (int d = 24; d < 240; d += 24) {
                int cell = Layout.tileAt(x, row - d);
                if (row - d > 0 && (cell & 0x4002) == 0) {
                    return row - d + 24;
                }
            }

            // Downward search only starts once every upward step has failed, and covers four steps
            // (24 to 96 pixels) that must stay above the map height.
            for (int i = firstStep; i < 120; i += 24) {
                int cell = Layout.tileAt(x, row + i);
                if (row + i < GuardedAccessors.viewHeight()
                        && (cell & 0x4002) == 0) {
                    return row + i;
                }
            }
            // With no clear cell either way, the snapped row is returned rather than the original
            // y.
            return row;
        }
        return originalY;
    }

    /** Drops the cached image and frees its memory. */
    public static void clearCache() {
        backgroundImage = null;
        // paintMap and buildLayer draw from this sheet, so loadPrimaryImages has to set it again
        // before they run.
        GuardedAccessors.releaseMemory();
    }

    /** Stops the running task and starts a worker thread for the given id. */
    public static void startTask(int screenId) {
        // The running task is stopped before the new thread starts.
        StackFrame.stop();
        MenuModel.startThread(new Thread(new PlaceTask(screenId)));
    }

	/**
	 * Front pass over the visible columns: adds overlays on 0x800 cells, two-frame animation on
	 * 0x40 cells and cursor-sheet tiles on 0x100 cells. Outside mode 4 it then draws a strip four
	 * cells tall under row rowCount-2, taken from each column's tile code, from frameCounter or
	 * from the banner.
	 */
	public static final void paintMap2(Graphics g)
	{
		int i;
		int k=0;
		int col;
		int y0;
		int cellSize=24;
		
		if(MenuModel.isFrontLayerOff()) return;
			
	    for(k=StringPool.startColumn();k<GuardedAccessors.columnLimit();k++)
		{
	    	
	    	// y0 is used as the row, running from Layout.startCol() up to MenuModel.columnCount().
	    	for(y0=Layout.startCol();y0<MenuModel.columnCount();y0++)
	    	{
	    		Image im;
	   
	    			// Mode 4 animates 0x40 cells from the HUD sheet and the other modes from the
	    			// frame sheet; ((animTick % 8) >> 2) holds each of two frames for four ticks,
	    			// so ticks 0 to 3 use y 0 and ticks 4 to 7 use y 24.
	    			if(Engine.mode()==4)
		    			im=getHudImage();
	    			else
	    				im=getFrameImage();
	    			
	    			//0x800
	    			if((safeTileCode(k,y0)&0x800)==0x800)
	    			{
	    				// Drawn at the cell's pixel position with anchor 0, which Graphics treats
	    				// as top-left.
	    				drawOverlayCell(g,getOverlayImage(),k,y0,0);
	    			}
	  
	    			//0x40
	    			if((safeTileCode(k,y0)&0x40)==0x40)
	  	   			  drawImage(g,im,0,
	  		   			   ((GuardedAccessors.animTick()%8)>>2)*cellSize,cellSize,cellSize,0,
	  		   			    k*StringPool.tileSize(),y0*StringPool.tileSize(),0);

	    			//0x100
					if((safeTileCode(k,y0)&0x100)==0x100)
						{
							
							// The stored code minus 1 is the cursor-sheet row, so code 1 draws
							// from y 0.
							Image sheet=getCursorImage();
							char tileChar=StringPool.tileData()[k+MenuModel.stride()*y0];
							
							drawImage(g,sheet,0,
									  StringPool.tileSize()*(tileChar-1),cellSize,cellSize,0,
									  k*StringPool.tileSize(),y0*StringPool.tileSize(),0);
								
						}
	    	}
			
		}
	    
	    // In mode 4 only the base layer is drawn. The strip below row rowCount-2 is skipped.
	    if(Engine.mode()==4) return;
	    
	    
	    if(!GuardedAccessors.isLoaded()||!GuardedAccessors.isReadyState()) return;
	    
	    // The strip reads row rowCount-2, so it needs at least that many columns.
	    if(MenuModel.columnCount()<GuardedAccessors.rowCount()-2) return;
	    
	    for(k=StringPool.startColumn();k<GuardedAccessors.columnLimit();k++)
	    {
	    	// The strip reads row rowCount-2 and draws in rows rowCount-1 to rowCount+2, the last
	    	// two lying below the map's final row.
	    	y0=GuardedAccessors.rowCount()-2;
	    	
	    	// Raw 1-based code; it is decremented below unless a flag selects frameCounter
	    	// instead.
	    	col=StringPool.tileData()[k+MenuModel.stride()*(y0)];
	    		    	
	    	if((safeTileCode(k,y0)&0x20)==32)
	    	{
	    		
	    		// A 0x20 cell repeats banner frame animTick % 4 in all four strip rows.
	    		for(i=1;i<=4;i++)
	    		{
	    			drawImage(g,getBannerImage(),0,
	    				(GuardedAccessors.animTick()%4)*24,24,24,0,
		   			    k*StringPool.tileSize(),(y0+i)*StringPool.tileSize(),0);
	    		}

	    	}
	    	else
	    	{
	    		
	    		if(StringPool.currentLevel()==64)
	    		{
	    			// Level 64 forces row 29*4-1 = 115 before the flag test reads it.
	    			frameCounter=29*4-1;
	    		}
	    		
	    		
		    	// Flag 0x2 or 0x40 takes the next tile from getFrameCounter(). Otherwise the tile one to
		    	// the left in the strip sheet is used.
		    	if((safeTileCode(k,y0)&0x2)==0x2||(safeTileCode(k,y0)&0x40)==0x40)
		    	{
		    		// getFrameCounter() gives 0 when its check fails, so flagged cells then draw
		    		// sheet row 0.
		    		col=getFrameCounter();
		    	}
		    	else
		    		col--;
		    	
	    		// Code 0 becomes -1 and that column of the strip stays empty.
	    		if(col>=0)
		    	{
		    	 for(i=1;i<=4;i++)
		    	 {
	    			Image im=getCursorImage();
	    		
	    			drawImage(g,im,0,
	    				col*StringPool.tileSize(),24,24,0,
		   			    k*StringPool.tileSize(),(y0+i)*StringPool.tileSize(),0);
	    		}
		       }
		    
	    	}
	    
	    }
	    	
	}
	
	/**
	 * True for 1, 27 and 72, the three hub nodes that list each other in neighbors and need player
	 * level 6 in findRoute.
	 */
	public static boolean isActionKey2(int code)
	{
		if(code==1||code==27||code==72)return true;
		return false;
	}
	
	
	/**
	 * Inverse of nextSpriteId, guarded by MenuModel.isValidKey. The first id of each chain gives
	 * -1, and so does 157, so unlike nextSpriteId the 157-159 cycle does not wrap backwards.
	 */
	public static int prevFrame(int frame)
	{
		if(!MenuModel.isValidKey(frame)) return -1;
		
		switch(frame)
		{
		case 92:return 91;
		case 93:return 92;
		case 95:return 94;
		case 96:return 95;
		case 97:return 96;
		
		case 106:return 105;
		case 107:return 106;
		
		case 108:return 107;
		case 109:return 108;
		
		case 115:return 114;
		case 116:return 115;
		
		case 126:return 125;
		case 127:return 126;
		case 128:return 127;
		
		case 158:return 157;
		case 159:return 158;


		default: return -1;
		}
	}
	
	
	// Returns 1000 when the cell lies outside the map.
	private static int getTileChar(final int x,final int y){
		
        // Reads the raw code with MenuModel.stride() cells per row; an index outside the array
        // yields 1000, which fits in a char.
        char value;

        try {

                value = StringPool.tileData()[x + (y * MenuModel.stride())];

        } catch (Exception e) {

                value = 1000;

        }

        return value;

}
	
	// Decodes and loads each image that is not loaded yet.
	static final void loadImages()
	{
		// Loads each of the five sheets only while its getter gives null; because the getters also
		// give null when their checks fail, a failing check makes the image load again on every
		// call. Names come from the shared table through three decoders, and
		// GuardedAccessors.clearMessage() runs once all five are handled.
		if(getOverlayImage()==null)
		{
			short[] table=getShortBuffer();
			int key=toInt(Layout.overlayKey());
			overlayImage=loadImageByName(checksString(table,0x1ac237^toInt(Engine.overlayStart()),0x1ab242^toInt(Layout.overlaySize()),0x1aa219^key));
		}
		if(getBannerImage()==null)
		{
			short[] table=getShortBuffer();
			int key=toInt(GuardedAccessors.bannerKey());
			bannerImage=loadImageByName(itemString(table,0x1aa71e^toInt(LayoutHelper.bannerStart()),0xdc6a^toInt(GuardedAccessors.bannerSize()),0x1ac548^key));
		}
		if(getIconImage()==null)
		{
			short[] table=getShortBuffer();
			int key=toInt(Engine.iconKey());
			iconImage=loadImageByName(poolString(table,0x1abac4^toInt(LayoutHelper.iconStart()),0x1ab6a8^toInt(GuardedAccessors.iconSize()),0x1ab186^key));
		}
		if(getFrameImage()==null)
		{
			short[] table=getShortBuffer();
			int key=toInt(StringPool.frameKey());
			frameImage=loadImageByName(poolString(table,0x1aa7c8^toInt(Engine.frameStart()),0x1aa816^toInt(StringPool.frameSize()),0x1ab53c^key));
		}
		if(getHudImage()==null)
		{
			short[] table=getShortBuffer();
			int key=toInt(LayoutHelper.hudKey());
			hudImage=loadImageByName(checksString(table,0x1aa7a3^toInt(GuardedAccessors.hudStart()),0x1abac8^toInt(GuardedAccessors.hudSize()),0x1ab7af^key));
		}

		GuardedAccessors.clearMessage();
	}
	
	
	public static void launchLevel(final int level){
		// The running task is stopped before the level thread starts.
		StackFrame.stop();
	    MenuModel.startThread(new Thread(new LevelTask(level)));
}


/**
 * True for 22 ids: 91 to 97, 105 to 109, 114 to 116, 125 to 128 and 157 to 159. These are the ids
 * that nextSpriteId and prevFrame handle, where 91 to 97 splits into the chains 91-93 and 94-97.
 */
public static boolean isAnimFrame(final int frame){
	
	switch(frame){
	case 91: 
	case 92: 
	case 93: 
	case 94: 
	case 95: 
	case 96: 
	case 97: 
	case 105: 
	case 106: 
	case 107: 
	case 108: 
	case 109: 
	case 114: 
	case 115: 
	case 116: 
	case 125: 
	case 126: 
	case 127: 
	case 128: 
	case 157: 
	case 158: 
	case 159: 
		return true;
	}
	return false;
} 


// Returns 1000 when the cell lies outside the map.
private static int getTileCode(final int x,final int y){
	
    // Reads the flag word with MenuModel.stride() cells per row. An index outside the array yields
    // 1000, whose bits 0x8, 0x20, 0x40, 0x80, 0x100 and 0x200 are set, so such a cell passes those
    // flag tests in paintMap and paintMap2 and fails 0x2, 0x10, 0x800 and 0x1000.
    int value;

    try {

            value = StringPool.flagArray()[x + (y * MenuModel.stride())];

    } catch (Exception e) {

            value = 1000;

    }

    return value;


}

/**
 * Returns at once when StringPool.kindCode() equals the current level; otherwise the switch on the
 * level only reaches its default case, so no state changes either way.
 */
public static void refreshState ()
{
	if(StringPool.kindCode()==StringPool.currentLevel()) return;
	
	switch(StringPool.currentLevel())
	{
	default:
		break;
	}
	
}

    // Searches the shortest route from the current node to the target, then walks it step by step.
    public static boolean findRoute(int target) {
        // Finds the fewest-hop route from StringPool.playerMapId() to target and walks it one hop
        // at a time, returning true only if the player ends on target. Every hop weighs 1, and the
        // next node settled is the unsettled one with the smallest known distance, which is
        // Dijkstra's method with unit weights. Beyond neighbors, the search adds edges to
        // holderNode's node, to 98 or 104, and to 138 under their conditions. A target equal to
        // the start gives a one-entry route, no steps and true.
        boolean found = false;
        Vector path;
        short start = StringPool.playerMapId();
        // The target is stored before any checks, so queueCount changes even when no route is
        // found.
        queueCount = target;
        // The labelled if lets break search leave the whole search with path null; both ids must
        // be valid node numbers and the start must have at least one outgoing edge.
        search:
        if (start >= 0 && start < getNeighbors().length && target >= 0 && target < getNeighbors().length && getNeighbors()[start].length > 0) {
            short best;
            NodeRef holderNode;
            int i;
            short k;
            int m;
            // holderNode may be null; when it is not, its node gets an extra edge from each
            // second-group node that is settled.
            holderNode = Layout.nodeRefAt(0);
            for (i = 0; i < getUnsettled().length; ++i) {
                // In this search getUnsettled() true means "not yet settled". A node is settled by
                // clearing its flag, and only nodes still true can be relaxed.
                getUnsettled()[i] = true;
                // -1 in distances and previous means not reached and no predecessor.
                getDistances()[i] = -1;
                getPrevious()[i] = -1;
            }
            getDistances()[start] = 0;
            // Settles one node per pass until the target is settled; a target that is never
            // reached ends the loop through best == -1.
            while (getUnsettled()[target]) {
                best = -1;
                int bestDist = -1;
                i = 0;
                while (i < getNeighbors().length) {
                    if (getUnsettled()[i] && getDistances()[i] != -1) {
                        // bestDist starts at -1, so the first candidate is taken by the else
                        // branch, and later ones replace it only when strictly smaller; ties go to
                        // the lower node number.
                        if (getDistances()[i] < bestDist) {
                            bestDist = getDistances()[i];
                            best = (short) i;
                        } else if (bestDist == -1) {
                            bestDist = getDistances()[i];
                            best = (short) i;
                        }
                    }
                    ++i;
                }
                if (best == -1) {
                    path = null;
                    break search;
                }
                getUnsettled()[best] = false;
                // A second-group node also gets the extra edges added after the neighbour scan.
                boolean secondGroup = Engine.isSecondGroup(best);
                short[] links = getNeighbors()[best];
                for (int j = 0; j < links.length; ++j) {
                    short nb = links[j];
                    // Settled neighbours are skipped, since with unit weights their distance can
                    // no longer improve.
                    if (!getUnsettled()[nb]) continue;
                    boolean ok = true;
                    // Some nodes stay closed below a minimum level.
                    if (StringPool.hasSlot(Engine.getPlayer())) {
                        int level = GuardedAccessors.levelOf(Engine.getPlayer());
                        // These gates apply only when StringPool.hasSlot(player) is true: 1, 27
                        // and 72 need level 6; 10, 32 and 48 need 17; 38 needs 28; 43 needs 33; 17
                        // needs 38; and 7 needs 15. Node 22 has no gate.
                        if ((nb == 1 || nb == 27 || nb == 72) && level < 6) {
                            ok = false;
                        } else if ((nb == 10 || nb == 32 || nb == 48) && level < 17) {
                            ok = false;
                        } else if (nb == 38 && level < 28) {
                            ok = false;
                        } else if (nb == 43 && level < 33) {
                            ok = false;
                        } else if (nb == 17 && level < 38) {
                            ok = false;
                        } else if (nb == 7 && level < 15) {
                            ok = false;
                        }
                    }
                    // A hop between two second-group nodes also needs player level 9; a neighbour
                    // is updated only when unseen or when best's distance plus 1 is shorter.
                    if (ok && (!secondGroup || !Engine.isSecondGroup(nb) || GuardedAccessors.levelOf(Engine.getPlayer()) >= 9) && (getDistances()[nb] == -1 || getDistances()[nb] > getDistances()[best] + 1)) {
                        getDistances()[nb] = getDistances()[best] + 1;
                        getPrevious()[nb] = best;
                    }
                }
                // The edges to 98 or 104 and to 138 below skip the settled test; this changes
                // nothing for a settled node, because its distance is at most best's, so best's
                // distance plus 1 never beats it.
                if (secondGroup && holderNode != null && getUnsettled()[Layout.nodeOf(holderNode)] && (getDistances()[Layout.nodeOf(holderNode)] == -1 || getDistances()[Layout.nodeOf(holderNode)] > getDistances()[best] + 1)) {
                    getDistances()[Layout.nodeOf(holderNode)] = getDistances()[best] + 1;
                    getPrevious()[Layout.nodeOf(holderNode)] = best;
                }
                if (secondGroup) {
                    short tmpAdj;
                    // Layout.isTopRow() chooses 98, otherwise 104, the two ends of the 98 to 104
                    // group.
                    if (Layout.isTopRow()) {
                        tmpAdj = 98;
                    } else {
                        tmpAdj = 104;
                    }
                    if (getDistances()[tmpAdj] == -1 || getDistances()[tmpAdj] > getDistances()[best] + 1) {
                        getDistances()[tmpAdj] = getDistances()[best] + 1;
                        getPrevious()[tmpAdj] = best;
                    }
                }
                // While LayoutHelper.hasBonus() holds, every settled node gets an edge to 138.
                if (LayoutHelper.hasBonus() && (getDistances()[138] == -1 || getDistances()[138] > getDistances()[best] + 1)) {
                    getDistances()[138] = getDistances()[best] + 1;
                    getPrevious()[138] = best;
                }
            }
            // The route is rebuilt backward from the target along previous[]; each entry after the
            // target describes the hop leaving that predecessor, and the walk later reads it as
            // path[i-1] with path[i] as the destination.
            Vector route = new Vector();
            MenuModel.add(route, new Integer(target));
            int prev = target;
            while (prev != start) {
                k = getPrevious()[prev];
                int ni = k;
                int action = ni;
                // Plain entries are the node number itself; special hops set the sign bit, an
                // action code in bits 24 to 30 and parameters in bits 20 to 23 and 16 to 19,
                // leaving the node number in the low 16 bits.
                if (Engine.isFirstGroup(ni)) {
                    if (Engine.isFirstGroup(prev) && prev != 138) {
                        if (prev == 10) {
                            m = 1;
                        } else if (prev == 17) {
                            m = 2;
                        } else if (prev == 22) {
                            m = 3;
                        } else if (prev == 32) {
                            m = 4;
                        } else if (prev == 38) {
                            m = 5;
                        } else if (prev == 43) {
                            m = 6;
                        } else if (prev == 48) {
                            m = 7;
                        } else {
                            m = 1;
                        }
                        // Example, with both nodes in the first group: a hop from 10 into 17 gives
                        // m = 2 and 10 | 0x80000000 | 0x07000000 | 0x00200000 = 0x8720000A, which
                        // the walking loop reads back as code 7 with parameters 2 and 0.
                        action = ni | Integer.MIN_VALUE | 0x7000000 | m << 20 & 0xF00000;
                    } else if (prev == 139) {
                        action = ni | Integer.MIN_VALUE | 0x5000000 | 0x200000;
                    }
                } else if (Engine.isSecondGroup(ni)) {
                    if (Engine.isSecondGroup(prev)) {
                        if (prev == 1) {
                            m = 0;
                        } else if (prev == 27) {
                            m = 1;
                        } else if (prev == 72) {
                            m = 2;
                        } else {
                            m = 0;
                        }
                        // Hops between second-group nodes use action 8, with m 0, 1 or 2 for
                        // targets 1, 27 and 72 and 0 for any other target.
                        action = ni | Integer.MIN_VALUE | 0x8000000 | m << 20 & 0xF00000;
                    } else if (holderNode != null && prev == Layout.nodeOf(holderNode)) {
                        // A hop into holderNode's node uses action 0x19, the low four bits of the
                        // current level in bits 20 to 23 and 3 in bits 16 to 19.
                        action = ni | Integer.MIN_VALUE | 0x19000000 | StringPool.currentLevel() << 20 & 0xF00000 | 0x30000;
                    } else {
                        switch (prev) {
                            case 80: {
                                action = ni | Integer.MIN_VALUE | 0x100000 | 0x10000;
                                break;
                            }
                            case 91: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x10000;
                                break;
                            }
                            case 94: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x20000;
                                break;
                            }
                            case 98: {
                                // + binds tighter than <<, which binds tighter than &: at level 5
                                // the parameter is (5 + 2) << 20 & 0xF00000 = 0x700000, and only
                                // the low four bits of level plus 2 are kept.
                                action = ni | Integer.MIN_VALUE | 0x19000000 | StringPool.currentLevel() + 2 << 20 & 0xF00000;
                                break;
                            }
                            case 104: {
                                action = ni | Integer.MIN_VALUE | 0x19000000 | StringPool.currentLevel() + 2 << 20 & 0xF00000 | 0x10000;
                                break;
                            }
                            case 105: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x30000;
                                break;
                            }
                            case 113: {
                                action = ni | Integer.MIN_VALUE | 0x19000000 | StringPool.currentLevel() + 3 << 20 & 0xF00000;
                                break;
                            }
                            case 114: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x40000;
                                break;
                            }
                            case 125: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x50000;
                                break;
                            }
                            case 139: {
                                action = ni | Integer.MIN_VALUE | 0x5000000 | 0x200000;
                                break;
                            }
                            case 157: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x60000;
                                break;
                            }
                        }
                    }
                }
                MenuModel.add(route, new Integer(action));
                // prev steps back to its predecessor; the loop ends on reaching start.
                prev = getPrevious()[prev];
            }
            // Reversing puts the start's entry first and the target last.
            path = new Vector();
            int idx = Layout.size(route) - 1;
            while (idx >= 0) {
                MenuModel.add(path, GuardedAccessors.getAt(route, idx));
                --idx;
            }
        } else {
            path = null;
        }
        // With no route only a decoded message is shown; found stays false and the player does not
        // move.
        if (path == null) {
            short[] values = getShortBuffer();
            int seed = toInt(GuardedAccessors.routeKeyC());
            MenuModel.showMessage(guardedString(values, toInt(GuardedAccessors.routeKeyA()) ^ 0x1AC182, toInt(GuardedAccessors.routeKeyB()) ^ 0x1AC51B, seed ^ 0x1AA141), 50, MenuModel.currentScreen());
        } else {
            // paused stays true for the whole walk and is cleared in the finally block, even when
            // a step throws or returns early.
            paused = true;
            try {
                int current = StringPool.playerMapId();
                for (int i = 1; i < Layout.size(path) && GuardedAccessors.isRunning(); ++i) {
                    // The walk stops when the player is no longer on the node that the previous
                    // hop led to.
                    if (current != StringPool.playerMapId()) break;
                    // ni is the hop source's full entry, and k is the low 16 bits of the next
                    // entry, its node number.
                    int ni = LayoutHelper.toInt((Integer) GuardedAccessors.getAt(path, i - 1));
                    int k = 0xFFFF & LayoutHelper.toInt((Integer) GuardedAccessors.getAt(path, i));
                    if (ni < 0) {
                        // Special hops go to LayoutHelper.applyCode with bits 24 to 30, 20 to 23
                        // and 16 to 19; >> copies the sign bit, which the & masks then drop, so
                        // 0x8720000A gives 7, 2 and 0.
                        LayoutHelper.applyCode(ni >> 24 & 0x7F, ni >> 20 & 0xF, ni >> 16 & 0xF);
                    } else if (ni >= 134 && ni <= 138 || k != 138) {
                        // Nodes 0, 56 and 73 each have one outgoing edge; from them the hop is
                        // made by moving to the first component entity and talking to it, unless
                        // it is missing or of type 15.
                        if (ni != 0 && ni != 56 && ni != 73) {
                            int index = -1;
                            // The exit index is k's position in ni's neighbour list; a k missing
                            // from that list shows a message and returns false.
                            for (int slot = 0; slot < getNeighbors()[ni].length; ++slot) {
                                if (getNeighbors()[ni][slot] == k) {
                                    index = slot;
                                    break;
                                }
                            }
                            if (index == -1) {
                                short[] values = getShortBuffer();
                                int seed = toInt(Engine.codeOf());
                                MenuModel.showMessage(guardedString(values, toInt(Layout.keyD()) ^ 0x1AAA4B, toInt(Layout.keyE()) ^ 0x1ABE16, seed ^ 0xD95C), 50, MenuModel.currentScreen());
                                return false;
                            }
                            Layout.setSelfExit(index);
                        } else {
                            Entity currentMon = (Entity) GuardedAccessors.getAt(Layout.getComponents(), 0);
                            if (currentMon != null && LayoutHelper.typeOfEntity(currentMon) != 15) {
                                LayoutHelper.applyMove(MenuModel.xOf(currentMon), MenuModel.yOf(currentMon));
                                Engine.getPlayer().slotIds = currentMon;
                                MenuModel.sendNpcTalk(Layout.currentSlot(), LayoutHelper.slotOf(Layout.entityIndex(currentMon)));
                                StringPool.sendNpcAsk(Layout.currentSlot(), LayoutHelper.slotOf(Layout.entityIndex(currentMon)), 0, 0);
                                LayoutHelper.sendNpcAnswer(Layout.currentSlot(), LayoutHelper.slotOf(Layout.entityIndex(currentMon)), 0);
                            }
                        }
                    } else {
                        // A hop into 138 from outside 134 to 138 needs item 490. Pending actions
                        // stop it with a message. Without a matching item, a player with at least
                        // ten slots and MenuModel.canSkip() gets a request and the game-over
                        // screen, and anyone else a message, all returning false. With the item, a
                        // message is printed and the item is used.
                        if (MenuModel.pending(Engine.getPlayer()) > 0) {
                            short[] values = getShortBuffer();
                            int seed = toInt(Layout.keyF());
                            MenuModel.showMessage(guardedString(values, toInt(MenuModel.keyA()) ^ 0xDC7C, toInt(MenuModel.keyB()) ^ 0x1AC1D1, seed ^ 0xD07B), 50, MenuModel.currentScreen());
                            return false;
                        }
                        Item bonus = StringPool.findItem(490);
                        if (bonus == null || LayoutHelper.rankCode(Engine.getRank(bonus)) != 490) {
                            if (MenuModel.canSkip() && Layout.slotCount(Engine.getPlayer()) >= 10) {
                                Engine.sendRequest(Layout.currentSlot(), 14, 28, 2);
                                GuardedAccessors.showGameOver();
                                return false;
                            }
                            short[] values = getShortBuffer();
                            int seed = toInt(MenuModel.codeSource());
                            MenuModel.showMessage(guardedString(values, toInt(Layout.keyG()) ^ 0x1AB690, toInt(MenuModel.keyC()) ^ 0x1AB6D7, seed ^ 0x1AC953), 50, MenuModel.currentScreen());
                            return false;
                        }
                        PrintStream stream = LayoutHelper.systemOut();
                        short[] values = getShortBuffer();
                        int seed = toInt(StringPool.keySeedC());
                        GuardedAccessors.println(stream, guardedString(values, toInt(StringPool.keySeedA()) ^ 0x1AB244, toInt(StringPool.keySeedB()) ^ 0x1AC56B, seed ^ 0x1AA7A2));
                        GuardedAccessors.sendUseItem(Layout.currentSlot(), LayoutHelper.getCode(bonus));
                    }
                    // Waits only when the step has not already put the player on k.
                    if (StringPool.playerMapId() != k) {
                        LayoutHelper.waitForMap();
                    }
                    // After the 100 ms pause, current becomes k, so the next pass checks that the
                    // player is still there.
                    Layout.sleep(100L);
                    current = k;
                }
            } catch (Exception e) {
                GuardedAccessors.logError(e);
                return false;
            } finally {
                paused = false;
            }
            // Success means ending on the target; a walk that stopped early, or ended because
            // GuardedAccessors.isRunning() turned false, gives false.
            if (StringPool.playerMapId() == target) {
                found = true;
            }
        }
        return found;
    }

    // Image and level-data loading, plus guarded accessors for the shared game state.

    // Evaluates the periodic level checks; nothing is done with the result.
    public static void tickEvents() {
        // Checks run every 700 ticks on nonzero levels; the levels tested match buildLayer's two
        // entry lists plus 29, 35, 50, 51 and 52.
        if (GuardedAccessors.tickCount() % 700 == 0 && StringPool.currentLevel() != 0) {
            if (StringPool.currentLevel() <= 4) {
                return;
            }
            if (StringPool.currentLevel() >= 16 && StringPool.currentLevel() <= 18) {
                return;
            }
            if (StringPool.currentLevel() >= 24 && StringPool.currentLevel() <= 27) {
                return;
            }
            if (StringPool.currentLevel() == 22) {
                return;
            }
            if (StringPool.currentLevel() == 33) {
                return;
            }
            if (StringPool.currentLevel() == 34) {
                return;
            }
            if (StringPool.currentLevel() == 38) {
                return;
            }
            if (StringPool.currentLevel() == 57) {
                return;
            }
            if (StringPool.currentLevel() == 58) {
                return;
            }
            if (StringPool.currentLevel() == 60) {
                return;
            }
            if (StringPool.currentLevel() == 68) {
                return;
            }
            if (StringPool.currentLevel() >= 70 && StringPool.currentLevel() <= 75) {
                return;
            }
            if (StringPool.currentLevel() == 81) {
                return;
            }
            if (StringPool.currentLevel() >= 39 && StringPool.currentLevel() <= 44) {
                return;
            }
            if (StringPool.currentLevel() >= 46 && StringPool.currentLevel() <= 48) {
                return;
            }
            if (StringPool.currentLevel() == 56) {
                return;
            }
            if (StringPool.currentLevel() >= 62 && StringPool.currentLevel() <= 65) {
                return;
            }
            if (StringPool.currentLevel() == 29) {
                return;
            }
            if (StringPool.currentLevel() == 35) {
                return;
            }
            if (StringPool.currentLevel() == 50) {
                return;
            }
            if (StringPool.currentLevel() == 51) {
                return;
            }
            if (StringPool.currentLevel() == 52) {
                return;
            }
            if (StringPool.currentLevel() == 64 && Engine.randomRange(0, 8) % 2 != 0) {
                return;
            }
        }
    }

    // Blocks for up to ten seconds or until resumeWaiters() wakes the lock.
    public static void pauseWait() {
        // dirty is set before locking, and resumeWaiters clears it before notifying; an
        // InterruptedException ends the wait without a trace.
        dirty = true;
        // getLock() gives null when its check fails or after clears(), and synchronizing on null
        // throws NullPointerException.
        synchronized (getLock()) {
            try {
                GuardedAccessors.waitOn(getLock(), 10000L);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Wakes every thread waiting in pauseWait, but only when MenuModel.shouldResume() holds;
     * otherwise dirty stays set and waiters return when their ten seconds run out.
     */
    public static void resumeWaiters() {
        if (MenuModel.shouldResume()) {
            dirty = false;
            synchronized (getLock()) {
                Engine.notifyAllOn(getLock());
            }
        }
    }

    /**
     * Parses the chunk at StringPool.currentLevel(): two header chars, a count that sizes
     * charBuffer, then levelColumns*rowCount tile codes written into StringPool.tileData() in
     * row-major order. A null slot left by a failed load makes ByteArrayInputStream throw
     * NullPointerException, and tileData must already hold at least that many cells.
     */
    public static void loadLevelData() throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(getByteData()[StringPool.currentLevel()]));
        loadedCount = (char) GuardedAccessors.readChar(dataInputStream);
        mapHeight = (char) GuardedAccessors.readChar(dataInputStream);
        charBuffer = new char[GuardedAccessors.readCount(dataInputStream)];
        for (int i = 0; i < MenuModel.levelColumns() * GuardedAccessors.rowCount(); i++) {
            StringPool.tileData()[i] = (char) (char) GuardedAccessors.readChar(dataInputStream);
        }
        // colorTable is sized to the whole tileData array, not just to the cells read.
        colorTable = new int[StringPool.tileData().length];
    }

    // Builds each numbered frame and icon image name from decoded prefix and suffix parts.
    public static void loadFrames() {
        // Slot 0 stays null; for i from 1 to 4 each frame name is a decoded prefix, the number i
        // and a decoded suffix, and each icon name is built the same way from other parts.
        for (int i = 1; i < getFrameImages().length; i++) {
            Image[] frames = getFrameImages();
            short[] pool = getShortBuffer();
            int framePrefixKey = toInt(GuardedAccessors.framePrefixKeySeed());
            StringBuffer frameName = LayoutHelper.appendInt(new StringBuffer(helperString(pool,
                    0x1ac528 ^ toInt(Engine.framePrefixOffsetSeed()),
                    0x1aa7de ^ toInt(StringPool.framePrefixLengthSeed()), 0x1aa21f ^ framePrefixKey)), i);
            short[] suffixPool = getShortBuffer();
            int frameSuffixKey = toInt(LayoutHelper.frameSuffixKeySeed());
            frames[i] = loadImageByName(Engine.bufferToString(LayoutHelper.appendString(frameName,
                    guardedString(suffixPool, 0x1aae7b ^ toInt(StringPool.frameSuffixOffsetSeed()),
                    0x1abe27 ^ toInt(StringPool.frameSuffixLengthSeed()), 0x1ac4db ^ frameSuffixKey))));
            Image[] icons = getIconImages();
            short[] iconPool = getShortBuffer();
            int iconPrefixKey = toInt(GuardedAccessors.iconPrefixKeySeed());
            StringBuffer iconName = LayoutHelper.appendInt(new StringBuffer(layoutString(iconPool,
                    0x1ac124 ^ toInt(MenuModel.iconPrefixOffsetSeed()),
                    0x1ab2c9 ^ toInt(Engine.iconPrefixLengthSeed()), 0x1ab22b ^ iconPrefixKey)), i);
            short[] iconSuffixPool = getShortBuffer();
            int iconSuffixKey = toInt(StringPool.iconSuffixKeySeed());
            icons[i] = loadImageByName(Engine.bufferToString(LayoutHelper.appendString(iconName,
                    layoutString(iconSuffixPool, 0x1aae13 ^ toInt(GuardedAccessors.iconSuffixOffsetSeed()),
                    0x1ac942 ^ toInt(StringPool.iconSuffixLengthSeed()), 0x1aaeab ^ iconSuffixKey))));
        }
    }

    /**
     * Drops the old sheet and releases memory before picking the frame and icon sheets by
     * Engine.currentFrameIndex(); index 0 gives null sheets, because loadFrames leaves slot 0
     * empty.
     */
    public static void loadPrimaryImages() {
        backgroundImage = null;
        GuardedAccessors.releaseMemory();
        backgroundImage = getFrameImages()[Engine.currentFrameIndex()];
        cursorImage = getIconImages()[Engine.currentFrameIndex()];
    }

    // The helpers below act only when the respective guard value allows it.
    public static String layoutString(Object obj, int i, int i2, int i3) {
        // Each helper from here on returns null, 0 or does nothing when its sign test fails; the
        // state value, the comparison and the bound differ from helper to helper.
        return Engine.engineState() < 0 ? Layout.decodeLayoutString((short[]) obj, i, i2, i3) : null;
    }

    public static boolean[] getUnsettled() {
        // findRoute indexes this result without a null test, so it relies on Layout.layoutState()
        // being negative.
        return Layout.layoutState() < 0 ? unsettled : null;
    }

    public static String checksString(Object obj, int i, int i2, int i3) {
        return Layout.layoutState() <= 0 ? Checks.decodeCheckString((short[]) obj, i, i2, i3) : null;
    }

    /**
     * Wraps Graphics.drawRegion; every call in this class passes transform 0, which is no
     * transform, and anchor 0, which drawRegion treats as top-left.
     */
    public static void drawImage(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (Engine.engineState() <= 0) {
            ((Graphics) graphics).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static String guardedString(Object obj, int i, int i2, int i3) {
        return Engine.engineState() < 0 ? GuardedAccessors.decodeGuardedString((short[]) obj, i, i2, i3) : null;
    }

    public static int imageSize(Object image) {
        return Layout.layoutState() <= 0 ? ((Image) image).getWidth() : 0;
    }

    public static String poolString(Object obj, int i, int i2, int i3) {
        return Engine.engineState() <= 0 ? StringPool.decodePoolString((short[]) obj, i, i2, i3) : null;
    }

    public static int getHitCount() {
        return MenuModel.menuState() > 0 ? hitCount : 0;
    }

    public static int[] getDistances() {
        // Read by findRoute on every relaxation; a failing check there gives null.
        return Checks.checkState() > 0 ? distances : null;
    }

    public static int safeTileCode(int x, int y) {
        // Flag lookups in paintMap and paintMap2 go through here, and a failing check makes every
        // cell read as 0, with no flags set.
        return MenuModel.menuState() > 0 ? getTileCode(x, y) : 0;
    }

    public static int getBufferWidth() {
        return Layout.layoutState() < 0 ? bufferWidth : 0;
    }

    public static Image getOverlayImage() {
        return MenuModel.menuState() > 0 ? overlayImage : null;
    }

    public static byte[][] getByteData() {
        // initStatics, loadRow and loadLevelData index this result directly.
        return GuardedAccessors.accessorState() >= 0 ? byteData : null;
    }

    public static String helperString(Object obj, int i, int i2, int i3) {
        return MenuModel.menuState() > 0 ? LayoutHelper.decodeHelperString((short[]) obj, i, i2, i3) : null;
    }

    public static void destroyMidlet(Object midlet) {
        if (MenuModel.menuState() > 0) {
            ((MIDlet) midlet).notifyDestroyed();
        }
    }

    public static int getFrameCounter() {
        return Layout.layoutState() <= 0 ? frameCounter : 0;
    }

    public static Image[] getFrameImages() {
        return MenuModel.menuState() > 0 ? frameImages : null;
    }

    public static int safeTileChar(int x, int y) {
        return Checks.checkState() >= 0 ? getTileChar(x, y) : 0;
    }

    public static Image loadImageByName(Object name) {
        // Loads the named image through GameCanvas.loadImage when the check passes, else gives
        // null, which loadImages then treats as not yet loaded.
        return GuardedAccessors.accessorState() > 0 ? GameCanvas.loadImage((String) name) : null;
    }

    public static Image getFrameImage() {
        return Checks.checkState() > 0 ? frameImage : null;
    }

    public static int toInt(Object obj) {
        // Hash used to build the decoding keys; when the check fails every key is just its
        // constant, since x ^ 0 is x.
        return GuardedAccessors.accessorState() >= 0 ? GuardedAccessors.hashOf(obj) : 0;
    }

    public static Image getHudImage() {
        return StringPool.poolState() < 0 ? hudImage : null;
    }

    public static int getGridSize() {
        return StringPool.poolState() < 0 ? gridSize : 0;
    }

    public static short[] getShortBuffer() {
        return GuardedAccessors.accessorState() >= 0 ? shortBuffer : null;
    }

    public static Image getCursorImage() {
        return MenuModel.menuState() > 0 ? cursorImage : null;
    }

    public static void drawImageAt(Object graphics, Object image, int x, int y, int anchor) {
        // Draws the whole image with Graphics.drawImage; every call in this class passes anchor 0.
        if (StringPool.poolState() < 0) {
            ((Graphics) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    public static Image getIconImage() {
        return GuardedAccessors.accessorState() > 0 ? iconImage : null;
    }

    public static int getCameraX() {
        return StringPool.poolState() < 0 ? cameraX : 0;
    }

    public static Image[] getIconImages() {
        return MenuModel.menuState() >= 0 ? iconImages : null;
    }

    public static int getFrameCount() {
        return GuardedAccessors.accessorState() >= 0 ? frameCount : 0;
    }

    public static String itemString(Object obj, int i, int i2, int i3) {
        return StringPool.poolState() < 0 ? Engine.decodeEngineString((short[]) obj, i, i2, i3) : null;
    }

    public static int getLastTileIndex() {
        return StringPool.poolState() < 0 ? lastTileIndex : 0;
    }

    public static Image getBannerImage() {
        return Checks.checkState() >= 0 ? bannerImage : null;
    }

    public static Graphics graphicsOf(Object image) {
        // buildLayer draws the tile layer through the Graphics returned here.
        return Engine.engineState() <= 0 ? ((Image) image).getGraphics() : null;
    }

    public static short[][] getNeighbors() {
        return GuardedAccessors.accessorState() >= 0 ? neighbors : null;
    }

    public static int getScrollOffset2() {
        return StringPool.poolState() <= 0 ? scrollOffset2 : 0;
    }

    public static Object getLock() {
        return StringPool.poolState() <= 0 ? lock : null;
    }

    public static int[] getColorTable2() {
        return Checks.checkState() > 0 ? colorTable2 : null;
    }

    public static Image getBackgroundImage() {
        return MenuModel.menuState() >= 0 ? backgroundImage : null;
    }

    public static int getCameraY() {
        return Checks.checkState() >= 0 ? cameraY : 0;
    }

    public static Image createImage(int width, int height) {
        // Creates a blank mutable image; Image.createImage throws IllegalArgumentException when
        // the width or height is 0 or less.
        return Layout.layoutState() <= 0 ? Image.createImage(width, height) : null;
    }

    public static int getScrollOffsetX() {
        return GuardedAccessors.accessorState() >= 0 ? scrollOffsetX : 0;
    }

    // Returns null unless the runtime state check passes.
    public static short[] getPrevious() {
        short[] previous;
        if (Checks.checkState() >= 0) {
            previous = GameState.previous;
        } else {
            previous = null;
        }
        return previous;
    }

    // Returns 0 unless the runtime check passes.
    public static int getImageSize(Object image) {
        int size;
        if (GuardedAccessors.status() > 0) {
            // The cast throws ClassCastException if image is not an Image, but only when the check
            // passes.
            size = ((Image) image).getHeight();
        } else {
            size = 0;
        }
        return size;
    }

    // Returns 0 unless the runtime check passes.
    public static int getLastTickMs() {
        int lastTickMs;
        if (GuardedAccessors.status() > 0) {
            lastTickMs = GameState.lastTick;
        } else {
            lastTickMs = 0;
        }
        return lastTickMs;
    }

    /**
     * Sets each static field to null, 0 or false. The graph, chunks, lock and string table go too,
     * so anything that reads them needs initStatics run again first, and queueCount, tileDepth and
     * countValue end at 0 instead of their initStatics values -1, 24 and 2.
     */
    public static void clears() {
        frameCount = 0;
        frameCounter = 0;
        tileDepth = 0;
        loadedCount = 0;
        mainPanel = null;
        secondaryPanel = null;
        lock = null;
        playerName = null;
        background = null;
        mapWidth = 0;
        paused = false;
        charBuffer = null;
        colorTable = null;
        labels = null;
        frameImages = null;
        previous = null;
        unsettled = null;
        byteData = null;
        neighbors = null;
        kind = 0;
        mapHeight = 0;
        resource = null;
        text = null;
        backgroundImage = null;
        scrollDelta = 0;
        dirty = false;
        colorTable2 = null;
        iconImages = null;
        byteMode = 0;
        cursorX = 0;
        cursorImage = null;
        distances = null;
        byteKind = 0;
        cursorY = 0;
        iconImage = null;
        cursorX2 = 0;
        overlayImage = null;
        cursorY2 = 0;
        frameImage = null;
        scoreBase = 0;
        bannerImage = null;
        healthValue = 0;
        hudImage = null;
        frameCounter2 = 0;
        countValue = 0;
        limitValue = 0;
        status = 0;
        index = 0;
        lives = 0;
        bonus = 0;
        combo = 0;
        queueCount = 0;
        bufferWidth = 0;
        scrollOffset2 = 0;
        shortBuffer = null;
        cameraY = 0;
        lastTileIndex = 0;
        scrollOffsetX = 0;
        hitCount = 0;
        cameraX = 0;
        lastTick = 0;
        gridSize = 0;
    }

    /**
     * Throws the given Throwable unchanged: the unchecked cast to T lets a checked exception pass
     * without being declared, and the declared return type lets callers write throw rethrow(t) so
     * the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
