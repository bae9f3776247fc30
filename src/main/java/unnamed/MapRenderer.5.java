/*
 * Draws flag-driven sprite layers for each map cell onto a Graphics canvas, builds the sprite
 * images it draws from scrambled short arrays, and sorts integer key codes into groups. renderMap
 * reads the flat tile array and per-cell flags, then picks 24-pixel source cells from the image
 * fields. It never fills those fields itself; loadImages sets each one that is still null.
 * isDirectionKey and previousFrame cover the same codes: previousFrame returns the code before its
 * argument inside each run of consecutive codes.
 */
package unnamed;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;

public final class MapRenderer {
    /**
     * Image fields start null and are each set once by loadImages, which skips any field already
     * set.
     */
    private static Image cursorImage;
    private static Image coinImage;
    private static Image enemyImage;
    private static Image iconImage;
    /**
     * Only written in renderMap, when StringDecoder.getMode() is 64.
     */
    private static int currentTile;
    public static byte phase;
    private static Image doorImage;
    public static int pendingState;
    private static Image playerImage;
    public static byte dirtyFlag;
    public static int cursor;
    public static int frameIndex;

    public static final void renderMap(Graphics canvas2) {
        // The whole pass is skipped while Strings.isReady() is true.
        if (!Strings.isReady()) {
            int i = StringDecoder.getOrigin();
            // Columns run from the decoder's origin up to the map width, and rows run from the
            // start Y up to Strings.getHeight(), so only that window is drawn.
            while (i < GuardedAccessors.getMapWidth()) {
                int j = StringDecoder2.getStartY();
                while (j < Strings.getHeight()) {
                    Image image;
                    // Type 4 draws the 0x40 layer from the enemy image; every other type uses the
                    // coin image.
                    if (ByteTables.getType() == 4) {
                        image = getEnemyImage();
                    } else {
                        image = getCoinImage();
                    }
                    // Each test masks one flag bit and compares it with that same bit's value, so
                    // it is a plain "bit set" check.
                    if ((flagsAt(i, j) & 0x800) == 2048) {
                        drawOverlay(canvas2, getIconImage(), i, j, 0);
                    }
                    if ((flagsAt(i, j) & 0x40) == 64) {
                        // The source row flips every four ticks. Ticks 0 to 3 give (t % 8) >> 2 =
                        // 0, so y = 0. Ticks 4 to 7 give 1, so y = 24.
                        drawSprite(
                                canvas2,
                                image,
                                0,
                                ((GuardedAccessors.getAnimTick() % 8) >> 2) * 24,
                                24,
                                24,
                                0,
                                i * StringDecoder.getTileSize(),
                                j * StringDecoder.getTileSize(),
                                0);
                    }
                    if ((flagsAt(i, j) & 0x100) == 256) {
                        Image image2 = getCursorImage();

                        // The tile array is row-major with Strings.getWidth() as stride. Cell (3,
                        // 2) with width 10 reads index 23.
                        char ch = StringDecoder.getTiles()[i + (j * Strings.getWidth())];
                        // Tile values are 1-based: tile 1 takes the first strip at y 0, and tile 3
                        // takes y = 2 * tileSize.
                        drawSprite(
                                canvas2,
                                image2,
                                0,
                                (ch - 1) * StringDecoder.getTileSize(),
                                24,
                                24,
                                0,
                                i * StringDecoder.getTileSize(),
                                j * StringDecoder.getTileSize(),
                                0);
                    }

                    j++;
                }
                i++;

            }
            // The bottom extension runs only when the type is not 4, both scroll and move checks
            // pass, and the drawn rows reach at least mapHeight - 2.
            if (ByteTables.getType() == 4 || !GuardedAccessors.canScroll() || !GuardedAccessors.canMove()
                    || Strings.getHeight() < GuardedAccessors.getMapHeight() - 2) {
                return;
            }
            // Extend the row two above the bottom edge downwards by four tiles
            for (i = StringDecoder.getOrigin(); i < GuardedAccessors.getMapWidth(); i++) {
                // Always the same row: two above the map's bottom. With a map height of 20 it is
                // row 18, which is repeated into rows 19 to 22.
                int y = GuardedAccessors.getMapHeight() - 2;

                int d = StringDecoder.getTiles()[i + (y * Strings.getWidth())];

                // Flag 0x20 cells repeat an animated door strip of four 24-pixel frames, chosen by
                // tick % 4. The continue stops the tile copy from drawing over them.
                if ((flagsAt(i, y) & 0x20) == 32) {
                    for (int k = 1; k <= 4; k++) {
                        drawSprite(
                                canvas2,
                                getDoorImage(),
                                0,
                                (GuardedAccessors.getAnimTick() % 4) * 24,
                                24,
                                24,
                                0,
                                i * StringDecoder.getTileSize(),
                                (y + k) * StringDecoder.getTileSize(),
                                0);
                    }
                    continue;
                }
                if (StringDecoder.getMode() == 64) {
                    currentTile = 115;
                }
                // Cells with flag 2 or 0x40 take their tile from getSpecialTile(). Other cells use
                // their stored value minus one, matching the 1-based tiles above.
                if ((flagsAt(i, y) & 2) == 2 || (flagsAt(i, y) & 0x40) == 64) {
                    d = getSpecialTile();

                } else {
                    d--;
                }

                // A negative index is skipped. Stored tile 0 becomes -1, so that cell draws
                // nothing below the row.
                if (d >= 0) {

                    for (int k = 1; k <= 4; k++) {
                        drawSprite(
                                canvas2,
                                getCursorImage(),
                                0,
                                d * StringDecoder.getTileSize(),
                                24,
                                24,
                                0,
                                i * StringDecoder.getTileSize(),
                                (y + k) * StringDecoder.getTileSize(),
                                0);
                    }
                }

            }

        }
    }

