/*
 * A horizontal strip of menu cells with keyboard and touch scrolling. setLevel lays out a Vector
 * of Command2 tiles into 60-pixel cells and resets the shared static scroll state. update reads
 * keys and pointer drags to move the cursor, set a target offset (scrollX) and start flings, and
 * tick eases the drawn offset (scrollY) toward that target, decays flings and fires the chosen
 * tile once a countdown ends. paint draws each cell image and its label lines. onMessage rebuilds
 * the strip from the player's entries when a 1000 message arrives, and clears drops the static
 * images and scroll values.
 */
package game2;

import app.main.Checks;
import app.main.GameCanvas;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import java.util.Vector;

/**
 * Listener implementation whose instance fields hold per-strip layout and drag state, while scroll
 * offsets and images are static and shared by every instance.
 */
public final class ScoreBoard implements Listener {

    /**
     * Tiles shown in the strip, in left-to-right cell order; replaced only by setLevel when the
     * given vector is non-empty.
     */
    private Vector level;
    private int panelWidth;
    /**
     * Checked by update: while true, key 13 and the preview tile cannot close the strip, and the
     * pointer branch runs even without a release.
     */
    boolean needsRedraw;
    /**
     * Set true by setLevel, and cleared when the strip is closed, when a fired countdown ends, or
     * when update finds no touch activity.
     */
    public boolean busy;
    /**
     * This is the target offset; update and onMessage write it, and tick moves scrollY toward it.
     */
    private static int scrollX;   // horizontal scroll pixels
    /**
     * Offset actually drawn; tick eases it toward scrollX, and drags move it directly with a half
     * step once it is beyond 0..scrollMax.
     */
    private static int scrollY;
    /**
     * Left x of the first cell, centred when the cells fit, otherwise 1.
     */
    private int marginLeft;
    /**
     * Resting y of the cell row that lastRow slides toward.
     */
    private int marginBottom;
    private int cellSize;
    /**
     * Current y of the cell row used by paint; tick halves its distance to marginBottom each call.
     */
    private int lastRow;
    /**
     * Gap between scrollX and scrollY times four, recomputed by tick.
     */
    private int scrollStep;
    /**
     * Fraction accumulator in sixteenths of a pixel, kept in 0..15 by tick so slow easing still
     * moves scrollY.
     */
    private int frame;
    /**
     * Selected cell index, or -1 for none.
     */
    public int cursor;

    private static Image spriteSheet;
    private static Image backgroundImage;
    private static int scrollMax;  // max scroll value
    /**
     * Set to 50 by setLevel and halved by each tick down to 0.
     */
    private static int scrollSpan;

    /**
     * Tile sent through key 12 when Engine.getCount reports a positive count for it.
     */
    private Command2 pendingTile    = new Command2(MenuModel.getLeftEdge(), 0);
    /**
     * Exists only without pointer events; pressing it (or key 13) closes the strip.
     */
    private Command2 previewTile    = GuardedAccessors.hasPointerEvents() ? null : new Command2(StringPool.getDefaultName(), Layout.getWidth() - 71, Layout.getHeight() - GuardedAccessors.getOffset() + 1);
    /**
     * Rebuilt on every update call and left null unless the cursor's label matches a player event
     * of type 2.
     */
    private Command2 cursorTile     = null;

    /**
     * Countdown in ticks; when tick brings it to 0, the tile under the cursor is fired.
     */
    private int timer;
    /**
     * True while a drag that began inside the strip is in progress.
     */
    private boolean finished;
    /**
     * Fling speed in hundredths of a pixel per tick; tick adds pushOffset/100 to scrollX and
     * decays it.
     */
    private int pushOffset;
    /**
     * Pointer x where the drag began; set to -1000 once that press has chosen a cell, so it cannot
     * match the pointer again.
     */
    private int pressStart;
    /**
     * Last three pointer x samples, newest at index 0, used to compute drag deltas and release
     * speed.
     */
    private int[] history    = new int[3];
    /**
     * Width of the touch strip: the total cell width minus one, capped at screen width minus 2.
     */
    private int limit;
    /**
     * True when the current press stopped a running fling, so that press neither taps nor starts a
     * new fling.
     */
    private boolean hasBonus;
    /**
     * Number of update calls the pointer has been held during the current drag.
     */
    private int combo;

