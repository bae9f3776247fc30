/*
 * A menu screen with a text-entry panel and two selectors, stepped through by keys, a pointer and
 * four commands. update() moves the static state between rows (0 panel, 1 first selector, 2 second
 * selector) and cycles firstIndex and secondIndex with wrap-around. onAction() handles command ids
 * 8000–8003. render() draws three sprites looked up through cellIndexes, anchors and rowIndexes by
 * those indexes, then cursors, buttons, labels and the panel. All selection state is static, so it
 * is shared by every instance; getInstance() keeps one lazily built instance, clears() resets the
 * statics and cinitclone() fills the tables.
 */
package unnamed;

import main.StringDecoder;
import main.StringDecoder2;
import main.StringTable;
import main.Decoder;

import javax.microedition.lcdui.Graphics;

public final class MainMenu extends BaseCanvas implements Drawable
{
	/**
	 * Built in the constructor and read only through getPanel(), so every instance shares one
	 * panel.
	 */
	private static MultiTapTextInput panel;
	private int phase = 0;
	private static int firstIndex;
	private Command2 prevButton;
	private Command2 nextButton;
	
	/**
	 * Indexed [firstIndex][secondIndex] to give an index into StringDecoder2.getSprites();
	 * render() and the 8000 command both read it.
	 */
	private static int[][] cellIndexes;
	/**
	 * Selected row: 0 is the panel, 1 the first selector and 2 the second; update() wraps it
	 * within Strings.getStates().length.
	 */
	private static int state;
	private static int secondIndex;
	private static int[] rowIndexes;
    private static int[] anchors;
	
	/**
	 * On a 128-wide screen the box is 128x120 with rowX 0. Otherwise it is 170x190 and centred:
	 * for example, a 240x320 screen gives rowX (240-170)/2 = 35 and rowY (320-220)/2 = 50.
	 */
	public MainMenu()
	{
		if(StringDecoder2.screenWidth() == 128)
		{
			StringDecoder2.setSize(128, 120);
			GameConfig.rowX = (StringDecoder2.screenWidth() - 128)/2;
			GameConfig.rowY = 0;
		}
		else
		{
			StringDecoder2.setSize(170, 190);
			GameConfig.rowX = (StringDecoder2.screenWidth() - (170))/2;
			GameConfig.rowY = (StringDecoder2.screenHeight() - 220)/2;
		}
		
        firstIndex = 1;
		
		// setup panel
		panel = new MultiTapTextInput();
		panel.initialText = StringDecoder.loadInitialText();
		getPanel().boxWidth = 100;
		getPanel().lastResult = StringDecoder2.getLeft()+45;
		// Centres the panel in the box by subtracting half the measured text width from the box's
		// middle; render() repeats this every frame.
		getPanel().lastResult = StringDecoder2.getLeft() + Strings.getBoxWidth()/2 - StringTable.measureText(getPanel())/2; 
		getPanel().unusedCounter = StringTable.getBaseY() + 62;
		
		if(StringDecoder2.screenWidth() == 128)
			getPanel().boxWidth = 60;
		getPanel().boxHeight = 26;
		getPanel().cursorVisible = true;
		
		StringDecoder.registerPanel(getPanel(), 0);
		
		firstIndex = 1;
		secondIndex = 0;
        
        // The ids 8000–8003 given here are the cases onAction() switches on. The two selector
        // buttons share an x and sit 40 pixels apart vertically, at baseY+100 and baseY+140.
        super.primaryButton = new Command2(StringDecoder2.getFirstLabel(), this, 8000, null);
   		super.secondaryButton = new Command2(StringTable.getFirstLabelB(), this, 8001, null);
   		this.prevButton = new Command2(StringDecoder.getButtonLabel(), this, 8002, StringDecoder2.getLeft() + Strings.getBoxWidth()/2-StringTable.getButtonWidth()/2, StringTable.getBaseY() + 70 + 30);
		this.nextButton = new Command2(StringDecoder.getButtonLabel(), this, 8003, StringDecoder2.getLeft() + Strings.getBoxWidth()/2-StringTable.getButtonWidth()/2, StringTable.getBaseY() + 70 + 70);
		
        super.focusItem = StringTable.resolveFocus(getPanel());
        
	}
	
