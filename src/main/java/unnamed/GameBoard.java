/*
 * Shows a horizontally scrolling strip of 60-by-60 items near the bottom of the screen and drives
 * it from key flags and pointer samples. setItems lays out the strip and resets the shared scroll
 * values; update runs once per frame to move the cursor, drag, detect taps and start flings; tick
 * eases the drawn offset toward the target, decays flings and counts down state before activating
 * the item under the cursor; paint draws frames and labels shifted by the drawn offset. The static
 * scrollX (target), scrollY (drawn), maxScrollX, fadeTimer and both images are shared by every
 * instance, and clears resets them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;
import main.Decoder;

import java.util.Vector;

public final class GameBoard implements Drawable {
    /**
     * Rightmost allowed scroll: item count times item width minus screen width, never below 0.
     */
    private static int maxScrollX;
    /**
     * Scroll target; update and tick clamp it to 0..maxScrollX.
     */
    private static int scrollX;
    /**
     * Offset actually used by paint; tick moves it toward scrollX, and drags may push it outside
     * 0..maxScrollX.
     */
    private static int scrollY;
    private Vector items;
    private Command2 itemList = new Command2(Strings.getListCaption(), 0);
    public boolean active;
    /**
     * Width of the strip passed to Strings.inRange: item count times 60 minus 1, capped at screen
     * width minus 2.
     */
    private int limit;
    private int spacing;
    private int originX;
    private int originY;
    /**
     * Current y of the strip; tick slides it toward originY.
     */
    private int selectedOffset;
    /**
     * Holds the ByteTables.nextRandom() sample taken at press start, compared at release; set to
     * -1000 once a long press or tap has picked an item.
     */
    private int penalty;
    /**
     * Index of the highlighted item, or -1 for none (compact mode start, or after a drag moves).
     */
    public int cursorIndex;
    private int itemWidth;
    private boolean flagged;
    private int itemHeight;
    /**
     * Fling speed scaled by 100; tick adds a hundredth of it to scrollX each tick.
     */
    private int pendingDelta;
    /**
     * Number of update calls since the press began.
     */
    private int hits;
    /**
     * Remainder, in sixteenths of a pixel, carried between easing steps in tick.
     */
    private int iconIndex;
    /**
     * Countdown in ticks; when tick brings it from 1 to 0 the board closes and the item under the
     * cursor is activated.
     */
    private int state;
    /**
     * Null in compact mode, so every use must accept a null overlay.
     */
    private Command2 overlay;
    boolean ready;
    /**
     * Last three drag samples, newest at index 0.
     */
    private int[] recentValues;
    private boolean pressed;
    private static Image frameImage;
    private static Image bgImage;
    /**
     * Set to 50 by setItems and halved each tick.
     */
    private static int fadeTimer;
    /**
     * Rebuilt each update; non-null only on touch screens outside compact mode when the cursor
     * item maps to a card of kind 2.
     */
    private Command2 hoverItem;
    private static short[] encodedChars;

    static {
        Static.regClass(115);
        // Runs at class load so both images are loaded before any instance paints.
        cinitclone();
    }

    /**
     * Loads the frame image, drawn for items other than the cursor item, and the second image,
     * drawn for the cursor item, from names decoded out of encodedChars; after clears these stay
     * null until this runs again.
     */
    public static void cinitclone() {
        encodedChars = new short[]{2198, 2257, 2269, 2198, 2267, 2253, 2263, 2261, 2299, 2256, 2270, 2185, 2199, 2249, 2263, 2270, 2180, 2243, 2255, 2180, 2249, 2271, 2245, 2247, 2281, 2242, 2252, 2202, 2181, 2267, 2245, 2252};
        short[] chars = getEncodedChars();
        int keyBase = unwrapInt(StringTable.keyTable());
        frameImage = loadImage(decodeText(chars, 0x1abd8e ^ unwrapInt(GuardedAccessors.frameKeyStart()), 0x1aaf31 ^ unwrapInt(GuardedAccessors.frameKeyLength()), 0x1aba5a ^ keyBase));
        short[] chars1 = getEncodedChars();
        int keyBase1 = unwrapInt(GuardedAccessors.getInitBase());
        bgImage = loadImage(decodeText2(chars1, 0x1aa710 ^ unwrapInt(StringTable.getKeyCode()), 0x1ab714 ^ unwrapInt(StringDecoder2.getKeyBase()), 0x1aafcf ^ keyBase1));
    }

    /**
     * The overlay command sits 71 pixels left of the right edge and just above the bottom margin;
     * compact mode has no overlay.
     */
    public GameBoard() {
        Command2 cmd;
        if (GuardedAccessors.isCompact()) {
            cmd = null;
        } else {
            int i = StringDecoder.getCommandType();
            int screenWidth = StringDecoder2.getScreenWidth() - 71;
            cmd = new Command2(i, screenWidth, StringDecoder2.getScreenHeight() - GuardedAccessors.getBottomMargin() + 1);
        }
        this.overlay = cmd;
        this.hoverItem = null;
        this.recentValues = new int[3];
    }

    /**
     * Each static getter returns its field only when its gate check passes and otherwise returns
     * 0, false or null, so callers read fields through these rather than directly.
     */
    public static int getHits(Object obj) {
        return Decoder.gateD() >= 0 ? ((GameBoard) obj).hits : 0;
    }

    public static boolean isFlagged(Object obj) {
        return Strings.gateStr() >= 0 ? ((GameBoard) obj).flagged : false;
    }

    public static Command2 getOverlay(Object obj) {
        return StringDecoder2.gateSD() < 0 ? ((GameBoard) obj).overlay : null;
    }

    public static void drawSprite(Object obj, Object img, int x, int y, int anchor) {
        if (GuardedAccessors.gateG() >= 0) {
            ((Graphics) obj).drawImage((Image) img, x, y, anchor);
        }
    }

    /**
     * Returns 0 instead of the unwrapped value when the gate check fails.
     */
    public static int unwrapInt(Object obj) {
        return StringDecoder.gate() <= 0 ? GuardedAccessors.intValue(obj) : 0;
    }

    public static Command2 getHoverItem(Object obj) {
        return GuardedAccessors.gateG() >= 0 ? ((GameBoard) obj).hoverItem : null;
    }

    public static int getPendingDelta(Object obj) {
        return Decoder.gateD() >= 0 ? ((GameBoard) obj).pendingDelta : 0;
    }

    public static int getScrollX() {
        return StringDecoder2.gateSD() <= 0 ? scrollX : 0;
    }

    public static Image getFrameImage() {
        return StringDecoder.gate() <= 0 ? frameImage : null;
    }

    public static int getIconIndex(Object obj) {
        return StringDecoder.gate() <= 0 ? ((GameBoard) obj).iconIndex : 0;
    }

    public static int getScrollY() {
        return StringDecoder.gate() <= 0 ? scrollY : 0;
    }

    public static int getFadeTimer() {
        return GuardedAccessors.gateG() >= 0 ? fadeTimer : 0;
    }

    public static int getState(Object obj) {
        return StringDecoder2.gateSD() <= 0 ? ((GameBoard) obj).state : 0;
    }

    public static int getLimit(Object obj) {
        return GuardedAccessors.gateG() >= 0 ? ((GameBoard) obj).limit : 0;
    }

    public static boolean isPressed(Object obj) {
        return StringDecoder.gate() <= 0 ? ((GameBoard) obj).pressed : false;
    }

    /**
     * Returns itemHeight, not a duration; every vertical layout calculation goes through it.
     */
    public static int getDuration(Object obj) {
        return ByteTables.gateB() < 0 ? ((GameBoard) obj).itemHeight : 0;
    }

    public static int getOriginY(Object obj) {
        return GuardedAccessors.gateG() >= 0 ? ((GameBoard) obj).originY : 0;
    }

    /**
     * Uses GuardedAccessors.decode, while decodeText2 goes through StringDecoder2; each image name
     * uses its own decoder.
     */
    public static String decodeText(Object src, int start, int len, int key) {
        return ByteTables.gateB() < 0 ? GuardedAccessors.decode((short[]) src, start, len, key) : null;
    }

    public static int getSelectedOffset(Object obj) {
        return Strings.gateStr() >= 0 ? ((GameBoard) obj).selectedOffset : 0;
    }

    public static int getPenalty(Object obj) {
        return Decoder.gateD() > 0 ? ((GameBoard) obj).penalty : 0;
    }

    public static boolean isReady(Object obj) {
        return GuardedAccessors.gateG() >= 0 ? ((GameBoard) obj).ready : false;
    }

    public static short[] getEncodedChars() {
        return ByteTables.gateB() <= 0 ? encodedChars : null;
    }

    public static Image loadImage(Object obj) {
        return Strings.gateStr() >= 0 ? main.GameScreen.loadImage((String) obj) : null;
    }

    public static int getSpacing(Object obj) {
        return GuardedAccessors.gateG() > 0 ? ((GameBoard) obj).spacing : 0;
    }

    public static int[] getRecentValues(Object obj) {
        return StringDecoder.gate() <= 0 ? ((GameBoard) obj).recentValues : null;
    }

    public static Command2 getItemList(Object obj) {
        return StringDecoder2.gateSD() < 0 ? ((GameBoard) obj).itemList : null;
    }

    public static String decodeText2(Object src, int start, int len, int key) {
        return ByteTables.gateB() <= 0 ? StringDecoder2.decodeText((short[]) src, start, len, key) : null;
    }

    public static int getOriginX(Object obj) {
        return StringDecoder2.gateSD() < 0 ? ((GameBoard) obj).originX : 0;
    }

    public static Vector getItems(Object obj) {
        return Decoder.gateD() > 0 ? ((GameBoard) obj).items : null;
    }

    public static int getMaxScrollX() {
        return Decoder.gateD() > 0 ? maxScrollX : 0;
    }

    public static Image getBgImage() {
        return Strings.gateStr() >= 0 ? bgImage : null;
    }

    /**
     * Returns itemWidth (60 after setItems); all horizontal layout, scrolling and hit index math
     * multiplies or divides by it.
     */
    public static int getTimeout(Object obj) {
        return ByteTables.gateB() < 0 ? ((GameBoard) obj).itemWidth : 0;
    }

    /**
     * Handles one frame of input: key flags move or confirm the cursor, then pointer state drives
     * drag, tap and fling, with recenter marking whether the cursor moved by key.
     */
    public final void update() {
        if (StringTable.isEnabled(this)) {
            int recenter;
            // Flags 2 or 4 step the cursor left and flags 8 or 6 step it right, both wrapping, and
            // only these set recenter.
            if (!StringTable.keyState()[2] && !StringTable.keyState()[4]) {
                if (!StringTable.keyState()[8] && !StringTable.keyState()[6]) {
                    // Flag 5 with no hover item sets state 2, so tick activates the cursor item on
                    // the second tick after this; with a hover item that has a positive count, the
                    // count is applied through Strings.setItemState or ByteTables.moveCursor
                    // depending on its kind.
                    if (StringTable.keyState()[5]) {
                        if (getHoverItem(this) == null) {
                            this.state = 2;
                            recenter = 0;
                        } else if (ByteTables.getCount(getHoverItem(this)) > 0) {
                            if (ByteTables.getKind(getHoverItem(this)) == ByteTables.kindValue()) {
                                Strings.setItemState(ByteTables.kindValue(), ByteTables.getCount(getHoverItem(this)), StringDecoder.getDirection(getHoverItem(this)));
                                recenter = 0;
                            } else {
                                ByteTables.moveCursor(this, ByteTables.getCount(getHoverItem(this)), StringDecoder.getDirection(getHoverItem(this)));
                                recenter = 0;
                            }
                        } else {
                            recenter = 0;
                        }
                    } else if (StringTable.keyState()[12]) {
                        if (ByteTables.getCount(getItemList(this)) > 0) {
                            ByteTables.moveCursor(this, ByteTables.getCount(getItemList(this)), StringDecoder.getDirection(getItemList(this)));
                            recenter = 0;
                        } else {
                            this.state = 2;
                            recenter = 0;
                        }
                    } else if (!isReady(this) && (StringTable.keyState()[13] || ByteTables.isLocked(getOverlay(this)))) {
                        this.active = false;
                        GuardedAccessors.resetState();
                        recenter = 0;
                    } else {
                        recenter = 0;
                    }
                } else {
                    // Right step wraps past the end: with 5 items, cursor 4 becomes 5, which is
                    // above 4, so it goes to 0; from -1 it lands on 0.
                    this.cursorIndex = StringDecoder2.getCursorIndex(this) + 1;
                    if (StringDecoder2.getCursorIndex(this) > StringDecoder2.size(getItems(this)) - 1) {
                        this.cursorIndex = 0;
                        recenter = 1;
                    } else {
                        recenter = 1;
                    }
                }
            } else {
                // Left step wraps below 0: with 5 items, cursor 0 becomes -1 and is set to 4.
                this.cursorIndex = StringDecoder2.getCursorIndex(this) - 1;
                if (StringDecoder2.getCursorIndex(this) < 0) {
                    this.cursorIndex = StringDecoder2.size(getItems(this)) - 1;
                }
                recenter = 1;
            }
            this.hoverItem = null;
            // The hover command carries code 1000, the kind handleEvent acts on, together with the
            // matching card.
            if (StringDecoder2.isTouchScreen() && !GuardedAccessors.isCompact() && StringDecoder2.getCursorIndex(this) != -1) {
                Command2 item = (Command2) GuardedAccessors.getAt(getItems(this), StringDecoder2.getCursorIndex(this));
                Card findCard = GuardedAccessors.findCard(ByteTables.getDeck(), StringDecoder.getSlotIndex(item));
                if (findCard != null && Strings.getCardKind(findCard) == 2) {
                    this.hoverItem = new Command2(ByteTables.getMoveCommand(), this, 1000, findCard);
                }
            }
            if (recenter != 0) {
                // Places the right edge of the cursor item at the screen centre: screen 240, 10
                // items (maxScrollX 360), cursor 5 gives 5*60+60-120 = 240.
                int timeout = (StringDecoder2.getCursorIndex(this) * getTimeout(this)) + getTimeout(this) + (StringDecoder2.getScreenWidth() / -2);
                scrollX = timeout;
                if (timeout > getMaxScrollX()) {
                    scrollX = getMaxScrollX();
                }
                if (getScrollX() < 0) {
                    scrollX = 0;
                }
                // At the first or last item the drawn offset jumps straight to the target instead
                // of easing.
                if (StringDecoder2.getCursorIndex(this) == StringDecoder2.size(getItems(this)) - 1 || StringDecoder2.getCursorIndex(this) == 0) {
                    scrollY = getScrollX();
                }
            }
            // Auto-play pointer outside the strip, while not ready and not pressed, closes the
            // board and clears the press and click lock.
            if (!isReady(this) && StringDecoder.isAutoPlay() && !Strings.inRange(getOriginX(this), getOriginY(this), getLimit(this), getDuration(this)) && !isPressed(this)) {
                this.penalty = 0;
                this.hits = 0;
                this.pressed = false;
                this.active = false;
                main.GameScreen.clickLocked = false;
            } else {
                if (StringDecoder2.isHeld()) {
                    // Press start inside the strip: fills the history with the current sample,
                    // keeps it in penalty, and records whether a fling was running so that press
                    // cannot count as a tap.
                    if (!isPressed(this) && Strings.inRange(getOriginX(this), getOriginY(this), getLimit(this), getDuration(this))) {
                        for (int i = 0; i < getRecentValues(this).length; i++) {
                            getRecentValues(this)[i] = ByteTables.nextRandom();
                        }
                        this.penalty = ByteTables.nextRandom();
                        this.pressed = true;
                        this.flagged = getPendingDelta(this) != 0;
                        this.pendingDelta = 0;
                    } else if (isPressed(this)) {
                        this.hits = getHits(this) + 1;
                        if (getHits(this) > 5 && getPenalty(this) == ByteTables.nextRandom() && !isFlagged(this)) {
                            this.penalty = -1000;
                            this.cursorIndex = (((getScrollX() + ByteTables.nextRandom()) - getOriginX(this)) / getTimeout(this));
                        }
                        // Any movement since the last sample clears the cursor, so a drag never
                        // leaves an item selected.
                        int dragDelta = ByteTables.nextRandom() - getRecentValues(this)[0];
                        if (dragDelta != 0 && StringDecoder2.getCursorIndex(this) != -1) {
                            this.cursorIndex = -1;
                        }
                        // Shifts history one slot older before storing the newest sample at index
                        // 0.
                        for (int length = getRecentValues(this).length - 1; length > 0; length--) {
                            getRecentValues(this)[length] = getRecentValues(this)[length - 1];
                        }
                        getRecentValues(this)[0] = ByteTables.nextRandom();
                        // The target is clamped, but scrollY below is not, so it can overscroll
                        // and tick pulls it back.
                        int scroll = getScrollX() - dragDelta;
                        scrollX = scroll;
                        if (scroll < 0) {
                            scrollX = 0;
                        }
                        if (getScrollX() > getMaxScrollX()) {
                            scrollX = getMaxScrollX();
                        }
                        // dragging past either end moves at half speed
                        int step;
                        if (getScrollY() >= 0) {
                            step = dragDelta;
                            if (getScrollY() > getMaxScrollX()) {
                                step = dragDelta / 2;
                            }
                        } else {
                            step = dragDelta / 2;
                        }
                        scrollY = getScrollY() - step;
                    }
                }
                // Release handling: a tap, a long hold on a selected item, or a drag that ends in
                // a snap-back or fling.
                if (StringDecoder.isAutoPlay() && isPressed(this)) {
                    int releaseX = ByteTables.nextRandom();
                    int lastSampleX = getRecentValues(this)[0];
                    main.GameScreen.clickLocked = false;
                    // Tap: moved under 20 since the last sample and under 20 from the press
                    // sample; freezes scrolling at the drawn offset, picks the item under the
                    // pointer and sets state 10, activating it ten ticks later.
                    if (ByteTables.abs(releaseX - lastSampleX) < 20 && ByteTables.abs(ByteTables.nextRandom() - getPenalty(this)) < 20 && !isFlagged(this)) {
                        this.pendingDelta = 0;
                        scrollX = getScrollY();
                        this.penalty = -1000;
                        this.cursorIndex = (((getScrollX() + ByteTables.nextRandom()) - getOriginX(this)) / getTimeout(this));
                        this.hits = 0;
                        this.state = 10;
                    } else if (StringDecoder2.getCursorIndex(this) != -1 && getHits(this) > 5) {
                        this.hits = 0;
                        this.state = 1;
                    } else if (StringDecoder2.getCursorIndex(this) == -1 && !isFlagged(this)) {
                        // After an overscrolling drag the target snaps to the nearer bound and
                        // tick eases back.
                        if (getScrollY() < 0) {
                            scrollX = 0;
                        } else if (getScrollY() > getMaxScrollX()) {
                            scrollX = getMaxScrollX();
                        } else {
                            // fling speed from the last drag samples, clamped to +/-10
                            int velocity = (ByteTables.nextRandom() - getRecentValues(this)[0]) + (getRecentValues(this)[0] - getRecentValues(this)[1]) + (getRecentValues(this)[1] - getRecentValues(this)[2]);
                            int clamped;
                            if (velocity > 10) {
                                clamped = 10;
                            } else if (velocity < -10) {
                                clamped = -10;
                            } else {
                                clamped = velocity;
                            }
                            this.pendingDelta = -clamped * 100;
                        }
                    }
                    this.pressed = false;
                    this.hits = 0;
                    main.GameScreen.clickLocked = false;
                }
                // Called on every frame that did not close the board in the auto-play check above.
                StringTable.flush();
                StringDecoder2.endFrame();
            }
        }
    }

    @Override // unnamed.Drawable
    public final void handleEvent(int kind, Object obj) {
        // Code 1000 assigns the given card to the deck and rebuilds the strip: one command per
        // deck card (kind 12001, holding its index), then commands of kind 12006 and 12008.
        if (kind == 1000) {
            Card card = (Card) obj;
            ByteTables.clearItems(getItems(this));
            Strings.assignCard(ByteTables.getDeck(), GuardedAccessors.getCardId(card));
            StringDecoder2.putCard(ByteTables.getCards(ByteTables.getDeck()), card);
            for (int i = 0; i < StringDecoder2.size(ByteTables.getCards(ByteTables.getDeck())); i++) {
                Card card2 = (Card) GuardedAccessors.getAt(ByteTables.getCards(ByteTables.getDeck()), i);
                Strings.addCommand(getItems(this), new Command2(GuardedAccessors.getCardId(card2), null, 12001, new Integer(i)));
            }
            Strings.addCommand(getItems(this), new Command2(GuardedAccessors.getCmdRefresh(), null, 12006, null));
            Strings.addCommand(getItems(this), new Command2(GuardedAccessors.getCmdRedraw(), null, 12008, null));
            for (int i2 = 0; i2 < StringDecoder2.size(getItems(this)); i2++) {
                Command2 command2 = (Command2) GuardedAccessors.getAt(getItems(this), i2);
                // When StringTable.distance of a slot text exceeds 52 (item width 60 less 8), its
                // timeLeft is set by Strings.computeTimer with that same 52.
                if (StringTable.distance(Strings.getBaseIndex(), StringDecoder.getSlotIndex(command2)) > getTimeout(this) - 8) {
                    command2.timeLeft = Strings.computeTimer(Strings.getBaseIndex(), StringDecoder.getSlotIndex(command2), getTimeout(this) - 8);
                }
            }
            // Content width is item count times item width, raised to 0 as in setItems.
            GameBoard.maxScrollX = (StringDecoder2.size(getItems(this)) * getTimeout(this)) - StringDecoder2.getScreenWidth();
            if (GameBoard.maxScrollX < 0)
                GameBoard.maxScrollX = 0;
            // Recentres on the cursor with the same formula and first/last snap as update; originX
            // and limit are left as they were.
            int timeout = (StringDecoder2.getCursorIndex(this) * getTimeout(this)) + getTimeout(this) + (StringDecoder2.getScreenWidth() / -2);
            scrollX = timeout;
            if (timeout > getMaxScrollX()) {
                scrollX = getMaxScrollX();
            }
            if (getScrollX() < 0) {
                scrollX = 0;
            }
            if (StringDecoder2.getCursorIndex(this) == StringDecoder2.size(getItems(this)) - 1 || StringDecoder2.getCursorIndex(this) == 0) {
                scrollY = getScrollX();
            }
        }
    }

    /**
     * Takes a new item list and resets layout and scroll; an empty list only clears ready, focus
     * and shared state, keeping the previous items and active flag.
     */
    public final void setItems(Vector itemList) {
        this.ready = false;
        StaticFocus.current = null;
        GuardedAccessors.resetState();
        if (StringDecoder2.size(itemList) != 0) {
            this.items = itemList;
            // Each item is 60 wide (itemWidth) and 60 tall (itemHeight). All scroll and hit-test
            // math divides or multiplies by these values.
            this.itemWidth = 60;
            this.itemHeight = 60;
            for (int i = 0; i < StringDecoder2.size(itemList); i++) {
                Command2 command2 = (Command2) GuardedAccessors.getAt(itemList, i);
                // Same 52-width timeLeft adjustment as in handleEvent, applied to each incoming
                // item.
                if (StringTable.distance(Strings.getBaseIndex(), StringDecoder.getSlotIndex(command2)) > getTimeout(this) - 8) {
                    command2.timeLeft = Strings.computeTimer(Strings.getBaseIndex(), StringDecoder.getSlotIndex(command2), getTimeout(this) - 8);
                }
            }
            // Centres the strip: screen 240 with 3 items gives (240-180)/2 = 30; with 5 items it
            // is -60 and becomes 1, leaving the rest to scrolling.
            this.originX = (StringDecoder2.getScreenWidth() - (StringDecoder2.size(itemList) * getTimeout(this))) / 2;
            if (getOriginX(this) <= 0) {
                this.originX = 1;
            }
            // Bottom of the strip sits one text line plus 1 above the screen bottom; compact mode
            // lifts it 3 more.
            this.originY = StringDecoder2.getScreenHeight() - getDuration(this) - (StringDecoder2.getLineHeight() + 1);
            if (GuardedAccessors.isCompact()) {
                this.originY = getOriginY(this) - 3;
            }
            // Starting at originY means tick has nothing to slide until selectedOffset moves below
            // it.
            this.selectedOffset = getOriginY(this);
            this.active = true;
            this.cursorIndex = 0;
            int maxScroll = (StringDecoder2.size(getItems(this)) * getTimeout(this)) - StringDecoder2.getScreenWidth();
            GameBoard.maxScrollX = maxScroll;
            if (maxScroll < 0) {
                GameBoard.maxScrollX = 0;
            }
            scrollX = 0;
            scrollY = 0;
            fadeTimer = 50;
            // 3 items give 179; 5 items give 299, capped to 238 on a 240-wide screen.
            this.limit = (StringDecoder2.size(itemList) * getTimeout(this)) - 1;
            if (getLimit(this) > StringDecoder2.getScreenWidth() - 2) {
                this.limit = StringDecoder2.getScreenWidth() - 2;
            }
            // Compact mode starts with no item highlighted, so key 5 or a release with no cursor
            // activates nothing.
            if (GuardedAccessors.isCompact()) {
                this.cursorIndex = -1;
            }
        }
    }

    /**
     * Draws the strip shifted by the drawn offset scrollY; any exception is logged so a bad frame
     * does not escape paint.
     */
    public final void paint(Graphics canvas) {
        try {
            // Undoes any existing translation so drawing starts from the canvas origin before the
            // scroll shift.
            StringDecoder.translate(canvas, -Strings.getTranslateX(canvas), -StringTable.getTranslateY(canvas));
            StringDecoder.translate(canvas, -getScrollY(), 0);
            // Compact and normal layouts differ only in vertical placement: the normal one is 23
            // pixels higher.
            if (GuardedAccessors.isCompact()) {
                for (int i = 0; i < StringDecoder2.size(getItems(this)); i++) {
                    if (i != StringDecoder2.getCursorIndex(this)) {
                        drawSprite(canvas, getFrameImage(), getOriginX(this) + (getTimeout(this) * i) + 1, getSelectedOffset(this) + 1, 0);
                    } else {
                        drawSprite(canvas, getBgImage(), getOriginX(this) + (getTimeout(this) * i) + 1, getSelectedOffset(this) + 1, 0);
                    }
                    // Labels fall back to the slot text when StringTable.getNames returns null.
                    String[] names = StringTable.getNames((Command2) GuardedAccessors.getAt(getItems(this), i));
                    if (names == null) {
                        names = new String[]{StringDecoder.getSlotIndex((Command2) GuardedAccessors.getAt(getItems(this), i))};
                    }
                    // Centres the label lines vertically with a 14-pixel line: two lines in a
                    // 60-high item start at (60-28)/2+1 = 17 below the strip top.
                    int length = getSelectedOffset(this) + ((getDuration(this) - (names.length * 14)) / 2) + 1;
                    for (int i2 = 0; i2 < names.length; i2++) {
                        if (StringDecoder2.isTouchScreen()) {
                            // Names present in the deck use the highlight font only when
                            // randomInt() % 10 is 6 to 9, so their font changes from frame to
                            // frame with that value.
                            if (ByteTables.containsName(ByteTables.getDeck(), names[i2])) {
                                if (GuardedAccessors.randomInt() % 10 > 5) {
                                    // x is the item centre minus 2: originX plus i*60 plus 30,
                                    // less 2.
                                    ByteTables.drawString(StringDecoder2.getFontHighlight(), canvas, names[i2], (getOriginX(this) + (getTimeout(this) * i) + (getTimeout(this) / 2)) - 2, length + (i2 * 14), 2);
                                } else {
                                    ByteTables.drawString(Strings.getBaseIndex(), canvas, names[i2], (getOriginX(this) + (getTimeout(this) * i) + (getTimeout(this) / 2)) - 2, length + (i2 * 14), 2);
                                }
                            } else {
                                ByteTables.drawString(Strings.getBaseIndex(), canvas, names[i2], (getOriginX(this) + (getTimeout(this) * i) + (getTimeout(this) / 2)) - 2, length + (i2 * 14), 2);
                            }
                        } else {
                            ByteTables.drawString(Strings.getBaseIndex(), canvas, names[i2], (getOriginX(this) + (getTimeout(this) * i) + (getTimeout(this) / 2)) - 2, length + (i2 * 14), 2);
                        }
                    }
                }
            } else {
                // Same drawing as the compact branch with every y moved up 23 pixels.
                for (int i3 = 0; i3 < StringDecoder2.size(getItems(this)); i3++) {
                    if (i3 != StringDecoder2.getCursorIndex(this)) {
                        drawSprite(canvas, getFrameImage(), getOriginX(this) + (getTimeout(this) * i3) + 1, (getSelectedOffset(this) + 1) - 23, 0);
                    } else {
                        drawSprite(canvas, getBgImage(), getOriginX(this) + (getTimeout(this) * i3) + 1, (getSelectedOffset(this) + 1) - 23, 0);
                    }
                    String[] names2 = StringTable.getNames((Command2) GuardedAccessors.getAt(getItems(this), i3));
                    if (names2 == null) {
                        names2 = new String[]{StringDecoder.getSlotIndex((Command2) GuardedAccessors.getAt(getItems(this), i3))};
                    }
                    int length2 = (getSelectedOffset(this) + ((getDuration(this) - (names2.length * 14)) / 2) + 1) - 23;
                    for (int i4 = 0; i4 < names2.length; i4++) {
                        if (StringDecoder2.isTouchScreen()) {
                            if (ByteTables.containsName(ByteTables.getDeck(), names2[i4])) {
                                if (GuardedAccessors.randomInt() % 10 > 5) {
                                    ByteTables.drawString(StringDecoder2.getFontHighlight(), canvas, names2[i4], (getOriginX(this) + (getTimeout(this) * i3) + (getTimeout(this) / 2)) - 2, length2 + (i4 * 14), 2);
                                } else {
                                    ByteTables.drawString(Strings.getBaseIndex(), canvas, names2[i4], (getOriginX(this) + (getTimeout(this) * i3) + (getTimeout(this) / 2)) - 2, length2 + (i4 * 14), 2);
                                }
                            } else {
                                ByteTables.drawString(Strings.getBaseIndex(), canvas, names2[i4], (getOriginX(this) + (getTimeout(this) * i3) + (getTimeout(this) / 2)) - 2, length2 + (i4 * 14), 2);
                            }
                        } else {
                            ByteTables.drawString(Strings.getBaseIndex(), canvas, names2[i4], (getOriginX(this) + (getTimeout(this) * i3) + (getTimeout(this) / 2)) - 2, length2 + (i4 * 14), 2);
                        }
                    }
                }
            }
            // Returns the canvas translation to the origin for whatever paints next.
            StringDecoder.translate(canvas, -Strings.getTranslateX(canvas), -StringTable.getTranslateY(canvas));
        } catch (Exception e) {
            GuardedAccessors.logError(e);
        }
    }

    /**
     * Per-tick animation: fling motion, easing of the drawn offset, sliding of the strip, fade
     * decay and the state countdown.
     */
    public final void tick() {
        if (getPendingDelta(this) != 0 && !isPressed(this)) {
            // A fling only runs while not pressed; at a bound the target is clamped without
            // syncing scrollY, which then eases there.
            int scroll = getScrollX() + getPendingDelta(this) / 100;
            scrollX = scroll;
            if (scroll < 0) {
                scrollX = 0;
            } else if (getScrollX() > getMaxScrollX()) {
                scrollX = getMaxScrollX();
            } else {
                scrollY = getScrollX();
            }
            // Decays the fling by a tenth per tick and stops it once under 100 in size: 1000, 900,
            // 810, ... until it falls below 100.
            this.pendingDelta = (getPendingDelta(this) * 9) / 10;
            if (getPendingDelta(this) < 100 && getPendingDelta(this) > -100) {
                this.pendingDelta = 0;
            }
        }
        if (getScrollY() != getScrollX() && !isPressed(this)) {
            // Moves the drawn offset a quarter of the gap per tick with the remainder kept in
            // sixteenths: a gap of 40 gives 160, a step of 10; a gap of 3 gives 12, no step, then
            // 24 on the next tick, a step of 1 with 8 left.
            this.spacing = (getScrollX() - getScrollY()) << 2;
            this.iconIndex = getIconIndex(this) + getSpacing(this);
            scrollY = getScrollY() + (getIconIndex(this) >> 4);
            // The shift floors and the mask keeps 0..15, so negative gaps split consistently too.
            this.iconIndex = getIconIndex(this) & 15;
        }
        if (getSelectedOffset(this) > getOriginY(this)) {
            // Closes half the remaining gap each tick but at least 1 pixel, so it always reaches
            // originY.
            int selectedOffset = (getSelectedOffset(this) - getOriginY(this)) >> 1;
            if (selectedOffset <= 0) {
                selectedOffset = 1;
            }
            this.selectedOffset = getSelectedOffset(this) - selectedOffset;
        }
        if (getFadeTimer() != 0) {
            // 50 becomes 25, 12, 6, 3, 1, 0 over six ticks.
            int fade = getFadeTimer() >> 1;
            fadeTimer = fade;
            if (fade < 0) {
                fadeTimer = 0;
            }
        }
        // Every counting tick clears StaticFlags.finished; reaching 0 closes the board and
        // activates the cursor item when one is selected.
        if (getState(this) > 0) {
            this.state = getState(this) - 1;
            StaticFlags.finished = false;
            if (getState(this) == 0) {
                this.active = false;
                if (StringDecoder2.getCursorIndex(this) >= 0) {
                    Command2 command2 = (Command2) GuardedAccessors.getAt(getItems(this), StringDecoder2.getCursorIndex(this));
                    if (command2 != null) {
                        ByteTables.activate(command2);
                    }
                }
            }
        }
    }

    /**
     * Resets all shared statics; images and encodedChars stay null until cinitclone runs again.
     */
    public static void clears() {
        frameImage = null;
        bgImage = null;
        scrollX = 0;
        scrollY = 0;
        maxScrollX = 0;
        fadeTimer = 0;
        encodedChars = null;
    }
}