    private static short[] strTable;

    static {
        // Registers class id 115 before cinitclone fills the string table and loads both images.
        Static.regClass(115);
        cinitclone();
    }

    /**
     * Decodes two image paths from sections of strTable, with offsets, lengths and shifts built
     * from layout values XORed with constants, then loads the normal cell image and the
     * highlighted cell image.
     */
    public static void cinitclone() {
        strTable = new short[]{2198, 2257, 2269, 2198, 2267, 2253, 2263, 2261, 2299, 2256, 2270, 2185, 2199, 2249, 2263, 2270, 2180, 2243, 2255, 2180, 2249, 2271, 2245, 2247, 2281, 2242, 2252, 2202, 2181, 2267, 2245, 2252};
        short[] enc = getEncodedDataStatic();
        int seed = getLayoutInt(LayoutHelper.getToken());
        spriteSheet = loadEncodedImage(decodeSection(enc, 0x1abd8e ^ getLayoutInt(GuardedAccessors.getToken()),
                0x1aaf31 ^ getLayoutInt(GuardedAccessors.getMarker()), 0x1aba5a ^ seed));
        short[] enc2 = getEncodedDataStatic();
        int seed2 = getLayoutInt(GuardedAccessors.getTag());
        backgroundImage = loadEncodedImage(decodeSectionB(enc2, 0x1aa710 ^ getLayoutInt(LayoutHelper.getMarker()),
                0x1ab714 ^ getLayoutInt(Layout.getToken()), 0x1aafcf ^ seed2));
    }

    public ScoreBoard() {
    }

