package app.main;

import static org.junit.Assert.assertTrue;

import game2.GameLoop;

/**
 * Starts the MIDlet once per JVM for the tests that drive it, checks that its game loop runs, then
 * stops the loop so the tests step frames one by one.
 */
final class Started
{
    private static boolean started;

    static GameCanvas canvas() throws Exception
    {
        if (!started)
        {
            started = true;
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--quiet", "--rms", "memory", "app.main.GameMidlet"});
            int tick = GameCanvas.tick;
            Thread.sleep(300);
            assertTrue("the game loop runs", GameCanvas.tick > tick);
            GameLoop.running = false;
            Thread.sleep(200);
        }
        return GameCanvas.instance;
    }
}
