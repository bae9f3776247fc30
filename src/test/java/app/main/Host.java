package app.main;

import game2.GameLoop;

/**
 * Starts the real MIDlet once in MicroEmulator's headless host, in this JVM and class loader,
 * and stops its game loop so that tests step frames themselves.
 */
public class Host
{
    /**
     * Set before the host starts, so every test class in this JVM shares one MIDlet and one
     * canvas.
     */
    private static boolean started;

    public static GameCanvas start() throws Exception
    {
        if (!started)
        {
            started = true;
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--quiet", "--rms", "memory", "app.main.GameMidlet"});
            // With the loop stopped, frames advance only when a test calls frame().
            GameLoop.running = false;
            Thread.sleep(200);
        }
        return GameCanvas.instance;
    }

    /** Steps the canvas n frames. */
    public static void frames(int n)
    {
        for (int i = 0; i < n; i++) GameCanvas.instance.frame();
    }

    /** A key pressed and released, then one frame. */
    public static void key(int keyCode)
    {
        GameCanvas.instance.keyPressed(keyCode);
        GameCanvas.instance.keyReleased(keyCode);
        frames(1);
    }
}