	/**
	 * Creates the instance only when currentInstance() reports null and returns whatever
	 * currentInstance() then gives.
	 */
	public static MainMenu getInstance()
	{
		if(currentInstance() == null)
		{
			instance = new MainMenu();
		}
		return currentInstance();
	}
	
	@Override
	public final void update()
	{	
		// Key index 2 steps the row back and wraps: with three states, 0 becomes -1 and then 2.
		// Key index 8 steps forward, so 2 wraps to 0.
		if(StringTable.getKeyStates()[2])
		{
			state = getState()-1;
			if(state < 0)
				state = Strings.getStates().length-1;
		}
		if(StringTable.getKeyStates()[8])
		{
			state = getState()+1;
			if(state >= Strings.getStates().length)
				state = 0;
		}
		if(getState() == 0)
		{
            super.focusItem = StringTable.resolveFocus(getPanel());
			Strings.refreshPanel(getPanel());
		}
		
		// In row 1, key indexes 4 and 6 cycle firstIndex over StringDecoder.getLabels(), and
		// focusItem is cleared so the panel stops taking input.
		if(getState() == 1)
		{
			if(StringTable.getKeyStates()[4])
			{
				firstIndex = getFirstIndex()-1;
				if(firstIndex < 0)
					firstIndex = StringDecoder.getLabels().length - 1;
			}
			if(StringTable.getKeyStates()[6])
			{
				firstIndex = getFirstIndex()+1;
				if(firstIndex > StringDecoder.getLabels().length - 1)
					firstIndex = 0;
			}
			super.focusItem = null;
		}
		
		// Wraps at the length of row 0 of getIconIds(), so every row must be at least that long
		// for getIconIds()[firstIndex][secondIndex] to stay in range.
		if(getState() == 2)
		{
			if(StringTable.getKeyStates()[4])
			{
				secondIndex = getSecondIndex()-1;
				if(secondIndex < 0)
					secondIndex = StringDecoder2.getIconIds()[0].length - 1;
			}
			if(StringTable.getKeyStates()[6])
			{
				secondIndex = getSecondIndex()+1;
				if(secondIndex > StringDecoder2.getIconIds()[0].length - 1)
					secondIndex = 0;
			}
		}
		
		// A pointer press inside the strip starting at baseY+65 just above the buttons selects the
		// panel row directly.
		if(StringDecoder.isPointerDown() && StringDecoder.isPointerInside(StringDecoder2.getLeft()+5, StringTable.getBaseY()+65, Strings.getBoxWidth()-5, ByteTables.getHitHeight()))
		{
			state = 0;
		}
		
		super.update();
		// Runs after super.update(), so the base class still sees this frame's input before it is
		// flushed.
		StringDecoder2.flushInput();
		StringTable.flushKeys();
	}
	
	@Override
	public final void handleKey(int key)
	{
		// Every key code goes to the panel, whichever row is selected.
		Strings.processKey(getPanel(), key);
	}
	
