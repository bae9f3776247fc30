package game2;

import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;
import javax.microedition.lcdui.Image;

public final class GameState {

    public static int counter;
    public static Resource resource;
    public static String text;
    private static Image secondScrollBar;
    public static byte mode;
    public static int status;
    public static int index;

    /**
     * Moves the cursor next to the card at the given index, on the side
     * that has room on screen.
     *
     * @param itemIndex index in the card list
     */
    public static void scrollToItem(int itemIndex) {
        Card card = (Card) Engine.getItem(Engine.getCardList(), itemIndex);

        int targetX = StringPool.getRight(card);
        int targetY = StringPool.getBottom(card);

        // Side placement is used only when the card has a nonzero bottom and sits more than 24
        // pixels above the screen bottom; otherwise the cursor goes below or above it.
        if (StringPool.getBottom(card) != 0
                && Bridge.getCardY(card) < Engine.getHeight() - 24) {
            if (StringPool.getLeft(card) <= Engine.getWidth() / 2) {
                // beside the left edge of the card
                targetX = StringPool.getLeft(card) + 12;
                targetY = Bridge.getCardY(card);
            } else if (StringPool.getRight(card) >= Engine.getWidth() / 2) {
                // beside the right edge of the card
                targetX = StringPool.getRight(card) - 12;
                targetY = Bridge.getCardY(card);
            }
        } else if (Bridge.getCardY(card) <= Engine.getHeight() / 2) {
            // below the card
            targetX = (StringPool.getLeft(card) + StringPool.getRight(card)) / 2;
            targetY = Bridge.getCardY(card) + 24;
        } else if (StringPool.getBottom(card) >= Engine.getHeight() / 2) {
            // above the card
            targetX = (StringPool.getLeft(card) + StringPool.getRight(card)) / 2 + 24;
            targetY = Bridge.getCardY(card) - 48;
        }

        // Key codes 114 to 116 move the panel cursor instead of the layout cursor.
        if (StringPool.getKeyCode() != 114
                && StringPool.getKeyCode() != 115
                && StringPool.getKeyCode() != 116) {
            LayoutHelper.setCursor(targetX, targetY);
        } else {
            Bridge.setPanelCursor(targetX, targetY);
        }
        // The short sleep runs after every cursor move, followed by refreshing the painter delay.
        Layout.sleep(10L);
        Painter.setDelay(Layout.getDelay());
    }

    /** Clears flag 0x200 on the tile under the given point. */
    public static final void clearCellFlag(int cellX, int cellY) {
        // The tile index is row * gridWidth + column, with both coordinates divided by the tile
        // width; a point outside the grid indexes past the row or the array.
        StringPool.getTiles()[cellY / StringPool.getTileWidth() * Bridge.getGridWidth()
                + cellX / StringPool.getTileWidth()] &= ~0x200;
    }

