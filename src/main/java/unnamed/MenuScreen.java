/*
 * Builds and runs a menu screen of eight labelled rows inside a scrolled panel, where the first
 * seven rows each carry a MultiTapTextInput. The constructor decodes labels and hints from the
 * static short table, lays out the inputs and registers a command whose action is 1. update moves
 * the selection from flag or pointer input, tick passes elapsed time to the inputs, and draw
 * paints the frame, labels and inputs. onCommand for action 1 sends the ids of all seven inputs
 * and re-applies the current state. Every field read goes through a static accessor that returns
 * either the field or a default, depending on a guard() result.
 */
package unnamed;

import main.Decoder;
import main.GameScreen;
import main.StringDecoder;
import main.StringDecoder2;
import main.StringTable;

import javax.microedition.lcdui.Graphics;

/**
 * instance points at the most recently constructed screen, and clears() resets both it and the
 * string table to null.
 */
public final class MenuScreen extends BaseCanvas implements Drawable {
    public FlingScroller background;
    /**
     * Filled once, when the class loads, by the static block and initEncodedStrings(). It is read
     * only through getEncodedStrings() and is nulled by clears().
     */
    private static short[] encodedStrings;

    /**
     * Left edge of the panel, set to centerX - 100 so that the 200-wide panel is centred; for
     * example, a centerX of 120 gives a panel spanning 20 to 220.
     */
    private int menuX;

    private int panelY;

    private int itemWidth;
    /**
     * Set to the screen height minus 40, so a panel starting at y 10 ends 30 pixels above the
     * bottom; on a 320-high screen that is 280, ending at 290.
     */
    private int panelHeight;
    private int inputWidth;

    private int inputX;
    /**
     * Holds seven inputs against eight labels, so the last label has no input row; onCommand reads
     * indices 0 to 6 directly.
     */
    private MultiTapTextInput[] items = new MultiTapTextInput[7];
    /**
     * Key moves keep this within 0 to 7; onShow may also set it to -1 or to a byte-wrapped value.
     */
    private int selectedIndex;
    private String[] labels;

    private String[] hints;
    public static MenuScreen instance;
    static {
        // Registration runs before the table is built, and both happen once per class load.
        Static.regClass(49);
        initEncodedStrings();
    }

    
    
    public static void initEncodedStrings() {
        encodedStrings = new short[]{
            1938,
            6423,
            2042,
            1964,
            1850,
            2042,
            1966,
            1840,
            1972,
            1902,
            1863,
            1984,
            1881,
            1804,
            1792,
            1876,
            1864,
            1985,
            1870,
            1863,
            1804,
            1792,
            1870,
            1571,
            1869,
            1792,
            1875,
            1865,
            1870,
            1864,
            2121,
            6034,
            2360,
            2425,
            2362,
            2353,
            6032,
            2425,
            2349,
            2353,
            2281,
            6020,
            2359,
            2366,
            2425,
            2349,
            2347,
            2467,
            1522,
            1532,
            1535,
            1525,
            2685,
            2644,
            2771,
            2634,
            2579,
            2640,
            5270,
            2627,
            1649,
            1950,
            1622,
            1567,
            1628,
            6298,
            1615,
            2899,
            5585,
            2848,
            2577,
            2921,
            5575,
            2926,
            2848,
            2932,
            2920,
            2927,
            5537,
            2921,
            2860,
            2848,
            2577,
            5579,
            2913,
            2848,
            2915,
            2920,
            5577,
            2848,
            2932,
            2920,
            2736,
            2848,
            2577,
            2921,
            5575,
            2926,
            2848,
            2932,
            5613,
            2848,
            2856,
            2926,
            5567,
            2933,
            2848,
            2915,
            3059,
            2857,
            2862,
            2333,
            2327,
            2419,
            2183,
            6124,
            2398,
            2327,
            2310,
            2319,
            2327,
            2371,
            2370,
            6114,
            2398,
            2327,
            2388,
            2399,
            6142,
            2327,
            2388,
            2500,
            2327,
            2371,
            2399,
            6132,
            2327,
            2388,
            2399,
            2198,
            2398,
            2327,
            2310,
            2319,
            2311,
            2375,
            2327,
            2310,
            2327,
            2393,
            2384,
            2519,
            2382,
            665,
            688,
            674,
            686,
            690,
            697,
            759,
            641,
            694,
            697,
            759,
            662,
            2833,
            2839,
            2829,
            2832,
            2835,
            2829,
            2833,
            2841,
            2841,
            2833,
            2145,
            2150,
            2162,
            2050,
            2106,
            2099,
            2108,
            2162,
            2067,
            2162,
            2082,
            2172,
            2147,
            2144,
            2162,
            2083,
            2172,
            2064,
            2054,
            852,
            853,
            858,
            859,
            856,
            857,
            862,
            863,
            860,
            2990,
            2991,
            2995,
            2990,
            2991,
            2995,
            2988,
            2990,
            2991,
            2991,
            1557,
            1553,
            1647,
            1545,
            6290,
            1633,
            1538,
            1577,
            1708,
            1633,
            1548,
            1576,
            1583,
            1577,
            1815,
            1812,
            1813,
            1846,
            1809,
            1819,
            1815,
            1823,
            1818,
            1880,
            1813,
            1817,
            1819
        };
    }