	@Override
	public final void onAction(int event, Object src)
	{
			switch(event)
			{
				case 8000: //first button

					// Passes the sprite index for the current selection; for example, firstIndex 1
					// and secondIndex 2 give cellIndexes[1][2] = 24.
					GuardedAccessors.selectCell(StringDecoder2.getPrimaryLabel(), StringDecoder2.getPanelLabel(getPanel()), getFirstIndex(), getCellIndexes()[getFirstIndex()][getSecondIndex()]);

					break;
					
					
				case 8001: //second button
					// Commits the input text when the current key passes Strings.isValidKey;
					// otherwise it removes that key.
					if(Strings.isValidKey(ByteTables.getCurrentKey()))
						StringDecoder.commit(StringDecoder2.getInputText());
					else
						ByteTables.removeKey(ByteTables.getCurrentKey());	
					
					break;
					
				case 8002: //previous btn
					phase = 1;
					state = 1;
					// phase and state were both just set to 1, so the decrement runs only when
					// getPhase() and getState() return those fields rather than their fallback 0.
					if(getPhase(this) == getState()) // tab is currently on text
					{
						int tmp = getFirstIndex()-1;
						firstIndex = tmp;
						if(tmp < 0)
							firstIndex = StringDecoder.getLabels().length - 1;
					}
					break;
					
				case 8003: //next btn
					phase = 2;
					state = 2;
					// Same check as the 8002 case, with 2. When it holds, secondIndex steps
					// forward and wraps to 0 past the last column of getIconIds()[0].
					if(getPhase(this) == getState()) // tab is currently on image
					{
						int tmp = getSecondIndex()+1;
						secondIndex = tmp;
						if(tmp > StringDecoder2.getIconIds()[0].length - 1)
							secondIndex = 0;
					}
					
					break;

				default:
					break;
			}
	}
	