    /**
     * Does nothing unless LayoutHelper.isActive reports this strip. Key handling comes first, then
     * the cursor tile is rebuilt, the view is recentred if the cursor moved, and finally the
     * pointer drag is handled.
     */
    public void update() {
        if (LayoutHelper.isActive(this)) {
            boolean changed = false;

            // Keys 2 or 4 step the cursor back one cell, wrapping to the last cell when
            // Layout.getCursorIndex reports a negative index.
            if (LayoutHelper.getKeys()[2] || LayoutHelper.getKeys()[4]) {
                cursor = Layout.getCursorIndex(this) - 1;
                if (Layout.getCursorIndex(this) < 0) cursor = Layout.getCount(getLevel(this)) - 1;
                changed = true;
            } else if (LayoutHelper.getKeys()[8] || LayoutHelper.getKeys()[6]) {
                cursor = Layout.getCursorIndex(this) + 1;
                if (Layout.getCursorIndex(this) > Layout.getCount(getLevel(this)) - 1) cursor = 0;
                changed = true;
            } else if (LayoutHelper.getKeys()[5]) {
                if (getCursorTile(this) == null) {
                    timer = 2;
                } else if (Engine.getCount(getCursorTile(this)) > 0) {
                    if (Engine.getKind(getCursorTile(this)) == Engine.getOwnerKind())
                        MenuModel.setSlot(Engine.getOwnerKind(), Engine.getCount(getCursorTile(this)), StringPool.dataOf(getCursorTile(this)));
                    else
                        Engine.sendMessage(this, Engine.getCount(getCursorTile(this)), StringPool.dataOf(getCursorTile(this)));
                }
            } else if (LayoutHelper.getKeys()[12]) {
                if (Engine.getCount(getPendingTile(this)) > 0)
                    Engine.sendMessage(this, Engine.getCount(getPendingTile(this)), StringPool.dataOf(getPendingTile(this)));
                else
                    timer = 2;
            } else if (!isNeedsRedraw(this) && (LayoutHelper.getKeys()[13] || Engine.isPressed(getPreviewTile(this)))) {
                busy = false;
                GuardedAccessors.clearInput();
            }

            // Cleared first so that a stale tile never outlives a cursor move.
            cursorTile = null;
            if (Layout.isReady() && !GuardedAccessors.hasPointerEvents() && Layout.getCursorIndex(this) != -1) {
                Command2 cursorItem      = (Command2) GuardedAccessors.getItemAt(getLevel(this), Layout.getCursorIndex(this));
                PopupEntry  event = GuardedAccessors.findEvent(Engine.getPlayer(), StringPool.labelOf(cursorItem));
                if (event != null && MenuModel.getType(event) == 2)
                    cursorTile = new Command2(Engine.getEventKind(), this, 1000, event);
            }

            if (changed) {
                // Centres the selected cell: with cursor 3, cell 60 and width 240, the offset is
                // 180+60-120 = 120, then it is clamped to 0..scrollMax.
                scrollX = Layout.getCursorIndex(this) * getCellSize(this) + getCellSize(this) - Layout.getWidth() / 2;
                if (scrollX > getScrollMaxStatic()) scrollX = getScrollMaxStatic();
                if (getScrollXStatic() < 0) scrollX = 0;
                // At either end, scrollY jumps to the target so no easing is shown.
                if (Layout.getCursorIndex(this) == Layout.getCount(getLevel(this)) - 1 || Layout.getCursorIndex(this) == 0) scrollY = getScrollXStatic();
            }

            // The drag logic runs when a redraw is flagged, the pointer is not released, the
            // pointer is inside the strip, or a drag is already under way; otherwise the else
            // branch resets all drag state.
            if (isNeedsRedraw(this) || !StringPool.wasPointerReleased() || MenuModel.inBounds(getMarginLeft(this), getMarginBottom(this), getLimit(this), getPanelWidth(this)) || isFinished(this)) {
                // Single-pass loop; break leaves early once a new drag has started.
                for (;;) {
                    if (Layout.isPointerHeld()) {
                        // A press inside the strip starts a drag: it fills the history with the
                        // press x, records whether a fling was stopped, and zeroes the fling.
                        if (!isFinished(this) && MenuModel.inBounds(getMarginLeft(this), getMarginBottom(this), getLimit(this), getPanelWidth(this))) {
                            for (int i = 0; i < getHistory(this).length; i++)
                                getHistory(this)[i] = Engine.pointerX();
                            pressStart  = Engine.pointerX();
                            finished    = true;
                            hasBonus    = getPushOffset(this) != 0;
                            pushOffset  = 0;
                            break;
                        }
                        if (isFinished(this)) {
                            combo = getCombo(this) + 1;
                            // After more than 5 held updates without moving from the press point,
                            // the cell under the pointer is selected. For example, scrollX 60,
                            // pointer 100 and margin 1 give (60+100-1)/60 = 2.
                            if (getCombo(this) > 5 && getPressStart(this) == Engine.pointerX() && !hasBonus(this)) {
                                pressStart = -1000;
                                cursor  = (getScrollXStatic() + Engine.pointerX() - getMarginLeft(this)) / getCellSize(this);
                            }
                            int moved   = Engine.pointerX() - getHistory(this)[0];
                            // Any movement since the last sample drops the selection, so dragging
                            // never keeps a cell chosen.
                            if (moved != 0 && Layout.getCursorIndex(this) != -1)
                                cursor = -1;
                            for (int i = getHistory(this).length - 1; i > 0; i--)
                                getHistory(this)[i] = getHistory(this)[i - 1];
                            getHistory(this)[0] = Engine.pointerX();
                            scrollX = getScrollXStatic() - moved;
                            if (scrollX < 0) scrollX = 0;
                            if (getScrollXStatic() > getScrollMaxStatic()) scrollX = getScrollMaxStatic();
                            // Outside 0..scrollMax, the drawn offset follows the drag at half
                            // speed, giving a rubber-band feel, while scrollX stays clamped.
                            int step = getScrollYStatic() >= 0 ? (getScrollYStatic() > getScrollMaxStatic() ? moved / 2 : moved) : moved / 2;
                            scrollY = getScrollYStatic() - step;
                        }
                    }
                    break;
                }
                if (StringPool.wasPointerReleased() && isFinished(this)) {
                    int lastMove = Engine.pointerX() - getHistory(this)[0];
                    GameCanvas.tapPending = false;
                    // a short tap picks the item under the pointer
                    if (Engine.absValue(lastMove) < 20 && Engine.absValue(Engine.pointerX() - getPressStart(this)) < 20 && !hasBonus(this)) {
                        pushOffset = 0;
                        scrollX  = getScrollYStatic();
                        pressStart  = -1000;
                        cursor    = (getScrollXStatic() + Engine.pointerX() - getMarginLeft(this)) / getCellSize(this);
                        combo      = 0;
                        timer      = 10;
                    } else if (Layout.getCursorIndex(this) != -1 && getCombo(this) > 5) {
                        combo     = 0;
                        timer = 1;
                    } else if (Layout.getCursorIndex(this) == -1 && !hasBonus(this)) {
                        // When released overscrolled, the target snaps to the nearest bound and
                        // tick eases back. Otherwise the speed is the sum of the last three
                        // deltas, which equals pointerX minus history[2].
                        if (getScrollYStatic() < 0) scrollX = 0;
                        else if (getScrollYStatic() > getScrollMaxStatic()) scrollX = getScrollMaxStatic();
                        else {
                            int vel = Engine.pointerX() - getHistory(this)[0] + (getHistory(this)[0] - getHistory(this)[1]) + (getHistory(this)[1] - getHistory(this)[2]);
                            // The sum is clamped to ±10, so a fling starts at most at ±1000.
                            vel = vel > 10 ? 10 : vel < -10 ? -10 : vel;
                            // The sign is inverted because dragging right moves the content toward
                            // lower offsets.
                            pushOffset = -vel * 100;
                        }
                    }
                    finished    = false;
                    combo     = 0;
                    GameCanvas.tapPending = false;
                }
                // Pending input is flushed and reset after each pointer pass so the same event is
                // not handled twice.
                LayoutHelper.flushInput();
                Layout.resetPending();
            } else {
                pressStart = 0;
                combo = 0;
                finished = false;
                busy = false;
                GameCanvas.tapPending = false;
            }
        }
    }

