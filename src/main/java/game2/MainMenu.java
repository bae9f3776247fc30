/*
 * Runs a single-instance menu screen where the player types a name in a multi-tap text field,
 * picks a column and a row, and submits the result over the connection. Focus moves among three
 * entries: 0 for the text field, 1 for the column choice and 2 for the row choice. Left and right
 * keys, or the two on-screen buttons, change the column or row and wrap around at the ends. The
 * column and row index the static tables cellIds, cursorIds and rowIds, whose ids pick the three
 * templates that draw() previews, and they also pick the labels shown in the list or on the
 * buttons. Command 8000 sends the text, column and cell id, and command 8001 switches to another
 * screen. Fields are read through static accessors that return the field only while a global check
 * holds.
 */
package game2;

import app.main.LayoutHelper;
import app.main.StringPool;
import app.main.Layout;
import app.main.Checks;

import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;

public final class MainMenu extends BaseScreen implements Listener {
    /**
     * Column choice: the first index into cellIds, cursorIds, rowIds, StringPool.getLabels() and
     * Layout.getTileTable().
     */
    private static int selectedColumn;
    private static MainMenu instance;
    /**
     * The shared text field, kept in a static so the static accessors and MenuModel calls can
     * reach it without an instance.
     */
    private static MultiTapEditor panel;
    /**
     * One template id per column, used for the second preview sprite.
     */
    private static int[] cursorIds;
    /**
     * Template ids indexed [column][row]: two columns of four rows each, so row values 0 to 3 are
     * valid here.
     */
    private static int[][] cellIds;
    /**
     * Row choice: the second index into cellIds and into Layout.getTileTable()[column].
     */
    private static int selectedRow;
    private static int[] rowIds;
    /**
     * Focused entry: 0 is the text field, 1 the column choice, 2 the row choice. It wraps over
     * MenuModel.getEntries().length.
     */
    private static int focusIndex;
    /**
     * Code table read only by the error path in draw().
     */
    private static short[] labelCodes;
    private Command2 startButton;
    /**
     * Set to 1 or 2 by the button messages and compared with the focus index there.
     */
    private int state = 0;
    private Command2 exitButton;

    public static void initStatics() {
        // Refilled here on each call, so calling this after clears() brings the tables back before
        // draw() or command 8000 indexes them.
        labelCodes = new short[]{658, 675, 692, 688, 677, 692, 658, 697, 688, 675, 642, 690, 675, 767, 673, 688, 696, 703, 677, 761, 760, 747, 753, 737};
        cellIds = new int[][]{{11, 26, 27, 28}, {2, 23, 24, 25}};
        cursorIds = new int[]{9, 0};
        rowIds = new int[]{10, 1};
    }

    public MainMenu() {
        // A 128-pixel-wide screen gets a 128x120 frame. Other widths get a 170x190 frame.
        if (Layout.getWidth() == 128) {
            Layout.setSize(128, 120);
            GameConfig.rowX = (Layout.getWidth() - 128) / 2;
            GameConfig.rowY = 0;
        } else {
            Layout.setSize(170, 190);
            GameConfig.rowX = (Layout.getWidth() - 170) / 2;
            GameConfig.rowY = (Layout.getHeight() - 220) / 2;
        }

        selectedColumn = 1;
        MultiTapEditor editor = new MultiTapEditor();
        panel = editor;
        editor.initialText = StringPool.getDefaultText();
        getPanel().width = 100;
        getPanel().x = Layout.getLeft() + 45;
        // Centres the field on the panel, overwriting the x from the line above. This uses the
        // measured width before the 128-pixel case narrows the field, so draw() recomputes x on
        // every frame.
        getPanel().x = Layout.getLeft() + (MenuModel.getPanelWidth() / 2) - (LayoutHelper.measureWidth(getPanel()) / 2);
        getPanel().y = LayoutHelper.getBaseY() + 62;
        if (Layout.getWidth() == 128) {
            getPanel().width = 60;
        }

        getPanel().height = 26;
        getPanel().selected = true;
        StringPool.setInputMode(getPanel(), 0);
        selectedColumn = 1;
        selectedRow = 0;
        // Message codes 8000 to 8003 passed to these commands are the cases that onMessage()
        // dispatches on.
        leftCommand = new Command2(Layout.getHost(), this, 8000, null);
        centreCommand = new Command2(LayoutHelper.getKeyHandle(), this, 8001, null);
        // Both buttons are centred on the panel: the start button sits at baseY + 100 and the exit
        // button 40 pixels lower.
        startButton = new Command2(StringPool.getIcon(), this, 8002, Layout.getLeft() + (MenuModel.getPanelWidth() / 2) - (LayoutHelper.getButtonWidth() / 2), LayoutHelper.getBaseY() + 70 + 30);
        exitButton = new Command2(StringPool.getIcon(), this, 8003, Layout.getLeft() + (MenuModel.getPanelWidth() / 2) - (LayoutHelper.getButtonWidth() / 2), LayoutHelper.getBaseY() + 70 + 70);
        // The right soft command starts as the field's clear command, because focus begins on the
        // text field.
        rightCommand = LayoutHelper.clearCommandOf(getPanel());
    }