    public static boolean isMenuKey(int i) {
        // True only for the three codes 72, 1 and 27.
        return i == 72 || i == 1 || i == 27;
    }

    public static int previousFrame(int i) {
        // Only codes that Strings.isValidKey accepts can map. Everything else yields -1.
        if (Strings.isValidKey(i)) {
            // The first code of each run (91, 94, 105, 114, 125, 157) has no predecessor and falls
            // through to -1, as does any code outside the runs.
            switch (i) {
                case 92:
                    return 91;
                case 93:
                    return 92;
                case 95:
                    return 94;
                case 96:
                    return 95;
                case 97:
                    return 96;
                case 106:
                    return 105;
                case 107:
                    return 106;
                case 108:
                    return 107;
                case 109:
                    return 108;
                case 115:
                    return 114;
                case 116:
                    return 115;
                case 126:
                    return 125;
                case 127:
                    return 126;
                case 128:
                    return 127;
                case 158:
                    return 157;
                case 159:
                    return 158;
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Any exception from the lookup, such as an index outside the array, yields the value 1000
     * rather than propagating.
     */
    private static int tileAt2(int i, int j) {
        char c;
        try {
            c = StringDecoder.getTiles()[i + (j * Strings.getWidth())];
        } catch (Exception e) {
            c = 1000;
        }
        return c;
    }

    /**
     * Same lookup on the attribute table, with the same 1000 result on failure.
     */
    private static int tileAttrAt(int i, int j) {
        int k;
        try {
            k = StringDecoder.getAttrTable()[i + (j * Strings.getWidth())];
        } catch (Exception e) {
            k = 1000;
        }
        return k;
    }

    public static void updateState() {
        // The switch has only a default branch, so no mode changes anything.
        if (Strings.getState() != StringDecoder.getMode()) {
            switch (StringDecoder.getMode()) {
                default:
                    break;
            }
        }
    }

    // Decodes each missing image from the scrambled data
    static final void loadImages() {
        // Each block runs only when its image is still null, so repeated calls rebuild only
        // missing images. Each one unscrambles a fresh getScrambled() array with three keys, each
        // key being a fixed constant XORed with a decodeKey result.
        if (getIconImage() == null) {
            short[] as = getScrambled();
            int mk0 = decodeKey(StringDecoder2.getIconBase());
            iconImage = createImage(
                    unscrambleA(
                            as,
                            0x1ac237 ^ decodeKey(ByteTables.getIconKey()),
                            0x1ab242 ^ decodeKey(StringDecoder2.getIconAlt()),
                            0x1aa219 ^ mk0));
        }

        // The door image uses unscrambleC, the player and coin images use unscrambleB, and the
        // icon and enemy images use unscrambleA.
        if (getDoorImage() == null) {
            short[] as1 = getScrambled();
            int mk1 = decodeKey(GuardedAccessors.getDoorBase());
            doorImage = createImage(
                    unscrambleC(
                            as1,
                            0x1aa71e ^ decodeKey(StringTable.getDoorKeyA()),
                            0xdc6a ^ decodeKey(GuardedAccessors.getDoorKeyB()),
                            0x1ac548 ^ mk1));
        }
        if (getPlayerImage() == null) {
            short[] as2 = getScrambled();

            int mk2 = decodeKey(ByteTables.getPlayerBase());
            playerImage = createImage(
                    unscrambleB(
                            as2,
                            0x1abac4 ^ decodeKey(StringTable.getPlayerKeyA()),
                            0x1ab6a8 ^ decodeKey(GuardedAccessors.getPlayerKeyB()),
                            0x1ab186 ^ mk2));
        }
        if (getCoinImage() == null) {
            short[] as3 = getScrambled();

            int mk3 = decodeKey(StringDecoder.getCoinBase());
            coinImage = createImage(
                    unscrambleB(
                            as3,
                            0x1aa7c8 ^ decodeKey(ByteTables.getCoinKeyA()),
                            0x1aa816 ^ decodeKey(StringDecoder.getCoinKeyB()),
                            0x1ab53c ^ mk3));
        }
        if (getEnemyImage() == null) {
            short[] as4 = getScrambled();

            int mk4 = decodeKey(StringTable.getEnemyBase());
            enemyImage = createImage(
                    unscrambleA(
                            as4,
                            0x1aa7a3 ^ decodeKey(GuardedAccessors.getEnemyKeyA()),
                            0x1abac8 ^ decodeKey(GuardedAccessors.getEnemyKeyB()),
                            0x1ab7af ^ mk4));
        }
        // Runs after every call, even when all five images already existed.
        GuardedAccessors.markLoaded();
    }

    public static void startLoading(int i) {
        // ByteTables.prepare() runs on the caller's thread before the loader thread is handed to
        // Strings.startThread, so it finishes before LoadTask(i) can begin.
        ByteTables.prepare();
        Strings.startThread(new Thread(new LoadTask(i)));
    }

    public static boolean isDirectionKey(int i) {
        // Twenty-two codes in six runs of consecutive values: 91–93, 94–97, 105–109, 114–116,
        // 125–128 and 157–159.
        return i == 91 || i == 92 || i == 93 || i == 94 || i == 95 || i == 96 || i == 97 || i == 105
                || i == 106 || i == 107 || i == 108 || i == 109 || i == 114 || i == 115 || i == 116
                || i == 125 || i == 126 || i == 127 || i == 128 || i == 157 || i == 158 || i == 159;
    }

}
