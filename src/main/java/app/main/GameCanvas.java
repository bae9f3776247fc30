package app.main;

import game2.BaseScreen;
import game2.Command2;
import game2.Engine;
import game2.GameLoop;
import game2.GuardedAccessors;
import game2.Listener;
import game2.ScoreBoard;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.Renderer;

/**
 * The game's canvas: it holds the key and pointer state the screens read, the current screen, the
 * popup menu and the confirm dialog, runs one frame of them per game-loop tick and paints them.
 */
public class GameCanvas extends Canvas implements Listener
{
    public static GameCanvas instance;
    public static int width;
    public static int height;

    /** Keys pressed since the last frame, by key index (0-9 keypad, 5 fire, 12/13 soft keys). */
    public static boolean[] keyPressed = new boolean[20];
    /** Keys held down now, by the same index. */
    public static boolean[] keyHeld = new boolean[20];

    public static int pointerX;
    public static int pointerY;
    public static int pressX;
    public static int pressY;
    public static boolean pointerDown;
    public static boolean pointerPressed;
    public static boolean pointerReleased;
    /** Set when a press starts; a component that takes the gesture clears it, so it is no tap. */
    public static boolean tapPending;

    public static boolean qFlag;
    public static boolean dragging;
    public static boolean needsRefresh;
    public static Object commandGrid;

    public static int tick;
    public static BaseScreen screen;
    public static ScoreBoard menu;

    public static final Random random = new Random();
    /** Every font, registered as it is built; loadAll and resetResources load and drop their images. */
    public static final Vector fonts = new Vector();
    /** The hub's art is named by hidden strings, so it is the blank placeholder. */
    public static final Image placeholder = loadImage("");
    /** A label that, while set, stands in for the banner's message. */
    public static String pendingLabel;
    public static boolean fontsLoaded;

    public static String dialogText;
    public static Command2 dialogAccept;
    public static Command2 dialogCancel;

    public GameCanvas()
    {
        instance = this;
        // Full-screen mode is set before the size is read, so width and height cover the whole
        // display, not the area left beside a title or command bar.
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        // frame and paint use menu without a check, so neither may run before a canvas has been
        // constructed.
        menu = new ScoreBoard();
    }

    /** Loads an image resource; a resource that is absent gives a blank image of the same use. */
    public static Image loadImage(String name)
    {
        try
        {
            // The stream is opened only to test that the resource exists. It is closed again, and
            // createImage opens the resource anew by its name.
            InputStream in = GameCanvas.class.getResourceAsStream(name);
            if (in != null)
            {
                in.close();
                return Image.createImage(name);
            }
        }
        catch (Exception e)
        {
        }
        // Any failure ends here, including a resource that is present but is no image. The result
        // is a 256 by 256 image whose zeroed pixels are all fully transparent.
        return Image.createRGBImage(new int[256 * 256], 256, 256, true);
    }

    /**
     * The screen is current before its onShow runs, so a screen that passes on at once stays
     * passed on; it takes no gesture that began before it.
     */
    public static void show(BaseScreen next)
    {
        screen = next;
        tapPending = false;
        next.onShow();
    }

    /** One frame: input goes to the dialog, else the popup menu when it is up, else the screen. */
    public void frame()
    {
        tick++;
        if (dialogText != null)
        {
            // The dialog blocks the menu and the screen. The left soft key or fire accepts, the
            // right soft key cancels, and every other key is dropped this frame.
            if (keyPressed[12] || keyPressed[5]) Engine.fire(dialogAccept);
            else if (keyPressed[13]) Engine.fire(dialogCancel);
        }
        else if (menu.busy)
        {
            menu.update();
        }
        else if (screen != null)
        {
            screen.update();
        }
        // These run every frame, even while the dialog or menu holds the input, so timers and
        // animations keep going.
        menu.tick();
        if (screen != null) screen.advance();
        Renderer.decrementCountdown();
        // Pressed flags last exactly one frame and are cleared only after every part has read
        // them. keyHeld stays as it is, because only keyReleased clears it.
        for (int i = 0; i < keyPressed.length; i++) keyPressed[i] = false;
        pointerPressed = false;
        pointerReleased = false;
    }

    protected void paint(Graphics g)
    {
        if (needsRefresh)
        {
            // A screen that asks for a refresh gets the whole display cleared first.
            g.setColor(0);
            g.fillRect(0, 0, width, height);
            needsRefresh = false;
        }
        // Painted back to front: the screen, then the menu, then the dialog, then whatever
        // Renderer draws over them all.
        if (screen != null) screen.paint(g);
        if (menu.busy) menu.paint(g);
        if (dialogText != null)
        {
            Layout.setColor(g, 0);
            // The box is 80 high, centred, with 10 pixels either side. On a 240 by 320 display it
            // spans 10..230 across and 120..200 down, and the text sits 10 below its top.
            Engine.fillRect(g, 10, height / 2 - 40, width - 20, 80);
            Engine.drawText(StringPool.getFont(), g, dialogText, width / 2, height / 2 - 30, 2);
            GuardedAccessors.drawSoftKeys(g, dialogAccept, null, dialogCancel);
        }
        Renderer.draw(g);
    }

    /** 8882 closes the dialog that offered it; 8885 leaves the program. */
    public void onMessage(int id, Object data)
    {
        if (id == 8882)
        {
            dialogText = null;
        }
        else if (id == 8885)
        {
            // The loop is told to stop before sounds stop and the MIDlet leaves, so no further
            // frame runs against a closing program.
            GameLoop.running = false;
            GuardedAccessors.stopAll();
            GameMidlet.instance.exit();
        }
    }

    public static int keyIndex(int keyCode)
    {
        // Digits keep their own value. Codes -6 and -7 become 12 and 13 before game actions are
        // tried, so they never turn into directions.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) return keyCode - KEY_NUM0;
        if (keyCode == -6) return 12;
        if (keyCode == -7) return 13;
        // Directions take the slots of keypad 2, 4, 6 and 8 and fire takes that of 5, so arrows
        // and keypad read alike. Anything else gives -1 and is not recorded.
        switch (instance.getGameAction(keyCode))
        {
        case UP: return 2;
        case LEFT: return 4;
        case RIGHT: return 6;
        case DOWN: return 8;
        case FIRE: return 5;
        default: return -1;
        }
    }

    protected void keyPressed(int keyCode)
    {
        int k = keyIndex(keyCode);
        if (k >= 0)
        {
            keyPressed[k] = true;
            keyHeld[k] = true;
        }
        if (screen != null) screen.onKey(keyCode);
    }

    protected void keyReleased(int keyCode)
    {
        int k = keyIndex(keyCode);
        // Only the held flag is cleared, so a key pressed and released within one frame still
        // shows as pressed in that frame.
        if (k >= 0) keyHeld[k] = false;
    }

    protected void pointerPressed(int x, int y)
    {
        // The press origin stays fixed while pointerX and pointerY follow the drag, so their
        // difference is how far the gesture has moved.
        pointerX = pressX = x;
        pointerY = pressY = y;
        pointerDown = true;
        pointerPressed = true;
        tapPending = true;
    }

    protected void pointerDragged(int x, int y)
    {
        pointerX = x;
        pointerY = y;
    }

    protected void pointerReleased(int x, int y)
    {
        pointerX = x;
        pointerY = y;
        pointerDown = false;
        pointerReleased = true;
    }
}