    public static MainMenu getInstance() {
        if (peekInstance() == null) {
            instance = new MainMenu();
        }

        return peekInstance();
    }

    @Override
    public final void update() {
        // Key states 2 and 8 move focus up and down with wraparound. For example, with three
        // entries, up from 0 goes to 2 and down from 2 goes to 0.
        if (LayoutHelper.getKeyStates()[2]) {
            focusIndex = getFocusIndex() - 1;
            if (focusIndex < 0) {
                focusIndex = MenuModel.getEntries().length - 1;
            }
        }

        if (LayoutHelper.getKeyStates()[8]) {
            focusIndex = getFocusIndex() + 1;
            if (focusIndex >= MenuModel.getEntries().length) {
                focusIndex = 0;
            }
        }

        // While the text field has focus, the clear command is reattached on every frame and the
        // field is refreshed.
        if (getFocusIndex() == 0) {
            rightCommand = LayoutHelper.clearCommandOf(getPanel());
            MenuModel.refresh(getPanel());
        }

        // Keys 4 and 6 step the column down or up. With two labels, stepping down from 0 gives 1.
        if (getFocusIndex() == 1) {
            if (LayoutHelper.getKeyStates()[4]) {
                selectedColumn = getSelectedColumn() - 1;
                if (selectedColumn < 0) {
                    selectedColumn = StringPool.getLabels().length - 1;
                }
            }

            if (LayoutHelper.getKeyStates()[6]) {
                selectedColumn = getSelectedColumn() + 1;
                if (selectedColumn > StringPool.getLabels().length - 1) {
                    selectedColumn = 0;
                }
            }

            // The column entry has no right soft command. Nothing in update() restores it for
            // focus 2, so it stays null until focus returns to 0.
            rightCommand = null;
        }

        // The row wrap bound comes from the first row of the tile table, whatever the current
        // column is.
        if (getFocusIndex() == 2) {
            if (LayoutHelper.getKeyStates()[4]) {
                selectedRow = getSelectedRow() - 1;
                if (selectedRow < 0) {
                    selectedRow = Layout.getTileTable()[0].length - 1;
                }
            }

            if (LayoutHelper.getKeyStates()[6]) {
                selectedRow = getSelectedRow() + 1;
                if (selectedRow > Layout.getTileTable()[0].length - 1) {
                    selectedRow = 0;
                }
            }
        }

        // A pointer press inside the band around the text field moves focus back to the field.
        if (StringPool.isPointerActive() && StringPool.isInside(Layout.getLeft() + 5, LayoutHelper.getBaseY() + 65, MenuModel.getPanelWidth() - 5, Engine.getSlotHeight2())) {
            focusIndex = 0;
        }

        // Input is cleared only after this frame's key and pointer states have been read above.
        super.update();
        Layout.clearPointerEvents();
        LayoutHelper.flushInput();
    }

    @Override
    public final void onKey(int keyCode) {
        MenuModel.handleKey(getPanel(), keyCode);
    }

    @Override
    public final void onMessage(int code, Object data) {
        switch (code) {
            case 8000:
                // Cell id for column 1, row 2 is cellIds[1][2] = 24.
                GuardedAccessors.sendCreateCharacter(Layout.connection(), Layout.textOf(getPanel()), getSelectedColumn(), getCellIds()[getSelectedColumn()][getSelectedRow()]);
                break;
            case 8001:
                // Chooses which screen to open from the current item.
                if (MenuModel.isSelectable(Engine.getCurrentItem())) {
                    StringPool.showScreen(Layout.characterSelect());
                } else {
                    Engine.showTitleMenu(Engine.getCurrentItem());
                }
                break;
            case 8002:
                // Tapping the start button focuses the column entry. If the stored state then
                // equals the focus, the column steps back by one with wraparound.
                state = 1;
                focusIndex = 1;
                if (getState(this) == getFocusIndex()) {
                    selectedColumn = getSelectedColumn() - 1;
                    if (selectedColumn < 0) {
                        selectedColumn = StringPool.getLabels().length - 1;
                    }
                }
                break;
            case 8003:
                // Tapping the exit button focuses the row entry and, under the same check, steps
                // the row forward with wraparound.
                state = 2;
                focusIndex = 2;
                if (getState(this) == getFocusIndex()) {
                    selectedRow = getSelectedRow() + 1;
                    if (selectedRow > Layout.getTileTable()[0].length - 1) {
                        selectedRow = 0;
                    }
                }
        }

    }