	@Override
	public final void render(Graphics gr)
	{
		// Any exception during drawing is caught below and logged, so one bad frame does not end
		// the render loop.
		try{
		StringDecoder.beginFrame(gr);
		
		GuardedAccessors.drawBackground(StringDecoder2.getLeft(), StringTable.getBaseY(), Strings.getBoxWidth(), StringDecoder2.boxHeight(), gr);
		
		// Vertical spacing between rows: 20 on 128-wide screens, 40 otherwise.
		int heightOffset = 0;
		if(StringDecoder2.screenWidth() == 128)
			heightOffset = 20;
		else
			heightOffset = 40;
		
		// For firstIndex 0 and secondIndex 1, these lookups pick sprites 26, 9 and 10 from the
		// tables in cinitclone().
		Sprite3 cellSprite = (StringDecoder2.getSprites()[getCellIndexes()[getFirstIndex()][getSecondIndex()]]);
		Sprite3 anchorSprite = (StringDecoder2.getSprites()[getAnchors()[getFirstIndex()]]);
		Sprite3 rowSprite = (StringDecoder2.getSprites()[getRowIndexes()[getFirstIndex()]]);
		
		//paint sprites
		StringTable.drawImage(gr, 
				GuardedAccessors.getCode(GuardedAccessors.getFrames(cellSprite)[Strings.getFrameIndexes()[0][0][0]]), StringDecoder2.screenWidth()/2+Strings.getFrameIndexes()[0][0][1]+ StringDecoder2.getFrameOffset(GuardedAccessors.getFrames(cellSprite)[Strings.getFrameIndexes()[0][0][0]]), StringTable.getBaseY()+50-Strings.getFrameIndexes()[0][0][2] + GuardedAccessors.getFrameHeight(GuardedAccessors.getFrames(cellSprite)[Strings.getFrameIndexes()[0][0][0]]), 0, 0);
		
		// Each sprite uses its own triple Strings.getFrameIndexes()[0][k]: element 0 picks the
		// frame, element 1 shifts x from screen centre, and element 2 is subtracted from baseY+50
		// before the frame height is added.
		StringTable.drawImage(gr, 
				GuardedAccessors.getCode(GuardedAccessors.getFrames(anchorSprite)[Strings.getFrameIndexes()[0][1][0]]), StringDecoder2.screenWidth()/2+Strings.getFrameIndexes()[0][1][1]+ StringDecoder2.getFrameOffset(GuardedAccessors.getFrames(anchorSprite)[Strings.getFrameIndexes()[0][1][0]]), StringTable.getBaseY()+50-Strings.getFrameIndexes()[0][1][2] + GuardedAccessors.getFrameHeight(GuardedAccessors.getFrames(anchorSprite)[Strings.getFrameIndexes()[0][1][0]]), 0, 0);
		
		StringTable.drawImage(gr, 
				GuardedAccessors.getCode(GuardedAccessors.getFrames(rowSprite)[Strings.getFrameIndexes()[0][2][0]]), StringDecoder2.screenWidth()/2+Strings.getFrameIndexes()[0][2][1]+ StringDecoder2.getFrameOffset(GuardedAccessors.getFrames(rowSprite)[Strings.getFrameIndexes()[0][2][0]]), StringTable.getBaseY()+50-Strings.getFrameIndexes()[0][2][2] + GuardedAccessors.getFrameHeight(GuardedAccessors.getFrames(rowSprite)[Strings.getFrameIndexes()[0][2][0]]), 0, 0);
		
		if(!GuardedAccessors.isAnimating())
		{
			//draw cursors
				for(int i = 0; i < Strings.getStates().length; i++)
				{
						if(getState() == i)
						{ 
							// Rows after the first are lifted 5 pixels. On a non-128 screen, row
							// 2's cursors land at baseY+76+80-5 = baseY+151.
							int offset = i > 0 ? -5 : 0;
							// Draws a cursor on each side of the selected row; each is nudged 1
							// pixel when nextRandom()%7 exceeds 3, which makes it jitter between
							// frames.
							StringTable.drawImage(gr, 989, StringDecoder2.getLeft() + 10 + (GuardedAccessors.nextRandom()%7 > 3 ? 1 : 0), StringTable.getBaseY() + 76 + i*heightOffset + offset, 2, StringDecoder2.getCursorFrame());
							StringTable.drawImage(gr, 989, StringDecoder2.getLeft() + Strings.getBoxWidth() - 15 - (GuardedAccessors.nextRandom()%7 > 3 ? 1 : 0), StringTable.getBaseY() + 76 + i*heightOffset + offset, 0, StringDecoder2.getCursorFrame());
						}
				}
			
		}
		
		//drawables
		if(GuardedAccessors.isAnimating())
		{
			getPrevButton(this).image = StringDecoder.getLabels()[getFirstIndex()];
			GuardedAccessors.renderButton(getPrevButton(this), gr);
			getNextButton(this).image = (StringDecoder2.getIconIds()[getFirstIndex()][getSecondIndex()]);
			GuardedAccessors.renderButton(getNextButton(this), gr);
		}
		else
		{
			
			///button
			StringTable.drawButton(StringTable.getButtonX(getPrevButton(this)), GuardedAccessors.getButtonY(getPrevButton(this)), StringTable.getButtonW(getPrevButton(this)), ByteTables.getButtonHeight(getPrevButton(this)), gr);
		
			// The selected button is filled with Strings.getPaintColor() and then drawn again so
			// its frame sits on top of the fill.
			if(getState() == 1)
			{
				StringDecoder2.setColor(gr, Strings.getPaintColor());
				ByteTables.drawItem(gr, StringTable.getButtonX(getPrevButton(this)), GuardedAccessors.getButtonY(getPrevButton(this)), StringTable.getButtonW(getPrevButton(this)), ByteTables.getButtonHeight(getPrevButton(this)));
				
				//redraw button
				StringTable.drawButton(StringTable.getButtonX(getPrevButton(this)), GuardedAccessors.getButtonY(getPrevButton(this)), StringTable.getButtonW(getPrevButton(this)), ByteTables.getButtonHeight(getPrevButton(this)), gr);
			}
			
			StringTable.drawButton(StringTable.getButtonX(getNextButton(this)), GuardedAccessors.getButtonY(getNextButton(this)), StringTable.getButtonW(getNextButton(this)), ByteTables.getButtonHeight(getNextButton(this)), gr);
			
			if(getState() == 2)
			{
				StringDecoder2.setColor(gr, Strings.getPaintColor());
				ByteTables.drawItem(gr, StringTable.getButtonX(getNextButton(this)), GuardedAccessors.getButtonY(getNextButton(this)), StringTable.getButtonW(getNextButton(this)), ByteTables.getButtonHeight(getNextButton(this)));
				
				StringTable.drawButton(StringTable.getButtonX(getNextButton(this)), GuardedAccessors.getButtonY(getNextButton(this)), StringTable.getButtonW(getNextButton(this)), ByteTables.getButtonHeight(getNextButton(this)), gr);
			}
			
			// Labels sit one and two heightOffset steps below baseY+66, next to the two buttons.
			ByteTables.drawLabel(StringDecoder.getLabelFont(), gr, StringDecoder.getLabels()[getFirstIndex()], StringDecoder2.getLeft() + 85,  StringTable.getBaseY() + 66 + heightOffset, 2);
            			
			ByteTables.drawLabel(StringDecoder.getLabelFont(), gr, StringDecoder2.getIconIds()[getFirstIndex()][getSecondIndex()], StringDecoder2.getLeft() + 85,  StringTable.getBaseY() + 66 + heightOffset*2, 2);
		}
		
		
		// Recomputed every frame because the label reloaded below can change the measured text
		// width.
		getPanel().lastResult = StringDecoder2.getLeft() + Strings.getBoxWidth()/2 - StringTable.measureText(getPanel())/2;
		getPanel().unusedCounter = StringTable.getBaseY() + 62;
		
		getPanel().label = StringDecoder.loadInitialText();
			Strings.drawPanel(getPanel(), gr);
		
		
		super.render(gr);
		StringDecoder2.setColor(gr, 0);
		}
		catch(Exception e)
		{
			// Builds the message from getCharCodes() through decodeString(), with each key
			// argument XORed with keyOf() of a seed object.
			GuardedAccessors.printTrace(StringTable.getErrorStream(), decodeString(MainMenu.getCharCodes(), 56293^keyOf(StringTable.getSeedA()), 1747896^keyOf(GuardedAccessors.getSeedB()), 1754011^keyOf(GuardedAccessors.getErrorKey())));
			GuardedAccessors.logError(e);
		}
	}
	
