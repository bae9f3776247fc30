/*
 * Shows a row of three selectable slots, fills each slot that has a name with layered part sprites
 * and text, and confirms a choice by sending that name over the connection. The constructor sizes
 * and positions the cells from the screen width and pointer support. update() moves selectedSlot
 * by keys or touch and arms the delay countdown. step() counts delay down and calls select() when
 * it reaches zero, and onMessage handles commands 1000 (select) and 1001 (leave to a new menu
 * canvas). One shared instance lives in a static field, created by getInstance() and dropped by
 * clears().
 */
package game2;

import app.main.Checks;
import app.main.GameCanvas;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;

import javax.microedition.lcdui.Graphics;

public final class BoardView extends BaseScreen implements Listener
{
    
    /**
     * Shared instance, created lazily by getInstance() and reset to null by clears().
     */
    private static BoardView instance;
    
    /**
     * Slot height, used by every hit test and drawing call; raised to 110 in the wide touch
     * layout.
     */
    private int headerHeight = 85;
    
    /**
     * Table handed out by getCodeTable() as the key for the readText helpers in paint(); set in
     * cinitclone() and nulled by clears().
     */
    private static short[] wr;

    
    /**
     * Frames left before a touch release auto-confirms the slot; update() sets it to 5 and step()
     * counts it down.
     */
    private int delay;
    
    /**
     * Top edge of the slot row.
     */
    private int originY;
    
    /**
     * Left edge of slot 0; slot i starts at originX + (cellWidth + gap) * i.
     */
    private int originX;
    /**
     * Cell width: 48 by default, 32 below 160 px wide, 74 in the wide touch layout.
     */
    private int cellWidth = 48;
    private int gap;
    
    /**
     * Starts true; refresh() sets it to false once any slot name is non-null, and no shown code
     * sets it back to true.
     */
    public boolean empty = true;
    
    /**
     * Last name confirmed by select(); starts as StringPool.defaultText().
     */
    public static String shortOf;
    
    /**
     * Selected slot, 0 to 2, or -1 for none after a release outside the row; select() indexes
     * names with it, so callers check it is non-negative first.
     */
    public int selectedSlot;
    
    /**
     * Command with id 1000, used as the centre command unless pointer events are available.
     */
    private Command2 handler;
    
    public byte[] payload;
    
    public int[] widths;
    
    public int[] heights;
    
    public String[] names;
    public int[] positionsX;
    public int[] positionsY;
    
    public int[] counts;
    
    public String[] labels;
    
    static
    {
        // Registers this class under id 91 before the static fields are filled.
        Static.regClass(91);
        cinitclone();
    }
    /**
     * Sets the static table and default text; it is public, so it can be called again after
     * clears() has nulled them.
     */
    public static void cinitclone()
    {
        wr = new short[]{1091, 1113, 2646, 2636, 3119, 3125};
        shortOf = StringPool.defaultText();
    }
    
