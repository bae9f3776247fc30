package app.main;

import static org.junit.Assert.*;

import app.Renderer;
import game2.BoardView;
import game2.Command2;
import game2.MainMenu;
import game2.MainMenu2;
import game2.MenuCanvas;
import game2.MultiTapEditor;
import game2.Scroller;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import game2.Packet;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The account screens in the started MIDlet: character select, character creation with its
 * multi-tap name field, and the registration form with its scroller. The device is a touch one,
 * so the screens use their touch layouts.
 */
public class AccountScreensTest
{
    /**
     * Started once for the whole class, so screens and statics carry over between tests unless a
     * test resets them.
     */
    static GameCanvas canvas;

    @BeforeClass
    public static void start() throws Exception
    {
        canvas = Host.start();
    }

    /** Shows a screen with no popup or dialog over it (the hub opens its server list at start). */
    static void show(game2.BaseScreen screen)
    {
        GameCanvas.show(screen);
        GameCanvas.menu.busy = false;
        GameCanvas.dialogText = null;
    }

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

    static void paint()
    {
        // Paints onto an offscreen image of the canvas size, so the drawing code runs without a
        // display.
        canvas.paint(Image.createImage(GameCanvas.width, GameCanvas.height).getGraphics());
    }

    /** The one request queued on the link since the last call: its type and its first text. */
    static String request() throws Exception
    {
        // Fails unless exactly one packet was queued. Only the first UTF string of its payload is
        // read.
        Packet[] sent = game2.TasksTest.taken();
        assertEquals(1, sent.length);
        return sent[0].type + ":" + new DataInputStream(new ByteArrayInputStream(sent[0].data)).readUTF();
    }

    static BoardView characterSelect(String[] names)
    {
        // clears and then cinitclone drop the state an earlier test left behind, before
        // getInstance is called.
        BoardView.clears();
        BoardView.cinitclone();
        BoardView view = BoardView.getInstance();
        view.names = names;
        view.labels = new String[] {"", "", ""};
        view.payload = new byte[] {12, 0, 30};
        // All five arrays are one shared object, so a write through any of them shows in all.
        view.widths = view.heights = view.positionsX = view.positionsY = view.counts = new int[] {1, 2, 3};
        show(view);
        return view;
    }

    /** Taps slot i's cell; the pick is confirmed five frames after the release. */
    static void tapSlot(BoardView view, int i)
    {
        // For example, origin 10, cell width 40 and gap 4 put slot 2 at 10 + 44 * 2 + 5 = 103. The
        // extra 5 lands inside the cell rather than on its edge.
        int x = BoardView.getOriginX(view) + (BoardView.getCellWidth(view) + BoardView.getGap(view)) * i + 5;
        int y = BoardView.getOriginY(view) + 5;
        canvas.pointerPressed(x, y);
        Host.frames(1);
        canvas.pointerReleased(x, y);
        // Six frames outlast the five-frame confirm delay.
        Host.frames(6);
    }

    @Test
    public void characterSelectMovesBetweenSlotsPicksByPointerAndGoesBackToTheHub()
    {
        BoardView view = characterSelect(new String[] {"Ann", null, "Cid"});
        assertSame(view, GameCanvas.screen);
        assertFalse(view.empty);
        paint();
        Host.key(Canvas.KEY_NUM6);
        Host.key(Canvas.KEY_NUM6);
        assertEquals(2, view.selectedSlot);
        Host.key(Canvas.KEY_NUM6);
        assertEquals("stepping past the last slot wraps to the first", 0, view.selectedSlot);
        Host.key(Canvas.KEY_NUM4);
        assertEquals("stepping before the first wraps to the last", 2, view.selectedSlot);

        // The point (2, 2) is taken to lie outside every slot.
        canvas.pointerPressed(2, 2);
        canvas.pointerReleased(2, 2);
        Host.frames(6);
        assertEquals("a release outside the slots clears the selection", -1, view.selectedSlot);
        assertSame(view, GameCanvas.screen);
        tapSlot(view, 1);
        assertEquals(1, view.selectedSlot);
        assertTrue("an empty slot opens character creation", GameCanvas.screen instanceof MainMenu);

        show(view);
        Host.key(-7);
        assertTrue("the right soft key goes back to the hub", GameCanvas.screen instanceof MenuCanvas);
    }

    @Test
    public void selectingAFilledSlotSendsTheChoiceAndShowsTheWaitNotice() throws Exception
    {
        BoardView view = characterSelect(new String[] {"Ann", null, "Cid"});
        Renderer.clears();
        // Drains earlier packets so that request() sees only the selection.
        game2.TasksTest.taken();
        tapSlot(view, 2);
        assertEquals("Cid", BoardView.shortOf);
        assertEquals(Packet.SELECT + ":Cid", request());
        assertSame(view, GameCanvas.screen);
        assertTrue("the wait notice is up", Renderer.isPending());
    }