    @Override
    public final void draw(Graphics g) {
        try {
            StringPool.beginFrame(g);
            GuardedAccessors.drawFrame(Layout.getLeft(), LayoutHelper.getBaseY(), MenuModel.getPanelWidth(), Layout.getFrameHeight(), g);
            int pixelRow;
            if (Layout.getWidth() == 128) {
                pixelRow = 20;
            } else {
                pixelRow = 40;
            }

            // For column 1, row 2, this picks templates 24, 0 and 1.
            int cellId = getCellIds()[getSelectedColumn()][getSelectedRow()];
            int cursorId = getCursorIds()[getSelectedColumn()];
            int rowId = getRowIds()[getSelectedColumn()];
            PartSprite cellHolder = Layout.templates()[cellId];
            PartSprite cursorHolder = Layout.templates()[cursorId];
            PartSprite rowHolder = Layout.templates()[rowId];
            // The three preview sprites are anchored at screen centre, 50 pixels below the frame's
            // base Y. Each one uses a [spec index, x offset, y offset] triple from
            // MenuModel.getLayoutIndex()[0].
            int midX = Layout.getWidth() / 2;
            int midY = LayoutHelper.getBaseY() + 50;
            LayoutHelper.drawSprite(g, GuardedAccessors.getTileId(GuardedAccessors.specsOf(cellHolder)[MenuModel.getLayoutIndex()[0][0][0]]), midX + MenuModel.getLayoutIndex()[0][0][1] + Layout.getTileOffset(GuardedAccessors.specsOf(cellHolder)[MenuModel.getLayoutIndex()[0][0][0]]), midY - MenuModel.getLayoutIndex()[0][0][2] + GuardedAccessors.getTileY(GuardedAccessors.specsOf(cellHolder)[MenuModel.getLayoutIndex()[0][0][0]]), 0, 0);
            LayoutHelper.drawSprite(g, GuardedAccessors.getTileId(GuardedAccessors.specsOf(cursorHolder)[MenuModel.getLayoutIndex()[0][1][0]]), midX + MenuModel.getLayoutIndex()[0][1][1] + Layout.getTileOffset(GuardedAccessors.specsOf(cursorHolder)[MenuModel.getLayoutIndex()[0][1][0]]), midY - MenuModel.getLayoutIndex()[0][1][2] + GuardedAccessors.getTileY(GuardedAccessors.specsOf(cursorHolder)[MenuModel.getLayoutIndex()[0][1][0]]), 0, 0);
            LayoutHelper.drawSprite(g, GuardedAccessors.getTileId(GuardedAccessors.specsOf(rowHolder)[MenuModel.getLayoutIndex()[0][2][0]]), midX + MenuModel.getLayoutIndex()[0][2][1] + Layout.getTileOffset(GuardedAccessors.specsOf(rowHolder)[MenuModel.getLayoutIndex()[0][2][0]]), midY - MenuModel.getLayoutIndex()[0][2][2] + GuardedAccessors.getTileY(GuardedAccessors.specsOf(rowHolder)[MenuModel.getLayoutIndex()[0][2][0]]), 0, 0);
            // Without pointer input, marker 989 brackets the focused entry on both sides. It
            // jitters by one pixel when nextRandom() % 7 exceeds 3.
            if (!GuardedAccessors.hasPointerEvents()) {
                for (int i = 0; i < MenuModel.getEntries().length; ++i) {
                    if (getFocusIndex() == i) {
                        int offsetY = 0;
                        if (i > 0) {
                            offsetY = -5;
                        }

                        // Entries after the first are raised 5 pixels. For example, i = 1 with
                        // pixelRow 40 gives y = baseY + 111.
                        LayoutHelper.drawSprite(g, 989, Layout.getLeft() + 10 + (GuardedAccessors.nextRandom() % 7 > 3 ? 1 : 0), LayoutHelper.getBaseY() + 76 + i * pixelRow + offsetY, 2, Layout.markerAnchor());
                        LayoutHelper.drawSprite(g, 989, Layout.getLeft() + MenuModel.getPanelWidth() - 15 - (GuardedAccessors.nextRandom() % 7 > 3 ? 1 : 0), LayoutHelper.getBaseY() + 76 + i * pixelRow + offsetY, 0, Layout.markerAnchor());
                    }
                }
            }

            // With pointer input, the chosen column and row labels are shown on the two tappable
            // buttons instead of in text rows.
            if (GuardedAccessors.hasPointerEvents()) {
                getStartButton(this).label = StringPool.getLabels()[getSelectedColumn()];
                GuardedAccessors.drawItem(getStartButton(this), g);
                getExitButton(this).label = Layout.getTileTable()[getSelectedColumn()][getSelectedRow()];
                GuardedAccessors.drawItem(getExitButton(this), g);
            } else {
                // Each row gets a frame, and the focused one is filled with the border colour and
                // framed again on top.
                LayoutHelper.drawRowFrame(LayoutHelper.getSlotX(getStartButton(this)), GuardedAccessors.getSlotY(getStartButton(this)), LayoutHelper.getSlotWidth(getStartButton(this)), Engine.getSlotHeight(getStartButton(this)), g);
                if (getFocusIndex() == 1) {
                    Layout.setColor(g, MenuModel.getBorderColor());
                    Engine.fillRect(g, LayoutHelper.getSlotX(getStartButton(this)), GuardedAccessors.getSlotY(getStartButton(this)), LayoutHelper.getSlotWidth(getStartButton(this)), Engine.getSlotHeight(getStartButton(this)));
                    LayoutHelper.drawRowFrame(LayoutHelper.getSlotX(getStartButton(this)), GuardedAccessors.getSlotY(getStartButton(this)), LayoutHelper.getSlotWidth(getStartButton(this)), Engine.getSlotHeight(getStartButton(this)), g);
                }

                LayoutHelper.drawRowFrame(LayoutHelper.getSlotX(getExitButton(this)), GuardedAccessors.getSlotY(getExitButton(this)), LayoutHelper.getSlotWidth(getExitButton(this)), Engine.getSlotHeight(getExitButton(this)), g);
                if (getFocusIndex() == 2) {
                    Layout.setColor(g, MenuModel.getBorderColor());
                    Engine.fillRect(g, LayoutHelper.getSlotX(getExitButton(this)), GuardedAccessors.getSlotY(getExitButton(this)), LayoutHelper.getSlotWidth(getExitButton(this)), Engine.getSlotHeight(getExitButton(this)));
                    LayoutHelper.drawRowFrame(LayoutHelper.getSlotX(getExitButton(this)), GuardedAccessors.getSlotY(getExitButton(this)), LayoutHelper.getSlotWidth(getExitButton(this)), Engine.getSlotHeight(getExitButton(this)), g);
                }

                Engine.drawTextAt(StringPool.getFont(), g, StringPool.getLabels()[getSelectedColumn()], Layout.getLeft() + 85, LayoutHelper.getBaseY() + 66 + pixelRow, 2);
                Engine.drawTextAt(StringPool.getFont(), g, Layout.getTileTable()[getSelectedColumn()][getSelectedRow()], Layout.getLeft() + 85, LayoutHelper.getBaseY() + 66 + pixelRow * 2, 2);
            }

            // Recentred on every frame because the field's width can change after the constructor
            // placed it.
            getPanel().x = Layout.getLeft() + (MenuModel.getPanelWidth() / 2) - (LayoutHelper.measureWidth(getPanel()) / 2);
            getPanel().y = LayoutHelper.getBaseY() + 62;
            getPanel().label = StringPool.getDefaultText();
            MenuModel.drawEditor(getPanel(), g);
            super.draw(g);
            Layout.setColor(g, 0);
        } catch (Exception e) {
            // Any failure while drawing prints a message built from labelCodes and three keys,
            // then reports the exception.
            PrintStream stream = LayoutHelper.systemOut();
            short[] codes = getLabelCodes();
            int errorId = idOf(GuardedAccessors.currentError());
            GuardedAccessors.println(stream, buildString(codes, 56293 ^ idOf(LayoutHelper.getErrorKey()), 1747896 ^ idOf(GuardedAccessors.getSecondKey()), 1754011 ^ errorId));
            GuardedAccessors.reportError(e);
        }

    }

