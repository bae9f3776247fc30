package app.main;

import static org.junit.Assert.*;

import app.Renderer;
import game2.Font;
import game2.GameLoop;
import game2.MenuCanvas;
import game2.ScoreBoard;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Vector;

/**
 * The started MIDlet: the title hub, its server choice through the popup menu, the confirm
 * dialog, the info banner, the joystick, the fonts and the exit path. Frames are stepped one by
 * one.
 */
public class HubTest
{
    static GameCanvas canvas;

    @BeforeClass
    public static void start() throws Exception
    {
        canvas = Host.start();
    }

    /**
     * Press and release at one point, then one frame, the same way Host.key handles a key.
     */
    static void tap(int x, int y)
    {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
        Host.frames(1);
    }

    /**
     * A fresh hub with the popup closed and no dialog, so each test starts alike whatever ran
     * before it.
     */
    static MenuCanvas hub()
    {
        MenuCanvas hub = new MenuCanvas();
        GameCanvas.show(hub);
        GameCanvas.menu.busy = false;
        GameCanvas.dialogText = null;
        return hub;
    }

    static int selected(MenuCanvas hub)
    {
        return MenuCanvas.selectedIndexOf(hub);
    }

    @Test
    public void startRunsTheGameLoop() throws Exception
    {
        // Runs a real loop thread for 300 ms. The tick must have moved, and the flag is cleared
        // again so later tests step frames alone.
        GameLoop.running = true;
        new Thread(new GameLoop()).start();
        int tick = GameCanvas.tick;
        Thread.sleep(300);
        GameLoop.running = false;
        Thread.sleep(100);
        assertTrue(GameCanvas.tick > tick);
    }

    @Test
    public void hubShowsItsRowsAndKeysMoveTheSelectionWrapping()
    {
        MenuCanvas hub = hub();
        assertSame(hub, GameCanvas.screen);
        assertEquals(3, MenuCanvas.labelsOf().length);
        // Keys 8 and 6 step forward and 2 and 4 step back. From row 1, two back steps pass row 0
        // and wrap to row 2.
        assertEquals("touch mode starts with no row selected", -1, selected(hub));
        Host.key(Canvas.KEY_NUM8);
        assertEquals(0, selected(hub));
        Host.key(Canvas.KEY_NUM6);
        assertEquals(1, selected(hub));
        Host.key(Canvas.KEY_NUM2);
        Host.key(Canvas.KEY_NUM4);
        assertEquals("moving above the first row wraps to the last", 2, selected(hub));
        Host.key(Canvas.KEY_NUM8);
        assertEquals("moving past the last row wraps to the first", 0, selected(hub));
        // The paint only has to run without throwing.
        Image image = Image.createImage(GameCanvas.width, GameCanvas.height);
        canvas.paint(image.getGraphics());
    }

    @Test
    public void pointerReleaseOnTheServerRowSelectsItAndOpensTheServerList()
    {
        MenuCanvas hub = hub();
        int top = MenuCanvas.topOf(hub);
        // Rows begin 50 below the top and are 35 apart, so top + 50 + 70 + 10 falls inside row 2.
        tap(MenuCanvas.leftOf(hub) + 30, top + 50 + 2 * 35 + 10);
        assertEquals(2, selected(hub));
        assertTrue(GameCanvas.menu.busy);
        assertEquals(6, ScoreBoard.getLevel(GameCanvas.menu).size());
    }

    @Test
    public void serverChosenInThePopupIsSetSavedAndRestoredAtTheNextStart()
    {
        MenuCanvas hub = hub();
        // Three forward steps from no selection reach row 2.
        Host.key(Canvas.KEY_NUM8);
        Host.key(Canvas.KEY_NUM8);
        Host.key(Canvas.KEY_NUM8);
        assertEquals(2, selected(hub));
        Host.key(canvas.getKeyCode(Canvas.FIRE));
        ScoreBoard menu = GameCanvas.menu;
        assertTrue("the centre key fires the selected row's command", menu.busy);
        Host.key(Canvas.KEY_NUM6);
        Host.key(Canvas.KEY_NUM6);
        Host.key(Canvas.KEY_NUM6);
        Host.key(Canvas.KEY_NUM4);
        assertEquals(1, menu.cursor);
        Host.key(canvas.getKeyCode(Canvas.FIRE));
        // The extra frames let the choice take effect before the popup is checked.
        Host.frames(2);
        assertFalse("choosing closes the popup", menu.busy);
        assertEquals(GameMidlet.serverPorts[1], GameMidlet.selectedPort);
        assertEquals(GameMidlet.menuKinds[1], GameMidlet.selectedKind);
        // With the field cleared, the restored host can only come from the saved choice.
        GameMidlet.selectedHost = null;
        hub();
        assertEquals("the saved server is restored", 1, menu.cursor);
        assertEquals(GameMidlet.serverHosts[1], GameMidlet.selectedHost);
    }