    @Test
    public void characterCreationTypesMultiTapMovesFocusAndChangesTheChoices()
    {
        MainMenu.clears();
        MainMenu.initStatics();
        MainMenu screen = MainMenu.getInstance();
        show(screen);
        MultiTapEditor name = MainMenu.getPanel();
        Host.key(Canvas.KEY_NUM7);
        Host.key(Canvas.KEY_NUM7);
        Host.key(Canvas.KEY_NUM7);
        assertEquals("repeated presses cycle the key's letters", "r", name.text.toString());
        Host.key(Canvas.KEY_NUM9);
        assertEquals("another key adds a letter", "rw", name.text.toString());
        // Twenty frames outlast the multi-tap pause, so the next 9 starts a new letter.
        Host.frames(20);
        Host.key(Canvas.KEY_NUM9);
        assertEquals("after a pause the same key adds a letter", "rww", name.text.toString());
        Host.key(-7);
        assertEquals("the clear command deletes", "rw", name.text.toString());
        paint();

        Host.key(DOWN);
        assertEquals(1, MainMenu.getFocusIndex());
        assertNull("no clear command off the name field", screen.rightCommand);
        int column = MainMenu.getSelectedColumn();
        Host.key(RIGHT);
        // Two columns: 1 - column flips 0 to 1 and 1 to 0.
        assertEquals("4/6 change the first row's choice", 1 - column, MainMenu.getSelectedColumn());
        Host.key(DOWN);
        int row = MainMenu.getSelectedRow();
        Host.key(LEFT);
        // (row + 3) % 4 steps back one place in a ring of four. From 0 it gives 3.
        assertEquals("and the second row's, wrapping", (row + 3) % 4, MainMenu.getSelectedRow());
        assertEquals("rw", name.text.toString());
        Host.key(DOWN);
        assertEquals("focus wraps to the name field", 0, MainMenu.getFocusIndex());
        paint();

        Command2 next = MainMenu.getExitButton(screen);
        canvas.pointerPressed(next.x + 5, next.y + 5);
        Host.frames(1);
        canvas.pointerReleased(next.x + 5, next.y + 5);
        Host.frames(1);
        // The touch button steps forward one place and undoes the LEFT press, so the row is back
        // to where it was.
        assertEquals("the touch button of the second row steps its choice", row, MainMenu.getSelectedRow());
        assertEquals(2, MainMenu.getFocusIndex());
    }

    @Test
    public void backFromCreationGoesToTheCharacterSelectOnlyWhenItHasCharacters()
    {
        // All three names are null, so every slot is empty.
        characterSelect(new String[3]);
        assertTrue("a character select with no character opens creation at once", GameCanvas.screen instanceof MainMenu);
        Host.key(canvas.getKeyCode(Canvas.FIRE));
        assertTrue("no character to go back to: the hub", GameCanvas.screen instanceof MenuCanvas);
        BoardView view = characterSelect(new String[] {"Ann", null, null});
        show(MainMenu.getInstance());
        Host.key(canvas.getKeyCode(Canvas.FIRE));
        assertSame(view, GameCanvas.screen);
    }

    @Test
    public void creatingSendsTheNameAndChoices() throws Exception
    {
        MainMenu screen = MainMenu.getInstance();
        show(screen);
        game2.TasksTest.taken();
        Host.key(Canvas.KEY_NUM3);
        Host.key(-6);
        assertSame(screen, GameCanvas.screen);
        assertTrue(request().startsWith(Packet.CREATE + ":"));
    }

    @Test
    public void registrationFormFromTheHubTypesMovesScrollsAndFlings()
    {
        HubTest.hub();
        Host.key(Canvas.KEY_NUM8);
        Host.key(Canvas.KEY_NUM8);
        Host.key(canvas.getKeyCode(Canvas.FIRE));
        assertTrue("the hub's second row opens the registration form", GameCanvas.screen instanceof MainMenu2);
        MainMenu2 form = (MainMenu2) GameCanvas.screen;
        MultiTapEditor[] fields = MainMenu2.getButtons(form);
        assertEquals(7, fields.length);
        paint();
        Host.key(Canvas.KEY_NUM3);
        assertEquals("typed keys go to the focused field", "d", fields[0].text.toString());
        Host.key(DOWN);
        Host.key(DOWN);
        Host.key(DOWN);
        assertTrue(fields[3].selected);
        assertFalse(fields[0].selected);
        Host.key(Canvas.KEY_NUM9);
        assertEquals("w", fields[3].text.toString());
        Scroller scroller = form.panel;
        Host.frames(20);
        assertTrue("the list scrolls to the focused field", scroller.target > 0);
        paint();

        int top = scroller.target;
        canvas.pointerPressed(80, 160);
        Host.frames(1);
        // Five drags of 10 pixels each from the press at 160 move the pointer up by 50, which
        // matches the expected top + 50.
        for (int y = 150; y >= 110; y -= 10)
        {
            canvas.pointerDragged(80, y);
            Host.frames(1);
        }
        assertEquals("a drag scrolls the list", top + 50, scroller.target);
        canvas.pointerReleased(80, 110);
        Host.frames(3);
        assertTrue("a release flings it on", scroller.target > top + 50);

        assertEquals("a drag picks no field", -1, MainMenu2.getSelected(form));
        for (int i = 0; i < fields.length; i++) assertFalse(fields[i].selected);
        Host.key(Canvas.KEY_NUM9);
        assertEquals("so a typed key goes nowhere", "w", fields[3].text.toString());
        Host.key(UP);
        // Index 7 is one past the last field, at 6, so selection indices also cover labels.
        assertEquals("up from there wraps to the last label", 7, MainMenu2.getSelected(form));
        Host.key(DOWN);
        assertTrue("and down from it to the first field", fields[0].selected);
    }

    @Test
    public void registrationCommandSendsTheTextsAndOpensTheHub() throws Exception
    {
        MainMenu2 form = new MainMenu2();
        show(form);
        game2.TasksTest.taken();
        Host.key(-6);
        assertTrue(request().startsWith(Packet.REGISTER + ":"));
        assertTrue(GameCanvas.screen instanceof MenuCanvas);
    }
}