    @Override
    public final void tick() {
        // The tab counter climbs by one per tick and drops back to 100 past width * 3 + 100. For
        // example, at width 240 it resets after 820.
        GameConfig.tabCount = Engine.getTabCount() + 1;
        if (GameConfig.tabCount > Layout.getWidth() * 3 + 100) {
            GameConfig.tabCount = 100;
        }

        // On pointer screens at least 320 wide, the three soft commands are laid along the bottom
        // edge, 26 pixels up, at fixed offsets from the centre.
        if (GuardedAccessors.hasPointerEvents() && Layout.getWidth() >= 320) {
            if (MenuModel.leftCommandOf(this) != null) {
                MenuModel.leftCommandOf(this).x = Layout.getWidth() / 2 - 160;
                MenuModel.leftCommandOf(this).y = Layout.getHeight() - 26;
            }

            if (GuardedAccessors.centreCommandOf(this) != null) {
                GuardedAccessors.centreCommandOf(this).x = Layout.getWidth() / 2 - 35;
                GuardedAccessors.centreCommandOf(this).y = Layout.getHeight() - 26;
            }

            if (MenuModel.rightCommandOf(this) != null) {
                MenuModel.rightCommandOf(this).x = Layout.getWidth() / 2 + 88;
                MenuModel.rightCommandOf(this).y = Layout.getHeight() - 26;
            }
        }

        // Each existing button is checked for a tap, which fires its message into onMessage().
        if (getExitButton(this) != null) {
            GuardedAccessors.fireIfTapped(getExitButton(this));
        }

        if (getStartButton(this) != null) {
            GuardedAccessors.fireIfTapped(getStartButton(this));
        }

    }

