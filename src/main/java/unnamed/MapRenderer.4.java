/*
 * Static helpers for the map view. focusItem works out a view point beside a station, hands it to
 * Minimap or Strings depending on Level.kind(), then pauses and waits a frame. drawMinimap paints
 * a bordered panel holding the map image and flickering markers for moves, the focus, tiles and
 * marker targets, dividing each world position by 12. findFreeSlot searches nearby rows for a spot
 * whose flags are clear, and nextFrame steps frame codes along fixed chains. releaseImage drops
 * the cached background and resets World.
 */
package unnamed;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.Engine;
import main.Level;
import main.Minimap;

public final class MapRenderer {
    public static byte cellState;
    public static int animationStartTick;
    public static TileSet tileSet;
    public static String label;
    private static Image background;
    public static byte phase;
    public static int currentTick;
    public static int currentFrame;

    // Moves the view next to the given station, on whichever side leaves room for it.
    public static void focusItem(int index) {
        Station station = (Station)World.elementAt(World.stations(), index);
        int x = Level.maxX(station);
        int y = Level.maxY(station);
        // When the station has a vertical extent and its top is not in the bottom 24 rows, the
        // view goes 12 in from the side nearer the map centre. Otherwise it centres horizontally,
        // 24 below the top in the upper half, or 24 right of centre and 48 above the top in the
        // lower half. If no branch applies, the max corner is kept.
        if (Level.maxY(station) != 0 && Strings.minY(station) < World.mapHeight() - 24) {
            if (Level.minX(station) <= World.mapWidth() / 2) {
                x = Level.minX(station) + 12;
                y = Strings.minY(station);
            } else if (Level.maxX(station) >= World.mapWidth() / 2) {
                x = Level.maxX(station) - 12;
                y = Strings.minY(station);
            }
        } else if (Strings.minY(station) <= World.mapHeight() / 2) {
            x = (Level.minX(station) + Level.maxX(station)) / 2;
            y = Strings.minY(station) + 24;
        } else if (Level.maxY(station) >= World.mapHeight() / 2) {
            x = (Level.minX(station) + Level.maxX(station)) / 2 + 24;
            y = Strings.minY(station) - 48;
        }

        // Kinds 114, 115 and 116 take the point through Strings.setPosition; every other kind
        // moves the minimap.
        if (Level.kind() != 114 && Level.kind() != 115 && Level.kind() != 116) {
            Minimap.moveTo(x, y);
        } else {
            Strings.setPosition(x, y);
        }

        // Both branches fall through to this pause and the wait of one Engine.frameTime().
        Engine.pause(10L);
        Screen.waitFrame(Engine.frameTime());
    }

    // Clears bit 0x200 of the tile that holds the pixel position (x, y).
    public static final void clearTileFlag(int x, int y) {
        // Row is y / tileSize and column is x / tileSize. For example, with tileSize 24 and 40
        // columns, (50, 30) gives row 1, column 2 and index 42. There is no bounds check, so x
        // must stay below columns * tileSize or the index lands in the next row.
        Level.tiles()[y / Level.tileSize() * Strings.columns() + x / Level.tileSize()] &= -513;
    }