    @Test
    public void popupMovesWrapsClosesAndFlingsOnADrag()
    {
        hub();
        ScoreBoard menu = GameCanvas.menu;
        Vector list = new Vector();
        // Six blank commands make a strip wider than the screen.
        for (int i = 0; i < 6; i++) list.addElement(new game2.Command2("", null, i, null));
        menu.setLevel(list);
        Host.key(Canvas.KEY_NUM2);
        assertEquals("moving left of the first cell wraps to the last", 5, menu.cursor);
        Host.key(Canvas.KEY_NUM8);
        assertEquals("moving right of the last cell wraps to the first", 0, menu.cursor);
        int y = ScoreBoard.getMarginBottom(menu) + 20;
        canvas.pointerPressed(150, y);
        Host.frames(1);
        // The drag runs from 150 to 70 in 20-pixel steps, moving the strip 80 pixels.
        for (int x = 130; x >= 70; x -= 20)
        {
            canvas.pointerDragged(x, y);
            Host.frames(1);
        }
        assertEquals("a drag moves the strip", 80, ScoreBoard.getScrollXStatic());
        canvas.pointerReleased(70, y);
        Host.frames(1);
        assertEquals("a fast release flings, slowing by a tenth a tick", 900, ScoreBoard.getPushOffset(menu));
        Host.frames(3);
        assertTrue(ScoreBoard.getScrollXStatic() > 80);
        assertTrue(ScoreBoard.getPushOffset(menu) < 1000);
        // These frames let the fling run down before the next drag starts.
        Host.frames(30);
        menu.setLevel(list);
        canvas.pointerPressed(150, y);
        Host.frames(1);
        // The same start dragged 30 pixels in 3-pixel steps gives a slower release.
        for (int x = 147; x >= 120; x -= 3)
        {
            canvas.pointerDragged(x, y);
            Host.frames(1);
        }
        canvas.pointerReleased(120, y);
        Host.frames(1);
        assertEquals("a slow release flings slowly", 540, ScoreBoard.getPushOffset(menu));
        Host.frames(30);
        // The rebuilt list needs a player and an entry with a name.
        game2.Actor.self = new game2.Actor();
        game2.PopupEntry event = new game2.PopupEntry();
        event.name = "";
        int width = GameCanvas.width;
        // At width 240 the three-entry strip is narrower than the screen.
        GameCanvas.width = 240;
        menu.onMessage(1000, event);
        assertEquals("the rebuilt list is one entry and two commands", 3, ScoreBoard.getLevel(menu).size());
        canvas.pointerPressed(100, y);
        Host.frames(1);
        canvas.pointerDragged(130, y);
        Host.frames(1);
        assertEquals("a strip narrower than the screen stays put", 0, ScoreBoard.getScrollXStatic());
        canvas.pointerReleased(130, y);
        Host.frames(1);
        GameCanvas.width = width;
        // -7 is the right soft key code.
        Host.key(-7);
        assertFalse("the right soft key closes it", menu.busy);
        menu.setLevel(list);
        tap(5, 5);
        assertFalse("a tap outside the strip closes it", menu.busy);
    }

    @Test
    public void quickPlayConnectsToTheChosenServerAndFailsItsOwnWayOnHiddenAddresses() throws Exception
    {
        MenuCanvas hub = hub();
        // The open runs apart from this thread, so the test polls up to 100 times 20 ms, two
        // seconds, for a new logged error.
        Exception before = game2.GuardedAccessors.lastError;
        hub.onMessage(1000, null);
        for (int i = 0; i < 100 && game2.GuardedAccessors.lastError == before; i++) Thread.sleep(20);
        assertNotSame("the failed open is logged", before, game2.GuardedAccessors.lastError);
        game2.SocketLink link = game2.SocketLink.getInstance();
        assertFalse(link.active);
        assertFalse(link.connected);
    }

