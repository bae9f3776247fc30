package game2;

import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;
import java.io.InputStream;

public final class GameState {

    public static MapPanel mainPanel;
    public static ItemList secondaryPanel;

    private static byte[][] byteData;
    public static int cursorY2;
    public static int scoreBase;
    public static int healthValue;
    public static int frameCounter2;
    private static int bufferWidth;
    private static int scrollOffset2;
    private static int lastTileIndex;
    private static int scrollOffsetX;
    private static int hitCount;
    private static int lastTick;
    private static int gridSize;
    private static int frameCount;

    // Sets flag 0x200 on the tile under pixel (x, y).
    public static final void markRevealed(int x, int y) {
        StringPool.tileMap()[(y / StringPool.tileSize()) * Position.width()
                + x / StringPool.tileSize()] |= 512;
    }

    public static void setViewport(int health, int frame, int cursorY, int score) {
        cursorY2 = cursorY;
        scoreBase = score;
        healthValue = health;
        frameCounter2 = frame;
    }

    public static void loadRow(int row, InputStream stream) {
        try {
            // The row table grows to row + 10 entries on demand, so loading rows in ascending
            // order copies it only about once in ten rows. Existing rows keep their indexes.
            if (rowData().length <= row) {
                byte[][] temp = new byte[row + 10][];
                Engine.copy(rowData(), 0, temp, 0, rowData().length);
                byteData = temp;
            }
            // The row is sized from a length read from the stream, then filled in full. Any
            // failure, such as a short stream or a negative length, is swallowed and the row is
            // left as it was or partly filled.
            rowData()[row] = new byte[Layout.readLength(stream)];
            Engine.readFully(stream, rowData()[row]);
        } catch (Exception ignored) {
        }
    }

