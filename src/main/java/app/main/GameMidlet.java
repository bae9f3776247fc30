package app.main;

import game2.GameLoop;
import game2.MenuCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: it shows the game canvas with the title hub and starts the game loop. It holds the
 * server table and the server chosen on the hub.
 */
public class GameMidlet extends MIDlet
{
    public static GameMidlet instance;

    public static String selectedHost;
    public static int selectedPort;
    public static byte selectedKind;

    /** The seven servers: id, host, port, kind and shown name. Hosts and names are hidden text. */
    public static int[] menuIds = {0, 1, 2, 3, 4, 5, 6};
    public static String[] serverHosts = {"", "", "", "", "", "", ""};
    public static int[] serverPorts = {14444, 14444, 14444, 14444, 14444, 14444, 14444};
    public static int[] menuKinds = {0, 0, 0, 0, 0, 0, 0};
    public static String[] serverNames = {"", "", "", "", "", "", ""};
    /** 1 or 2 puts an extra server first in the server list. */
    public static int modeCode;

    private Thread loop;

    public GameMidlet()
    {
        instance = this;
    }

    protected void startApp()
    {
        // startApp runs again when the MIDlet resumes from a pause. The thread check keeps that
        // from building a second canvas and loop.
        if (loop != null) return;
        GameCanvas canvas = new GameCanvas();
        // Fonts are loaded before the first screen shows. The canvas exists by then, because show
        // and the screens use its static state.
        Layout.loadAll();
        GameCanvas.show(new MenuCanvas());
        Display.getDisplay(this).setCurrent(canvas);
        // Set before the thread starts, so the loop does not find it false and end at once.
        GameLoop.running = true;
        loop = new Thread(new GameLoop());
        loop.start();
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        GameLoop.running = false;
    }

    public void exit()
    {
        destroyApp(true);
        notifyDestroyed();
    }
}
