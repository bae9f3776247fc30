/*
 * Draws a tile map to a MIDP Graphics canvas and answers grid queries on the same tile arrays, all
 * through static methods and fields. drawMap walks the grid column by column, reads each cell's
 * tile id and attribute bits, and then picks a source image and offset. The choice depends on
 * those bits, on a global mode value and on a frame counter that drives the animated cells. The
 * other methods load length-prefixed byte chunks, set or test attribute bits under a pixel, and
 * search nearby grid cells. updateScroll2 derives scroll values, and setViewport stores level,
 * frame index, lives and score in shared statics.
 */
package unnamed;
import java.io.InputStream;
import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;

import javax.microedition.lcdui.Graphics;

import java.util.Vector;

public final class MapRenderer
{
    /**
     * Written only by updateScroll2, as four times the gap between targetY() and targetTileY().
     */
    private static int pendingCount;
    public static TileSet mapData;
    public static Vector mapLoader;
    /**
     * Indexed by chunk number; loadChunk grows it on demand, so slots it has not filled stay null.
     */
    private static byte[][] chunks;
    public static byte cellState;
    public static int lives;
    public static int score;
    public static int level;
    public static int frameIndex;
    /**
     * Set by drawMap for each cell with attribute bit 0x10, so after a draw it holds the value for
     * the last such cell visited.
     */
    private static int rowCount;
    private static int screenY;
    private static int scratchIndex;
    private static int scrollSubX;
    private static int scrollPixelX;
    private static int scrollTileY;
    private static int scrollSubY;
    
    /**
     * Unlike hasFlag, nothing catches an out-of-range index here, so coordinates outside the grid
     * throw.
     */
    public static final void markTile(final int x, final int y) {
        // Sets bit 0x200 on the tile under pixel (x, y). The index is row-major: with a tile
        // size of 24 and a width of 20, pixel (50, 30) gives 30/24*20 + 50/24 = 20 + 2 = 22.
        StringDecoder.getTiles()[y / StringDecoder.tileSize() * Position.getWidth() + x / StringDecoder.tileSize()] |= 0x200;
    }
    
    /**
     * Only copies the four arguments into the shared statics; nothing is checked or clamped.
     */
    public static void setViewport(final int newLevel, final int newFrameIndex, final int newLives, final int newScore) {
        MapRenderer.lives = newLives;
        MapRenderer.score = newScore;
        MapRenderer.level = newLevel;
        MapRenderer.frameIndex = newFrameIndex;
    }
    
    public static void loadChunk(final int n, final InputStream inputStream) {
        try {
            // The array grows to n + 10 slots so that nearby higher indices fit without another
            // copy; for example, length 5 and n = 7 give a new length of 17, and the first 5 slots
            // are kept.
            if (getChunks().length <= n) {
                final byte[][] array = new byte[n + 10][];
                ByteTables.copyArray(getChunks(), 0, array, 0, getChunks().length);
                chunks = array;
            }
            // The stream must start with a length prefix, read by readLength, followed by that
            // many bytes. Any exception, including a negative n, is swallowed, so the slot may be
            // left unchanged or hold a partly filled array.
            getChunks()[n] = new byte[StringDecoder2.readLength(inputStream)];
            ByteTables.readFully(inputStream, getChunks()[n]);
        }
        catch (Exception ex) {}
    }
    