	@Override
	public final void refresh()
	{
		// The counter grows by getTabCount()+1 per call and resets to 100 past screenWidth*3+100;
		// for example, the limit is 820 on a 240-wide screen.
		GameConfig.tabCount = ByteTables.getTabCount() + 1;
		
		if(GameConfig.tabCount > StringDecoder2.screenWidth()*3 + 100)
		{
			GameConfig.tabCount = 100;
		}
		
		if(GuardedAccessors.isAnimating())
		{
			// Only when animating on screens at least 320 wide are the three bottom panels placed
			// 26 pixels above the bottom edge, at centre-160, centre-35 and centre+88.
			if(StringDecoder2.screenWidth() >= 320){
				if(Strings.getLeftPanel(this) != null)
				{
					Strings.getLeftPanel(this).x = (StringDecoder2.screenWidth() / 2)-160;
					Strings.getLeftPanel(this).y = (StringDecoder2.screenHeight())-26;
				}
				if(GuardedAccessors.getMidPanel(this) != null)
				{
					GuardedAccessors.getMidPanel(this).x = (StringDecoder2.screenWidth() / 2)-35;
					GuardedAccessors.getMidPanel(this).y = (StringDecoder2.screenHeight())-26;
				}
				if(Strings.getRightPanel(this) != null)
				{
					Strings.getRightPanel(this).x = (StringDecoder2.screenWidth() / 2)+88;
					Strings.getRightPanel(this).y = (StringDecoder2.screenHeight())-26;
				}
			}
		}
		
		if(getNextButton(this) != null)
			GuardedAccessors.updateButton(getNextButton(this));
		
		if(getPrevButton(this) != null)
			GuardedAccessors.updateButton(getPrevButton(this));
	}
	
	@Override
	public final void shuffle()
	{
		int k = GuardedAccessors.nextRandom();
		
		// For a non-negative k, k%2 picks one of the two rows of each table and %4 picks one of
		// the four columns of cellIndexes.
		firstIndex = k%2;
		secondIndex = GuardedAccessors.nextRandom()%4;
		
		super.shuffle();
	}
	
	/**
	 * @return the panel
	 */
	public static MultiTapTextInput getPanel() {
		// Returns the panel only while ByteTables.guardLevel() is zero or less; otherwise it
		// returns null.
		return ByteTables.guardLevel() <= 0 ? panel : null;
	}