    @Test
    public void confirmDialogOffersTheCommandAndItsCancelClosesIt()
    {
        // A level name and a command grid make message 1001 open the confirm dialog. Both are
        // reset afterwards so later hub tests do not see them.
        MenuCanvas.currentLevelName = "saved";
        GameCanvas.commandGrid = new Object();
        try
        {
            MenuCanvas hub = hub();
            hub.onMessage(1001, null);
            assertNotNull(GameCanvas.dialogText);
            assertEquals(10004, GameCanvas.dialogAccept.id);
            Host.key(-7);
            assertNull("cancel closes the dialog", GameCanvas.dialogText);
        }
        finally
        {
            MenuCanvas.currentLevelName = "";
            GameCanvas.commandGrid = null;
        }
    }

    @Test
    public void bannerShowsForItsCountdownThenGoes()
    {
        hub();
        // With a countdown of 3, the banner is still pending after two frames and gone after the
        // third.
        Renderer.setMessage("message", null, 3);
        assertTrue(Renderer.isPending());
        Image image = Image.createImage(GameCanvas.width, GameCanvas.height);
        canvas.paint(image.getGraphics());
        Host.frames(2);
        assertTrue(Renderer.isPending());
        Host.frames(1);
        assertFalse(Renderer.isPending());
    }

    @Test
    public void joystickDragInTheLowerLeftSetsTheDirectionHeld()
    {
        hub();
        int width = GameCanvas.width;
        // At width 320, a press at x 30 near the bottom falls in the joystick area.
        GameCanvas.width = 320;
        game2.Actor.self = new game2.Actor();
        try
        {
            Renderer stick = new Renderer();
            int y = GameCanvas.height - 40;
            canvas.pointerPressed(30, y);
            canvas.pointerDragged(60, y);
            stick.update();
            // Flag 6 holds right and flag 2 holds up. A new direction clears the old one.
            assertTrue("right", Layout.getFlags()[6]);
            canvas.pointerDragged(30, y - 30);
            stick.update();
            assertTrue("up", Layout.getFlags()[2]);
            assertFalse(Layout.getFlags()[6]);
            canvas.pointerReleased(30, y - 30);
            // Without a player the stick is out of game and releases its direction.
            game2.Actor.self = null;
            stick.update();
            assertFalse("out of game the stick rests and lets go", Layout.getFlags()[2]);
        }
        finally
        {
            GameCanvas.width = width;
            game2.Actor.self = null;
        }
    }

    @Test
    public void fontsBuildMeasureWrapSplitAndDrawAligned()
    {
        assertNotNull(Font.fontSmall);
        assertNotNull(Font.fontFooter);
        Font f = Font.fontMenu;
        // Three letters measure 18. At that width "aaa bbb" would need 42 pixels against 40, so
        // each word takes its own line, and "dd" follows the newline.
        assertEquals(18, f.stringWidth("abc"));
        Vector lines = f.wrapLines("aaa bbb ccc\ndd", 40);
        assertEquals(4, lines.size());
        assertEquals("aaa", lines.elementAt(0));
        lines = f.wrapLines("abcdefghij", 40);
        assertEquals("a word wider than the line goes on with the letter it was cut at", "ghij", lines.elementAt(1));
        assertEquals("dd", f.splitLines("aaa bbb ccc\ndd", 40)[3]);
        Graphics g = Image.createImage(100, 20).getGraphics();
        // The last argument anchors left, right and centre. These calls only have to draw without
        // throwing.
        f.drawString(g, "left", 0, 0, 0);
        f.drawString(g, "right", 99, 0, 1);
        f.drawString(g, "centre", 50, 0, 2);
    }

    @Test
    public void rightSoftKeyOfTheHubLeavesTheProgram()
    {
        hub();
        // Set first, so clearing it can only come from the exit path.
        GameLoop.running = true;
        Host.key(-7);
        assertFalse(GameLoop.running);
    }
}
