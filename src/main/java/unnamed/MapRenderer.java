/*
 * Keeps the state of a tile-based map screen in static fields, which a static initializer builds
 * once when the class loads. initStatics fills a 160-node neighbour table, allocates arrays that
 * hold one entry per node, and reads one byte chunk per node from a resource whose name is built
 * from the encoded short array plus the node index. tileAt converts pixel coordinates into a cell
 * index through a row-major lookup table, and alignToTile snaps a coordinate down to the grid.
 * updateScroll places the view so the player sits in the middle, clamped to the map edges. All of
 * this state is static and shared, so only one map exists at a time.
 */
package unnamed;

import java.io.InputStream;
import javax.microedition.lcdui.Image;
import main.StringDecoder;
import main.StringDecoder2;
import main.StringTable;

import java.util.Vector;

public final class MapRenderer {
    private static int pendingCount;
    private static int currentTile;
    public static byte tileDepth;
    public static int levelMode;
    public static TileSet mapData;
    public static Vector mapLoader;
    private static Object lock;
    public static String message;
    public static Image mapImage;
    public static short animator;
    public static boolean processing;
    public static char[] charBuffer;
    public static int[] intValues;
    public static String[] names;
    /**
     * Five empty slots, created at the end of initStatics, just like buttonImages.
     */
    private static Image[] sprites;
    /**
     * rowLengths, flags, chunks, adjacencyTable and nodeValues each get 160 entries in initStatics
     * and are indexed by node number, matching the 160-step chunk loop.
     */
    private static short[] rowLengths;
    private static boolean[] flags;
    /**
     * Holds one byte array per node. An entry stays null when the resource for that node fails to
     * open, because the loop catches the exception before the assignment happens.
     */
    private static byte[][] chunks;
    /**
     * Each row lists the nodes reachable from that node. Rows with no links are empty arrays
     * rather than null, so a lookup never finds a missing row.
     */
    private static short[][] adjacencyTable;
    public static byte direction;
    public static int cellCount;
    public static TileSet tileSet;
    public static String label;
    private static Image playerImage;
    public static short scrollDelta;
    public static boolean paused;
    private static int[] colors;
    private static Image[] buttonImages;
    public static byte game;
    public static int frameCounter;
    private static Image enemyImage;
    private static int[] nodeValues;
    public static byte dirtyFlag;
    public static int selectedIndex;
    private static Image doorImage;
    public static int score;
    private static Image background;
    public static int lives;
    private static Image coinImage;
    public static int stage;
    private static Image iconImage;
    public static int speedLimit;
    private static Image cursorImage;
    public static int level;
    public static int timer;
    public static int frameIndex;
    public static int cursor;
    public static int ticksLeft;
    public static int rawCount;
    public static int screenX;
    public static int screenY;
    public static int goal;
    private static int pendingState;
    private static int targetIndex;
    /**
     * Encoded input for decodeString, which turns it into the base name of the per-node resources.
     */
    private static short[] stringData;
    private static int scrollY;
    private static int scrollX2;
    private static int scrollY2;
    private static int offsetX;
    private static int scrollX;
    private static int offsetY;
    private static int stepIndex;

    static {
        // Runs once, when the class is first loaded. initStatics is also public, and calling it
        // again reallocates every table and reads all 160 chunks again.
        Static.regClass(15);
        initStatics();
    }