    public static final void drawMap(final Graphics canvas2) {
        // i is the column and j the row, as the index j * width + i and the draw positions i *
        // tileSize and j * tileSize show.
        for (int i = StringDecoder.firstRow(); i < Clock.getRows(); ++i) {
            for (int j = StringDecoder2.getStartCol(); j < Position.getHeight(); ++j) {
                int n = StringDecoder.getTileIds()[j * Position.getWidth() + i];
                // Cells with bit 0x100 are never drawn.
                if ((MapRenderer.tileAttrAt(i, j) & 0x100) == 0x100) {
                    continue;
                }
                if (ByteTables.getMode() == 4 && (MapRenderer.tileAttrAt(i, j) & 0x40) == 0x40) {
                    // In mode 4 a 0x40 cell takes the tile id of the cell above, minus one, and
                    // the ids tested below map to fixed image offsets or are skipped.
                    n = StringDecoder.getTileIds()[(j - 1) * Position.getWidth() + i] - 1;
                    if (n == 15) {
                        drawTile(canvas2, tileImage(), 0, 17 * StringDecoder.tileSize(), 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if (n == 5) {
                        drawTile(canvas2, tileImage(), 0, 7 * StringDecoder.tileSize(), 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if (n == 18 || n == 22 || n == 15) {
                        drawTile(canvas2, tileImage(), 0, 17 * StringDecoder.tileSize(), 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if (n == 44 || n == 52 || n == 51) {
                        drawTile(canvas2, tileImage(), 0, 56 * StringDecoder.tileSize(), 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if (n == 24 || n == 23 || n == 20 || n == 21 || n == 19 || n == 12 || n == 13) {
                        continue;
                    }
                    if (n != -1) {
                        // No continue follows this draw, so control falls through to the
                        // attribute-based draw at the end of the loop with the same n.
                        drawTile(canvas2, tileImage(), 0, n * StringDecoder.tileSize(), 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                    }
                    else {
                        if (n == -1) {
                            continue;
                        }
                        continue;
                    }
                }
                else {
                    // Tile ids are one-based here, so id 0 becomes -1, which the draw steps below
                    // treat as empty.
                    --n;
                }
                if (ByteTables.getMode() == 1) {
                    if ((MapRenderer.tileAttrAt(i, j) & 0x20) == 0x20) {
                        // Four frames, one per tick: frame 10 gives 10 % 4 = 2, an offset of 48.
                        drawTile(canvas2, overlayImage(), 0, Clock.getFrame() % 4 * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if ((MapRenderer.tileAttrAt(i, j) & 0x40) == 0x40 || (MapRenderer.tileAttrAt(i, j) & 0x800) == 0x800) {
                        // A 0x40 or 0x800 cell is drawn from the attributes of the cell above:
                        // 0x20 gives the animated overlay, 0x1000 gives a fixed offset of 504,
                        // which is 21 * 24.
                        if ((MapRenderer.tileAttrAt(i, j - 1) & 0x20) == 0x20) {
                            drawTile(canvas2, overlayImage(), 0, Clock.getFrame() % 4 * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                            continue;
                        }
                        if ((MapRenderer.tileAttrAt(i, j - 1) & 0x1000) == 0x1000) {
                            drawTile(canvas2, tileImage(), 0, 504, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                            continue;
                        }
                    }
                }
                if (ByteTables.getMode() == 2) {
                    if ((MapRenderer.tileAttrAt(i, j) & 0x20) == 0x20) {
                        // The shift by one holds each of four frames for two ticks: frame 5 gives
                        // 5 % 8 = 5, then 5 >> 1 = 2, an offset of 48.
                        drawTile(canvas2, overlayImage(), 0, (Clock.getFrame() % 8 >> 1) * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if (n == 17) {
                        drawTile(canvas2, iconImage(), 0, (Clock.getFrame() % 8 >> 1) * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if (n == 133) {
                        drawTile(canvas2, tileImage(), 0, 132 * StringDecoder.tileSize(), 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if ((MapRenderer.tileAttrAt(i, j) & 0x40) == 0x40 || (MapRenderer.tileAttrAt(i, j) & 0x800) == 0x800) {
                        if ((MapRenderer.tileAttrAt(i, j - 1) & 0x20) == 0x20) {
                            drawTile(canvas2, overlayImage(), 0, Clock.getFrame() % 4 * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                            continue;
                        }
                        if ((MapRenderer.tileAttrAt(i, j - 1) & 0x1000) == 0x1000) {
                            // n2 is picked from the tile above. Id 55 gives 54; ids 19 and 35 look
                            // one more row up; other ids below 40 give 21; all other ids give 110.
                            // For example, an id of 80 above gives 110, which draws at 110 * 24 =
                            // 2640.
                            int n2 = 0;
                            final int above = tileAt(i, j - 1);
                            if (above == 55) {
                                n2 = 54;
                            }
                            else if (above == 19 || above == 35) {
                                final int above2 = tileAt(i, j - 2);
                                if (above2 == 55) {
                                    n2 = 54;
                                }
                                else {
                                    n2 = above2;
                                    if (above2 < 40) {
                                        n2 = 21;
                                    }
                                }
                            }
                            else if (above < 40) {
                                n2 = 21;
                            }
                            else {
                                n2 = 110;
                            }
                            // The offset uses the literal 24 rather than tileSize(), unlike the
                            // tile-id draws.
                            drawTile(canvas2, tileImage(), 0, n2 * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                            continue;
                        }
                    }
                }
                if (ByteTables.getMode() == 3) {
                    if ((MapRenderer.tileAttrAt(i, j) & 0x20) == 0x20) {
                        drawTile(canvas2, overlayImage(), 0, (Clock.getFrame() % 8 >> 1) * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if (n == 23) {
                        drawTile(canvas2, iconImage(), 0, (Clock.getFrame() % 8 >> 1) * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                        continue;
                    }
                    if ((MapRenderer.tileAttrAt(i, j) & 0x40) == 0x40 || (MapRenderer.tileAttrAt(i, j) & 0x800) == 0x800) {
                        if ((MapRenderer.tileAttrAt(i, j - 1) & 0x20) == 0x20) {
                            drawTile(canvas2, overlayImage(), 0, Clock.getFrame() % 4 * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                            continue;
                        }
                        if ((MapRenderer.tileAttrAt(i, j - 1) & 0x1000) == 0x1000) {
                            // Id 25 defers to the tile two rows up and id 45 is drawn as 44. The
                            // final offset is (id - 1) * 24, so 45 gives 43 * 24 = 1032.
                            int tileAt = tileAt(i, j - 1);
                            if (tileAt == 25) {
                                tileAt = tileAt(i, j - 2);
                            }
                            if (tileAt == 45) {
                                tileAt = 44;
                            }
                            drawTile(canvas2, tileImage(), 0, (tileAt - 1) * 24, 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                            continue;
                        }
                    }
                }
                if ((MapRenderer.tileAttrAt(i, j) & 0x10) == 0x10) {
                    MapRenderer.rowCount = i * StringDecoder.tileSize() - ByteTables.getOffsetX() - StringDecoder2.getOffsetY();
                    // The multiplication runs before the integer division. With tileSize 24 and
                    // spriteOffset() 12, (22 * 12) / 24 = 11, then getOffsetY() is added.
                    MapRenderer.screenY = (StringDecoder.tileSize() - 2) * spriteOffset() / StringDecoder.tileSize() + StringDecoder2.getOffsetY();
                    // The x position comes from getOffsetX() + drawOffsetX(), not from the column,
                    // so this tile is drawn wherever those values place it.
                    drawTile(canvas2, tileImage(), 0, n * StringDecoder.tileSize(), 24, 24, 0, ByteTables.getOffsetX() + drawOffsetX(), j * StringDecoder.tileSize(), 0);
                }
                else if ((MapRenderer.tileAttrAt(i, j) & 0x200) == 0x200) {
                    if (n == -1) {
                        continue;
                    }
                    // A cell marked with 0x200 by markTile draws a one-pixel-high strip at its top
                    // edge and then the full tile one pixel lower, so the tile appears shifted
                    // down by one pixel and the gap is filled.
                    drawTile(canvas2, tileImage(), 0, n * StringDecoder.tileSize(), 24, 1, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                    drawTile(canvas2, tileImage(), 0, n * StringDecoder.tileSize(), 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize() + 1, 0);
                }
                else if (n != -1) {
                    drawTile(canvas2, tileImage(), 0, n * StringDecoder.tileSize(), 24, 24, 0, i * StringDecoder.tileSize(), j * StringDecoder.tileSize(), 0);
                }
            }
        }
    }
    
    /**
     * True only for the eight listed ids; any other value, negatives included, gives false.
     */
    public static boolean isSolid(final int n) {
        return n == 10 || n == 17 || n == 22 || n == 32 || n == 38 || n == 43 || n == 48 || n == 138;
    }
    
    public static final boolean hasFlag(final int x, final int y, final int mask) {
        boolean b = false;
        int attrs = 0;
        try {
            // Integer division truncates toward zero, so a small negative x such as -5 maps to
            // column 0, not -1; only indices outside the array reach the catch and return false.
            attrs = StringDecoder.getTiles()[y / StringDecoder.tileSize() * Position.getWidth() + x / StringDecoder.tileSize()];
        }
        catch (Exception ex) {
            return b;
        }
        // All bits of mask must be set. With mask == 0 any in-range tile matches.
        if ((attrs & mask) == mask) {
            b = true;
        }
        return b;
    }
    
    public static boolean findOpenTile(final int x, final int y, final int[] array) {
        final int snapToGrid = StringDecoder.snapToGrid(y);
        // If the snapped position itself passes StringTable.isBlocked, it is returned unchanged
        // without a search.
        if (!StringTable.isBlocked(x, snapToGrid, 2)) {
            // Search a 5x5 grid of cells around the position for one that passes the check
            for (int i = 0; i < 5; ++i) {
                // Rows run from the snapped y downward only, in steps of 24 to snapped + 96; rows
                // are the outer loop, so the first hit in a row wins.
                final int n3 = snapToGrid + i * 24;
                for (int j = 0; j < 5; ++j) {
                    // Columns run from x - 48 to x + 48; for example, x = 100 tries 52, 76, 100,
                    // 124 and 148. The range test excludes a 24-pixel band at each side, and array
                    // is left untouched when false is returned.
                    final int n4 = x - 48 + j * 24;
                    if (n3 < Clock.getHeightPx() && n4 > 24 && n4 < Clock.getWidthPx() - 24 && StringTable.isBlocked(n4, n3, 2)) {
                        array[0] = n4;
                        array[1] = n3;
                        return true;
                    }
                }
            }
            return false;
        }
        array[0] = x;
        array[1] = snapToGrid;
        return true;
    }
    
    public static final int alignToTile2(final int n) {
        // Rounds down to a multiple of the tile size for non-negative input: with tileSize 24, 50
        // gives 48. Negative input rounds toward zero, so -5 gives 0.
        return n / StringDecoder.tileSize() * StringDecoder.tileSize();
    }
    
    public static int findGroundY(final int x, final int y) {
        final int snapToGrid = StringDecoder.snapToGrid(y);
        if (!StringTable.isBlocked(x, snapToGrid, 2)) {
            // Tries seven rows from top to bottom, from snapped - 48 to snapped + 96; for example,
            // snapped 96 tries 48, 72 and so on up to 192. Rows at or above 0, or at or past
            // getHeightPx(), are skipped, and when none passes, the snapped y is returned.
            for (int i = 0; i < 7; ++i) {
                final int n3 = snapToGrid - 48 + i * 24;
                if (n3 > 0 && n3 < Clock.getHeightPx() && StringTable.isBlocked(x, n3, 2)) {
                    return n3;
                }
            }
        }
        return snapToGrid;
    }
    
    public static void updateScroll2() {
        // Returns early when both dimensions, scaled, are under their limits; scrolling is
        // computed only when at least one exceeds it.
        if (Position.getWidth() * ByteTables.getScale() < StringTable.getMaxWidth() && Clock.getCols() * ByteTables.getScale() < Position.getMaxY()) {
            return;
        }
        if (targetTileX() != targetX()) {
            // The tile gap is multiplied by four: a gap of 3 gives 12.
            MapRenderer.scrollPixelX = (targetX() - targetTileX() << 2);
            MapRenderer.scrollSubX = targetPixelX() + offsetX();
            // The pixel target is split into 16-pixel units and a remainder: pixel 37 gives 37 >>
            // 4 = 2 units added to targetTileX(), and scrollSubX ends as 37 & 15 = 5.
            MapRenderer.scratchIndex = targetTileX() + (targetPixelX() >> 4);
            MapRenderer.scrollSubX = (targetPixelX() & 0xF);
        }
        if (targetTileY() != targetY()) {
            // The y axis mirrors the x axis: the gap times four goes to pendingCount, and the
            // 16-pixel split goes to scrollTileY and scrollSubY.
            MapRenderer.pendingCount = (targetY() - targetTileY() << 2);
            MapRenderer.scrollSubY = targetPixelY() + offsetY();
            MapRenderer.scrollTileY = targetTileY() + (targetPixelY() >> 4);
            MapRenderer.scrollSubY = (targetPixelY() & 0xF);
        }
    }
    
}