    public BoardView()
    {
        
        // Cells shrink to 32 px on screens under 160 px wide.
        if(Layout.screenWidth() < 160) cellWidth = 32;
        gap = 7;
        
        // Precedence makes this (width - 3 * cell) >> 1, which centres three cells with no gaps,
        // then shifts 5 px left: width 240, cell 48 gives (240 - 144) / 2 - 5 = 43.
        originX = (Layout.screenWidth() - getCellWidth(this) * 3 >> 1) - 5;
        // Places the row half a header above the middle: height 320, header 85 gives 160 - 42 + 10
        // = 128.
        originY = Layout.centerY() - (getHeaderHeight(this) >> 1) + 10;
        
        // larger slots for compact mode on wide screens
        if(GuardedAccessors.hasPointerEvents() && Layout.screenWidth() > 200)
        {
            // Wide touch layout: width 360 gives (360 - 222) / 2 - 20 = 49.
            cellWidth = 74;
            gap = 25;
            headerHeight = 110;
            originX = (Layout.screenWidth() - getCellWidth(this) * 3 >> 1) - 20;
            originY = Layout.centerY() - (getHeaderHeight(this) >> 1);
            if(Layout.screenWidth() < 320)
            {
                // Between 201 and 319 px wide the gap shrinks to 6: width 240 gives (240 - 222) /
                // 2 - 6 = 3.
                gap = 6;
                originX = (Layout.screenWidth() - getCellWidth(this) * 3 >> 1) - 6;
            }
        }
        centreCommand = null;
        handler = new Command2(MenuModel.primaryMenuId(), this, 1000, null);
        super.leftCommand = new Command2(StringPool.defaultText(), this, 1000, null);
        super.rightCommand = new Command2(LayoutHelper.secondaryTarget(), this, 1001, null);
        // getHandler() may return null depending on its guard, and then no centre command is set.
        centreCommand = getHandler(this);
        
        // Compact mode drops the left and centre commands after they were built above.
        if(GuardedAccessors.hasPointerEvents())
        {
            super.leftCommand = null;
            centreCommand = null;
        }
        
        if(GuardedAccessors.hasPointerEvents() && Layout.screenWidth() >= 320)
        {
            // On touch screens at least 320 wide, moves the right command to 88 px right of centre
            // and 26 px above the bottom.
            MenuModel.rightCommandOf(this).x = Layout.screenWidth() / 2 + 88;
            MenuModel.rightCommandOf(this).y = Layout.getHeight() - 26;
        }
    }
    /**
     * Builds the instance when peekInstance() reports none, then returns whatever peekInstance()
     * gives.
     */
    public static BoardView getInstance()
    {
        if(peekInstance() == null) instance = new BoardView();
        return peekInstance();
    }
    
    /**
     * Takes the name in the selected slot, stores it in shortOf, sends it over the connection,
     * shows the active-key message and flags the canvas for repaint; an empty slot instead returns
     * to the current page.
     */
    private void select()
    {
        if(Layout.namesOf(this)[GuardedAccessors.selectedSlotOf(this)] != null)
        {
            shortOf = Layout.namesOf(this)[GuardedAccessors.selectedSlotOf(this)];
            LayoutHelper.sendSelectCharacter(Layout.connection(), Layout.namesOf(this)[GuardedAccessors.selectedSlotOf(this)]);
            MenuModel.showMessage(Layout.activeKey());
            GameCanvas.needsRefresh = true;
        }
        else MenuModel.showScreen(Layout.currentPage());
    }
    
    /**
     * Returns 0 when StringPool.guardA() is non-negative, otherwise the caller's last key code;
     * paint() uses the result as a mask on the readText arguments.
     */
    public static int keyOf(Object who)
    {
        return StringPool.guardA() >= 0 ? 0 : GuardedAccessors.lastKeyCodeOf(who);
    }
    
    /**
     * Returns null when Checks.guardD() is not positive, otherwise reads from the short table
     * passed as key; readTextAlt and readTextC follow the same pattern with other guards and
     * readers.
     */
    public static String readText(Object key, int a, int b, int c)
    {
        return Checks.guardD() <= 0 ? null : LayoutHelper.readStringA((short[]) key, a, b, c);
    }
    
    public static String readTextAlt(Object key, int a, int b, int c)
    {
        return Engine.guardC() > 0 ? null : GuardedAccessors.readStr((short[]) key, a, b, c);
    }
    
    /**
     * Like the accessors below, returns the field only when its guard check passes, and otherwise
     * returns null or 0.
     */
    public static Command2 getHandler(Object who)
    {
        return StringPool.guardA() < 0 ? ((BoardView) who).handler : null;
    }
    public static BoardView peekInstance()
    {
        return MenuModel.guardB() < 0 ? null : instance;
    }
    
    public static int getOriginY(Object who)
    {
        return MenuModel.guardB() <= 0 ? 0 : ((BoardView) who).originY;
    }
    
    public static void invokeSelect(Object who)
    {
        if(GuardedAccessors.checkB() > 0) ((BoardView) who).select();
    }
    
    public static short[] getCodeTable()
    {
        return Engine.guardC() > 0 ? null : wr;
    }
    
    public static String readTextC(Object key, int a, int b, int c)
    {
        return GuardedAccessors.checkB() >= 0 ? Checks.readChars((short[]) key, a, b, c) : null;
    }
    
    public static int getHeaderHeight(Object who)
    {
        return StringPool.guardA() >= 0 ? 0 : ((BoardView) who).headerHeight;
    }
    
