package app.main;

import game2.PartSprite;
import game2.BoardView;
import game2.Bridge;
import game2.Place;
import game2.Category;
import game2.Command2;
import game2.Font;
import game2.ActorSkill;
import game2.GameState;
import game2.ActiveBuff;
import game2.Actor;
import game2.Item;
import game2.ItemInfo;
import game2.Entity;
import game2.Listener;
import game2.MainMenu2;
import game2.MultiTapEditor;
import game2.Resource;
import game2.ScoreBoard;
import game2.Scroller;
import game2.SocketLink;
import game2.Target;
import game2.TileLayer;
import game2.TileRef;
import game2.Mob;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class LayoutHelper
{

    /**
     * A different Integer from Layout's. Results from the two classes are equal by equals but are
     * not the same object.
     */
    private static final Object KEY = new Integer(0);

    public static int measureWidth(MultiTapEditor field)
    {
        return field.width;
    }

    public static int getBaseY()
    {
        return game2.GameConfig.rowY;
    }

    public static String getKeyHandle()
    {
        return StringPool.emptyString();
    }

    public static int getButtonWidth()
    {
        // Fixed; getSlotWidth ignores the button it is given and returns this.
        return 100;
    }

    public static Command2 clearCommandOf(MultiTapEditor field)
    {
        return field.clearCommand();
    }

    public static boolean[] getKeyStates()
    {
        // The canvas's own array, not a copy. A write through it changes what the screens see this
        // frame.
        return GameCanvas.keyPressed;
    }

    public static int getSlotX(Command2 button)
    {
        return button.x;
    }

    public static int getSlotWidth(Command2 button)
    {
        return getButtonWidth();
    }

    public static Object getErrorKey()
    {
        return KEY;
    }

    public static Object listSecondLength()
    {
        return KEY;
    }

    public static String nameOf(ItemInfo page)
    {
        return page.name;
    }

    public static int amountOf(ItemInfo page)
    {
        return page.amount;
    }

    public static Object listFourthOffset()
    {
        return KEY;
    }

    public static Object listFifthMask()
    {
        return KEY;
    }

    public static int extraAmountOf(ItemInfo page)
    {
        return page.extraAmount;
    }

    public static Object listSixthOffset()
    {
        return KEY;
    }

    public static int extraDetailOf(ItemInfo page)
    {
        return page.extraDetail;
    }

    public static Object cycleFirstMask()
    {
        return KEY;
    }

    public static Object cycleSecondOffset()
    {
        return KEY;
    }

    public static Object cycleFifthLength()
    {
        return KEY;
    }

    public static Object cycleSixthOffset()
    {
        return KEY;
    }

    public static Object cycleSeventhMask()
    {
        return KEY;
    }

    public static Object cycleEighthOffset()
    {
        return KEY;
    }

    public static Object cycleTenthLength()
    {
        return KEY;
    }

    public static Object cycleTwelfthMask()
    {
        return KEY;
    }

    public static Object cycleFourteenthMask()
    {
        return KEY;
    }

    public static Object cycleFourteenthOffset()
    {
        return KEY;
    }

    public static Object summarySecondOffset()
    {
        return KEY;
    }

    public static Object summaryFourthLength()
    {
        return KEY;
    }

    public static Object summaryFifthLength()
    {
        return KEY;
    }

    public static Object summaryNinthOffset()
    {
        return KEY;
    }

    public static Object summaryEleventhMask()
    {
        return KEY;
    }

    public static Object summaryTwelfthLength()
    {
        return KEY;
    }

    public static Object summaryFourteenthLength()
    {
        return KEY;
    }

    public static Object summaryFifteenthMask()
    {
        return KEY;
    }

    public static Object summarySixteenthMask()
    {
        return KEY;
    }

    public static Object summarySixteenthOffset()
    {
        return KEY;
    }

    public static Object summarySeventeenthMask()
    {
        return KEY;
    }

    public static Object summarySeventeenthOffset()
    {
        return KEY;
    }

    public static StringBuffer appendValue(StringBuffer sb, int n)
    {
        return sb.append(n);
    }

    public static Object first(Vector list)
    {
        // Throws NoSuchElementException on an empty list.
        return list.firstElement();
    }

    public static Object reportFirstLength()
    {
        return KEY;
    }

    public static Object reportSecondOffset()
    {
        return KEY;
    }

    public static Object reportThirdOffset()
    {
        return KEY;
    }

    public static Object reportFifthMask()
    {
        return KEY;
    }

    public static Object reportFifthLength()
    {
        return KEY;
    }

    public static Object reportEighthMask()
    {
        return KEY;
    }

    public static Object reportEleventhLength()
    {
        return KEY;
    }

    public static Object reportThirteenthLength()
    {
        return KEY;
    }

    public static String decode(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static Object getRow()
    {
        return KEY;
    }

    public static Object getMargin()
    {
        return KEY;
    }

    public static Object getColumn()
    {
        return KEY;
    }

    public static Object getPadding()
    {
        return KEY;
    }

    public static Object getScale()
    {
        return KEY;
    }

    public static Object getGap()
    {
        return KEY;
    }

    public static Object getSpan()
    {
        return KEY;
    }

    public static Object getWeight()
    {
        return KEY;
    }

    public static Object getGravity()
    {
        return KEY;
    }

    public static String getBackground()
    {
        return StringPool.emptyString();
    }

    public static boolean[] getKeys()
    {
        // The same live array that getKeyStates returns.
        return GameCanvas.keyPressed;
    }

    public static Scroller getCursor(MainMenu2 form)
    {
        return form.panel;
    }

    public static void resetKeys()
    {
        // Clears only the one-frame key flags. clearKeys also clears the pointer press and
        // release, and neither touches keyHeld.
        flushInput();
    }

    public static boolean isActive(ScoreBoard board)
    {
        return board.busy;
    }

    public static String decodeC(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int readWidth(Scroller scroller)
    {
        return scroller.width;
    }

    /**
     * setClip replaces the clip rather than narrowing it, so any earlier clip is lost.
     */
    public static void clipTo(Graphics g, int x, int y, int width, int height)
    {
        // the scroller's viewport: what it draws is clipped to it
        g.setClip(x, y, width, height);
    }

    public static int durationOf(ActiveBuff buff0)
    {
        return buff0.duration;
    }

    public static Object textB()
    {
        return KEY;
    }

    public static Object getToken()
    {
        return KEY;
    }

    public static Object getMarker()
    {
        return KEY;
    }

    public static void flushInput()
    {
        for (int i = 0; i < GameCanvas.keyPressed.length; i++) GameCanvas.keyPressed[i] = false;
    }

    public static int translateY(Graphics g)
    {
        return g.getTranslateY();
    }

    public static String[] getLabels(Command2 command)
    {
        return command.lines;
    }

    public static Object levelKey()
    {
        return KEY;
    }

    public static Object saveKey()
    {
        return KEY;
    }

    public static String[] serverHosts()
    {
        return GameMidlet.serverHosts;
    }

    public static Object menuKeyB()
    {
        return KEY;
    }

    public static String toStringOf(String s)
    {
        return String.valueOf(s);
    }

    public static String decodeAt3(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static void clearKeys()
    {
        flushInput();
        Layout.resetPending();
    }

    public static Listener canvasListener()
    {
        return GameCanvas.instance;
    }

    public static Object labelKey7()
    {
        return KEY;
    }

    public static Object labelKey8()
    {
        return KEY;
    }

    public static String retryLabel()
    {
        return StringPool.emptyString();
    }

    /** Where the hub's command 1001 leads: a new registration form. */
    public static MainMenu2 newRegistrationForm()
    {
        // A new form on each call; none is reused.
        return new MainMenu2();
    }

    public static Object modeC()
    {
        return KEY;
    }

    public static Object listKeyC()
    {
        return KEY;
    }

    public static Object saveKey1()
    {
        return KEY;
    }

    public static Object sendKey()
    {
        return KEY;
    }

    public static Object sendKeyB()
    {
        return KEY;
    }

    public static Object sendKeyC()
    {
        return KEY;
    }

    public static Object saveKey3()
    {
        return KEY;
    }

    public static int[] menuKinds()
    {
        return GameMidlet.menuKinds;
    }

    public static Object slotKey4()
    {
        return KEY;
    }

    public static Object slotKey6()
    {
        return KEY;
    }

    public static Object slotKeyA()
    {
        return KEY;
    }

    public static void drawRowFrame(int x, int y, int width, int height, Graphics g)
    {
        g.setColor(0xffffff);
        // drawRect covers width + 1 pixels, so one less keeps the outline inside the box: a width
        // of 100 draws columns x to x+99.
        g.drawRect(x, y, width - 1, height - 1);
    }

    public static Object textKeyD()
    {
        return KEY;
    }

    public static int platformKind()
    {
        // MicroEmulator is none of the phone families the game tells apart.
        return 0;
    }

    public static ScoreBoard currentMenu()
    {
        // Null whenever the popup menu is not up, even though the board itself always exists.
        return GameCanvas.menu.busy ? GameCanvas.menu : null;
    }

    public static String menuTitle()
    {
        return StringPool.emptyString();
    }

    public static Object menuKeyC()
    {
        return KEY;
    }

    public static int newFacing()
    {
        // the spot the other tasks head for
        return -2;
    }

    public static Actor target(Actor actor0)
    {
        return actor0.next;
    }

    public static void sendCommand(int i0, int i1, int i2)
    {
        // The two values follow the request code as one two-element array.
        game2.Packet.request(i0, new int[] {i1, i2});
    }

    public static int typeOf(Actor actor0)
    {
        return actor0.type;
    }

    public static int groupOf(Actor actor0)
    {
        return actor0.group;
    }

    public static int rangeXOf(ActorSkill skill0)
    {
        return skill0.rangeX;
    }

    public static Vector castTargets()
    {
        return game2.StackFrame.targets;
    }

    public static long getCooldown(ActorSkill skill0)
    {
        return skill0.cooldown;
    }

    public static Object sourceA()
    {
        return KEY;
    }

    public static Object sourceB()
    {
        return KEY;
    }

    public static int getCode(Item item)
    {
        return item.code;
    }

    public static int getScore(Item item)
    {
        return item.score;
    }

    public static void setCalendarDate(Calendar calendar, Date date)
    {
        calendar.setTime(date);
    }

    public static Object monthSeparatorLengthSeed()
    {
        return KEY;
    }

    public static Object hourSeparatorKeySeed()
    {
        return KEY;
    }

    public static Object minuteSeparatorLengthSeed()
    {
        return KEY;
    }

    public static Object monthUnitOffsetSeed()
    {
        return KEY;
    }

    public static Object monthUnitLengthSeed()
    {
        return KEY;
    }

    public static Object weekUnitOffsetSeed()
    {
        return KEY;
    }

    public static String suffixDay()
    {
        return "";
    }

    public static boolean isPairType(Item item)
    {
        return item.isPairType();
    }

    public static Vector partyMembers()
    {
        return game2.PartyMember.list;
    }

    public static int actorId(Actor actor0)
    {
        return actor0.id;
    }

    public static int maxHpOf(Actor actor0)
    {
        return actor0.maxHp;
    }

    public static boolean isStunnable(Mob mob0)
    {
        return mob0.stunnable;
    }

    public static Object zeroHeadLength()
    {
        return KEY;
    }

    public static StringBuffer append(StringBuffer sb, Object o)
    {
        return sb.append(o);
    }

    public static String valueOf(String s)
    {
        return String.valueOf(s);
    }

    public static String convertField(String field)
    {
        return field;
    }

    public static Object zeroTailOffset()
    {
        return KEY;
    }

    public static Object oneTrailOffset()
    {
        return KEY;
    }

    public static Object twoHeadOffset()
    {
        return KEY;
    }

    public static Object twoTailKey()
    {
        return KEY;
    }

    public static Object threeMiddleLength()
    {
        return KEY;
    }

    public static Object fourLeadKey()
    {
        return KEY;
    }

    public static Object fourTailKey()
    {
        return KEY;
    }

    public static Object fiveLeadOffset()
    {
        return KEY;
    }

    public static Object fiveTrailKey()
    {
        return KEY;
    }

    public static Object fiveTrailOffset()
    {
        return KEY;
    }

    public static Object fiveTailLength()
    {
        return KEY;
    }

    public static SocketLink currentInstance()
    {
        return SocketLink.instance;
    }

    public static String decodeH(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static void releaseBuffer(SocketLink socketLink0)
    {
        socketLink0.buffer = null;
    }

    public static PrintStream systemOut()
    {
        return System.out;
    }

    public static Object sourceR()
    {
        return KEY;
    }

    public static Object sourceT()
    {
        return KEY;
    }

    public static Object sourceS()
    {
        return KEY;
    }

    public static boolean isAlive(Thread thread0)
    {
        return thread0.isAlive();
    }

    public static byte connectMode()
    {
        return game2.ConnectTask.mode;
    }

    public static Vector getTiles(Resource resource)
    {
        return resource.tiles;
    }

    public static int getSpan(Resource resource)
    {
        return resource.span;
    }

    public static int getMirror(TileRef ref)
    {
        return ref.position;
    }

    public static Object drawKey()
    {
        return KEY;
    }

    public static byte[][] sequencesOf(TileLayer layer)
    {
        return layer.sequences;
    }

    public static Object overlayKey()
    {
        return KEY;
    }

    public static Object overlayStartKey()
    {
        return KEY;
    }

    public static String secondaryTarget()
    {
        return StringPool.emptyString();
    }

    public static String readStringA(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static game2.MenuCanvas newMenuCanvas()
    {
        // A new hub on each call; none is reused.
        return new game2.MenuCanvas();
    }

    public static void drawFrame(int x, int y, int width, int height, Graphics g)
    {
        g.setColor(game2.MenuModel.selectColor());
        g.fillRect(x, y, width, height);
    }

    public static int[] templateIndexD(BoardView view)
    {
        return view.positionsY;
    }

    public static Object keySrc3()
    {
        return KEY;
    }

    public static Object keySrc5()
    {
        return KEY;
    }

    public static Object keySrc8()
    {
        return KEY;
    }

    public static Object finalStatusEnd()
    {
        return KEY;
    }

    public static Object finalStatusKey()
    {
        return KEY;
    }

    public static Object levelPrefixKey()
    {
        return KEY;
    }

    public static Object endNoticeStart()
    {
        return KEY;
    }

    public static Object newTargetHeadStart()
    {
        return KEY;
    }

    public static Object newTargetTailEnd()
    {
        return KEY;
    }

    public static int count(Target target0)
    {
        return target0.count;
    }

    public static Object stepTailStart()
    {
        return KEY;
    }

    public static void prepare()
    {
        Actor.self.action = 0;
    }

    public static int slotOf(Target target0)
    {
        return target0.slot;
    }

    public static Object progressLimitStart()
    {
        return KEY;
    }

    public static Object describeTailEnd()
    {
        return KEY;
    }

    /**
     * The X where the current or last press began, not where the pointer is now.
     */
    public static int readX()
    {
        return GameCanvas.pressX;
    }

    /**
     * Example: 15 gives 3 and 16 gives 4, while zero and negatives give 0. It counts up one step
     * at a time, so the work grows with the root.
     */
    public static int squareRoot(int square)
    {
        // Integer square root.
        int root = 0;
        while ((root + 1) * (root + 1) <= square) root++;
        return root;
    }

    public static String getOverrideLabel()
    {
        // Null while no label is set.
        return GameCanvas.pendingLabel;
    }

    public static Object smallImageLength()
    {
        return KEY;
    }

    public static Object mediumDataKey()
    {
        return KEY;
    }

    public static Object subtitleDataStart()
    {
        return KEY;
    }

    public static Object boldImageKey()
    {
        return KEY;
    }

    public static Object boldDataKey()
    {
        return KEY;
    }

    public static Object italicDataKey()
    {
        return KEY;
    }

    public static Object italicDataLength()
    {
        return KEY;
    }

    public static Object largeImageKey()
    {
        return KEY;
    }

    public static Object largeImageStart()
    {
        return KEY;
    }

    public static Object bannerImageLength()
    {
        return KEY;
    }

    public static Object tinyImageKey()
    {
        return KEY;
    }

    public static Object condensedImageLength()
    {
        return KEY;
    }

    public static Object condensedDataLength()
    {
        return KEY;
    }

    public static Object narrowImageKey()
    {
        return KEY;
    }

    public static Object menuCharsStart()
    {
        return KEY;
    }

    public static Object dialogCharsStart()
    {
        return KEY;
    }

    public static Object dialogImageKey()
    {
        return KEY;
    }

    public static Object dialogImageLength()
    {
        return KEY;
    }

    public static Object dialogDataLength()
    {
        return KEY;
    }

    public static Object buttonCharsLength()
    {
        return KEY;
    }

    public static Object buttonImageStart()
    {
        return KEY;
    }

    public static Object buttonDataStart()
    {
        return KEY;
    }

    public static Object buttonDataLength()
    {
        return KEY;
    }

    public static Object footerDataLength()
    {
        return KEY;
    }

    public static char charAt(String s, int index)
    {
        return s.charAt(index);
    }

    public static int kindCode(int kind)
    {
        return kind;
    }

    public static StringBuffer appendString(StringBuffer sb, String s)
    {
        return sb.append(s);
    }

    public static int rankCode(Category category)
    {
        return category.code;
    }

    public static void applyMove(int i0, int i1)
    {
        game2.Packet.request(game2.Packet.MOVE, new int[] {i0, i1});
    }

    public static void sendMemberRequest(Object o0, int i1)
    {
        ((SocketLink) o0).send(game2.Packet.of(game2.Packet.MEMBER, new int[] {i1}));
    }

    public static void setEffect(Actor actor0, int i1, int i2)
    {
        actor0.effect = i1;
    }

    public static void exitScreen(Object screen)
    {
        ((game2.BaseScreen) screen).onExit();
    }

    public static PartSprite templateFor(int id)
    {
        // An id outside the table throws ArrayIndexOutOfBoundsException.
        return PartSprite.table()[id];
    }

    /**
     * Example with ",": "a,b,,c" gives a, b, empty and c, and "a," gives a and empty. An empty
     * text gives one empty part, so there is always at least one part.
     */
    public static String[] split(String s, String separator)
    {
        // An empty separator does not occur in the text, so the text stays whole.
        Vector parts = new Vector();
        int start = 0;
        int at;
        while (separator.length() > 0 && (at = s.indexOf(separator, start)) >= 0)
        {
            parts.addElement(s.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(s.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static int measure(Font font, String text)
    {
        return font.stringWidth(text);
    }

    public static Object lookup(Object table, Object key)
    {
        // The table must be a Hashtable, and a null key throws NullPointerException.
        return ((Hashtable) table).get(key);
    }

    public static int kindOf(Actor actor)
    {
        return actor.kind;
    }

    public static InputStream openResource(Class owner, String name)
    {
        return owner.getResourceAsStream(name);
    }

    /**
     * owner must be a Class only when name is not empty. The fallback path starts with a slash, so
     * it is looked up from the root of the resources.
     */
    public static InputStream openResource(Object owner, String name)
    {
        // A glyph table named by a hidden string (an empty name) is not found: the shipped blank
        // table stands in.
        InputStream in = name.length() > 0 ? openResource((Class) owner, name) : null;
        return in != null ? in : GameCanvas.class.getResourceAsStream("/blank.glyphs");
    }

    public static String asString(Object o)
    {
        // Throws for any object that is not a String; null passes through.
        return (String) o;
    }

    public static StringBuffer appendPadded(StringBuffer sb, int n)
    {
        // Two digits at least: 7 is written 07.
        if (n < 10)
        {
            sb.append('0');
        }
        return sb.append(n);
    }

    public static Object listRequest()
    {
        return KEY;
    }

    public static StringBuffer appendInt(StringBuffer sb, int i)
    {
        return sb.append(i);
    }

    public static boolean isClear(int x, int y, int flag)
    {
        // True exactly when the cell lacks the flag.
        return !GameState.hasFlag(x, y, flag);
    }

    public static int getLeft()
    {
        return Bridge.boardLeft;
    }

    public static int getTop()
    {
        return Bridge.boardTop;
    }

    public static int getBoardWidth()
    {
        return Bridge.boardWidth;
    }

    public static int toInt(Integer i)
    {
        return i.intValue();
    }

    public static Object bannerStart()
    {
        return KEY;
    }

    public static Object iconStart()
    {
        return KEY;
    }

    public static Object hudKey()
    {
        return KEY;
    }

    public static boolean hasBonus()
    {
        return Actor.self.bonus;
    }

    public static void applyCode(int code, int arg, int sub)
    {
        // The encoded step the route walk takes, for the connection to send.
        Actor.self.step = code;
        Actor.self.stepArg = arg;
        Actor.self.stepSub = sub;
    }

    public static void waitForMap()
    {
        // Waits, ten seconds at most, until the map the step leads to has come (resumeWaiters).
        GameState.pauseWait();
    }

    public static Object frameSuffixKeySeed()
    {
        return KEY;
    }

    public static String decodeHelperString(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int typeOfEntity(Entity entity)
    {
        // Throws ClassCastException when the entity is not an Actor.
        return ((Actor) entity).type;
    }

    public static StringBuffer append(StringBuffer sb, int i)
    {
        return sb.append(i);
    }

    public static void drawFrame(Graphics g, int x, int y, int width, int height)
    {
        // Draws the same as the five-argument form, with the graphics first. Both fill the box
        // rather than outline it.
        drawFrame(x, y, width, height, g);
    }

    public static void sendNpcAnswer(Object o0, int i1, int i2)
    {
        ((SocketLink) o0).send(game2.Packet.of(game2.Packet.NPC_ANSWER, new int[] {i1, i2}));
    }

    public static int measureWidth(Font font, String text)
    {
        return font.stringWidth(text);
    }

    public static int memberId(game2.PartyMember member0)
    {
        return member0.id;
    }

    public static int buffId(game2.Buff buff0)
    {
        return buff0.id;
    }

    public static int slotCount(Object o0)
    {
        // Here the argument is a Vector whose size is returned, unlike Layout.slotCount, which
        // reads an Actor's items.
        return ((java.util.Vector) o0).size();
    }

    public static void setHint(MultiTapEditor field, String hint)
    {
        field.label = hint;
    }

    public static int getX(MultiTapEditor field)
    {
        return field.x;
    }

    public static int getY(MultiTapEditor field)
    {
        return field.y;
    }

    public static void drawSprite(Graphics g, int imageId, int x, int y, int transform, int anchor)
    {
        javax.microedition.lcdui.Image image = PartSprite.image(imageId);
        // The whole image is drawn, turned by transform and placed at x, y by anchor.
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }

    public static void configure(Scroller scroller, int count, int itemSize, int x, int y, int width, int height, boolean vertical, int mode)
    {
        scroller.configure(count, itemSize, x, y, width, height, vertical, mode);
    }

    public static void sendSelectCharacter(game2.Transport connection, String name)
    {
        // the character chosen to play
        connection.send(game2.Packet.of(game2.Packet.SELECT, new String[] {name}, null));
    }

    public static void drawTextAlt(Font font, Graphics g, String text, int x, int y, int align, Font shadow)
    {
        font.drawShadowedString(g, text, x, y, align, shadow);
    }

    public static StringBuffer appendValue(StringBuffer buffer, String text)
    {
        return buffer.append(text);
    }

    public static boolean isActive(game2.InputEvent event)
    {
        return event.turn;
    }
}
