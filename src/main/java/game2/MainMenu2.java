/*
 * Builds a screen of seven text-entry editors with labels and hints, lets the user move a
 * selection with keys 2 and 8 or with the pointer, and on command 1 sends the seven editors' texts
 * through one registration call before switching to a new menu canvas. The constructor decodes
 * eight labels and seven hints from one shared short table, then lays out the editors. Each frame,
 * update handles input and advanceFrame ticks the editors and copies the selection back from the
 * scroller cursor; render draws the box, labels and editors. The static initializer fills the
 * table before any constructor can read it, and clears() drops both the table and the instance.
 */
package game2;

import app.main.Checks;
import app.main.GameCanvas;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;

import javax.microedition.lcdui.Graphics;

/**
 * Acts as its own command listener, so the command created in the constructor reports back through
 * onMessage.
 */
public final class MainMenu2 extends BaseScreen
        implements Listener {
    /**
     * Set at the end of the constructor and reset to null by clears().
     */
    public static MainMenu2 instance;
    /**
     * Holds seven editors while labels holds eight entries, so the last label never has an editor.
     */
    private MultiTapEditor[] buttons;
    /**
     * Eight entries; render draws the last one in the small font.
     */
    private String[] labels;
    /**
     * Eight entries; only the first seven are attached to editors, since the editor loop stops at
     * seven.
     */
    private String[] hints;
    public Scroller panel;
    private int buttonWidth;
    private int buttonX;
    private int boxWidth;
    private int boxHeight;
    private int originX;
    private int originY;
    /**
     * Ranges from -1 to 7: update wraps it within the label count, and advanceFrame may set it
     * from the scroller, where -1 clears every editor's selected flag.
     */
    private int selectedIndex;
    /**
     * Filled by initEncodedStrings from the static initializer and nulled by clears(); every
     * decode call in the constructor receives this same array.
     */
    private static short[] encodedStrings;

    public MainMenu2() {
        super();
        buttons = new MultiTapEditor[7];
        short[] data0 = getEncodedStrings();
        int key0 = guardInt(MenuModel.getY());
        // Every string is decoded from the whole table; which string comes out depends on the
        // helper used and on three integers, each a constant XORed with a guardInt result.
        String label0 = decodeString(data0, 0x1ab2ff ^ guardInt(MenuModel.getX()),
                0x1aa769 ^ guardInt(Engine.getWidth()), 0x1ab1dd ^ key0);
        short[] data1 = getEncodedStrings();
        int key1 = guardInt(StringPool.formKey());
        String label1 = decodeStringB(data1, 0x1ac8d9 ^ guardInt(GuardedAccessors.getTime()),
                0x1ac5f4 ^ guardInt(LayoutHelper.getRow()), 0x1c5 ^ key1);
        short[] data2 = getEncodedStrings();
        int key2 = guardInt(GuardedAccessors.getEnd());
        String label2 = decodeStringC(data2, 0x1aaf02 ^ guardInt(MenuModel.getLeft()),
                0x1ac276 ^ guardInt(MenuModel.getTop()), 0x1acb1d ^ key2);
        short[] data3 = getEncodedStrings();
        int key3 = guardInt(StringPool.getSuffix());
        String label3 = decodeStringAlt(data3, 0x1aba33 ^ guardInt(StringPool.getIndex()),
                0x1aaec4 ^ guardInt(LayoutHelper.getMargin()), 0x1aa2ca ^ key3);
        short[] data4 = getEncodedStrings();
        int key4 = guardInt(MenuModel.getRight());
        String label4 = decodeStringD(data4, 0x1ab9fe ^ guardInt(LayoutHelper.getColumn()),
                0x1aaeeb ^ guardInt(LayoutHelper.getPadding()), 0xd637 ^ key4);
        short[] data5 = getEncodedStrings();
        int key5 = guardInt(MenuModel.getBottom());
        String label5 = decodeStringAlt(data5, 0x1aab00 ^ guardInt(GuardedAccessors.getIndex()),
                0x1ac5c2 ^ guardInt(Layout.getBaseline()), 0x1aa100 ^ key5);
        short[] data6 = getEncodedStrings();
        int key6 = guardInt(StringPool.getHash());
        String label6 = decodeStringE(data6, 0x1abda9 ^ guardInt(Engine.getHeight()),
                0x1ac960 ^ guardInt(Engine.getDepth()), 0x1ac2c7 ^ key6);
        short[] data7 = getEncodedStrings();
        int key7 = guardInt(GuardedAccessors.getDuration());
        // The eighth label is decoded inline, which gives labels one more entry than there are
        // editors.
        labels = new String[]{label0, label1, label2, label3, label4, label5, label6,
                decodeStringAlt(data7, 0x1ab772 ^ guardInt(LayoutHelper.getScale()),
                        0xdc75 ^ guardInt(LayoutHelper.getGap()), 0x1ab735 ^ key7)};
        short[] data8 = getEncodedStrings();
        int key8 = guardInt(LayoutHelper.getSpan());
        String hint0 = decodeString(data8, 0x1ac5d4 ^ guardInt(MenuModel.getAnchor()),
                0x1ab664 ^ guardInt(MenuModel.getOffset()), 0x1aaacd ^ key8);
        short[] data9 = getEncodedStrings();
        int key9 = guardInt(Engine.getLength());
        String hint1 = decodeStringAlt(data9, 0x1ab96e ^ guardInt(StringPool.getPrefix()),
                0xdca9 ^ guardInt(GuardedAccessors.getElapsed()), 0x1ac22d ^ key9);
        short[] data10 = getEncodedStrings();
        int key10 = guardInt(LayoutHelper.getWeight());
        String hint2 = decodeStringC(data10, 0x1aa7d4 ^ guardInt(StringPool.getSuffix()),
                0x1ac17a ^ guardInt(Engine.getCount()), 0x1abb12 ^ key10);
        short[] data11 = getEncodedStrings();
        int key11 = guardInt(StringPool.getOffset());
        String hint3 = decodeStringE(data11, 0x1aaf9d ^ guardInt(GuardedAccessors.getStart()),
                0x1aba2c ^ guardInt(GuardedAccessors.getPhase()), 0x1abd52 ^ key11);
        short[] data12 = getEncodedStrings();
        int key12 = guardInt(MenuModel.getPivot());
        String hint4 = decodeStringC(data12, 0x1ac825 ^ guardInt(Engine.getSize()),
                0x1aa796 ^ guardInt(GuardedAccessors.getDelay()), 0x1aa4c0 ^ key12);
        short[] data13 = getEncodedStrings();
        int key13 = guardInt(Layout.getAscent());
        String hint5 = decodeStringD(data13, 0x1aa708 ^ guardInt(StringPool.getCode()),
                0x1aaecc ^ guardInt(Layout.getLeading()), 0x1ab09e ^ key13);
        short[] data14 = getEncodedStrings();
        int key14 = guardInt(LayoutHelper.getGravity());
        // Seven decoded hints plus the pool title make eight entries, matching the label count.
        hints = new String[]{hint0, hint1, hint2, hint3, hint4, hint5,
                decodeStringC(data14, 0x1abea7 ^ guardInt(MenuModel.getIndex()),
                        0x1aae85 ^ guardInt(Engine.getLimit()), 0x1ac63f ^ key14),
                StringPool.getTitle()};
        panel = new Scroller();
        instance = this;
        // Centres the 200-pixel box on the origin point: with an origin point of 120, the box
        // spans x 20 to 220.
        originX = Engine.getOriginPoint() - 100;
        originY = 10;
        boxWidth = 200;
        // Leaves 40 pixels of screen height: the 10-pixel top offset plus 30 below the box.
        boxHeight = Layout.getHeight() - 40;
        // Makes the editors 40 pixels narrower than the box, 160 when getCenterX returns the 200
        // box width.
        buttonWidth = getCenterX(this) - 40;
        // Centres the editors on the origin point: with width 160 and origin 120, buttonX is 40.
        buttonX = Engine.getOriginPoint() - getCenterY(this) / 2;
        // one menu item per row, 50 pixels apart; the first one starts selected
        for (int i = 0; i < getButtons(this).length; i++) {
            getButtons(this)[i] = new MultiTapEditor();
            getButtons(this)[i].initialText = getLabels(this)[i];
            getButtons(this)[i].x = getOriginX(this);
            // Places editors at y 50, 100, ... 350; render draws each label 13 pixels above its
            // editor's y.
            getButtons(this)[i].y = (i + 1) * 50;
            // Every editor gets the same width, the buttonWidth value returned by getCenterY.
            getButtons(this)[i].width = getCenterY(this);
            getButtons(this)[i].height = Engine.getLineHeight() + 2;
            getButtons(this)[i].selected = false;
            StringPool.setInputMode(getButtons(this)[i], 3);
            LayoutHelper.setHint(getButtons(this)[i], getHints(this)[i]);
            if (i == 0) {
                getButtons(this)[i].selected = true;
            }
        }
        // Creates the left command with id 1; onMessage acts on that id to submit the form.
        leftCommand = new Command2(LayoutHelper.getBackground(), this, 1, null);
    }

    /**
     * Returns buttonX, not originX, and only when Layout's flag is negative; otherwise it returns
     * 0.
     */
    public static int getOriginX(Object inst) {
        return Layout.getFlagA() < 0 ? ((MainMenu2) inst).buttonX : 0;
    }

    /**
     * Returns the hints array when GuardedAccessors' flag is non-negative; otherwise it returns
     * null.
     */
    public static String[] getHints(Object obj) {
        return GuardedAccessors.getFlagA() >= 0 ? ((MainMenu2) obj).hints : null;
    }

    @Override
    public final void update() {
        // key 2 moves the selection up, key 8 moves it down
        if (LayoutHelper.getKeys()[2]) {
            // Moving up from 0 wraps to the last label (7), past the last button index. The
            // bounds check further down keeps that value from indexing the buttons.
            selectedIndex = getSelected(this) - 1;
            if (getSelected(this) < 0) {
                selectedIndex = getLabels(this).length - 1;
            }
            // Scrolls the cursor to selectedIndex times the item size read from it; for example,
            // index 3 with size 50 gives 150.
            StringPool.moveCursor(LayoutHelper.getCursor(this), getSelected(this) *
                    StringPool.readItemSize(LayoutHelper.getCursor(this)));
        } else if (LayoutHelper.getKeys()[8]) {
            // Moving down past the last label wraps back to 0.
            selectedIndex = getSelected(this) + 1;
            if (getSelected(this) >= getLabels(this).length) {
                selectedIndex = 0;
            }
            StringPool.moveCursor(LayoutHelper.getCursor(this), getSelected(this) *
                    StringPool.readItemSize(LayoutHelper.getCursor(this)));
        }
        // After either key, the key state is cleared so one press moves the selection only once,
        // and the selected flags are rebuilt so at most one editor is marked.
        if (LayoutHelper.getKeys()[2] || LayoutHelper.getKeys()[8]) {
            LayoutHelper.resetKeys();
            for (int i = 0; i < getButtons(this).length; i++) {
                getButtons(this)[i].selected = false;
            }
            // Selection 7, the last label, has no button, so every button is left unselected for
            // it.
            if (getSelected(this) < getButtons(this).length) {
                getButtons(this)[getSelected(this)].selected = true;
            }
            StringPool.moveCursor(LayoutHelper.getCursor(this), getSelected(this)
                    * StringPool.readItemSize(LayoutHelper.getCursor(this)));
        }
        // A pointer press inside the box selects the editor under it; the loop does not stop at
        // the first hit, so the last overlapping editor wins. This path changes only
        // selectedIndex, not the editors' selected flags.
        if (StringPool.isInside(getOriginXValue(this), getOriginY(this), getCenterX(this),
                getBoxHeight(this)) && StringPool.isPointerActive()) {
            for (int i = 0; i < getButtons(this).length; i++) {
                if (StringPool.isInside(LayoutHelper.getX(getButtons(this)[i]), LayoutHelper.
                        getY(getButtons(this)[i]),
                        LayoutHelper.measureWidth(getButtons(this)[i]), Layout.getH(getButtons(this)[i]))) {
                    selectedIndex = i;
                }
            }
        }
        // The base update runs before the keys are reset, so it still sees this frame's key state.
        super.update();
        LayoutHelper.resetKeys();
    }

    @Override
    public final void setOpacity(int value) {
        // Passes the value on only to editors that report focus, so an unfocused editor never
        // receives it.
        super.setOpacity(value);
        for (int i = 0; i < getButtons(this).length; i++) {
            if (Engine.hasFocus(getButtons(this)[i])) {
                MenuModel.handleKey(getButtons(this)[i], value);
            }
        }
    }

    @Override
    public final void render(Graphics g) {
        // Clears the whole screen with colour 0 before drawing the header, the frame and the title
        // centred on the origin point.
        Layout.setColor(g, 0);
        Engine.fillRect(g, 0, 0, Layout.getWidth(), Layout.getHeight());
        StringPool.drawHeader(g);
        GuardedAccessors.drawFrame(getOriginXValue(this), getOriginY(this), getCenterX(this),
                getBoxHeight(this), g);
        Engine.drawText(StringPool.titleFont(), g, LayoutHelper.getBackground(),
                Engine.getOriginPoint(),
                getOriginY(this) + 10, 2);
        // Sizes the scroller to the label count, eight items of 50 pixels each, inside the box
        // below its 25-pixel title strip.
        LayoutHelper.configure(LayoutHelper.getCursor(this), getLabels(this).length, 50
                , getOriginXValue(this),
                getOriginY(this) + 25
                , getCenterX(this), getBoxHeight(this) - 25,
                true, 0);
        // Draws the scroller inside the same rectangle it was just configured with.
        MenuModel.drawLabel(LayoutHelper.getCursor(this), g, getOriginXValue(this), getOriginY(this) +
                25, getCenterX(this), getBoxHeight(this) - 25);
        for (int i = 0; i < getLabels(this).length; i++) {
            // The last label, which has no editor, is drawn in the small font; the rest use the
            // menu font.
            if (i != getLabels(this).length - 1) {
                Engine.drawText(MenuModel.getFont(), g, getLabels(this)[i],
                        Engine.getOriginPoint(), (i + 1) * 50 - 13
                        , 2);
            } else {
                Engine.drawText(Layout.smallFont(), g, getLabels(this)[i],
                        Engine.getOriginPoint(), (i + 1) * 50 - 13
                        , 2);
            }
        }
        // Editors are drawn after the labels so they appear on top; the base render is drawn last,
        // over everything.
        for (int i = 0; i < getButtons(this).length; i++) {
            Layout.drawItem(getButtons(this)[i], g);
        }
        super.render(g);
    }

    static {
        // Registers class number 49 before filling the string table; both run once, before any
        // constructor reads the table.
        Static.regClass(49);
        initEncodedStrings();
    }

    @Override
    public final void advanceFrame() {
        super.advanceFrame();
        // Sets the tab counter to the tick count plus one and wraps it to 100 once it passes three
        // screen widths plus 100; with width 240, the limit is 820, so 821 becomes 100.
        GameConfig.tabCount = Engine.tickCount()
                + 1;
        if (GameConfig.tabCount > Layout.getWidth() * 3
                + 100) {
            GameConfig.tabCount = 100;
        }
        for (int i = 0; i < getButtons(this).length; i++) {
            // Ticks every editor once per frame, after the base class has advanced.
            MenuModel.tick(getButtons(this)[i]);
        }
        new InputEvent();
        InputEvent event = Engine.computeFrame(LayoutHelper.getCursor(this));
        if (LayoutHelper.isActive(event) || StringPool.isReady(event)) {
            // The scroller's value is cast to byte, so only values from -128 to 127 survive
            // unchanged.
            selectedIndex = (byte) MenuModel.getValue(event);
        }
        GuardedAccessors.advanceScroller(LayoutHelper.getCursor(this));
        if (getSelected(this) == -1) {
            for (int i = 0; i < getButtons(this).length; i++) {
                getButtons(this)[i].selected = false;
            }
        }
    }

    /**
     * Decodes through Engine.decode when MenuModel's flag is non-negative, otherwise returns null;
     * the other decode helpers follow the same pattern, each with its own decoder and flag test.
     */
    public static String decodeString(Object data, int w, int a, int r) {
        return MenuModel.getFlagB() >= 0 ? Engine.decode((short[]) data, w, a, r) : null;
    }

    @Override
    public final void onMessage(int msg, Object data) {
        // Only message 1 acts: it reads editors 0 to 6 in order as the registration fields, clears
        // qFlag, then replaces the screen; every other message is ignored.
        switch (msg) {
            case 1:
                GuardedAccessors.sendRegistration(Layout.connection(), Layout.textOf(getButtons(this)[0]),
                        Layout.textOf(getButtons(this)[1]), Layout.textOf(getButtons(this)[2]),
                        Layout.textOf(getButtons(this)[3]), Layout.textOf(getButtons(this)[4]),
                        Layout.textOf(getButtons(this)[5]), Layout.textOf(getButtons(this)[6]));
                GameCanvas.qFlag = false;
                Engine.setScreen(Engine.newMenuCanvas());
                break;
            default:
                break;
        }
    }

    @Override
    public final void onExit() {
        // Releases the scroller cursor after the base exit has run.
        super.onExit();
        StringPool.release(LayoutHelper.getCursor(this));
    }

    /**
     * Returns originX when GuardedAccessors' flag is positive; otherwise it returns 0. Like the
     * other getters below, it reads a field of the passed instance only when a flag test in
     * another class holds.
     */
    public static int getOriginXValue(Object target) {
        return GuardedAccessors.getFlagA() > 0 ? ((MainMenu2) target).originX : 0;
    }

    /**
     * Returns buttonWidth, not a centre value, when GuardedAccessors' flag is positive.
     */
    public static int getCenterY(Object source) {
        return GuardedAccessors.getFlagA() > 0 ? ((MainMenu2) source).buttonWidth : 0;
    }

    /**
     * Returns selectedIndex when StringPool's flag is zero or below; otherwise it returns 0.
     */
    public static int getSelected(Object obj) {
        return StringPool.getFlagB() <= 0 ? ((MainMenu2) obj).selectedIndex : 0;
    }

    public static String decodeStringB(Object data, int i1, int i2, int i3) {
        return Checks.getFlag() >= 0 ? LayoutHelper.decodeC((short[]) data, i1, i2, i3) : null;
    }

    public static String decodeStringC(Object data, int i1, int i2, int i3) {
        return Layout.getFlagA() <= 0 ? Layout.decodeD((short[]) data, i1, i2, i3) : null;
    }

    public static String decodeStringD(Object data, int length, int depth, int limit) {
        return Layout.getFlagA() <= 0 ? StringPool.decodeB((short[]) data, length, depth, limit) : null;
    }

    public static String decodeStringE(Object data, int value, int offset, int mode) {
        return Engine.getFlagB() <= 0 ? Checks.decodeA((short[]) data, value, offset, mode) : null;
    }

    public static String decodeStringAlt(Object data, int i1, int i2, int i3) {
        return Checks.getFlag() > 0 ? GuardedAccessors.decode((short[]) data, i1, i2, i3) : null;
    }

    /**
     * Returns boxWidth only when Engine's flag is negative; otherwise it returns 0.
     */
    public static int getCenterX(Object obj) {
        return Engine.getFlagB() < 0 ? ((MainMenu2) obj).boxWidth : 0;
    }

    public static MultiTapEditor[] getButtons(Object obj) {
        return MenuModel.getFlagB() >= 0 ? ((MainMenu2) obj).buttons : null;
    }

    public static String[] getLabels(Object obj) {
        return MenuModel.getFlagB() > 0 ? ((MainMenu2) obj).labels : null;
    }

    public static int getBoxHeight(Object obj) {
        return Layout.getFlagA() <= 0 ? ((MainMenu2) obj).boxHeight : 0;
    }

    public static int getOriginY(Object obj) {
        return StringPool.getFlagB() < 0 ? ((MainMenu2) obj).originY : 0;
    }

    /**
     * Converts through GuardedAccessors.toInt when Checks' flag is non-negative; otherwise it
     * returns 0, which leaves each decode key equal to its bare constant.
     */
    public static int guardInt(Object val) {
        return Checks.getFlag() >= 0 ? GuardedAccessors.toInt(val) : 0;
    }

    /**
     * Returns the shared table under the same flag test as guardInt; otherwise it returns null.
     */
    public static short[] getEncodedStrings() {
        return Checks.getFlag() >= 0 ? encodedStrings : null;
    }

    /**
     * Drops the static references; initEncodedStrings refills the table when it is called again.
     */
    public static void clears() {
        instance = null;
        encodedStrings = null;
    }

    // encoded string table read by the decode helpers
    public static void initEncodedStrings() {
        encodedStrings = new short[]{1938, 6423, 2042, 1964, 1850, 2042, 1966, 1840, 1972, 1902, 1863, 1984, 1881, 1804, 1792,
                1876, 1864, 1985, 1870, 1863, 1804, 1792, 1870, 1571, 1869, 1792, 1875, 1865, 1870, 1864, 2121, 6034,
                2360, 2425, 2362, 2353, 6032, 2425, 2349, 2353, 2281, 6020, 2359, 2366, 2425, 2349, 2347, 2467, 1522,
                1532, 1535, 1525, 2685, 2644, 2771, 2634, 2579, 2640, 5270, 2627, 1649, 1950, 1622, 1567, 1628, 6298,
                1615, 2899, 5585, 2848, 2577, 2921, 5575, 2926, 2848, 2932, 2920, 2927, 5537, 2921, 2860, 2848, 2577,
                5579, 2913, 2848, 2915, 2920, 5577, 2848, 2932, 2920, 2736, 2848, 2577, 2921, 5575, 2926, 2848, 2932,
                5613, 2848, 2856, 2926, 5567, 2933, 2848, 2915, 3059, 2857, 2862, 2333, 2327, 2419, 2183, 6124, 2398,
                2327, 2310, 2319, 2327, 2371, 2370, 6114, 2398, 2327, 2388, 2399, 6142, 2327, 2388, 2500, 2327, 2371,
                2399, 6132, 2327, 2388, 2399, 2198, 2398, 2327, 2310, 2319, 2311, 2375, 2327, 2310, 2327, 2393, 2384,
                2519, 2382, 665, 688, 674, 686, 690, 697, 759, 641, 694, 697, 759, 662, 2833, 2839, 2829, 2832, 2835,
                2829, 2833, 2841, 2841, 2833, 2145, 2150, 2162, 2050, 2106, 2099, 2108, 2162, 2067, 2162, 2082, 2172,
                2147, 2144, 2162, 2083, 2172, 2064, 2054, 852, 853, 858, 859, 856, 857, 862, 863, 860, 2990, 2991, 2995,
                2990, 2991, 2995, 2988, 2990, 2991, 2991, 1557, 1553, 1647, 1545, 6290, 1633, 1538, 1577, 1708, 1633,
                1548, 1576, 1583, 1577, 1815, 1812, 1813, 1846, 1809, 1819, 1815, 1823, 1818, 1880, 1813, 1817, 1819};
    }

}