    public static int getGap(Object who)
    {
        return GuardedAccessors.checkB() >= 0 ? ((BoardView) who).gap : 0;
    }
    
    public static int getOriginX(Object who)
    {
        return MenuModel.guardB() > -1 ? ((BoardView) who).originX : 0;
    }
    
    public static int getDelay(Object who)
    {
        return MenuModel.guardB() >= 0 ? ((BoardView) who).delay : 0;
    }
    
    public static int getCellWidth(Object who)
    {
        return MenuModel.guardB() <= 0 ? 0 : ((BoardView) who).cellWidth;
    }
    
    /**
     * Key state 6 steps right and key state 4 steps left, with wraparound: slot 2 moves right to 3
     * and then to 0, and slot 0 moves left to -1 and then to 2.
     */
    @Override
    public final void update()
    {
        super.update();
        
        byte slotCount = 3;
        
        if(LayoutHelper.getKeyStates()[6])
        {
            selectedSlot = GuardedAccessors.selectedSlotOf(this) + 1;
            if(GuardedAccessors.selectedSlotOf(this) >= slotCount)
                selectedSlot = 0;
        }
        if(LayoutHelper.getKeyStates()[4])
        {
            selectedSlot = GuardedAccessors.selectedSlotOf(this) - 1;
            if(GuardedAccessors.selectedSlotOf(this) < 0)
                selectedSlot = 2;
        }
        
        // While the touch is over the row, the slot follows the pointer: origin 43, stride 55, x
        // 150 gives (150 - 43) / 55 = 1. The hit area is three full strides, trailing gap
        // included, so the result is clamped to 0..2.
        if(Layout.isTouchActive()
                && StringPool.isInside(getOriginX(this), getOriginY(this),
                (getCellWidth(this) + getGap(this)) * 3, getHeaderHeight(this)))
        {
            int slot = (Engine.pointerX() - getOriginX(this)) / (getCellWidth(this) + getGap(this));
            if(slot > 2) slot = 2;
            if(slot < 0) slot = 0;
            selectedSlot = slot;
        }
        
        // a press inside the slots confirms after a short delay, outside clears the selection
        if(StringPool.wasPointerReleased())
            if(StringPool.isInside(getOriginX(this), getOriginY(this),
                    (getCellWidth(this) + getGap(this)) * 3, getHeaderHeight(this)))
                delay = 5;
            else selectedSlot = -1;
        
        Layout.clearPointerEvents();
        
        LayoutHelper.flushInput();
    }
    
    @Override
    public final void onMessage(int cmd, Object message)
    {
        // Command 1000 selects only when a slot is chosen; command 1001 leaves the current screen
        // for a new menu canvas.
        switch(cmd)
        {
            case 1000:
                if(GuardedAccessors.selectedSlotOf(this) >= 0) invokeSelect(this);
                break;
            case 1001:
                LayoutHelper.exitScreen(StringPool.currentScreen());
                Layout.showScreen(LayoutHelper.newMenuCanvas());
        }
    }
    