    /**
     * Paints the board panel: the background, the frames and outlines,
     * the map, the blinking token and slot markers, the focus marker and
     * an optional overlay on top.
     */
    public static final void paintBoard(Graphics2 g) {
        // Nothing is painted at screen heights of 176 or less.
        if (Layout.getScreenHeight() > 176) {
            Layout.pushState(g);
            StringPool.translate(g, LayoutHelper.getLeft() + 1, LayoutHelper.getTop() + 2);

            // Background
            Layout.setColor(g, 0);
            // The translate above shifts the origin, so the fill starts 2 pixels left of and above
            // the board's inner corner.
            Painter.fillRect(g, -2, -2, LayoutHelper.getBoardWidth() + 2, Bridge.getBoardHeight());

            // Outer frame
            LayoutHelper.drawFrame(g, -2, -2, LayoutHelper.getBoardWidth() + 4,
                    Bridge.getBoardHeight() + 4);

            // Two nested outlines
            for (int i = 0; i < 2; i++) {
                Layout.setColor(g, shades()[i]);
                // Each pass moves the outline 1 pixel inward and shrinks it by 2 pixels on each
                // axis.
                Painter.drawRect(g, i - 2, i - 2, LayoutHelper.getBoardWidth() + 2 - (i << 1),
                        Bridge.getBoardHeight() - (i << 1));
            }

            // Inner frame
            LayoutHelper.drawFrame(g, 0, 0, LayoutHelper.getBoardWidth() - 2,
                    Bridge.getBoardHeight() - 3);

            // Scroll when the map is larger than the board
            if (localX(Painter.getMap()) > LayoutHelper.getBoardWidth()
                    || localY(Painter.getMap()) > Bridge.getBoardHeight()) {
                // This second translate accumulates with the first; every later drawing call in
                // this method is offset by it.
                StringPool.translate(g, -halfWidth(), -halfHeight());
            }

            drawTile(g, Painter.getMap(), 0, 0, 0);

            // Tokens, clamped to the visible area; they blink
            for (int i = 0; i < Layout.sizeOf(Painter.getTokens()); i++) {
                Token token = (Token) Engine.getItem(Painter.getTokens(), i);
                // Positions are stored at 12 times the minimap scale; dividing by 12 gives board
                // pixels.
                int tokenX = Bridge.getTokenX(token) / 12;
                int tokenY = StringPool.getTokenY(token) / 12;

                int screenX = tokenX;
                if (tokenX < minX()) screenX = minX();
                int screenY = tokenY;
                if (tokenY < minY()) screenY = minY();

                // Coordinates are clamped between minX/minY and that minimum plus the board size,
                // so off-board tokens are drawn on the edge.
                int px = screenX;
                if (screenX > minX() + LayoutHelper.getBoardWidth()) px = minX() + LayoutHelper.getBoardWidth();
                int py = screenY;
                if (screenY > minY() + Bridge.getBoardHeight()) py = minY() + Bridge.getBoardHeight();

                // Drawn on about 8 of 10 frames, assuming getRandom never returns a negative
                // value, which makes the marker blink.
                if (Engine.getRandom() % 10 < 8) {
                    Layout.setColor(g, 16777215);
                    Painter.fillRect(g, px - 2, py - 2, 5, 5);
                    int c = 65535;
                    // Token type 1 is drawn blue, type 2 magenta, anything else cyan.
                    if (Bridge.getTokenType(token) == 1) c = 255;
                    else if (Bridge.getTokenType(token) == 2) c = 16711935;
                    Layout.setColor(g, c);
                    Painter.fillRect(g, px - 1, py - 1, 3, 3);
                }
            }

            // Marker for the focused entity
            int ox = Bridge.getCol(Painter.getFocus()) / 12;
            int oy = Bridge.getRow(Painter.getFocus()) / 12;
            Layout.setColor(g, 16777215);
            Painter.fillRect(g, ox - 2, oy - 2, 5, 5);
            Layout.setColor(g, 16711680);
            Painter.fillRect(g, ox - 1, oy - 1, 3, 3);

            // Grid markers
            if (Engine.isGridVisible()) {
                for (int i = 0; i < Layout.sizeOf(Bridge.getStartCols()); i++) {
                    int tx = LayoutHelper.toInt((Integer) Engine.getItem(Bridge.getStartCols(), i)) / 12;
                    // Entry i of the start columns is paired with entry i of the track, so both
                    // lists need at least as many entries as the start columns.
                    int ty = LayoutHelper.toInt((Integer) Engine.getItem(Layout.getTrack(), i)) / 12;
                    if (Bridge.getSelected() == i) {
                        Layout.setColor(g, 16777215);
                        Painter.fillRect(g, tx - 2, ty - 2, 5, 5);
                    }
                    Layout.setColor(g, 16777215);
                    Painter.fillRect(g, tx - 1, ty - 1, 3, 3);
                }
            }

            // Slot targets other than the focused entity
            for (int i = 0; i < Layout.sizeOf(LayoutHelper.getSlots()); i++) {
                Slot slot = (Slot) Engine.getItem(LayoutHelper.getSlots(), i);
                // Slots without a target, or aimed at the focused entity, are skipped so the focus
                // marker is not drawn twice.
                if (Bridge.getTarget(slot) == null
                        || Bridge.getTarget(slot) == Painter.getFocus()) continue;
                int bx = Bridge.getCol(Bridge.getTarget(slot)) / 12;
                int by = Bridge.getRow(Bridge.getTarget(slot)) / 12;
                if (bx < minX()) bx = minX();
                if (by < minY()) by = minY();

                int px = bx;
                if (bx > minX() + LayoutHelper.getBoardWidth()) px = minX() + LayoutHelper.getBoardWidth();
                int py = by;
                if (by > minY() + Bridge.getBoardHeight()) py = minY() + Bridge.getBoardHeight();

                if (Engine.getRandom() % 10 < 8) {
                    Layout.setColor(g, 16777215);
                    Painter.fillRect(g, px - 2, py - 2, 5, 5);
                    Layout.setColor(g, 65280);
                    Painter.fillRect(g, px - 1, py - 1, 3, 3);
                }
            }

            // The overlay is drawn after this call, at the layout origin minus one pixel on X.
            Layout.pushState(g);
            if (Engine.isOverlayOn()) {
                drawTile(g, Layout.getAlpha(), LayoutHelper.getLeft() - 1, LayoutHelper.getTop(), 0);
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
        // Ids that are not remappable give -1 even if they appear in the table below.
        if (!Bridge.isRemappable(key)) return -1;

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
            // Only 157 to 159 loop back to their start; the other chains end at an id that maps to
            // -1.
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
        int dx = 24;
        int dy = y;
        int blocked = Layout.getPixel(x, y - 16);

        // Bits 0x4002 mark a cell as blocked; the probe is taken 16 pixels above the given Y, so a
        // clear cell there returns yIn unchanged.
        if ((blocked & 0x4002) != 0) {
            int row = StringPool.snapToRow(y);
            // Searches upward in 24-pixel steps, at most nine steps (216 pixels), and skips rows
            // at or above the top edge.
            for (int d = 24; d < 240; d += 24) {
                int cell = Layout.getPixel(x, row - d);
                if (row - d > 0 && (cell & 0x4002) == 0) {
                    // Returns one row below the free cell found, e.g. row 120 with a free cell at
                    // 72 (d = 48) gives 96.
                    return row - d + 24;
                }
            }

            // Downward search only starts once every upward step has failed, and covers four steps
            // (24 to 96 pixels) that must stay above the screen height.
            for (int i = dx; i < 120; i += 24) {
                int cell = Layout.getPixel(x, row + i);
                if (row + i < Engine.getHeight()
                        && (cell & 0x4002) == 0) {
                    return row + i;
                }
            }
            // When nothing is free in either direction the snapped row is returned, not the
            // original Y.
            return row;
        }
        return dy;
    }

    /** Drops the cached image and resets the engine. */
    public static void clearCache() {
        secondScrollBar = null;
        Engine.reset();
    }

    /** Stops rendering and hands over a new worker thread for the given id. */
    public static void startTask(int screenId) {
        // The renderer is stopped before the new thread is handed to Bridge; this method does not
        // start that thread.
        Painter.stopRenderer();
        Bridge.setCurrentScreen(new Thread(new Network(screenId)));
    }
}