    public static final void drawMinimap(Graphics canvas) {
        // Nothing is drawn until Engine.elapsed() exceeds 176.
        if (Engine.elapsed() > 176) {
            Engine.flush(canvas);
            Level.drawAt(canvas, Minimap.originX() + 1, Minimap.originY() + 2);
            Engine.setColor(canvas, 0);
            // Black fill behind the panel, then an outer box 4 pixels larger than the content
            // area.
            Screen.fillRect(canvas, -2, -2, Minimap.width() + 2, Strings.height());
            Minimap.drawBox(canvas, -2, -2, Minimap.width() + 4, Strings.height() + 4);

            // Two rectangles, each inset one pixel further, coloured from the first two
            // fadeColors() entries.
            for(int border = 0; border < 2; ++border) {
                Engine.setColor(canvas, fadeColors()[border]);
                Screen.drawRect(canvas, border - 2, border - 2, Minimap.width() + 2 - (border << 1), Strings.height() - (border << 1));
            }

            Minimap.drawBox(canvas, 0, 0, Minimap.width() - 2, Strings.height() - 3);
            // When the map image is wider or taller than the panel, the level is drawn again at
            // the negated scroll offsets.
            if (imageWidth(Screen.mapImage()) > Minimap.width() || imageHeight(Screen.mapImage()) > Strings.height()) {
                Level.drawAt(canvas, -offsetX(), -offsetY());
            }

            drawIcon(canvas, Screen.mapImage(), 0, 0, 0);

            for(int moveIndex = 0; moveIndex < Engine.countOf(Screen.moveList()); ++moveIndex) {
                Edge edge = (Edge)World.elementAt(Screen.moveList(), moveIndex);
                // World coordinates shrink by 12 to panel pixels, so 300 becomes 25. The checks
                // below clamp the point into [minView, minView + panel size], pinning off-screen
                // moves to the edge.
                int edgeX = Strings.edgeX(edge) / 12;
                int edgeY = Level.edgeY(edge) / 12;
                if (edgeX < minViewX()) {
                    edgeX = minViewX();
                }

                if (edgeY < minViewY()) {
                    edgeY = minViewY();
                }

                if (edgeX > minViewX() + Minimap.width()) {
                    edgeX = minViewX() + Minimap.width();
                }

                if (edgeY > minViewY() + Strings.height()) {
                    edgeY = minViewY() + Strings.height();
                }

                // A marker is skipped whenever nextRandom() % 10 is 8 or 9, which makes the
                // markers flicker from frame to frame.
                if (World.nextRandom() % 10 < 8) {
                    Engine.setColor(canvas, 16777215);
                    Screen.fillRect(canvas, edgeX - 2, edgeY - 2, 5, 5);
                    // A white 5x5 square under a 3x3 core gives an outline. The core is 0x0000FF
                    // for type 1, 0xFF00FF for type 2 and 0x00FFFF for any other type.
                    Engine.setColor(canvas, Strings.edgeType(edge) == 1 ? 255 : (Strings.edgeType(edge) == 2 ? 16711935 : 65535));
                    Screen.fillRect(canvas, edgeX - 1, edgeY - 1, 3, 3);
                }
            }

            // Unlike moves and targets, the focus point is not clamped and is always drawn, in
            // red.
            int focusX = Strings.xOf(Screen.focusId()) / 12;
            int focusY = Strings.yOf(Screen.focusId()) / 12;
            Engine.setColor(canvas, 16777215);
            Screen.fillRect(canvas, focusX - 2, focusY - 2, 5, 5);
            Engine.setColor(canvas, 16711680);
            Screen.fillRect(canvas, focusX - 1, focusY - 1, 3, 3);
            if (World.isVisible()) {
                // tileXs and tileYs are paired by index. Only the selected tile gets the white 5x5
                // halo; the others get just the 3x3 square.
                for(int tileIndex = 0; tileIndex < Engine.countOf(Strings.tileXs()); ++tileIndex) {
                    int tileX = Minimap.tileOf((Integer)World.elementAt(Strings.tileXs(), tileIndex)) / 12;
                    int tileY = Minimap.tileOf((Integer)World.elementAt(Engine.tileYs(), tileIndex)) / 12;
                    if (Strings.selectedIndex() == tileIndex) {
                        Engine.setColor(canvas, 16777215);
                        Screen.fillRect(canvas, tileX - 2, tileY - 2, 5, 5);
                    }

                    Engine.setColor(canvas, 16777215);
                    Screen.fillRect(canvas, tileX - 1, tileY - 1, 3, 3);
                }
            }

            for(int markerIndex = 0; markerIndex < Engine.countOf(Minimap.markers()); ++markerIndex) {
                Marker marker = (Marker)World.elementAt(Minimap.markers(), markerIndex);
                // Markers with no target, or whose target is the focus, are skipped so the red
                // focus dot is not overdrawn. Remaining targets are clamped and flicker like the
                // moves, in green (0xFF00).
                if (Strings.targetOf(marker) != null && Strings.targetOf(marker) != Screen.focusId()) {
                    int targetX = Strings.xOf(Strings.targetOf(marker)) / 12;
                    int targetY = Strings.yOf(Strings.targetOf(marker)) / 12;
                    if (targetX < minViewX()) {
                        targetX = minViewX();
                    }

                    if (targetY < minViewY()) {
                        targetY = minViewY();
                    }

                    if (targetX > minViewX() + Minimap.width()) {
                        targetX = minViewX() + Minimap.width();
                    }

                    if (targetY > minViewY() + Strings.height()) {
                        targetY = minViewY() + Strings.height();
                    }

                    if (World.nextRandom() % 10 < 8) {
                        Engine.setColor(canvas, 16777215);
                        Screen.fillRect(canvas, targetX - 2, targetY - 2, 5, 5);
                        Engine.setColor(canvas, '\uff00');
                        Screen.fillRect(canvas, targetX - 1, targetY - 1, 3, 3);
                    }
                }
            }

            Engine.flush(canvas);
            // The marker icon is drawn relative to the minimap origin, after the second flush.
            if (World.hasMarker()) {
                drawIcon(canvas, Engine.markerImage(), Minimap.originX() - 1, Minimap.originY(), 0);
            }

        }
    }