    /**
     * Each decoded entry passes the shared table plus three ints, each formed by XORing a constant
     * with an int unwrapped through intOf, and the decoders differ only in the routine they
     * forward to.
     */
    public MenuScreen() {
        // Labels and hints are decoded from the encoded table
        labels = new String[] { decodeOne(getEncodedStrings(), 0x1ab2ff ^ intOf(Strings.key1()), 0x1aa769 ^ intOf(ByteTables.key3()), 0x1ab1dd ^ intOf(Strings.key2())), decodeTwo(getEncodedStrings(), 0x1ac8d9 ^ intOf(GuardedAccessors.key5()), 0x1ac5f4 ^ intOf(StringTable.key6()), 0x1c5 ^ intOf(StringDecoder.key4())), decodeThree(getEncodedStrings(), 0x1aaf02 ^ intOf(Strings.key8()), 0x1ac276 ^ intOf(Strings.key9()), 0x1acb1d ^ intOf(GuardedAccessors.key7())), decodeFour(getEncodedStrings(), 0x1aba33 ^ intOf(StringDecoder.key11()), 0x1aaec4 ^ intOf(StringTable.key12()), 0x1aa2ca ^ intOf(StringDecoder.key10())), decodeSix(getEncodedStrings(), 0x1ab9fe ^ intOf(StringTable.key14()), 0x1aaeeb ^ intOf(StringTable.key15()), 0xd637 ^ intOf(Strings.key13())), decodeFour(getEncodedStrings(), 0x1aab00 ^ intOf(GuardedAccessors.key17()), 0x1ac5c2 ^ intOf(StringDecoder2.key18()), 0x1aa100 ^ intOf(Strings.key16())), decodeFive(getEncodedStrings(), 0x1abda9 ^ intOf(ByteTables.key20()), 0x1ac960 ^ intOf(ByteTables.key21()), 0x1ac2c7 ^ intOf(StringDecoder.key19())), decodeFour(getEncodedStrings(), 0x1ab772 ^ intOf(StringTable.key23()), 0xdc75 ^ intOf(StringTable.key24()), 0x1ab735 ^ intOf(GuardedAccessors.key22())) };

        // The eighth hint is not decoded; it is taken directly from StringDecoder.key46(), and the
        // input loop never reads it.
        hints = new String[] { decodeOne(getEncodedStrings(), 0x1ac5d4 ^ intOf(Strings.key25()), 0x1ab664 ^ intOf(Strings.key26()), 0x1aaacd ^ intOf(StringTable.key27())), decodeFour(getEncodedStrings(), 0x1ab96e ^ intOf(StringDecoder.key29()), 0xdca9 ^ intOf(GuardedAccessors.key30()), 0x1ac22d ^ intOf(ByteTables.key28())), decodeThree(getEncodedStrings(), 0x1aa7d4 ^ intOf(StringDecoder.key10()), 0x1ac17a ^ intOf(ByteTables.key33()), 0x1abb12 ^ intOf(StringTable.key31())), decodeFive(getEncodedStrings(), 0x1aaf9d ^ intOf(GuardedAccessors.key35()), 0x1aba2c ^ intOf(GuardedAccessors.key36()), 0x1abd52 ^ intOf(StringDecoder.key34())), decodeThree(getEncodedStrings(), 0x1ac825 ^ intOf(ByteTables.key38()), 0x1aa796 ^ intOf(GuardedAccessors.key39()), 0x1aa4c0 ^ intOf(Strings.key37())), decodeSix(getEncodedStrings(), 0x1aa708 ^ intOf(StringDecoder.key41()), 0x1aaecc ^ intOf(StringDecoder2.key42()), 0x1ab09e ^ intOf(StringDecoder2.key40())), decodeThree(getEncodedStrings(), 0x1abea7 ^ intOf(Strings.key44()), 0x1aae85 ^ intOf(ByteTables.key45()), 0x1ac63f ^ intOf(StringTable.key43())), StringDecoder.key46() };

        background = new FlingScroller();
        instance = this;

        menuX = ByteTables.getCenterX() - 100;
        panelY = 10;
        itemWidth = 200;

        panelHeight = StringDecoder2.getScreenHeight() - 40;

        // Computed from whatever getItemWidth returns, which is itemWidth (200, giving 160) only
        // when ByteTables.guard() is negative, and 0 (giving -40) otherwise.
        inputWidth = getItemWidth(this) - 40;

        // Uses getBottomY, which returns inputWidth, to centre the inputs; with centerX 120 and
        // width 160 this gives 120 - 80 = 40.
        inputX = (ByteTables.getCenterX() - getBottomY(this) / 2);




        // Reads labels and hints at indices 0 to 6 only, so both arrays must hold at least seven
        // entries.
        for (int i = 0; i < getItems(this).length; i++) {
            getItems(this)[i] = new MultiTapTextInput();
            getItems(this)[i].initialText = getLabels(this)[i];
            getItems(this)[i].lastResult = getCenterX(this);
            // Row pitch is 50, matching draw, which puts label i at (i + 1) * 50 - 13; row 0 sits
            // at 50 with its label at 37.
            getItems(this)[i].unusedCounter = (i + 1) * 50;
            getItems(this)[i].lineCount = getBottomY(this);
            getItems(this)[i].mode = ByteTables.key50() + 2;
            getItems(this)[i].cursorVisible = false;

            StringDecoder.setItemMode(getItems(this)[i], 3);

            StringTable.setText(getItems(this)[i], getHints(this)[i]);

            // Starts with the cursor on row 0, which agrees with selectedIndex defaulting to 0.
            if (i == 0) {
                getItems(this)[i].cursorVisible = true;
            }

        }

        // Action 1 here is the value that onCommand's only case handles.
        super.game = new Command2(StringTable.getTitle(), this, 1, null);




    }