    public static void initStatics() {
        try {
            // This is assigned before the chunk loop because every pass of that loop reads it
            // through stringData().
            stringData = new short[]{1264, 1202, 1214, 1199, 1264, 2576, 2599, 2599, 2618, 2599, 2677, 2585, 2618, 2612,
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
            message = null;
            label = StringDecoder.title();
            scrollDelta = (short) 0;
            mapLoader = new Vector();
            mapData = new TileSet();
            tileSet = new TileSet();
            timer = 2;
            colors = new int[]{5257738, 8807192};
            // All four per-node arrays are sized 160 so they match the node numbers used in the
            // rows below and the bound of the loading loop.
            adjacencyTable = new short[160][];
            flags = new boolean[160];
            nodeValues = new int[160];
            rowLengths = new short[160];
            // Links do not have to be mutual. Row 0 lists 27, but row 27 does not list 0, so each
            // row should be read as outgoing edges only.
            adjacencyTable()[0] = new short[]{27};
            // Nodes 1, 27 and 72 each list the other two plus the same nine further nodes (91, 94,
            // 105, 114, 125, 157, 139, 113, 80), which joins them into one shared hub.
            adjacencyTable()[1] = new short[]{2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            adjacencyTable()[2] = new short[]{6, 1};
            adjacencyTable()[3] = new short[]{1, 4};
            adjacencyTable()[4] = new short[]{3, 5};
            adjacencyTable()[5] = new short[]{7, 4};
            adjacencyTable()[6] = new short[]{7, 2, 20, 21};
            adjacencyTable()[7] = new short[]{6, 5, 8};
            adjacencyTable()[8] = new short[]{7, 9};
            adjacencyTable()[9] = new short[]{8, 10};
            // Nodes 10, 17, 22, 32, 38, 43 and 48 each list the other six plus 139, which forms a
            // second hub alongside their own local neighbours.
            adjacencyTable()[10] = new short[]{9, 11, 17, 22, 32, 38, 43, 48, 139};
            adjacencyTable()[11] = new short[]{12, 10};
            adjacencyTable()[12] = new short[]{11, 57};
            adjacencyTable()[13] = new short[]{57, 14};
            adjacencyTable()[14] = new short[]{13, 15};
            adjacencyTable()[15] = new short[]{14, 16};
            adjacencyTable()[16] = new short[]{15, 17};
            adjacencyTable()[17] = new short[]{16, 18, 10, 22, 32, 38, 43, 48, 139};
            adjacencyTable()[18] = new short[]{17, 19};
            adjacencyTable()[19] = new short[]{18, 58};
            adjacencyTable()[20] = new short[]{6};
            adjacencyTable()[21] = new short[]{22, 6};
            adjacencyTable()[22] = new short[]{23, 21, 10, 17, 32, 38, 43, 48, 139};
            adjacencyTable()[23] = new short[]{22, 69, 25};
            adjacencyTable()[24] = new short[]{59, 36};
            adjacencyTable()[25] = new short[]{23, 26};
            adjacencyTable()[26] = new short[]{27, 25};
            adjacencyTable()[27] = new short[]{26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            adjacencyTable()[28] = new short[]{27, 60};
            adjacencyTable()[29] = new short[]{60, 30};
            adjacencyTable()[30] = new short[]{29, 31};
            adjacencyTable()[31] = new short[]{32, 30};
            adjacencyTable()[32] = new short[]{31, 61, 10, 17, 22, 38, 43, 48, 139};
            adjacencyTable()[33] = new short[]{61, 34};
            adjacencyTable()[34] = new short[]{35, 33};
            adjacencyTable()[35] = new short[]{34, 66};
            adjacencyTable()[36] = new short[]{37, 24};
            adjacencyTable()[37] = new short[]{36};
            adjacencyTable()[38] = new short[]{67, 68, 10, 17, 22, 32, 43, 48, 139};
            adjacencyTable()[39] = new short[]{72, 46, 40};
            adjacencyTable()[40] = new short[]{39, 65, 41};
            adjacencyTable()[41] = new short[]{42, 40, 43};
            adjacencyTable()[42] = new short[]{62, 41};
            adjacencyTable()[43] = new short[]{41, 44, 10, 17, 22, 32, 38, 48, 139};
            adjacencyTable()[44] = new short[]{43, 45};
            adjacencyTable()[45] = new short[]{44, 53};
            adjacencyTable()[46] = new short[]{63, 39, 47};
            adjacencyTable()[47] = new short[]{46, 48};
            adjacencyTable()[48] = new short[]{47, 50, 10, 17, 22, 32, 38, 43, 139};
            adjacencyTable()[49] = new short[]{50, 51};
            adjacencyTable()[50] = new short[]{48, 49};
            adjacencyTable()[51] = new short[]{52, 49};
            adjacencyTable()[52] = new short[]{51, 64};
            adjacencyTable()[53] = new short[]{54, 45};
            adjacencyTable()[54] = new short[]{55, 53};
            adjacencyTable()[55] = new short[]{54};
            adjacencyTable()[56] = new short[]{72};
            adjacencyTable()[57] = new short[]{12, 13};
            adjacencyTable()[58] = new short[]{19};
            adjacencyTable()[59] = new short[]{68, 24};
            adjacencyTable()[60] = new short[]{28, 29};
            adjacencyTable()[61] = new short[]{33, 32};
            adjacencyTable()[62] = new short[]{42};
            adjacencyTable()[63] = new short[]{46};
            adjacencyTable()[64] = new short[]{52};
            adjacencyTable()[65] = new short[]{40};
            adjacencyTable()[66] = new short[]{67, 35};
            adjacencyTable()[67] = new short[]{66, 38};
            adjacencyTable()[68] = new short[]{59, 38};
            adjacencyTable()[69] = new short[]{70, 23};
            adjacencyTable()[70] = new short[]{69, 71};
            adjacencyTable()[71] = new short[]{72, 70};
            adjacencyTable()[72] = new short[]{71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80};
            adjacencyTable()[73] = new short[]{1};
            // Nodes 74 to 79, like the other empty rows, have no outgoing links, yet some of them
            // still appear in other rows' lists.
            adjacencyTable()[74] = new short[0];
            adjacencyTable()[75] = new short[0];
            adjacencyTable()[76] = new short[0];
            adjacencyTable()[77] = new short[0];
            adjacencyTable()[78] = new short[0];
            adjacencyTable()[79] = new short[0];
            // Nodes 80 to 90 form three parallel chains that start at 80 and meet again at 90. Row
            // 90 itself is empty, so the walk ends there.
            adjacencyTable()[80] = new short[]{81, 82, 83};
            adjacencyTable()[81] = new short[]{80, 84};
            adjacencyTable()[82] = new short[]{80, 85};
            adjacencyTable()[83] = new short[]{80, 86};
            adjacencyTable()[84] = new short[]{81, 87};
            adjacencyTable()[85] = new short[]{82, 88};
            adjacencyTable()[86] = new short[]{83, 89};
            adjacencyTable()[87] = new short[]{84, 90};
            adjacencyTable()[88] = new short[]{85, 90};
            adjacencyTable()[89] = new short[]{86, 90};
            adjacencyTable()[90] = new short[0];
            adjacencyTable()[91] = new short[]{92};
            adjacencyTable()[92] = new short[]{91, 93};
            adjacencyTable()[93] = new short[]{92};
            adjacencyTable()[94] = new short[]{95};
            adjacencyTable()[95] = new short[]{94, 96};
            adjacencyTable()[96] = new short[]{95, 97};
            adjacencyTable()[97] = new short[]{96};
            adjacencyTable()[98] = new short[]{99};
            adjacencyTable()[99] = new short[]{98, 101, 100, 102};
            adjacencyTable()[100] = new short[]{99, 103};
            adjacencyTable()[101] = new short[]{99, 103};
            adjacencyTable()[102] = new short[]{99, 103};
            adjacencyTable()[103] = new short[]{101, 102, 104, 100};
            adjacencyTable()[104] = new short[]{103};
            adjacencyTable()[105] = new short[]{107, 106, 108};
            adjacencyTable()[106] = new short[]{105, 109};
            adjacencyTable()[107] = new short[]{105, 109};
            adjacencyTable()[108] = new short[]{105, 109};
            adjacencyTable()[109] = new short[]{106, 107, 108};
            adjacencyTable()[110] = new short[0];
            adjacencyTable()[111] = new short[0];
            adjacencyTable()[112] = new short[]{113};
            adjacencyTable()[113] = new short[]{112};
            adjacencyTable()[114] = new short[]{115};
            adjacencyTable()[115] = new short[]{114, 116};
            adjacencyTable()[116] = new short[]{115};
            adjacencyTable()[117] = new short[0];
            adjacencyTable()[118] = new short[0];
            adjacencyTable()[119] = new short[0];
            adjacencyTable()[120] = new short[0];
            adjacencyTable()[121] = new short[0];
            adjacencyTable()[122] = new short[0];
            adjacencyTable()[123] = new short[0];
            adjacencyTable()[124] = new short[0];
            adjacencyTable()[125] = new short[]{126};
            adjacencyTable()[126] = new short[]{125, 127};
            adjacencyTable()[127] = new short[]{126, 128};
            adjacencyTable()[128] = new short[]{127};
            adjacencyTable()[129] = new short[0];
            adjacencyTable()[130] = new short[0];
            adjacencyTable()[131] = new short[0];
            adjacencyTable()[132] = new short[0];
            adjacencyTable()[133] = new short[0];
            adjacencyTable()[134] = new short[]{138};
            adjacencyTable()[135] = new short[]{138};
            adjacencyTable()[136] = new short[]{138};
            adjacencyTable()[137] = new short[]{138};
            adjacencyTable()[138] = new short[]{134, 135, 136, 137};
            // Nodes 139 to 148 form a single linear chain. Each inner node points back to the
            // previous one and forward to the next one.
            adjacencyTable()[139] = new short[]{140};
            adjacencyTable()[140] = new short[]{139, 141};
            adjacencyTable()[141] = new short[]{140, 142};
            adjacencyTable()[142] = new short[]{141, 143};
            adjacencyTable()[143] = new short[]{142, 144};
            adjacencyTable()[144] = new short[]{143, 145};
            adjacencyTable()[145] = new short[]{144, 146};
            adjacencyTable()[146] = new short[]{145, 147};
            adjacencyTable()[147] = new short[]{146, 148};
            adjacencyTable()[148] = new short[]{147};
            adjacencyTable()[149] = new short[0];
            adjacencyTable()[150] = new short[0];
            adjacencyTable()[151] = new short[0];
            adjacencyTable()[152] = new short[0];
            adjacencyTable()[153] = new short[0];
            adjacencyTable()[154] = new short[0];
            adjacencyTable()[155] = new short[0];
            adjacencyTable()[156] = new short[0];
            // Nodes 157, 158 and 159 link to each other in a closed triangle.
            adjacencyTable()[157] = new short[]{158, 159};
            adjacencyTable()[158] = new short[]{157, 159};
            adjacencyTable()[159] = new short[]{158, 157};
            goal = -1;
            processing = false;
            paused = false;
            lock = new Object();
            chunks = new byte[160][];
            // load one data chunk per node from the resources
            for (int i = 0; i < 160; i++) {
                InputStream stream = null;
                try {
                    // c is given to openResource together with the built name, which ties the
                    // lookup to a class found by name.
                    Class c = ByteTables.forName(StringDecoder.title());
                    short[] ss = stringData();
                    // seed and the two other keys are each an XOR of a fixed constant with
                    // seedCifer of another call's result. All three are worked out again on every
                    // pass of the loop.
                    int seed = seedCifer(GuardedAccessors.unixTimestamp());
                    // The decoded base name then gets the node index i appended to it, so node 5
                    // reads the resource whose name is that base followed by 5.
                    StringBuffer resName = new StringBuffer(decodeString(ss,
                            0x1ab627 ^ seedCifer(Strings.versionSdk()),
                            0x1ac624 ^ seedCifer(StringTable.listRequest()), 0x1ab63d ^ seed));
                    stream = StringTable.openResource(c,
                            ByteTables.asString(StringTable.append(resName, i)));
                    // The array length comes from available() before any byte is read, and
                    // readFully then fills that exact length.
                    chunks()[i] = new byte[StringDecoder2.available(stream)];
                    ByteTables.readFully(stream, chunks()[i]);
                    StringDecoder2.close(stream);
                } catch (Exception localException) {
                    // The failure is logged and the loop moves on, so initialization carries on
                    // with the remaining nodes.
                    GuardedAccessors.printStackTrace(localException);
                } finally {
                    // Closing again in finally makes sure the stream is released on the failure
                    // path too. Any exception from this second close is swallowed.
                    try {
                        StringDecoder2.close(stream);
                    } catch (Exception ignored) {}
                }
            }
            sprites = new Image[5];
            buttonImages = new Image[5];
        } catch (Throwable localThrowable) {
            // Any Throwable is passed through rethrow. When this is reached from the static block,
            // loading the class fails.
            throw rethrow(localThrowable);
        }
    }

    /**
     * Integer division drops the remainder. With a grid size of 16, n = 37 gives 37/16 = 2, and
     * 2*16 = 32. A negative n such as -5 gives 0, because the division truncates toward zero.
     */
    public static final int alignToTile(final int n) {
        return n / StringDecoder.gridSize() * StringDecoder.gridSize();
    }

    /**
     * pixelX and pixelY are in pixels. They map to a row-major cell index: with a grid size of
     * 16 and 20 columns, (40, 35) gives row 2 and column 2, so index 2*20+2 = 42.
     */
    public static final int tileAt(final int pixelX, final int pixelY) {
        // Only an index that falls outside the table throws, and then the method returns 1000
        // instead of a cell value. An x past the last column is not checked separately and carries
        // over into the next row's range.
        int result;
        try {
            result = StringDecoder.indexTable()[pixelY / StringDecoder.gridSize() * Strings.columnCount()
                    + pixelX / StringDecoder.gridSize()];
        } catch (Exception ex) {
            result = 1000;
        }
        return result;
    }

    /**
     * Sets scrollX and scrollY from playerX() and playerY(). The player is centred in a view of
     * tileWidth by tileHeight, and the view is held inside the map, whose width is columnCount
     * times viewHeight and whose height is maxTiles times viewHeight.
     */
    public static void updateScroll() {
        scrollX = Strings.tileCountX(ByteTables.viewWidth()) / 12;
        scrollY = Strings.tileCountY(ByteTables.viewWidth()) / 12;
        // The right edge is tested first. With 20 columns, viewHeight 16 and tileWidth 176, the
        // map is 320 wide, so a playerX of 300 is past 320-88 = 232 and gives scrollX = 320-176 =
        // 144.
        if (playerX() > Strings.columnCount() * ByteTables.viewHeight() - StringTable.tileWidth() / 2) {
            scrollX = Strings.columnCount() * ByteTables.viewHeight() - StringTable.tileWidth();
        } else if (playerX() < StringTable.tileWidth() / 2) {
            scrollX = 0;
        } else {
            scrollX = playerX() - StringTable.tileWidth() / 2;
        }
        // The top clamp runs first, and the bottom clamp below can then override it. With
        // tileHeight 160, a playerY of 70 gives 0 and a playerY of 120 gives 120-80 = 40.
        if (playerY() < Strings.tileHeight() / 2) {
            scrollY = 0;
        } else {
            scrollY = playerY() - Strings.tileHeight() / 2;
        }
        // This test compares playerY against the height minus the full tileHeight, not half of it.
        // With maxTiles 15 and viewHeight 16 the height is 240, so a playerY of 200 first gives
        // 120 and is then clamped to 240-160 = 80.
        if (playerY() > GuardedAccessors.maxTiles() * ByteTables.viewHeight() - Strings.tileHeight()) {
            scrollY = GuardedAccessors.maxTiles() * ByteTables.viewHeight() - Strings.tileHeight();
        }
    }
}