    // ── Map painting ─────────────────────────────────────────────
    public static final void paintMap(Graphics2 target) {
        // Columns run in the outer loop and rows in the inner one, so one column is finished
        // before the next starts. A tile drawn with an extra pixel offset can therefore overlap
        // the tile below it in the same column.
        for (int colIndex = StringPool.startColumn(); colIndex < GuardedAccessors.columnLimit();
                colIndex++) {
            for (int rowIndex = Layout.startRow(); rowIndex < Position.height();
                    rowIndex++) {

                // The map is stored row-major with Position.width() cells per row. For example, at
                // width 40, column 3 of row 2 is index 83.
                int tileCode = StringPool.tileCodes()[colIndex + rowIndex * Position.width()];

                // Tiles with flag 0x100 are skipped completely, so no background, animation or
                // overlay is drawn for them.
                if ((flagsAt(colIndex, rowIndex) & 0x100) == 256) {
                    continue;
                }

                // In mode 4, a tile flagged 64 takes its code from the tile directly above and
                // then remaps it. This reads row - 1, so a flagged tile in row 0 would index
                // before the start of the map.
                if (Engine.mode() == 4
                        && (flagsAt(colIndex, rowIndex) & 64) == 64) {
                    tileCode = StringPool.tileCodes()[colIndex + (rowIndex - 1) * Position.width()];
                    // Stored codes are one higher than the strip index. After this decrement, -1
                    // means there is nothing to draw.
                    tileCode--;
                    if (tileCode == 15) {
                        drawTile(target, tileImage(), 0, StringPool.tileSize() * 17, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 5) {
                        drawTile(target, tileImage(), 0, StringPool.tileSize() * 7, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    // The check for 15 here can never match, because the earlier branch already
                    // handles 15 and continues.
                    if (tileCode == 18 || tileCode == 22 || tileCode == 15) {
                        drawTile(target, tileImage(), 0, StringPool.tileSize() * 17, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 44 || tileCode == 52 || tileCode == 51) {
                        drawTile(target, tileImage(), 0, StringPool.tileSize() * 56, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 24 || tileCode == 23 || tileCode == 20
                            || tileCode == 21 || tileCode == 19 || tileCode == 12
                            || tileCode == 13) {
                        continue;
                    }
                    if (tileCode == -1) {
                        continue;
                    }

                    drawTile(target, tileImage(), 0, tileCode * StringPool.tileSize(), 24, 24, 0,
                            colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                } else {
                    // Every path except the mode-4 substitution lowers the code by one here, so
                    // the later comparisons (17, 133, 23) use the decremented value.
                    tileCode--;
                }

                if (Engine.mode() == 1) {
                    if ((flagsAt(colIndex, rowIndex) & 0x20) == 32) {
                        // The animation strip has four 24px frames, so the frame counter modulo 4
                        // picks the source offset: frame 6 gives offset 48.
                        drawTile(target, animationImage(), 0, (GuardedAccessors.frame() % 4) * 24, 24, 24,
                                0, colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if ((flagsAt(colIndex, rowIndex) & 64) == 64
                            || (flagsAt(colIndex, rowIndex) & 0x800) == 2048) {
                        // For tiles flagged 64 or 0x800, the overlay is chosen from the flags of
                        // the tile above, so the tile is drawn as a continuation of that tile.
                        if ((flagsAt(colIndex, rowIndex - 1) & 0x20) == 32) {
                            drawTile(target, animationImage(), 0, (GuardedAccessors.frame() % 4) * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                        if ((flagsAt(colIndex, rowIndex - 1) & 0x1000) == 4096) {
                            drawTile(target, tileImage(), 0, 0x1f8, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                    }
                }

                if (Engine.mode() == 2) {
                    if ((flagsAt(colIndex, rowIndex) & 32) == 32) {
                        // Here each frame is held for two ticks: (frame % 8) >> 1 gives 0, 0, 1,
                        // 1, 2, 2, 3, 3 across eight ticks.
                        drawTile(target, animationImage(), 0, ((GuardedAccessors.frame() % 8) >> 1) * 24, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 17) {
                        drawTile(target, altTileImage(), 0, ((GuardedAccessors.frame() % 8) >> 1) * 24, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 133) {
                        drawTile(target, tileImage(), 0, StringPool.tileSize() * 132, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if ((flagsAt(colIndex, rowIndex) & 64) == 64
                            || (flagsAt(colIndex, rowIndex) & 0x800) == 2048) {
                        if ((flagsAt(colIndex, rowIndex - 1) & 32) == 32) {
                            drawTile(target, animationImage(), 0, (GuardedAccessors.frame() % 4) * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                        if ((flagsAt(colIndex, rowIndex - 1) & 0x1000) == 4096) {
                            // Codes 19 and 0x23 pass through to the tile two rows up. After
                            // remapping, 55 becomes 54, codes below 40 become 21, and anything
                            // else becomes 110. These are stored codes, so they are used as strip
                            // indexes without the usual decrement.
                            int tileAbove = getTileCode(colIndex, rowIndex - 1);
                            if (tileAbove == 55) {
                                tileAbove = 54;
                            } else if (tileAbove == 19 || tileAbove == 0x23) {
                                if ((tileAbove = getTileCode(colIndex, rowIndex - 2)) == 55) {
                                    tileAbove = 54;
                                } else if (tileAbove < 40) {
                                    tileAbove = 21;
                                }
                            } else if (tileAbove < 40) {
                                tileAbove = 21;
                            } else {
                                tileAbove = 110;
                            }
                            drawTile(target, tileImage(), 0, tileAbove * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                    }
                }

                if (Engine.mode() == 3) {
                    if ((flagsAt(colIndex, rowIndex) & 32) == 32) {
                        drawTile(target, animationImage(), 0, ((GuardedAccessors.frame() % 8) >> 1) * 24, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if (tileCode == 23) {
                        drawTile(target, altTileImage(), 0, ((GuardedAccessors.frame() % 8) >> 1) * 24, 24, 24, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        continue;
                    }
                    if ((flagsAt(colIndex, rowIndex) & 64) == 64
                            || (flagsAt(colIndex, rowIndex) & 0x800) == 2048) {
                        if ((flagsAt(colIndex, rowIndex - 1) & 32) == 32) {
                            drawTile(target, animationImage(), 0, (GuardedAccessors.frame() % 4) * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                        if ((flagsAt(colIndex, rowIndex - 1) & 0x1000) == 4096) {
                            int tileAbove = getTileCode(colIndex, rowIndex - 1);
                            if (tileAbove == 25) {
                                // Code 25 looks one more row up, and 45 is then drawn as 44. The
                                // drawn index subtracts 1 to undo the stored offset.
                                tileAbove = getTileCode(colIndex, rowIndex - 2);
                            }
                            if (tileAbove == 45) {
                                tileAbove = 44;
                            }
                            drawTile(target, tileImage(), 0, (tileAbove - 1) * 24, 24, 24, 0,
                                    colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                            continue;
                        }
                    }
                }

                if ((flagsAt(colIndex, rowIndex) & 16) == 16) {
                    // For flag 16, the two offsets are worked out from the column and the current
                    // horizontal offset before drawing. The tile is placed at the scrolled x
                    // position plus glyphOffset() rather than at its column position.
                    bufferWidth = (StringPool.tileSize() * colIndex) - Engine.offsetX() - Layout.originOffset();
                    scrollOffset2 = (((StringPool.tileSize() - 2) * scaleFactor()) / StringPool.tileSize()) + Layout.originOffset();
                    drawTile(target, tileImage(), 0, tileCode * StringPool.tileSize(), 24, 24, 0,
                            Engine.offsetX() + glyphOffset(),
                            rowIndex * StringPool.tileSize(), 0);
                } else if ((flagsAt(colIndex, rowIndex) & 0x200) == 512) {
                    if (tileCode != -1) {
                        // Flag 0x200 draws the top one-pixel line in place, then draws the whole
                        // tile one pixel lower. This leaves the tile visibly shifted down by a
                        // pixel.
                        drawTile(target, tileImage(), 0, tileCode * StringPool.tileSize(), 24, 1, 0,
                                colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                        drawTile(target, tileImage(), 0, tileCode * StringPool.tileSize(), 24, 24, 0,
                                colIndex * StringPool.tileSize(), StringPool.tileSize() * rowIndex + 1, 0);
                    }
                } else if (tileCode != -1) {
                    drawTile(target, tileImage(), 0, tileCode * StringPool.tileSize(), 24, 24, 0,
                            colIndex * StringPool.tileSize(), rowIndex * StringPool.tileSize(), 0);
                }
            }
        }
    }

    public static boolean isSolidTile(int t) {
        return t == 0x0a || t == 0x11 || t == 0x16 || t == 0x20
                || t == 0x26 || t == 0x2b || t == 0x30 || t == 0x8a;
    }

    // Checks whether the tile under pixel (x, y) has all bits of flag set;
    // false when the coordinates fall outside the map.
    public static final boolean hasFlag(int x, int y, int flag) {
        int tileData;
        try {
            // An out-of-range index, including one from negative coordinates that land outside the
            // array, is caught here and counts as "flag not set".
            tileData = StringPool.tileMap()[(y / StringPool.tileSize()) * Position.width()
                    + (x / StringPool.tileSize())];
        } catch (Exception e) {
            return false;
        }
        // Every bit in flag must be present. A flag of 0 is therefore always true for any in-range
        // tile.
        return (tileData & flag) == flag;
    }

    public static boolean findFreeTile(int px, int py, int[] out) {
        int nx = px;
        int ny = StringPool.rowFor(py);
        // The x value is used as given, while y is converted by StringPool.rowFor before testing.
        if (LayoutHelper.isClear(nx, ny, 2)) {               // start point is free
            out[0] = nx;
            out[1] = ny;
            return true;
        }
        // Otherwise search a 5x5 grid of 24px steps around it.
        for (int dy = 0; dy < 5; dy++) {
            int cy = ny + dy * 24;
            for (int dx = 0; dx < 5; dx++) {
                // The candidates span from nx - 48 to nx + 48 in 24px steps. They only go downward
                // from ny, through ny + 96.
                int cx = nx - 48 + dx * 24;
                // Candidates within 24px of either side edge, or at or past the view height, are
                // never returned.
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

    public static final int snapToTile(int v) {
        // Integer division rounds toward zero, so with a tile size of 24, 50 becomes 48 and -10
        // becomes 0.
        return v / StringPool.tileSize() * StringPool.tileSize();
    }

    public static int findNearestRowTile(int px, int py) {
        int ny0 = StringPool.rowFor(py);
        if (!LayoutHelper.isClear(px, ny0, 2)) {
            for (int i = 0; i < 7; i++) {
                // This tries seven rows from ny0 - 48 to ny0 + 96 and returns the first clear one.
                // If none is clear, the unchanged blocked row is returned.
                int ny = ny0 - 48 + i * 24;
                if (ny > 0 && ny < GuardedAccessors.viewHeight() && LayoutHelper.isClear(px, ny, 2)) {
                    return ny;
                }
            }
        }
        return ny0;
    }

    public static void updateScroll() {
        if (Position.width() * Engine.scale() >= LayoutHelper.viewLimit()
                || GuardedAccessors.mapWidth() * Engine.scale() >= Position.limit()) {
            if (targetX() != originX()) {
                // The tile difference is multiplied by four. For example, target 5 and origin 3
                // give 8.
                hitCount = (targetX() - originX()) << 2;
                // This value is overwritten two lines below by the low four bits of the packed
                // position. Only that final value is kept.
                scrollOffsetX = packedX() + offsetX();
                // The packed position holds tiles in its high bits and a 0–15 sub-tile offset in
                // its low four bits. With packed 37, the tile is origin + 2 and the remainder is
                // 5.
                lastTileIndex = originX() + (packedX() >> 4);
                scrollOffsetX = packedX() & 15;
            }
            if (targetY() != originY()) {
                frameCount = (targetY() - originY()) << 2;
                // As on the x axis, gridSize is replaced by the sub-tile remainder below it.
                gridSize = packedY() + offsetY();
                lastTick = originY() + (packedY() >> 4);
                gridSize = packedY() & 15;
            }
        }
    }
}