    /**
     * Returns inputX when StringDecoder2.guard() is negative, and 0 otherwise.
     */
    public static int getCenterX(Object obj) {
        return (StringDecoder2.guard() < 0 ? ((MenuScreen)obj).inputX : 0);
    }
    public static String[] getHints(Object obj) {
        return (GuardedAccessors.guard() >= 0 ? ((MenuScreen)obj).hints : null);
    }
    public static int getMenuX(Object obj) {
        return (GuardedAccessors.guard() > 0 ? ((MenuScreen)obj).menuX : 0);
    }
    /**
     * Despite its name, this returns inputWidth when the guard is positive.
     */
    public static int getBottomY(Object obj) {
        return (GuardedAccessors.guard() > 0 ? ((MenuScreen)obj).inputWidth : 0);
    }
    public static int getSelectedIndex(Object obj) {
        return (StringDecoder.guard() <= 0 ? ((MenuScreen)obj).selectedIndex : 0);
    }
    /**
     * Each decodeX helper forwards to a separate decoding routine when its guard check passes and
     * returns null when it fails.
     */
    public static String decodeOne(Object table, int key, int arrayLength, int length){
        return (Strings.guard() >= 0 ? ByteTables.decodeBytes((short[])table, key, arrayLength, length) : null);
    }
    public static short[] getEncodedStrings(){
        return (Decoder.guard() >= 0 ? MenuScreen.encodedStrings : null);
    }
    /**
     * Converts a key object to an int via GuardedAccessors.unwrapInt, or returns 0 when
     * Decoder.guard() is negative.
     */
    public static int intOf(Object obj){
        return (Decoder.guard() >= 0 ? GuardedAccessors.unwrapInt(obj) : 0);
    }
    public static String decodeFive(Object table, int key, int arrayLength, int length){
        return (ByteTables.guard() <= 0 ? Decoder.decodeRange((short[])table, key, arrayLength, length) : null);
    }
    public static String decodeSix(Object table, int key, int arrayLength, int length){
        return (StringDecoder2.guard() <= 0 ? StringDecoder.decodeSpan((short[])table, key, arrayLength, length) : null);
    }
    public static int getItemWidth(Object obj) {
        return (ByteTables.guard() < 0 ? ((MenuScreen)obj).itemWidth : 0);
    }
    public static String[] getLabels(Object obj) {
        return (Strings.guard() > 0 ? ((MenuScreen)obj).labels : null);
    }
    public static MultiTapTextInput[] getItems(Object obj) {
        return (Strings.guard() >= 0 ? ((MenuScreen)obj).items : null);
    }
    public static String decodeTwo(Object table, int key, int arrayLength, int length){
        return (Decoder.guard() >= 0 ? StringTable.decodeText((short[])table, key, arrayLength, length) : null);
    }
    public static String decodeThree(Object table, int key, int arrayLength, int length){
        return (StringDecoder2.guard() <= 0 ? StringDecoder2.decodeChars((short[])table, key, arrayLength, length) : null);
    }
    public static String decodeFour(Object table, int key, int arrayLength, int length){
        return (Decoder.guard() > 0 ? GuardedAccessors.decodeSlice((short[])table, key, arrayLength, length) : null);
    }
    /**
     * Returns panelY, not a spacing value, when StringDecoder.guard() is negative.
     */
    public static int getSpacing(Object obj) {
        return (StringDecoder.guard() < 0 ? ((MenuScreen)obj).panelY : 0);
    }
    /**
     * Returns panelHeight when StringDecoder2.guard() is zero or less.
     */
    public static int getStartY(Object obj) {
        return (StringDecoder2.guard() <= 0 ? ((MenuScreen)obj).panelHeight : 0);
    }
    @Override
    public final void update() {



        // Flag 2 moves the selection up and flag 8 moves it down. Both wrap within 0 to
        // labels.length - 1, the last label.
        if (StringTable.flags()[2]) {

            // Writes the field directly but reads it back through the accessor, so the wrap check
            // sees whatever getSelectedIndex returns.
            selectedIndex = getSelectedIndex(this) - 1;

            // Going up from 0 wraps to the last label.
            if (getSelectedIndex(this) < 0) {
                selectedIndex = getLabels(this).length - 1;
            }


            // The scroll offset is the index times the scroller's unit; for example, index 3 with
            // a unit of 50 scrolls to 150.
            StringDecoder.setScrollPosition(StringTable.getScroller(this), getSelectedIndex(this) * StringDecoder.getScrollUnit(StringTable.getScroller(this)));

        } else if (StringTable.flags()[8]) {
            selectedIndex = getSelectedIndex(this) + 1;

            // Going down past the last label wraps back to 0.
            if (getSelectedIndex(this) >= getLabels(this).length) {
                selectedIndex = 0;
            }
            StringDecoder.setScrollPosition(StringTable.getScroller(this), getSelectedIndex(this) * StringDecoder.getScrollUnit(StringTable.getScroller(this)));
        }

        // After any move, only the selected row keeps its cursor. Index 7 has no input
        // row, so every cursor is hidden.
        if (StringTable.flags()[2] || StringTable.flags()[8]) {

            // Refreshes before the cursor flags change, and refreshes again at the end of update.
            StringTable.refresh();

            for (int i = 0; i < getItems(this).length; i++) {
                getItems(this)[i].cursorVisible = false;
            }

            // This bound check stops index 7, which has no row, from indexing past the seven
            // inputs.
            if (getSelectedIndex(this) < getItems(this).length) {
                getItems(this)[getSelectedIndex(this)].cursorVisible = true;
            }


            // Reapplies the same offset already set in the branch above.
            StringDecoder.setScrollPosition(StringTable.getScroller(this), getSelectedIndex(this) * StringDecoder.getScrollUnit(StringTable.getScroller(this)));
        }



        // A pointer hit inside the panel, checked only while StringDecoder.isEnabled() is true,
        // selects the row whose box contains it. Because the loop does not break, the highest
        // matching index wins.
        if (StringDecoder.isInside(getMenuX(this), getSpacing(this), getItemWidth(this), getStartY(this)) && StringDecoder.isEnabled()) {
            for (int i = 0; i < getItems(this).length; i++) {
                if (StringDecoder.isInside(StringTable.getItemLeft(getItems(this)[i]), StringTable.getItemTop(getItems(this)[i]), StringTable.getItemWidth(getItems(this)[i]), StringDecoder2.getItemHeight(getItems(this)[i]))) {
                        selectedIndex = i;
                }

            }


        }

        // Base-class update runs after the selection has settled, and a final refresh follows it.
        super.update();

        StringTable.refresh();
    }