    @Override
    public final void paint(Graphics g)
    {
        
        StringPool.beginFrame(g);
        
        // Draws all three cells, highlighted when selected and plain otherwise, with the row frame
        // drawn over each.
        for(int i = 0; i < 3; i++)
        {
            if(GuardedAccessors.selectedSlotOf(this) == i)
                LayoutHelper.drawFrame(getOriginX(this) + (getCellWidth(this) + getGap(this)) * i, getOriginY(this),
                        getCellWidth(this),  getHeaderHeight(this), g);
            else Layout.drawCell(getOriginX(this) + (getCellWidth(this) + getGap(this)) * i, getOriginY(this),
                    getCellWidth(this),  getHeaderHeight(this), g);
            
            LayoutHelper.drawRowFrame(getOriginX(this) + (getCellWidth(this) + getGap(this)) * i, getOriginY(this),
                    getCellWidth(this),  getHeaderHeight(this), g);
        }
        
        // Only slots with names get content, built from four templates chosen by four per-slot
        // index arrays.
        for(int j = 0; j < 3; j++)
            if(Layout.namesOf(this)[j] != null)
            {
                PartSprite s = Layout.templates()[GuardedAccessors.templateIndexA(this)[j]];
                PartSprite s1 = Layout.templates()[MenuModel.templateIndexB(this)[j]];
                PartSprite s2 = Layout.templates()[MenuModel.templateIndexC(this)[j]];
                PartSprite s3 = Layout.templates()[LayoutHelper.templateIndexD(this)[j]];
                
                // fall back to the default template when the sprite data is incomplete
                if(GuardedAccessors.specsOf(s) == null || GuardedAccessors.specsOf(s).length < 8)
                {
                    Engine.releaseMemory();
                    s = LayoutHelper.templateFor(StringPool.slotIdsA(this)[j]);
                }
                else for(int k = 0; k < GuardedAccessors.specsOf(s).length; k++)
                    if(GuardedAccessors.specsOf(s)[k] == null
                            || !Engine.isValidGlyph(GuardedAccessors.shortOf(GuardedAccessors.specsOf(s)[k])))
                    {
                        Engine.releaseMemory();
                        s = LayoutHelper.templateFor(StringPool.slotIdsA(this)[j]);
                        break;
                    }
                
                // centreX is the horizontal centre of slot j: origin 43, stride 55, cell 48 gives 43
                // + 110 + 24 = 177 for slot 2.
                int centreX = getOriginX(this) + (getCellWidth(this) + getGap(this)) * j + getCellWidth(this) / 2;
                
                // Without pointer events the sprites sit 16 px below the cell middle: origin 128,
                // header 85 gives 128 + 42 + 16 = 186. The layers are drawn in the order s3, s,
                // s1, s2, using slotLayout rows 3, 0, 1, 2. Each row holds a spec index, an x
                // offset and a y offset, and later layers paint over earlier ones.
                if(!GuardedAccessors.hasPointerEvents())
                {
                    int btnY = getOriginY(this) + getHeaderHeight(this) / 2 + 16;
                    
        Graphics target = g;
        short spriteId = GuardedAccessors.shortOf((GuardedAccessors.specsOf((s3))[MenuModel.slotLayout()[0][3][0]]));
        int x = centreX+MenuModel.slotLayout()[0][3][1]+Layout.getTileOffset((GuardedAccessors.specsOf((s3))[MenuModel.slotLayout()[0][3][0]]));
        int y = (btnY-MenuModel.slotLayout()[0][3][2])+GuardedAccessors.getTileY((GuardedAccessors.specsOf((s3))[MenuModel.slotLayout()[0][3][0]]));
        LayoutHelper.drawSprite(target, spriteId, x, y, 0, 0);
        
        target = g;
        spriteId = GuardedAccessors.shortOf((GuardedAccessors.specsOf((s))[MenuModel.slotLayout()[0][0][0]]));
        x = centreX+MenuModel.slotLayout()[0][0][1]+Layout.getTileOffset((GuardedAccessors.specsOf((s))[MenuModel.slotLayout()[0][0][0]]));
        y = (btnY-MenuModel.slotLayout()[0][0][2])+GuardedAccessors.getTileY((GuardedAccessors.specsOf((s))[MenuModel.slotLayout()[0][0][0]]));
        LayoutHelper.drawSprite(target, spriteId, x, y, 0, 0);
        
        target = g;
        spriteId = GuardedAccessors.shortOf((GuardedAccessors.specsOf((s1))[MenuModel.slotLayout()[0][1][0]]));
        x = centreX+MenuModel.slotLayout()[0][1][1]+Layout.getTileOffset((GuardedAccessors.specsOf((s1))[MenuModel.slotLayout()[0][1][0]]));
        y = (btnY-MenuModel.slotLayout()[0][1][2])+GuardedAccessors.getTileY((GuardedAccessors.specsOf((s1))[MenuModel.slotLayout()[0][1][0]]));
        LayoutHelper.drawSprite(target, spriteId, x, y, 0, 0);
        
        target = g;
        spriteId = GuardedAccessors.shortOf((GuardedAccessors.specsOf((s2))[MenuModel.slotLayout()[0][2][0]]));
        x = centreX+MenuModel.slotLayout()[0][2][1]+Layout.getTileOffset((GuardedAccessors.specsOf((s2))[MenuModel.slotLayout()[0][2][0]]));
        y = (btnY-MenuModel.slotLayout()[0][2][2])+GuardedAccessors.getTileY((GuardedAccessors.specsOf((s2))[MenuModel.slotLayout()[0][2][0]]));
        LayoutHelper.drawSprite(target, spriteId, x, y, 0, 0);
                    // Only the selected slot gets text, drawn above the row at originY - 45, - 28
                    // and - 16: a line with the name, a line with the slot's payload value, and
                    // the slot label.
                    if(GuardedAccessors.selectedSlotOf(this) == j) 
                    {
                        Font f2 = MenuModel.getFont();
                        StringBuffer buf = new StringBuffer(LayoutHelper.convertField(GuardedAccessors.labelText()[0]));
                        short[] r2 = getCodeTable();
                        int key = keyOf((Engine.keySrc1()));
                        // The three readText arguments are built by XOR-ing constants with keyOf()
                        // results taken from three key sources.
                        String text2 = Engine.buildText(LayoutHelper.appendValue(LayoutHelper.appendValue(buf,
                                readText(r2, 0x1ac21f ^ keyOf((GuardedAccessors.keySrc2())),
                                0x1ac508 ^ keyOf((LayoutHelper.keySrc3())), 0x1ac53f ^ key)),
                                Layout.namesOf(this)[j]));
                        Engine.drawText(f2, g, text2,Engine.textAnchor(), getOriginY(this) - 45, 2);
                        
    f2 = StringPool.bodyFont();
    buf = new StringBuffer(LayoutHelper.convertField(GuardedAccessors.labelText()[1]));
    r2 = getCodeTable();
    key = keyOf((StringPool.keySrc9()));
    text2 = Engine.buildText(LayoutHelper.appendInt(LayoutHelper.appendValue(buf,
            readTextC(r2, 0x1ab249 ^ keyOf((StringPool.keySrc4())),
            0x1ac967 ^ keyOf((LayoutHelper.keySrc5())), 0x1acf8b ^ key)),
            Layout.payloadBytesOf(this)[j]));
    LayoutHelper.drawTextAlt(f2, g, text2,Engine.textAnchor(), getOriginY(this) - 28, 2, Layout.smallFont());
                        
                        LayoutHelper.drawTextAlt(StringPool.bodyFont(), g, MenuModel.labelsOf(this)[j],Engine.textAnchor(), getOriginY(this) - 16, 2, Layout.smallFont());
                    }
                }
                else
                {
                    // With pointer events the sprites sit 5 px above the cell middle, and the text
                    // goes inside the cell below them at +5, +22 and, only on screens wider than
                    // 200, +34.
                    int btnY = getOriginY(this) + getHeaderHeight(this) / 2 - 5;
                    
        Graphics target = g;
        short spriteId = GuardedAccessors.shortOf((GuardedAccessors.specsOf((s3))[MenuModel.slotLayout()[0][3][0]]));
        int x = (centreX+MenuModel.slotLayout()[0][3][1])+Layout.getTileOffset((GuardedAccessors.specsOf((s3))[MenuModel.slotLayout()[0][3][0]]));
        int y = (btnY-MenuModel.slotLayout()[0][3][2])+GuardedAccessors.getTileY((GuardedAccessors.specsOf((s3))[MenuModel.slotLayout()[0][3][0]]));
        LayoutHelper.drawSprite(target, spriteId, x, y, 0, 0);
        
        target = g;
        spriteId = GuardedAccessors.shortOf((GuardedAccessors.specsOf((s))[MenuModel.slotLayout()[0][0][0]]));
        x = (centreX+MenuModel.slotLayout()[0][0][1])+Layout.getTileOffset((GuardedAccessors.specsOf((s))[MenuModel.slotLayout()[0][0][0]]));
        y = (btnY-MenuModel.slotLayout()[0][0][2])+GuardedAccessors.getTileY((GuardedAccessors.specsOf((s))[MenuModel.slotLayout()[0][0][0]]));
        LayoutHelper.drawSprite(target, spriteId, x, y, 0, 0);
        
        target = g;
        spriteId = GuardedAccessors.shortOf((GuardedAccessors.specsOf((s1))[MenuModel.slotLayout()[0][1][0]]));
        x = (centreX+MenuModel.slotLayout()[0][1][1])+Layout.getTileOffset((GuardedAccessors.specsOf((s1))[MenuModel.slotLayout()[0][1][0]]));
        y = (btnY-MenuModel.slotLayout()[0][1][2])+GuardedAccessors.getTileY((GuardedAccessors.specsOf((s1))[MenuModel.slotLayout()[0][1][0]]));
        LayoutHelper.drawSprite(target, spriteId, x, y, 0, 0);
        
        target = g;
        spriteId = GuardedAccessors.shortOf((GuardedAccessors.specsOf((s2))[MenuModel.slotLayout()[0][2][0]]));
        x = (centreX+MenuModel.slotLayout()[0][2][1])+Layout.getTileOffset((GuardedAccessors.specsOf((s2))[MenuModel.slotLayout()[0][2][0]]));
        y = (btnY-MenuModel.slotLayout()[0][2][2])+GuardedAccessors.getTileY((GuardedAccessors.specsOf((s2))[MenuModel.slotLayout()[0][2][0]]));
        LayoutHelper.drawSprite(target, spriteId, x, y, 0, 0);
                    Engine.drawText(MenuModel.getFont(), g, Layout.namesOf(this)[j],centreX, getOriginY(this) + getHeaderHeight(this) / 2 + 5,
                            2);
                    Font f2 = StringPool.bodyFont();
                    StringBuffer buf = new StringBuffer(LayoutHelper.convertField(GuardedAccessors.labelText()[1]));
                    short[] r2 = getCodeTable();
                    int key = keyOf((StringPool.keySrc7()));
                    String text2 = Engine.buildText(LayoutHelper.appendInt(LayoutHelper.appendValue(buf,
                            readTextAlt(r2, 0xdc25 ^ keyOf((StringPool.keySrc6())),
                            0x1ab2e6 ^ keyOf((LayoutHelper.keySrc8())), 0x1ab236 ^ key)),
                            Layout.payloadBytesOf(this)[j]));
        Engine.drawText(f2, g, text2, centreX, getOriginY(this) + getHeaderHeight(this) / 2 + 22, 2);
                    
                    if(Layout.screenWidth() > 200)
                        Engine.drawText(StringPool.bodyFont(), g, MenuModel.labelsOf(this)[j], centreX,
                                getOriginY(this) + getHeaderHeight(this) / 2 + 34, 2);
                }
            }
        
        // The base screen paints last, so its commands draw over the slots.
        super.paint(g);
    }
    