    @Override
    public final void reset() {
        // Picks a random column modulo 2 and a random row modulo 4, matching the two-by-four shape
        // of cellIds.
        selectedColumn = GuardedAccessors.nextRandom() % 2;
        selectedRow = GuardedAccessors.nextRandom() % 4;
        super.reset();
    }

    // Guarded accessors: each returns the field only while its check passes, else a default.
    public static short[] getLabelCodes() {
        return Engine.readyState() > 0 ? null : MainMenu.labelCodes;
    }

    public static MultiTapEditor getPanel() {
        return Engine.readyState() > 0 ? null : MainMenu.panel;
    }

    public static Command2 getExitButton(Object instance) {
        return MenuModel.getCount() > 0 ? ((MainMenu) instance).exitButton : null;
    }

    public static int[][] getCellIds() {
        return Checks.getLength() > 0 ? MainMenu.cellIds : null;
    }

    public static int getFocusIndex() {
        return Layout.getMode() < 0 ? MainMenu.focusIndex : 0;
    }

    public static int getSelectedRow() {
        return Engine.readyState() > 0 ? 0 : MainMenu.selectedRow;
    }

    public static int[] getCursorIds() {
        return Checks.getLength() > 0 ? MainMenu.cursorIds : null;
    }

    public static int getSelectedColumn() {
        return Engine.readyState() > 0 ? 0 : MainMenu.selectedColumn;
    }

    public static MainMenu peekInstance() {
        return GuardedAccessors.getStatus() >= 0 ? MainMenu.instance : null;
    }

    /**
     * Returns null only when MenuModel.getCount() is negative. Otherwise it reads the given range
     * from the code table.
     */
    public static String buildString(Object keys, int idA, int idB, int idC) {
        return MenuModel.getCount() >= 0 ? StringPool.readRange((short[]) keys, idA, idB, idC) : null;
    }

    public static int[] getRowIds() {
        return MenuModel.getCount() > 0 ? MainMenu.rowIds : null;
    }

    public static Command2 getStartButton(Object instance) {
        return Layout.getMode() < 0 ? ((MainMenu) instance).startButton : null;
    }

    public static int getState(Object instance) {
        return MenuModel.getCount() >= 0 ? ((MainMenu) instance).state : 0;
    }

    public static int idOf(Object ref) {
        return Layout.getMode() < 0 ? GuardedAccessors.codeOf(ref) : 0;
    }

    /**
     * Sets every static back to zero or null, including the singleton. The tables stay null until
     * initStatics() runs again.
     */
    public static void clears() {
        selectedColumn = 0;
        instance = null;
        panel = null;
        cursorIds = null;
        cellIds = null;
        selectedRow = 0;
        rowIds = null;
        focusIndex = 0;
        labelCodes = null;
    }

    static {
        // Registers the class with id 61 before filling the tables, so the tables are ready before
        // getInstance() first builds the screen.
        Static.regClass(61);
        initStatics();
    }
}