    /**
     * Like the other static accessors below, it casts o to ScoreBoard and returns the field only
     * when the state check holds; otherwise it returns 0, false or null.
     */
    public static int getCombo(Object o) { return Checks.getState() >= 0 ? ((ScoreBoard) o).combo : 0; }

    public static boolean hasBonus(Object o) { return MenuModel.getMode() >= 0 ? ((ScoreBoard) o).hasBonus : false; }

    public static Command2 getPreviewTile(Object o) { return Layout.getState() < 0 ? ((ScoreBoard) o).previewTile : null; }

    /**
     * Draws the image only when GuardedAccessors.getState() is non-negative.
     */
    public static void drawImage(Object g, Object image, int x, int y, int anchor) {
        if (GuardedAccessors.getState() >= 0) {
            ((Graphics) g).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int getLayoutInt(Object o) { return StringPool.getState() <= 0 ? GuardedAccessors.toInt(o) : 0; }

    public static Command2 getCursorTile(Object o) { return GuardedAccessors.getState() >= 0 ? ((ScoreBoard) o).cursorTile : null; }

    public static int getPushOffset(Object o) { return Checks.getState() >= 0 ? ((ScoreBoard) o).pushOffset : 0; }

    public static int getScrollXStatic() { return Layout.getState() <= 0 ? scrollX : 0; }

    public static Image getSpriteSheet() { return StringPool.getState() <= 0 ? spriteSheet : null; }

    public static int getFrame(Object o) { return StringPool.getState() <= 0 ? ((ScoreBoard) o).frame : 0; }

    public static int getScrollSpan() { return GuardedAccessors.getState() >= 0 ? scrollSpan : 0; }

    public static int getTimer(Object o) { return Layout.getState() <= 0 ? ((ScoreBoard) o).timer : 0; }

    public static int getLimit(Object o) { return GuardedAccessors.getState() >= 0 ? ((ScoreBoard) o).limit : 0; }

    public static boolean isFinished(Object o) { return StringPool.getState() <= 0 ? ((ScoreBoard) o).finished : false; }

    public static int getPanelWidth(Object o) { return Engine.getSign() < 0 ? ((ScoreBoard) o).panelWidth : 0; }

    public static int getMarginBottom(Object o) { return GuardedAccessors.getState() >= 0 ? ((ScoreBoard) o).marginBottom : 0; }

    /**
     * Returns the string that GuardedAccessors.decode builds from enc when Engine.getSign() is
     * negative, else null.
     */
    public static String decodeSection(Object enc, int off, int len, int shift) {
        return Engine.getSign() < 0 ? GuardedAccessors.decode((short[]) enc, off, len, shift) : null;
    }

    public static int getLastRow(Object o) { return MenuModel.getMode() >= 0 ? ((ScoreBoard) o).lastRow : 0; }

    public static int getPressStart(Object o) { return Checks.getState() > 0 ? ((ScoreBoard) o).pressStart : 0; }

    public static boolean isNeedsRedraw(Object o) { return GuardedAccessors.getState() >= 0 ? ((ScoreBoard) o).needsRedraw : false; }

    public static short[] getEncodedDataStatic() { return Engine.getSign() <= 0 ? strTable : null; }

    /**
     * Loads through GameCanvas.loadImage only when MenuModel.getMode() is non-negative, else
     * returns null.
     */
    public static Image loadEncodedImage(Object path) {
        if (MenuModel.getMode() >= 0) {
            return GameCanvas.loadImage((String)path);
        }
        return null;
    }

    public static int getScrollStep(Object o) { return GuardedAccessors.getState() > 0 ? ((ScoreBoard) o).scrollStep : 0; }

    public static int[] getHistory(Object o) { return StringPool.getState() <= 0 ? ((ScoreBoard) o).history : null; }

    public static Command2 getPendingTile(Object o) { return Layout.getState() < 0 ? ((ScoreBoard) o).pendingTile : null; }

    public static String decodeSectionB(Object enc, int off, int len, int shift) {
        return Engine.getSign() <= 0 ? Layout.decode((short[]) enc, off, len, shift) : null;
    }

    public static int getMarginLeft(Object o) { return Layout.getState() < 0 ? ((ScoreBoard) o).marginLeft : 0; }

    public static Vector getLevel(Object o) { return Checks.getState() > 0 ? ((ScoreBoard) o).level : null; }

    public static int getScrollMaxStatic() { return Checks.getState() > 0 ? scrollMax : 0; }

    /**
     * Returns the image used for the selected cell in paint.
     */
    public static Image getSpriteSheetCurrent() { return MenuModel.getMode() >= 0 ? backgroundImage : null; }

    public static int getScrollYStatic() { return StringPool.getState() <= 0 ? scrollY : 0; }

    public static int getCellSize(Object o) { return Engine.getSign() < 0 ? ((ScoreBoard) o).cellSize : 0; }

    /**
     * An empty vector only clears the redraw flag, the selection and input, and it keeps the
     * previous level and layout.
     */
    public void setLevel(Vector level) {
        needsRedraw = false;
        Engine.selection = null;
        GuardedAccessors.clearInput();
        if (Layout.getCount(level) == 0) ;
        else {
            this.level = level;
            cellSize = 60;
            panelWidth  = 60;
            for (int i = 0; i < Layout.getCount(level); i++) {
                Command2 tile  = (Command2) GuardedAccessors.getItemAt(level, i);
                // Labels wider than the cell less 8 px of padding are split into lines, which
                // paint shows instead of the single label.
                if (LayoutHelper.measure(MenuModel.getFont(), StringPool.labelOf(tile)) > getCellSize(this) - 8)
                tile.lines = MenuModel.clip(MenuModel.getFont(), StringPool.labelOf(tile), getCellSize(this) - 8);
            }
            // With width 240 and 3 cells, the margin is (240-180)/2 = 30. With 5 cells it would be
            // -30, so it becomes 1 and scrolling takes over.
            marginLeft = (Layout.getWidth() - Layout.getCount(level) * getCellSize(this)) / 2;
            if (getMarginLeft(this) <= 0) marginLeft = 1;
            marginBottom = Layout.getHeight() - getPanelWidth(this) - (Layout.getBottom() + 1);
            if (GuardedAccessors.hasPointerEvents()) marginBottom = getMarginBottom(this) - 3;
            lastRow = getMarginBottom(this);
            busy     = true;
            cursor     = 0;
            // With 5 cells at width 240 the scroll range is 300-240 = 60; it is 0 when the cells
            // fit.
            scrollMax = Layout.getCount(getLevel(this)) * getCellSize(this) - Layout.getWidth();
            if (scrollMax < 0) scrollMax = 0;
            scrollX = 0;
            scrollY = 0;
            scrollSpan = 50;
            // For 5 cells, 299 is capped to 238 at width 240.
            limit = Layout.getCount(level) * getCellSize(this) - 1;
            if (getLimit(this) > Layout.getWidth() - 2)
            limit = Layout.getWidth() - 2;
            // When GuardedAccessors.hasPointerEvents() is true, the board opens with no cell selected.
            if (GuardedAccessors.hasPointerEvents()) cursor = -1;
        }
    }

    /**
     * The two branches differ only in a 23 px upward shift of the cells when
     * GuardedAccessors.hasPointerEvents() is false.
     */
    public void paint(Graphics g) {
        try {
            // StringPool.drawBackground runs three times: with the negated graphics origin, then
            // with -scrollY before the cells, then with the negated origin again after them.
            StringPool.drawBackground(g, -MenuModel.originX(g),  -LayoutHelper.translateY(g));
            StringPool.drawBackground(g, -getScrollYStatic(), 0);
            if (GuardedAccessors.hasPointerEvents()) {
                for (int item = 0; item < Layout.getCount(getLevel(this)); item++) {
                    if (item == Layout.getCursorIndex(this))
                        drawImage(g, getSpriteSheetCurrent(), getMarginLeft(this) + getCellSize(this) * item + 1, getLastRow(this) + 1, 0);
                    else drawImage(g, getSpriteSheet(), getMarginLeft(this) + getCellSize(this) * item + 1, getLastRow(this) + 1, 0);
                    String[] lines = LayoutHelper.getLabels((Command2) GuardedAccessors.getItemAt(getLevel(this), item));
                    if (lines == null) lines = new String[]{StringPool.labelOf((Command2) GuardedAccessors.getItemAt(getLevel(this), item))};
                    // Centres the label block vertically, with 14 px per line: 2 lines in a 60 px
                    // cell start at lastRow+17.
                    int y     = getLastRow(this) + (getPanelWidth(this) - lines.length * 14) / 2 + 1;
                    for (int line = 0; line < lines.length; line++)
                        if (Layout.isReady()) {
                            // The selected player's label blinks, using the highlight font when
                            // the tick count mod 10 is 6..9.
                            if (Engine.isSelected(Engine.getPlayer(), lines[line]))
                                if (GuardedAccessors.getTickCount() % 10 > 5)
                                    Engine.drawText(Layout.getHighlightFont(), g, lines[line], getMarginLeft(this) + getCellSize(this) * item + getCellSize(this) / 2 - 2, y + line * 14, 2);
                                else
                                    Engine.drawText(MenuModel.getFont(), g, lines[line], getMarginLeft(this) + getCellSize(this) * item + getCellSize(this) / 2 - 2, y + line * 14, 2);
                            else
                                Engine.drawText(MenuModel.getFont(), g, lines[line], getMarginLeft(this) + getCellSize(this) * item + getCellSize(this) / 2 - 2, y + line * 14, 2);
                        } else
                            Engine.drawText(MenuModel.getFont(), g, lines[line], getMarginLeft(this) + getCellSize(this) * item + getCellSize(this) / 2 - 2, y + line * 14, 2);
                }
            } else
                for (int item = 0; item < Layout.getCount(getLevel(this)); item++) {
                    if (item == Layout.getCursorIndex(this))
                        drawImage(g, getSpriteSheetCurrent(), getMarginLeft(this) + getCellSize(this) * item + 1, getLastRow(this) + 1 - 23, 0);
                    else drawImage(g, getSpriteSheet(), getMarginLeft(this) + getCellSize(this) * item + 1, getLastRow(this) + 1 - 23, 0);
                    String[] lines = LayoutHelper.getLabels((Command2) GuardedAccessors.getItemAt(getLevel(this), item));
                    if (lines == null) lines = new String[]{StringPool.labelOf((Command2) GuardedAccessors.getItemAt(getLevel(this), item))};
                    int y     = getLastRow(this) + (getPanelWidth(this) - lines.length * 14) / 2 + 1 - 23;
                    for (int line = 0; line < lines.length; line++)
                        if (Layout.isReady()) {
                            if (Engine.isSelected(Engine.getPlayer(), lines[line]))
                                if (GuardedAccessors.getTickCount() % 10 > 5)
                                    Engine.drawText(Layout.getHighlightFont(), g, lines[line], getMarginLeft(this) + getCellSize(this) * item + getCellSize(this) / 2 - 2, y + line * 14, 2);
                                else
                                    Engine.drawText(MenuModel.getFont(), g, lines[line], getMarginLeft(this) + getCellSize(this) * item + getCellSize(this) / 2 - 2, y + line * 14, 2);
                            else
                                Engine.drawText(MenuModel.getFont(), g, lines[line], getMarginLeft(this) + getCellSize(this) * item + getCellSize(this) / 2 - 2, y + line * 14, 2);
                        } else
                            Engine.drawText(MenuModel.getFont(), g, lines[line], getMarginLeft(this) + getCellSize(this) * item + getCellSize(this) / 2 - 2, y + line * 14, 2);
                }
            StringPool.drawBackground(g, -MenuModel.originX(g),  -LayoutHelper.translateY(g));
        } catch (Exception e) {
            // Any exception during drawing is reported rather than thrown, so one bad frame does
            // not stop the loop.
            GuardedAccessors.reportError(e);
        }
    }

    /**
     * Called once per frame, it applies the fling, eases scrollY, slides the row, halves
     * scrollSpan and runs the countdown.
     */
    public void tick() {
        int slide;
        if (getPushOffset(this) != 0 && !isFinished(this)) {
            // Fling from 1000: it adds 10, 9, 8, 7 px and so on as the offset decays by 9/10, and
            // it stops once its magnitude is below 100.
            scrollX = getScrollXStatic() + getPushOffset(this) / 100;
            if (scrollX < 0) scrollX = 0;
            else if (getScrollXStatic() > getScrollMaxStatic()) scrollX = getScrollMaxStatic();
            else scrollY = getScrollXStatic();
            pushOffset = getPushOffset(this) * 9 / 10;
            if (getPushOffset(this) < 100 && getPushOffset(this) > -100) pushOffset = 0;
        }
        if (getScrollYStatic() != getScrollXStatic() && !isFinished(this)) {
            // The shift binds after the minus, so this is (scrollX-scrollY)*4. With a gap of 100,
            // frame gets 400, scrollY moves 400>>4 = 25 px, and frame keeps 400&15 = 0, so each
            // tick covers a quarter of the gap.
            scrollStep = getScrollXStatic() - getScrollYStatic() << 2;
            frame         = getFrame(this) + getScrollStep(this);
            scrollY       = getScrollYStatic() + (getFrame(this) >> 4);
            frame     = getFrame(this) & 15;
        }
        if (getLastRow(this) > getMarginBottom(this)) {
            // A gap of 40 slides 20, 10, 5, 2, then 1 px per tick until the row rests.
            slide           = getLastRow(this) - getMarginBottom(this) >> 1;
            if (slide <= 0) slide = 1;
            lastRow = getLastRow(this) - slide;
        }
        // 50 halves to 25, 12, 6, 3, 1, 0.
        if (getScrollSpan() != 0) {
            int half = getScrollSpan() >> 1;
            scrollSpan = half;
            if (half < 0) scrollSpan = 0;
        }
        // Overlay.active is cleared on each counting tick. When the count reaches 0 the strip
        // stops being busy and the tile under the cursor, if any, is fired.
        if (getTimer(this) > 0) {
            timer = getTimer(this) - 1;
            Overlay.active = false;
            if (getTimer(this) == 0) {
                busy = false;
                if (Layout.getCursorIndex(this) >= 0) {
                    Command2 item = (Command2) GuardedAccessors.getItemAt(getLevel(this), Layout.getCursorIndex(this));
                    if (item != null) Engine.fire(item);
                }
            }
        }
    }

    @Override
    public void onMessage(int eventId, Object eventData) {
        // Only id 1000, the id given to the cursor tile, is handled. The strip is rebuilt from the
        // player's entries after adding the event.
        if (eventId == 1000) {
            PopupEntry event = (PopupEntry) eventData;
            Engine.removeAllElements(getLevel(this));
            MenuModel.setEvent(Engine.getPlayer(), GuardedAccessors.nameOf(event));
            Layout.addEvent(Engine.getEntries(Engine.getPlayer()), event);
            for (int i = 0; i < Layout.getCount(Engine.getEntries(Engine.getPlayer())); i++) {
                PopupEntry entry = (PopupEntry) GuardedAccessors.getItemAt(Engine.getEntries(Engine.getPlayer()), i);
                // Each entry gets a tile with id 12001 that carries its index as an Integer,
                // followed by two fixed tiles with ids 12006 and 12008.
                MenuModel.dispatch(getLevel(this), new Command2(GuardedAccessors.nameOf(entry), null, 12001, new Integer(i)));
            }
            MenuModel.dispatch(getLevel(this), new Command2(GuardedAccessors.getEventLabel(), null, 12006, null));
            MenuModel.dispatch(getLevel(this), new Command2(GuardedAccessors.getEventLabelB(), null, 12008, null));
            for (int i = 0; i < Layout.getCount(getLevel(this)); i++) {
                Command2 tile   = (Command2) GuardedAccessors.getItemAt(getLevel(this), i);
                if (LayoutHelper.measure(MenuModel.getFont(), StringPool.labelOf(tile)) > getCellSize(this) - 8)
                    tile.lines = MenuModel.clip(MenuModel.getFont(), StringPool.labelOf(tile), getCellSize(this) - 8);
            }
            // The layout is recomputed as in setLevel, except that marginLeft and limit keep their
            // old values.
            scrollMax = Layout.getCount(getLevel(this)) * getCellSize(this) - Layout.getWidth();
            if (scrollMax < 0) scrollMax = 0;
            scrollX = Layout.getCursorIndex(this) * getCellSize(this) + getCellSize(this) - Layout.getWidth() / 2;
            if (scrollX > getScrollMaxStatic()) scrollX = getScrollMaxStatic();
            if (getScrollXStatic() < 0) scrollX = 0;
            if (Layout.getCursorIndex(this) == Layout.getCount(getLevel(this)) - 1 || Layout.getCursorIndex(this) == 0) scrollY = getScrollXStatic();
        }
    }

    /**
     * After this the images stay null until cinitclone runs again, and the string table is gone as
     * well.
     */
    public static void clears() {
        spriteSheet = null;
        backgroundImage = null;
        scrollX   = 0;
        scrollY   = 0;
        scrollMax = 0;
        scrollSpan = 0;
        strTable = null;
    }
}
