/*
 * Runs a game menu screen that draws a column of three or four labelled rows, moves a highlight
 * with keys or a pointer, and turns the chosen row into a command whose id comes back to
 * onMessage. onShow must run first: it sets the panel geometry, the selection, the labels and the
 * two-row command grid that update, advance and paint read. Most text comes from decoding a shared
 * short table, with keys built by XOR-ing constants with keyOf values. The static commands, labels
 * and names are shared by every instance. cinitclone sets them, the message handlers rewrite the
 * names, and clears empties them all.
 */
package game2;

import app.main.Checks;
import app.main.GameCanvas;
import app.main.GameMidlet;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import java.util.Vector;

/**
 * Every Command2 built here passes this as its listener, so each command id, from 1000 up to
 * 200042, arrives back in onMessage.
 */
public final class MenuCanvas extends BaseScreen implements Listener
  {

    /**
     * A value of -1 means no row is highlighted. onShow picks -1 on pointer devices and 0
     * otherwise, and update wraps it between 0 and the last label index.
     */
    private int  selectedIndex    = -1;
    /**
     * width, height, left and top describe the panel. onShow computes them, and widthOf, heightOf,
     * leftOf and topOf read them back.
     */
    private int  width;
    private int  height;
    private int  left;
    private int  top;
    /**
     * startCommand, backCommand, menuCommand and selectCommand carry ids 1000, 1001, 1002 and
     * 1003. They are static, and onShow creates them only while startCommandOf() returns null.
     */
    private static Command2 startCommand;
    public static String currentLevelName;
    private static Command2 backCommand;
    private static Command2 selectCommand;
    private static Command2 menuCommand;
    /**
     * These are the row texts. onShow rebuilds them each time it runs: four entries when a saved
     * level or current name is set, three otherwise.
     */
    private static String[] labels;
    /**
     * Row 0 holds three commands and row 1 holds four, matching the two label layouts. update,
     * advance and paint choose row 0 only when both the saved level and the current name compare
     * equal to the empty string.
     */
    private static Command2[][] commandGrid;
    /**
     * currentSaveName, lastName and lastKey are public static. cinitclone sets them, cases 1003
     * and 10001 overwrite them, and clears nulls them.
     */
    public static String       currentSaveName;
    public static String       lastName;
    public static String       lastKey;

    // Encoded text table, read through the decodeString helpers.
    private static short[] stringTable;

    static
    {
        // The class is registered before cinitclone fills in the static state.
        Static.regClass(65);
        cinitclone();
    }

    /**
     * Resets every static field to its starting state. Because the commands and grid are set to
     * null here, the next onShow builds them again. After clears, this must run before any decode
     * helper is used, since it is what restores stringTable.
     */
    public static void cinitclone()
    {
    	// One table is shared by every decodeString call. Each call selects its text through its
    	// offset, stride and seed arguments.
    	stringTable = new short[] { 2811, 2809, 2809, 2915, 2930, 2912, 2912,
        2111, 2104, 2098, 2053, 2099, 2084, 2080, 2099,
        2084, 2099, 2090, 2103, 2098, 2100, 2101, 792,
        772, 1418, 1417, 1416, 1423, 1422, 1615, 1616,
        1608, 1616, 1609, 1185, 1186, 1198, 1196, 1185,
        1229, 1241, 1241, 1284, 1283, 1289, 1342, 1288,
        1311, 1307, 1288, 1311, 2720, 2727, 2733, 2714,
        2732, 2747, 2751, 2732, 2747, 1500, 1503, 1491,
        1489, 1500, 1456, 1444, 1446, 257, 259, 259, 2997,
        2980, 2998, 2998, 2246, 2265, 2241, 2265, 2240, 794,
        774, 1555, 1552, 1553, 1558, 1559, 2722, 2749, 2725,
        2749, 2724, 1408, 1410, 1410, 2892, 2909, 2895, 2895,
        2502, 2497, 2507, 2556, 2506, 2525, 2521, 2506, 2525,
        1592, 1599, 1589, 1538, 1588, 1571, 1575, 1588, 1571, 646,
        641, 651, 700, 650, 669, 665, 650, 669, 1095, 1088, 1098,
        1149, 1099, 1116, 1112, 1099, 1116, 454, 449, 459, 508, 458,
        477, 473, 458, 477, 1047, 1040, 1050, 1069, 1051, 1036, 1032,
        1051, 1036, 2991, 2984, 2978, 2965, 2979, 2996, 2992, 2979, 2996,
        3092, 3091, 3097, 3118, 3096, 3087, 3083, 3096, 3087, 1269, 1266, 1272,
        1231, 1273, 1262, 1258, 1273, 1262, 1624, 1602, 266, 275, 270, 267, 269,
        268, 544, 570, 871, 884, 891, 881, 890, 888, 2619, 2600, 2599, 2605, 2598,
        2596, 856, 863, 853, 866, 852, 835, 839, 852, 835 };

    	// Both names start empty, so cases 1003 and 10001 can compare and replace them later.
    	lastName=StringPool.emptyString();
    	lastKey=StringPool.emptyString();
    	startCommand = null;
    	backCommand= null;
    	selectCommand= null;
    	menuCommand= null;
    	commandGrid= null;
        // Each decode fetches the table through stringTableOf and forms three ints by XOR-ing a
        // constant with a keyOf result. Layout.decodeString then processes the decoded text
        // further.
        short[] ss = MenuCanvas.stringTableOf();
        int i = MenuCanvas.keyOf(GuardedAccessors.levelSeed());
        currentLevelName = Layout.decodeString(MenuCanvas.decodeString2(ss, 0x1aaea5 ^ MenuCanvas.keyOf(LayoutHelper.levelKey()), 0x1ac985 ^ MenuCanvas.keyOf(Layout.levelSalt()), 0x1ab771 ^ i));
        short[] ss1 = MenuCanvas.stringTableOf();
        int i1 = MenuCanvas.keyOf(LayoutHelper.saveKey());
        currentSaveName = Layout.decodeString(MenuCanvas.decodeString6(ss1, 0x1aab26 ^ MenuCanvas.keyOf(Engine.saveSalt()), 0x1aaf38 ^ MenuCanvas.keyOf(Layout.saveSalt2()), 0x1ab80f ^ i1));

        // The decoded name is overridden with the empty string when there is no saved level, so
        // paint and the handlers test for emptiness and not for null.
        if (GuardedAccessors.savedLevel() == null)
        {
            MenuCanvas.currentLevelName= StringPool.emptyString();
        }

        // The save name gets the same fallback when no pending save name exists.
        if (StringPool.pendingSaveName() == null)
        {
            MenuCanvas.currentSaveName = StringPool.emptyString();
        }
    }

    /**
     * The selection starts from the defaults at index 6 of menuIds and serverHosts. The loop keeps
     * only the first id that matches the decoded key, and the defaults stay when no id matches.
     */
    public MenuCanvas()
    {
        MenuModel.current().cursor = Layout.menuIds()[6];
        GameMidlet.selectedHost = LayoutHelper.serverHosts()[6];

        for (int i = 0;(i < Layout.menuIds().length);++i)
        {
        	// The same arguments are decoded on every pass, so each pass compares one saved number
        	// with menuIds[i] in index order.
        	short[] ss=stringTableOf();
        	int i1=keyOf(GuardedAccessors.menuKey());

            if (GuardedAccessors.readSavedNumber(MenuCanvas.decodeString6(ss, 0x1ac58e ^ MenuCanvas.keyOf(Engine.menuKeyA()), 0xdc16 ^ MenuCanvas.keyOf(LayoutHelper.menuKeyB()), 0x1ab65c ^ i1)) == Layout.menuIds()[i])
            {
                MenuModel.current().cursor = Layout.menuIds()[i];
                GameMidlet.selectedHost = LayoutHelper.serverHosts()[i];
                break;
            }
        }
    }

    /**
     * Builds a 12-character string, one digitString call for each position, all drawn with
     * randomInclusive(0,9).
     */
    public static String makeToken()
    {
        String token = StringPool.emptyString();

        for (int i = 0;(i < 12);++i)
        {
            String ch = Engine.digitString(Engine.randomInclusive(0,9));

            // Each pass copies the token into a new StringBuffer and appends the new digit text,
            // so the token grows by one digitString result per pass.
            token = Engine.concatText(LayoutHelper.appendString(new StringBuffer(LayoutHelper.toStringOf(token)),ch));
        }

        return token;
    }

    /**
     * Returns true only when savedLevel() is non-null and either matches the decoded text or
     * compares equal to the empty string. A null saved level gives false.
     */
    public static boolean isSessionValid()
    {
        if (GuardedAccessors.savedLevel() != null)
        {
        	String savedLevel=GuardedAccessors.savedLevel();
        	short[] ss=stringTableOf();
        	int i=keyOf(StringPool.sessionKey());

            if (Engine.sameText(savedLevel,MenuCanvas.decodeString2(ss, 0x1ac232 ^ MenuCanvas.keyOf(StringPool.sessionSalt()), 0x1ac20e ^ MenuCanvas.keyOf(MenuModel.sessionKey2()), 0x1aba83 ^ i))||Layout.sameString(GuardedAccessors.savedLevel(),StringPool.emptyString()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * A reset happens only when the ready flag is not set. loadAll runs in both cases, so
     * resources are reloaded even when no reset was needed.
     */
    private static void prepareResources()
    {
        if(!StringPool.isReady(StringPool.readyFlag()))
        {
            Layout.resetResources();
        }

        Layout.loadAll();
    }

    /**
     * Draws only when Engine.stateValue() is negative and does nothing otherwise. The arguments
     * must be a Graphics and an Image, or the casts throw ClassCastException.
     */
    public static void handleDraw(Object g,Object image,int x,int y,int anchor)
    {
        if(Engine.stateValue()<0)
        {
        ((Graphics)g).drawImage((Image)image,x,y,anchor);
        }
    }

    /**
     * Returns the panel width only while MenuModel.visibleCount() is positive, and 0 otherwise.
     */
    public static int widthOf(Object o)
    {
        int a=0;
        if(MenuModel.visibleCount()>0)
        {
         a =((MenuCanvas)o).width;
        }
        return a;
    }

    /**
     * Returns selectCommand only while Layout.stateFlag() is negative, and null otherwise.
     */
    public static Command2 selectCommandOf()
    {
        Command2 f=null;
        if(Layout.stateFlag()<0)
        {
         f=MenuCanvas.selectCommand;
        }
        return f;
    }

    /**
     * Returns top when visibleCount() is zero or more, and 0 otherwise. Every vertical position in
     * update and paint is offset from this value.
     */
    public static int topOf(Object o)
    {
        int d=0;
        if(MenuModel.visibleCount()>=0)
        {
         d=((MenuCanvas)o).top;
        }
        return d;
    }

    /**
     * Returns backCommand only while StringPool.flagValue() is negative, and null otherwise.
     */
    public static Command2 backCommandOf()
    {
        Command2 e=null;
        if(StringPool.flagValue()<0)
        {
         e=MenuCanvas.backCommand;
        }
        return e;
    }

   /**
    * Returns the table when flagValue() is zero or below, and null otherwise. Every decode call
    * receives whatever this returns.
    */
   public static short[] stringTableOf()
   {
	short[] short_ =null;
   	if(StringPool.flagValue()<=0)
   	{
   	 short_=MenuCanvas.stringTable;
   	}
   	return short_;
   }

  /**
   * Returns the grid only while Checks.countValue() is positive, and null otherwise.
   */
  public static Command2[][] commandGridOf()
  {
    Command2[][] a=null;
 	if(Checks.countValue()>0)
 	{
 	 a=	MenuCanvas.commandGrid;
 	}
     return a;
 }

 /**
  * Returns menuCommand only while Engine.stateValue() is negative, and null otherwise.
  */
 public static Command2 menuCommandOf()
 {
  Command2 g=null;
  if(Engine.stateValue()<0)
  {
   g= MenuCanvas.menuCommand;
  }
  return g;
 }

 /**
  * Returns GuardedAccessors.keyValue(o) when visibleCount() is zero or more, and 0 otherwise. The
  * result is XOR-ed into the offset, stride and seed of each decode.
  */
 public static int keyOf(Object o)
 {
    int i=0;
    if(MenuModel.visibleCount()>=0)
    {
      i=GuardedAccessors.keyValue(o);
    }
    return i;
}

 /**
  * Returns left when GuardedAccessors.stateValue() is zero or more, and 0 otherwise.
  */
 public static int leftOf(Object o)
 {
     int c=0;
     if(GuardedAccessors.stateValue()>=0)
     {
      c=((MenuCanvas)o).left;
     }
     return c;
 }

 /**
  * Returns startCommand only while visibleCount() is positive, and null otherwise. onShow uses a
  * null result as its signal to build the commands.
  */
 public static Command2 startCommandOf()
 {
  Command2 a=null;
  if(MenuModel.visibleCount()>0)
  {
   a=MenuCanvas.startCommand;
  }
  return a;
}

 /**
  * Returns selectedIndex only while Engine.stateValue() is negative, and 0 otherwise.
  */
 public static int selectedIndexOf(Object o)
 {
 	int e=0;
 	if(Engine.stateValue()<0)
  {
 	 e=((MenuCanvas)o).selectedIndex;
  }
  return e;
}

    /**
     * Returns height when Layout.stateFlag() is zero or below, and 0 otherwise.
     */
    public static int heightOf(Object o)
    {
     int b=0;
     if(Layout.stateFlag()<=0)
     {
      b=((MenuCanvas)o).height;
     }
     return b;
    }

    /**
     * Returns the image height only while countValue() is positive, and 0 otherwise.
     */
    public static int imageHeightOf(Object image)
    {
        int h=0;
        if(Checks.countValue()>0)
        {
        	h=((Image)image).getHeight();
        }
        return h;
    }

    /**
     * decodeString1 to decodeString6 take the same four arguments and pass them to different
     * decoders. Each returns null when its own gate fails; the gates differ, for example
     * decodeString5 needs stateValue() above 0, while decodeString4 also accepts 0.
     */
    public static String decodeString1(Object a, int offset, int stride, int seed)
    {
    	String s=null;
    if(Engine.stateValue()<=0)
    {
      s=StringPool.decodeAt((short[])a,offset,stride,seed);
    }
	return s;
    }

    public static String decodeString2(Object a, int offset, int stride, int seed)
    {
    	String s=null;
    if(StringPool.flagValue()<=0)
    {
      s=Checks.decodeAt((short[])a,offset,stride,seed);
    }
	return s;
    }

    /**
     * Returns the labels only while Engine.stateValue() is negative, and null otherwise.
     */
    public static String[] labelsOf()
    {
        String[] a=null;
    	if(Engine.stateValue()<0)
    	{
    	 a=MenuCanvas.labels;
    	}
    	return a;
    }

    public static String decodeString3(Object a, int offset, int stride, int seed)
    {
    	String s=null;
    if(Checks.countValue()>=0)
    {
      s=GuardedAccessors.decodeAt((short[])a,offset,stride,seed);
    }
	return s;
    }

    public static String decodeString4(Object a, int offset, int stride, int seed)
    {
    	String s=null;
    if(GuardedAccessors.stateValue()>=0)
    {
      s=Layout.decodeAt2((short[])a,offset,stride,seed);
    }
	return s;
    }

    public static String decodeString5(Object a, int offset, int stride, int seed)
    {
    	String s=null;
    if(GuardedAccessors.stateValue()>0)
    {
      s=LayoutHelper.decodeAt3((short[])a,offset,stride,seed);
    }
	return s;
    }

    public static String decodeString6(Object a, int offset, int stride, int seed)
    {
    	String s=null;
    if(Checks.countValue()>=0)
    {
      s=Engine.decodeAt4((short[])a,offset,stride,seed);
    }
	return s;
    }

    /**
     * Returns the image width only while flagValue() is negative, and 0 otherwise.
     */
    public static int imageWidthOf(Object image)
    {
        int w=0;
        if(StringPool.flagValue()<0)
        {
        	w=((Image)image).getWidth();
        }
        return w;
    }

    /**
     * Prepares resources only when Layout.stateFlag() is negative.
     */
    public static void resetAllState()
    {
        if(Layout.stateFlag()<0)
        {
        prepareResources();
        }
    }

    @Override
    public final void update()
    {
        // Key states 2 or 4 move the highlight up, wrapping from the first row to the last. With
        // four labels, index 0 goes to -1 and then becomes 3.
        if(LayoutHelper.getKeyStates()[2] || LayoutHelper.getKeyStates()[4])
        {
        	selectedIndex = selectedIndexOf(this) - 1;

            if(selectedIndexOf(this)<0)
            {
            	selectedIndex = (labelsOf().length - 1);
            }
        }
        else if(LayoutHelper.getKeyStates()[8] || LayoutHelper.getKeyStates()[6])
        {
        	selectedIndex = selectedIndexOf(this) + 1;

            if(selectedIndexOf(this) > labelsOf().length - 1)
            {
            	selectedIndex = 0;
            }
        }

        // The hit area starts 45 below top and 10 in from left. Rows sit 35 apart, so with top 30
        // a tap at y 150 gives (150 - 75) / 35 = 2. Integer division truncates, so any tap from 0
        // to 34 pixels into a row band maps to that row.
        if(StringPool.wasPointerReleased()&&StringPool.isInside((leftOf(this) + 10), topOf(this) + 45, widthOf(this) - 10, 140))
        {
            // Without pointer coordinates, the row picked earlier by keys is the one that fires.
            if(MenuModel.hasPointer())
            {
                selectedIndex = (GuardedAccessors.pointerY() - (topOf(this) + 45)) / 35;
            }

            // This row choice must match the one in advance, so a tap fires the same command the
            // centre soft key shows. The index is bounds-checked against the chosen row.
            if(Layout.sameString(GuardedAccessors.savedLevel(),StringPool.emptyString()) && Layout.sameString(Engine.currentName(),StringPool.emptyString()))
            {
                if(selectedIndexOf(this) >= 0 && selectedIndexOf(this) < commandGridOf()[0].length)
                {
                    Engine.fire(commandGridOf()[0][selectedIndexOf(this)]);
                }
            }
            else if(selectedIndexOf(this) >= 0 && selectedIndexOf(this) < commandGridOf()[1].length)
            {
                Engine.fire(commandGridOf()[1][selectedIndexOf(this)]);
            }
        }

        // Key states are cleared only after super.update has had its chance to see them.
        super.update();
        LayoutHelper.clearKeys();
    }

    @Override
    public final void onMessage(int cmd,Object data)
    {
        switch(cmd)
        {
        case 1000:
            {
            // A pending action with a non-empty saved level asks for confirmation first. Continue
            // comes back as 10001, and cancel goes to the canvas listener as 8882.
            if(MenuModel.hasPendingAction() && !Layout.sameString(GuardedAccessors.savedLevel(),StringPool.emptyString()))
            {
                Layout.pushAction(Engine.openKey(),new Command2(Engine.continueLabel(),this,10001,null),new Command2(Layout.cancelLabel(),LayoutHelper.canvasListener(),8882,null));
                break;
            }
            // Resources are prepared before the login is sent, and the three login arguments are
            // decoded just before the send.
            resetAllState();
            Transport connection=Layout.connection();
            short[] ss=stringTableOf();
            int i=keyOf(GuardedAccessors.continueKey());
            String level=decodeString6(ss, 0x1aba74 ^ MenuCanvas.keyOf(GuardedAccessors.labelKey()), 0x1ac8ee ^ MenuCanvas.keyOf(Engine.labelKey2()), 0x1ab414 ^ i);
            short[] ss1=stringTableOf();
            int i2=keyOf(StringPool.labelKey3());
            String state=decodeString1(ss1, 0xdbff ^ MenuCanvas.keyOf(MenuModel.labelKey4()), 0x1ab60d ^ MenuCanvas.keyOf(Engine.labelKey5()), 0x1ab365 ^ i2);
            short[] ss2=stringTableOf();
            int i3=keyOf(GuardedAccessors.labelKey6());
            StringPool.sendLogin(connection,level,state,decodeString5(ss2, 0x1aaf23 ^ MenuCanvas.keyOf(LayoutHelper.labelKey7()), 0x1ac624 ^ MenuCanvas.keyOf(LayoutHelper.labelKey8()), 0x1aad7a ^ i3));
            break;
            }

        case 1001:
            // This confirmation also requires an empty current name. Its retry command comes back
            // as 10004, which opens the same registration form.
            if(MenuModel.hasPendingAction() && !Layout.sameString(GuardedAccessors.savedLevel(),StringPool.emptyString()) && Layout.sameString(Engine.currentName(),StringPool.emptyString()))
            {
                Layout.pushAction(Engine.openKey(),new Command2(LayoutHelper.retryLabel(),this,10004,null),new Command2(Layout.cancelLabel(),LayoutHelper.canvasListener(),8882,null));
                break;
            }
            MenuModel.showScreen(LayoutHelper.newRegistrationForm());
            break;

        case 1002:
            {
        	// Builds the server list for the current board: an optional mode entry first, chosen
        	// by modeCode 1 or 2, then six slot entries.
        	Vector p3 = new Vector();

            if(GuardedAccessors.modeCode()==1)
            {
                short[] ss=stringTableOf();
                int i=keyOf(GuardedAccessors.modeKey1());
                MenuModel.addEntry(p3,new Command2(MenuCanvas.decodeString6(ss, 0x1abae3 ^ MenuCanvas.keyOf(Engine.modeA()), 0x1ac561 ^ MenuCanvas.keyOf(Engine.modeB()), 0x1ab253 ^ i),this,200041,null));
            }
            else if(GuardedAccessors.modeCode()==2)
            {
                short[] ss=stringTableOf();
                int i=keyOf(GuardedAccessors.modeKey2());
                MenuModel.addEntry(p3,new Command2(MenuCanvas.decodeString2(ss, 0x1aba9c ^ MenuCanvas.keyOf(LayoutHelper.modeC()), 0x1ac629 ^ MenuCanvas.keyOf(LayoutHelper.labelKey8()), 0xd933 ^ i),this,200042,null));
            }

            // The six slot entries use menuIds 0 to 5 to index serverNames, and ids 20000 to 20005
            // in the same order.
            MenuModel.addEntry(p3,new Command2(Layout.serverNames()[Layout.menuIds()[0]],this,20000,null));
            MenuModel.addEntry(p3,new Command2(Layout.serverNames()[Layout.menuIds()[1]],this,20001,null));
            MenuModel.addEntry(p3,new Command2(Layout.serverNames()[Layout.menuIds()[2]],this,20002,null));
            MenuModel.addEntry(p3,new Command2(Layout.serverNames()[Layout.menuIds()[3]],this,20003,null));
            MenuModel.addEntry(p3,new Command2(Layout.serverNames()[Layout.menuIds()[4]],this,20004,null));
            MenuModel.addEntry(p3,new Command2(Layout.serverNames()[Layout.menuIds()[5]],this,20005,null));
            StringPool.setList(MenuModel.current(),p3);

            short[] ss=stringTableOf();
            int i=keyOf(GuardedAccessors.listKey());
            // The board cursor is restored from a saved number only when that number is not -1 and
            // the device has no pointer events. Otherwise the list keeps whatever cursor setList
            // left.
            if(GuardedAccessors.readSavedNumber(MenuCanvas.decodeString4(ss, 0x1aa74b ^ MenuCanvas.keyOf(Engine.listKeyA()), 0x1ac160 ^ MenuCanvas.keyOf(Engine.listKeyB()), 0x1abf8d ^ i))!=-1
                    && !GuardedAccessors.hasPointerEvents())
            {
                ScoreBoard board=MenuModel.current();
                short[] ss1=stringTableOf();
                int i2=keyOf(StringPool.listKey2());
                board.cursor=GuardedAccessors.readSavedNumber(MenuCanvas.decodeString1(ss1, 0x1ab337 ^ MenuCanvas.keyOf(LayoutHelper.listKeyC()), 0x1ab261 ^ MenuCanvas.keyOf(Layout.listKeyD()), 0x1ac8ab ^ i2));
            }
            break;
            }

        case 1003:
            {
        	// When a current name exists, it replaces the level name, and both texts are saved
        	// before the login reads savedLevel() and pendingSaveName().
        	resetAllState();

            if(!Layout.sameString(Engine.currentName(),StringPool.emptyString()))
            {
                MenuCanvas.currentLevelName=Engine.currentName();
                MenuCanvas.currentSaveName=GuardedAccessors.defaultSaveName();
                MenuCanvas.lastName=StringPool.emptyString();
                MenuCanvas.lastKey=StringPool.emptyString();

                short[] ss=stringTableOf();
                int i1=keyOf(LayoutHelper.saveKey1());
                MenuModel.saveText(decodeString1(ss, 0x1ac207 ^ MenuCanvas.keyOf(Engine.saveKeyA()), 0x1ab60f ^ MenuCanvas.keyOf(Engine.saveKeyB()), 0x1ac007 ^ i1),GuardedAccessors.savedLevel());

                short[] ss1=stringTableOf();
                int i2=keyOf(Layout.saveKey2());
                MenuModel.saveText(decodeString3(ss1, 0xdcc5 ^ MenuCanvas.keyOf(GuardedAccessors.saveKeyC()), 0x1abde7 ^ MenuCanvas.keyOf(StringPool.saveKeyD()), 0x1ab98d ^ i2),StringPool.pendingSaveName());
            }

            Transport connection=Layout.connection();
            String savedLevel=GuardedAccessors.savedLevel();
            String saveName=StringPool.pendingSaveName();
            short[] ss=stringTableOf();
            int i2=keyOf(StringPool.commandKey());
            StringPool.sendLogin(connection,savedLevel,saveName,decodeString4(ss, 0x1abdad ^ MenuCanvas.keyOf(GuardedAccessors.commandKeyA()), 0x1ac206 ^ MenuCanvas.keyOf(MenuModel.commandKeyB()), 0x1ab2d0 ^ i2));
            break;
            }

        // Unlike 1003, the login is sent first here, and only then are the names replaced and
        // saved.
        case 10001:
            {
        	resetAllState();
            Transport connection=Layout.connection();

            short[] ss=stringTableOf();
            int i=keyOf(LayoutHelper.sendKey());
            String level=decodeString3(ss, 0x1ac653 ^ MenuCanvas.keyOf(MenuModel.sendKeyA()), 0x1abe07 ^ MenuCanvas.keyOf(LayoutHelper.sendKeyB()), 0x1acad5 ^ i);
            short[] ss1=stringTableOf();
            int i2=keyOf(MenuModel.sendKey2());
            String state=decodeString4(ss1, 0x1ac119 ^ MenuCanvas.keyOf(LayoutHelper.sendKeyC()), 0x1ab667 ^ MenuCanvas.keyOf(Engine.sendKeyD()), 0x1ac425 ^ i2);
            short[] ss2=stringTableOf();
            int i3=keyOf(GuardedAccessors.sendKey3());
            StringPool.sendLogin(connection,level,state,decodeString4(ss2, 0x1ac9dc ^ MenuCanvas.keyOf(Engine.sendKeyE()), 0x1aab9e ^ MenuCanvas.keyOf(MenuModel.sendKeyF()), 0x1ab776 ^ i3));

            if(!Layout.sameString(Engine.currentName(),StringPool.emptyString()))
            {
                MenuCanvas.currentLevelName=Engine.currentName();
                MenuCanvas.currentSaveName=GuardedAccessors.defaultSaveName();
                MenuCanvas.lastName=StringPool.emptyString();
                MenuCanvas.lastKey=StringPool.emptyString();

                short[] ss3=stringTableOf();
                int i4=keyOf(LayoutHelper.saveKey3());
                MenuModel.saveText(decodeString3(ss3, 0x1aab42 ^ MenuCanvas.keyOf(StringPool.saveKeyE()), 0x1aa7a0 ^ MenuCanvas.keyOf(Engine.saveKeyF()), 0x1ab764 ^ i4),GuardedAccessors.savedLevel());
                short[] ss4=stringTableOf();
                int i5=keyOf(StringPool.saveKey4());
                MenuModel.saveText(decodeString3(ss4, 0x1aa7dc ^ MenuCanvas.keyOf(StringPool.saveKeyG()), 0x1aa767 ^ MenuCanvas.keyOf(MenuModel.saveKeyH()), 0x1aac47 ^ i5),StringPool.pendingSaveName());
            }
            break;
            }

        case 10004:
            // The game canvas command grid is cleared before the registration form is shown.
            GameCanvas.commandGrid=null;
            MenuModel.showScreen(LayoutHelper.newRegistrationForm());
            break;

        // Slot handlers 20000 to 20006 follow one pattern: clear busy, copy host, port and kind
        // from index n of the server arrays, then store menuIds[n] under a decoded key with
        // setSlot.
        case 20000:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[0];
            GameMidlet.selectedPort = Layout.serverPorts()[0];
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[0];
            int m=Layout.menuIds()[0];
            short[] ss=stringTableOf();
            int i=keyOf(MenuModel.slotKey0());
            MenuModel.setSlot(MenuCanvas.decodeString1(ss, 0xdc01 ^ MenuCanvas.keyOf(MenuModel.slotKeyA()), 0x1ac26a ^ MenuCanvas.keyOf(MenuModel.slotKeyB()), 0x1ab7a6 ^ i),m);
            break;
            }

        case 20001:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[1];
            GameMidlet.selectedPort = Layout.serverPorts()[1];
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[1];
            int m2=Layout.menuIds()[1];
            short[] ss=stringTableOf();
            int i=keyOf(Engine.slotKey1());
            MenuModel.setSlot(MenuCanvas.decodeString6(ss, 0x1aab6c ^ MenuCanvas.keyOf(StringPool.slotKeyC()), 0xdcfe ^ MenuCanvas.keyOf(Engine.slotKeyD()), 0x1ab812 ^ i),m2);
            break;
            }

        case 20002:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[2];
            GameMidlet.selectedPort = Layout.serverPorts()[2];
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[2];
            int m3=Layout.menuIds()[2];
            short[] ss=stringTableOf();
            int i=keyOf(LayoutHelper.levelKey());
            MenuModel.setSlot(MenuCanvas.decodeString5(ss, 0x1ab754 ^ MenuCanvas.keyOf(GuardedAccessors.continueKey()), 0x1ab660 ^ MenuCanvas.keyOf(GuardedAccessors.slotKeyF()), 0x1aac4a ^ i),m3);
            break;
            }

        case 20003:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[3];
            GameMidlet.selectedPort = Layout.serverPorts()[3];
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[3];
            int m4=Layout.menuIds()[3];
            short[] ss=stringTableOf();
            int i=keyOf(Engine.slotKey3());
            MenuModel.setSlot(MenuCanvas.decodeString1(ss, 0x1ac534 ^ MenuCanvas.keyOf(StringPool.slotKeyG()), 0x1aba49 ^ MenuCanvas.keyOf(MenuModel.slotKeyH()), 0x1ac22f ^ i),m4);
            break;
            }

        case 20004:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[4];
            GameMidlet.selectedPort = Layout.serverPorts()[4];
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[4];
            int m5=Layout.menuIds()[4];
            short[] ss=stringTableOf();
            int i=keyOf(LayoutHelper.slotKey4());
            MenuModel.setSlot(MenuCanvas.decodeString1(ss, 0x1aabc2 ^ MenuCanvas.keyOf(MenuModel.slotKeyI()), 0x1ac543 ^ MenuCanvas.keyOf(StringPool.slotKeyG()), 0x1aaa0e ^ i),m5);
            break;
            }

        case 20005:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[5];
            GameMidlet.selectedPort = Layout.serverPorts()[5];
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[5];
            int m6=Layout.menuIds()[5];
            short[] ss=stringTableOf();
            int i=keyOf(GuardedAccessors.slotKey5());
            MenuModel.setSlot(MenuCanvas.decodeString5(ss, 0x1ab78f ^ MenuCanvas.keyOf(StringPool.slotKeyK()), 0x1aaeed ^ MenuCanvas.keyOf(StringPool.slotKeyL()), 0x1ac5f3 ^ i),m6);
            break;
            }

        case 20006:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[6];
            GameMidlet.selectedPort = Layout.serverPorts()[6];
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[6];
            int m7=Layout.menuIds()[6];
            short[] ss=stringTableOf();
            int i=keyOf(LayoutHelper.slotKey6());
            MenuModel.setSlot(MenuCanvas.decodeString4(ss, 0x1abe9f ^ MenuCanvas.keyOf(LayoutHelper.slotKeyA()), 0x1ab66c ^ MenuCanvas.keyOf(Engine.slotKeyG()), 0x1aacc5 ^ i),m7);
            break;
            }

        case 200041:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[6];
            // This case uses the host and kind of slot 6 but a fixed port, 14444. Case 200042 does
            // the same with 14446.
            GameMidlet.selectedPort = 14444;
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[6];
            int m9=Layout.menuIds()[6];
            short[] ss=stringTableOf();
            int i=keyOf(MenuModel.slotKeyJ());
            MenuModel.setSlot(MenuCanvas.decodeString3(ss, 0x1abe01 ^ MenuCanvas.keyOf(Engine.slotKeyH()), 0x1aaf48 ^ MenuCanvas.keyOf(Layout.slotKeyI()), 0x1ab63a ^ i),m9);
            break;
            }

        case 200042:
            {
            MenuModel.current().busy = false;
            GameMidlet.selectedHost = LayoutHelper.serverHosts()[6];
            GameMidlet.selectedPort = 14446;
            GameMidlet.selectedKind = (byte)LayoutHelper.menuKinds()[6];
            int m10=Layout.menuIds()[6];
            short[] ss=stringTableOf();
            int i=keyOf(GuardedAccessors.slotKeyK());
            MenuModel.setSlot(MenuCanvas.decodeString1(ss, 0x1aba75 ^ MenuCanvas.keyOf(StringPool.slotKeyM()), 0xdc0d ^ MenuCanvas.keyOf(MenuModel.slotKeyN()), 0x1ab61d ^ i),m10);
            break;
            }

        default:
            break;
        }
    }

    @Override
    public final void paint(Graphics g)
    {
        // The frame starts by filling the whole screen with colour 0, then draws the background.
        // The header image is centred horizontally and centred vertically on top + 10.
        Layout.setColor(g, 0);
        Engine.fillRect(g, 0, 0, Layout.screenWidth(), Layout.getHeight());
        StringPool.drawBackground(g);
        handleDraw(g,StringPool.backgroundImage(),Engine.centerValue()-imageWidthOf(StringPool.backgroundImage())/2,topOf(this)+10-imageHeightOf(StringPool.backgroundImage())/2,0);

        // A mode of -1 resets the selection to 0. The mode is later used to index serverNames for
        // the mode row.
        if(Layout.selectedMode(MenuModel.current()) == -1)
        {
            MenuModel.current().cursor = 0;
        }

        // Rows are 28 high and 35 apart, so a gap of 7 separates them. With top 30, row 2 is drawn
        // at 30 + 50 + 70 = 150.
        int firstRowY=topOf(this)+50;

        for(int k=0;k<labelsOf().length;k++)
     	{
            Layout.setColor(g, StringPool.rowColor());
            Engine.fillRect(g, leftOf(this)+10,k*35+firstRowY,widthOf(this)-20,28);
            LayoutHelper.drawRowFrame(leftOf(this)+10,k*35+firstRowY,widthOf(this)-20,28,g);

            // The selected row is drawn again in the selection colour over the normal fill.
            if(k==selectedIndexOf(this))
            {
                Layout.setColor(g, MenuModel.selectColor());
                Engine.fillRect(g, leftOf(this)+10,k*35+firstRowY,widthOf(this)-20,28);
                LayoutHelper.drawRowFrame(leftOf(this)+10,k*35+firstRowY,widthOf(this)-20,28,g);
            }

            if(k < labelsOf().length)
            {
                // In the three-label layout, row 2 is labelD with the selected server name
                // appended. In the four-label layout, that same label sits at row 3, which gets
                // the same suffix.
                if(Layout.sameString(GuardedAccessors.savedLevel(),StringPool.emptyString()) && Layout.sameString(Engine.currentName(),StringPool.emptyString()))
                {
                    if(k==2)
                    {
                    	Font g1=StringPool.getFont();
                    	StringBuffer sb=new StringBuffer(LayoutHelper.toStringOf(labelsOf()[k]));
                    	String text=Engine.concatText(LayoutHelper.appendString(sb,Layout.serverNames()[Layout.selectedMode(MenuModel.current())]));
                    	int x=leftOf(this)+widthOf(this)/2;
                    	int y=k*35+firstRowY+8;
                    	int anc=2;

                        Engine.drawText(g1,g,text,x,y,anc);
                    }
                    else
                    {
                    	Font g1=StringPool.getFont();
                        String text=labelsOf()[k];
                    	int x=leftOf(this)+widthOf(this)/2;
                    	int y=k*35+firstRowY+8;
                    	int anc=2;

                        Engine.drawText(g1,g,text,x,y,anc);
                    }
                }
                else if(k==0)
                {
                	// Row 0 of the four-label layout appends a decoded prefix plus the current
                	// name when one exists. Otherwise it appends a prefix plus the saved level, or
                	// nothing when the saved level matches the decoded text.
                	Font g1=StringPool.getFont();
                	StringBuffer sb=new StringBuffer(LayoutHelper.toStringOf(labelsOf()[k]));
                	String suffix=null;

                    if(!Layout.sameString(Engine.currentName(),StringPool.emptyString()))
                    {
                        short[] ss=stringTableOf();
                        int i2=keyOf(StringPool.pendingKey());
                        suffix=Engine.concatText(LayoutHelper.appendString(new StringBuffer(decodeString4(ss, 0x1ab6dd ^ MenuCanvas.keyOf(GuardedAccessors.slotKeyF()), 0xdcbe ^ MenuCanvas.keyOf(Layout.textKeyB()), 0x1aa11e ^ i2)),Engine.currentName()));
                    }
                    else
                    {
                        String savedLevel=GuardedAccessors.savedLevel();
                        short[] ss=stringTableOf();
                        int i2=keyOf(StringPool.textKeyC());
                        if(Engine.sameText(savedLevel,decodeString4(ss, 0x1abe90 ^ MenuCanvas.keyOf(LayoutHelper.textKeyD()), 0x1aa7d8 ^ MenuCanvas.keyOf(GuardedAccessors.textKeyE()), 0x1ac0d7 ^ i2)))
                        {
                            suffix = StringPool.emptyString();
                        }
                        else
                        {
                            short[] ss1=stringTableOf();
                            int i3=keyOf(Layout.textKeyF());
                            suffix = Engine.concatText(LayoutHelper.appendString(new StringBuffer(MenuCanvas.decodeString6(ss1, 0x1aae63 ^ MenuCanvas.keyOf(StringPool.textKeyG()), 0x1aab59 ^ MenuCanvas.keyOf(MenuModel.textKeyH()), 0x1ab4e5 ^ i3)),GuardedAccessors.savedLevel()));
                        }
                    }

                    String text = Engine.concatText(LayoutHelper.appendString(sb,suffix));
                	int x=leftOf(this)+widthOf(this)/2;
                	int y=k*35+firstRowY+8;
                	int anc=2;

                    Engine.drawText(g1,g,text,x,y,anc);
                }
                else if(k==3)
                {
                	Font g1=StringPool.getFont();
                	StringBuffer sb=new StringBuffer(LayoutHelper.toStringOf(labelsOf()[k]));
                   	String text=Engine.concatText(LayoutHelper.appendString(sb,Layout.serverNames()[Layout.selectedMode(MenuModel.current())]));
                    int x=leftOf(this)+widthOf(this)/2;
                   	int y=k*35+firstRowY+8;
                   	int anc=2;

                    Engine.drawText(g1,g,text,x,y,anc);
                }
                else
                {
                	Font g1=StringPool.getFont();
                    String text=labelsOf()[k];
                	int x=leftOf(this)+widthOf(this)/2;
                	int y=k*35+firstRowY+8;
                	int anc=2;

                    Engine.drawText(g1,g,text,x,y,anc);
                }
            }
       	  }

        // The soft keys are drawn only while no pending label is set.
        if(GuardedAccessors.pendingLabel() == null)
        {
            GuardedAccessors.drawSoftKeys(g,MenuModel.leftCommandOf(this),GuardedAccessors.centreCommandOf(this),MenuModel.rightCommandOf(this));
        }

        super.paint(g);
    }

    @Override
    public final void advance()
    {
        // The same test as in update picks the grid row. Row 1 index 0 is selectCommand (1003), so
        // the continue row triggers login with the stored name.
        if(Layout.sameString(GuardedAccessors.savedLevel(),StringPool.emptyString()) && Layout.sameString(Engine.currentName(),StringPool.emptyString()))
        {
            if(selectedIndexOf(this) >= 0 && selectedIndexOf(this) < commandGridOf()[0].length)
            {
                super.centreCommand = commandGridOf()[0][selectedIndexOf(this)];
            }
        }
        else if(selectedIndexOf(this) >= 0 && selectedIndexOf(this) < commandGridOf()[1].length)
        {
            super.centreCommand = commandGridOf()[1][selectedIndexOf(this)];
        }

        // tabCount counts up from the tick count and falls back to 100 once it passes three screen
        // widths plus 100. On a 240-wide screen that limit is 820.
        GameScreen.tabCount = Engine.tickCount()+1;

        if(GameScreen.tabCount > Layout.screenWidth()*3+100)
        {
            GameScreen.tabCount = 100;
        }
        super.advance();
    }

    @Override
    public final void onShow()
    {
        GameScreen.rightSlot = Layout.getHeight();

        // Platform kind 2 skips the phase() call that other platforms make before the timer reset.
        if(LayoutHelper.platformKind() == 2)
        {
            GuardedAccessors.resetTimerA();
        }
        else
        {
            GuardedAccessors.phase();
            GuardedAccessors.resetTimerA();
        }

        super.onShow();

        if(LayoutHelper.currentMenu() != null)
        {
            GameScreen.instance = null;
        }

        // Java's % keeps the sign of the left operand, so byteMode is 0 to 8 only for a
        // non-negative seed. Mode 5, or phase 6, is replaced by 4.
        byte mode=(byte)(GuardedAccessors.randomSeed() % 9L);

        GameState.byteMode = mode;

        if (mode == 5 || GuardedAccessors.phase() == 6)
        {
            GameState.byteMode = (byte) 4;
        }

        Layout.setFlag(true);

        GameScreen.tabCount = 100;

        // The panel is 170 by 175, or 126 by 160 on 128-wide or short screens. On a 240 by 320
        // screen, left is 120 - 85 = 35 and top is 160 - 87 = 73. Screens 250 high or less move
        // the panel up by 10.
        width = 170;
        height = 175;

        if(Layout.screenWidth()==128 || Layout.getHeight()<= 208)
        {
            width = 126;
            height = 160;
        }

        left = Layout.screenWidth()/2- widthOf(this)/ 2;
        top = Layout.getHeight()/2 - heightOf(this)/2;

        if(Layout.getHeight()<=250)
        {
            top = topOf(this) - 10;
        }

        super.rightCommand= new Command2(LayoutHelper.menuTitle(),LayoutHelper.canvasListener(),8885,null);

        selectedIndex = -1;

        // Key-only devices start with row 0 highlighted, so a key press has a row to act on;
        // pointer devices start with none.
        if(!GuardedAccessors.hasPointerEvents())
        {
            selectedIndex = 0;
        }

        // On wide pointer screens, the right soft key is moved to 88 pixels right of centre.
        if(GuardedAccessors.hasPointerEvents() && Layout.screenWidth()>= 320)
        {
            MenuModel.rightCommandOf(this).x = Layout.screenWidth()/2 + 88;
        }

        if(startCommandOf() == null)
        {
            // On pointer devices the four commands get empty labels, since rows are chosen by
            // tapping.
            startCommand = new Command2((GuardedAccessors.hasPointerEvents())?StringPool.emptyString():Layout.defaultLabel(),this,1000,null);
            backCommand = new Command2((GuardedAccessors.hasPointerEvents())?StringPool.emptyString():Layout.defaultLabel(),this,1001,null);
            menuCommand = new Command2((GuardedAccessors.hasPointerEvents())?StringPool.emptyString():Layout.defaultLabel(),this,1002,null);
            selectCommand = new Command2((GuardedAccessors.hasPointerEvents())?StringPool.emptyString():Layout.defaultLabel(),this,1003,null);
            // Row order follows the labels: row 0 maps labelB, C and D to 1000, 1001 and 1002, and
            // row 1 puts 1003 first for the continue label.
            commandGrid = new Command2[][] {
                        { startCommandOf(),backCommandOf(),menuCommandOf() }
                        ,{ selectCommandOf(),startCommandOf(),backCommandOf(),menuCommandOf() }
                        };
        }

        if(GuardedAccessors.savedLevel() != null && !Layout.sameString(GuardedAccessors.savedLevel(),StringPool.emptyString()) || !Layout.sameString(Engine.currentName(),StringPool.emptyString()))
        {
            labels = new String[]
                    {
                        Engine.continueLabel(),StringPool.labelB(),Layout.labelC(),StringPool.labelD()
                    };
        }
        else
        {
            labels = new String[]
                {
                    StringPool.labelB(),Layout.labelC(),StringPool.labelD()
                };
        }

        // This repeats the constructor's restore of the cursor and host, with different decode
        // keys, because onShow can run again on the same instance.
        MenuModel.current().cursor = Layout.menuIds()[6];

        GameMidlet.selectedHost = LayoutHelper.serverHosts()[6];

        for (int i = 0;(i < Layout.menuIds().length);++i)
        {
            short[] ss=stringTableOf();
            int i1=keyOf(LayoutHelper.menuKeyC());
            String s=decodeString4(ss, 0x1aaf50 ^ MenuCanvas.keyOf(Layout.menuKeyD()), 0x1aab0f ^ MenuCanvas.keyOf(MenuModel.menuKeyE()), 0xdf75 ^ i1);
            int code = GuardedAccessors.readSavedNumber(s);

            if (code == Layout.menuIds()[i])
            {
                MenuModel.current().cursor = Layout.menuIds()[i];
                GameMidlet.selectedHost = LayoutHelper.serverHosts()[i];
                break;
            }
        }

        short[] ss=stringTableOf();
        int i1=keyOf(MenuModel.lastKey2());
        String s=decodeString4(ss, 0x1aa7a0 ^ MenuCanvas.keyOf(Engine.keyF()), 0x1ab71c ^ MenuCanvas.keyOf(Engine.keyG()), 0x1acaf5 ^ i1);
        // When the processed text is null, a decoded default is stored through saveText instead.
        s=Layout.decodeString(s);

        if(s == null)
        {
            short[] ss1=stringTableOf();
            int i2=keyOf(GuardedAccessors.keyH());
            s=decodeString6(ss1, 0x1ac2fa ^ MenuCanvas.keyOf(StringPool.keyI()), 0x6e3 ^ MenuCanvas.keyOf(StringPool.keyJ()), 0x1ab973 ^ i2);
            MenuModel.saveText(s,StringPool.keyK());
        }
    }

    /**
     * Nulls every static field, including stringTable. After this, stringTableOf returns null
     * until cinitclone runs again.
     */
    public static void clears()
    {
        labels = null;
        currentLevelName= null;
        startCommand = null;
        commandGrid = null;
        backCommand= null;
        selectCommand= null;
        menuCommand= null;
        currentSaveName= null;
        lastName= null;
        lastKey= null;
        stringTable=null;
    }

}