    @Override
    public final void tick(int deltaTime) {
        super.tick(deltaTime);
        
        for (int i = 0; i < getItems(this).length; i++) { 
            if (ByteTables.isActionable(getItems(this)[i])) {
                Strings.tickItem(getItems(this)[i], deltaTime);
            }
        }

    }

    @Override
    public final void onCommand(int action, Object data) {
        switch (action) {
            case 1:
                // Sends the root id followed by the ids of inputs 0 to 6, in row order.
                GuardedAccessors.sendLayout(StringDecoder2.getRootId(), StringDecoder2.getItemId(getItems(this)[0]), StringDecoder2.getItemId(getItems(this)[1]), StringDecoder2.getItemId(getItems(this)[2]), StringDecoder2.getItemId(getItems(this)[3]), StringDecoder2.getItemId(getItems(this)[4]), StringDecoder2.getItemId(getItems(this)[5]), StringDecoder2.getItemId(getItems(this)[6]));

                // Clears the modal flag before re-applying the current state, so that the state is
                // applied with no modal open.
                GameScreen.modalOpen = false;

                ByteTables.applyState(ByteTables.currentState());
                break;
        }
    }


    @Override
    public final void draw(Graphics g) {
        StringDecoder2.fillBackground(g, 0);

        ByteTables.drawBackground(g, 0, 0, StringDecoder2.getScreenWidth(), StringDecoder2.getScreenHeight());

        StringDecoder.beginFrame(g);

        GuardedAccessors.drawFrame(getMenuX(this), getSpacing(this), getItemWidth(this), getStartY(this), g);

        // The title is centred horizontally, 10 pixels below the panel top.
        ByteTables.drawImage(StringDecoder.getCursorImage(), g, StringTable.getTitle(), ByteTables.getCenterX(), getSpacing(this) + 10, 2);

        // Sizes the scroll content as one 50-pixel row per label, inside the panel below its
        // 25-pixel title band.
        StringTable.drawScrollable(StringTable.getScroller(this), getLabels(this).length, 50, getMenuX(this), getSpacing(this) + 25, getItemWidth(this), getStartY(this) - 25, true, 0);

        Strings.drawScrollPanel(StringTable.getScroller(this), g, getMenuX(this), getSpacing(this) + 25, getItemWidth(this), getStartY(this) - 25);

        for (int i = 0; i < getLabels(this).length; i++) {
            if (i != getLabels(this).length - 1) {
                // Every label but the last uses one style, and the last uses StringDecoder2's
                // style; label 7 lands at 8 * 50 - 13 = 387.
                ByteTables.drawImage(Strings.getLabelStyle(), g, getLabels(this)[i], ByteTables.getCenterX(), (i + 1) * 50 - 13, 2);

            } else {
                ByteTables.drawImage(StringDecoder2.getLastLabelStyle(), g, getLabels(this)[i], ByteTables.getCenterX(), (i + 1) * 50 - 13, 2);

            }
        }

        for (int i = 0; i < getItems(this).length; i++) {

            // Inputs are drawn after the labels, so they appear over them.
            StringDecoder2.drawItem(getItems(this)[i], g);

        }



        super.draw(g);
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Sets the limit one above ByteTables.nextFrame(), but falls back to 100 when that exceeds
        // three screen widths plus 100; at width 240 the threshold is 820, so 901 becomes 100.
        GameConfig.cacheLimit = ByteTables.nextFrame() + 1;

        if (GameConfig.cacheLimit > StringDecoder2.getScreenWidth() * 3 + 100) {
            GameConfig.cacheLimit = 100;
        }

        for (int i = 0; i < getItems(this).length; i++) {

            Strings.updateItem(getItems(this)[i]);

        }

        Cell itemRef;

        itemRef = new Cell();

        // The scroller's cell replaces the freshly created one, and only this one is inspected.
        itemRef = ByteTables.getCell(StringTable.getScroller(this));

        if (StringTable.isCell(itemRef) || StringDecoder.isCellType(itemRef)) {
            // The byte cast wraps indices above 127, so for example 200 becomes -56.
            selectedIndex = (byte) Strings.getIndex(itemRef);
        }



        // Scroll is reset after the index has been restored, so the restored index is not moved by
        // the reset.
        GuardedAccessors.resetScroll(StringTable.getScroller(this));

        // A -1 index means nothing is selected, so every input cursor is hidden.
        if (getSelectedIndex(this) == -1) {
            for (int i = 0; i < getItems(this).length; i++) {
                getItems(this)[i].cursorVisible = false;
            }

        }



    }

    @Override
    public final void onHide() {
        super.onHide();

        StringDecoder.resetScroller(StringTable.getScroller(this));
    }



/**
 * Because the static block runs only once, the table stays null after this unless
 * initEncodedStrings() is called again.
 */
public static void clears() {

    instance = null;
    encodedStrings = null;
}
}