    @Override
    public final void step()
    {
        // Advances the shared counter and wraps it to 100 once it passes 3 * width + 100: width
        // 240 gives a limit of 820.
        GameScreen.tabCount = Engine.frameCount() + 1;
        if(GameScreen.tabCount > Layout.screenWidth() * 3 + 100) GameScreen.tabCount = 100;
        
        // Counts down from the 5 set by update(), firing select() on the fifth step, when the
        // count reaches 0 and a slot is still chosen.
        if(getDelay(this) > 0)
        {
            delay = getDelay(this) - 1;
            if(getDelay(this) == 0 && GuardedAccessors.selectedSlotOf(this) >= 0) invokeSelect(this);
        }
    }
    
    @Override
    public final void refresh()
    {
        
        // Resources are released before the base refresh reloads state.
        StringPool.releaseResources();
        GuardedAccessors.releaseMemory();
        
        super.refresh();
        
        // Stops at the first non-null name, since one filled slot is enough to mark the view as
        // not empty.
        for(int i = 0; i < Layout.namesOf(this).length; i++)
        {
            if(Layout.namesOf(this)[i] != null)
            {
                empty = false;
                break;
            }
        }
        // If MenuModel reports the view empty, it falls back to the current page.
        if(MenuModel.isViewEmpty(this)) MenuModel.showScreen(Layout.currentPage());
    }
    /**
     * Nulls all static state. Until cinitclone() runs again, getCodeTable() returns null and
     * getInstance() builds a new view.
     */
    public static void clears()
    {
        instance = null;
        shortOf = null;
        wr = null;
    }
}