    public static boolean isSpecialKey(int key) {
        // Accepts the five codes 134 to 138 inclusive.
        return key >= 134 && key <= 138;
    }

    /**
     * Returns the next code in its chain, or -1 when the code is not a scroll key or ends its
     * chain. For example, 91→92→93 stops because 93 gives -1, while 157→158→159 wraps back to 157.
     */
    public static int nextFrame(int frame) {
        if (Strings.isScrollKey(frame)) {
            switch(frame) {
            case 91:
                return 92;
            case 92:
                return 93;
            case 94:
                return 95;
            case 95:
                return 96;
            case 96:
                return 97;
            case 105:
                return 106;
            case 106:
                return 107;
            case 107:
                return 108;
            case 108:
                return 109;
            case 114:
                return 115;
            case 115:
                return 116;
            case 125:
                return 126;
            case 126:
                return 127;
            case 127:
                return 128;
            case 157:
                return 158;
            case 158:
                return 159;
            case 159:
                return 157;
            }
        }

        return -1;
    }

    // If the spot above y is blocked, searches upwards and then downwards for a free row.
    public static int findFreeSlot(int x, int y) {
        // Mask 16386 is bits 0x4000 and 0x2; the probe is 16 above y.
        if ((Engine.flagsAt(x, y - 16) & 16386) != 0) {
            int alignedY = Level.alignToTile(y);

            int step;
            int flags;
            // Up to 9 rows above, from 24 to 216, staying above 0. The result is the row just
            // below the free one. So if alignedY is 240 and step 48 is the first free row, the
            // result is 216.
            for(step = 24; step < 240; step += 24) {
                flags = Engine.flagsAt(x, alignedY - step);
                if (alignedY - step > 0 && (flags & 16386) == 0) {
                    return alignedY - step + 24;
                }
            }

            // Then up to 4 rows below, from 24 to 96, staying below the map height; this returns
            // the free row itself.
            for(step = 24; step < 120; step += 24) {
                flags = Engine.flagsAt(x, alignedY + step);
                if (alignedY + step < World.mapHeight() && (flags & 16386) == 0) {
                    return alignedY + step;
                }
            }

            // With no free row found, the tile-aligned y is returned; an unblocked spot returns y
            // unchanged.
            y = alignedY;
        }

        return y;
    }

    public static void releaseImage() {
        background = null;
        // World is reset together with dropping the background.
        World.reset();
    }

    public static void startWorker(int value) {
        // Screen.prepare() runs before the worker thread is created and started with the given
        // value.
        Screen.prepare();
        Strings.startThread(new Thread(new WorkerTask(value)));
    }
}