	/**
	 * @return the firstIndex
	 */
	public static int getFirstIndex() {
		return ByteTables.guardLevel() <= 0 ? firstIndex : 0;
	}

	/**
	 * @return the prevButton
	 */
	public static Command2 getPrevButton(Object fld) {
		// Returns the button only while StringDecoder2.guardLevel() is negative; otherwise it
		// returns null, which refresh() checks for.
		return StringDecoder2.guardLevel() < 0 ? ((MainMenu)fld).prevButton : null;
	}

	/**
	 * @return the nextButton
	 */
	public static Command2 getNextButton(Object fld) {
		return Strings.guardLevel() > 0 ? ((MainMenu)fld).nextButton : null;
	}

	/**
	 * @return the cellIndexes
	 */
	public static int[][] getCellIndexes() {
		return Decoder.guardLevel() > 0 ? cellIndexes : null;
	}

	/**
	 * @return the state
	 */
	public static int getState() {
		// Falls back to 0, the panel row, when StringDecoder2.guardLevel() is not negative.
		return StringDecoder2.guardLevel() < 0 ? state : 0;
	}

	/**
	 * @return the secondIndex
	 */
	public static int getSecondIndex() {
		return ByteTables.guardLevel() <= 0 ? secondIndex : 0;
	}

	/**
	 * @return the rowIndexes
	 */
	public static int[] getRowIndexes() {
		return Strings.guardLevel() > 0 ? rowIndexes : null;
	}

	/**
	 * @return the anchors
	 */
	public static int[] getAnchors() {
		return Decoder.guardLevel() > 0 ? anchors : null;
	}

	/**
	 * @return the phase
	 */
	public static int getPhase(Object fld) {
		// Reads phase from the given object cast to MainMenu; it falls back to 0 when
		// Strings.guardLevel() is negative.
		return Strings.guardLevel() >= 0 ? ((MainMenu)fld).phase : 0;
	}

	/**
	 * Casts codes to short[] for StringDecoder.decode, so passing any other array type throws
	 * ClassCastException.
	 */
	public static String decodeString(Object codes, int offset, int length, int key) {
		return Strings.guardLevel() >= 0 ? StringDecoder.decode((short[]) codes, offset, length, key) : null;
	}

	public static int keyOf(Object value) {
		return StringDecoder2.guardLevel() < 0 ? GuardedAccessors.hashOf(value) : 0;
	}

    private static short[] charCodes;
	
	/**
	 * Fills the tables at class load, so render() and onAction() can index them before any
	 * instance exists.
	 */
	static
	{
		Static.regClass(61);
		cinitclone();
	}
	
	public static MainMenu currentInstance()
	{
		return GuardedAccessors.guardInstance() >= 0 ? instance : null;
	}
	
	private static MainMenu instance;
	/**
	 * @return the charCodes
	 */
	public static short[] getCharCodes() {
		return ByteTables.guardLevel() <= 0 ? charCodes : null;
	}
	
/**
 * Only the statics are reset, so the next getInstance() builds a new instance. The tables stay
 * null until cinitclone() runs again, and render() or onAction() would fail before then.
 */
public static void clears()
	{

	firstIndex = 0;
	instance = null;
	panel = null;
	anchors = null;
	cellIndexes = null;
	secondIndex = 0;
	rowIndexes = null;
	state = 0;
	charCodes = null;

	}

public static void cinitclone()
	{
		charCodes = new short[] { 658, 675, 692, 688, 677, 692, 658, 697, 688, 675, 642, 690, 675, 767, 673, 688, 696, 703, 677, 761, 760, 747, 753, 737 };
		
		// Both tables have two rows, one for each firstIndex value 0 or 1, and the four
		// cellIndexes columns match secondIndex values 0–3.
		cellIndexes = new int[][] { { 11, 26, 27, 28 }, { 2, 23, 24, 25 } };
		anchors = new int[] { 9, 0 };
		rowIndexes = new int[] {10, 1};
	}

 }
