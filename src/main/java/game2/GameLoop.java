package game2;

import app.main.GameCanvas;

/**
 * The game loop: while running, one canvas frame and one repaint about every 50 ms.
 */
public class GameLoop implements Runnable
{
    /**
     * Checked once per frame, so clearing it lets the current frame finish before run() returns.
     */
    public static boolean running;

    public void run()
    {
        while (running)
        {
            long start = System.currentTimeMillis();
            GameCanvas.instance.frame();
            GameCanvas.instance.repaint();
            // serviceRepaints waits for the paint to finish, so the frame's timing includes
            // drawing.
            GameCanvas.instance.serviceRepaints();
            // Sleeps the rest of a 50 ms frame: a 35 ms frame sleeps 15 ms; an overrun still
            // sleeps 1 ms, so other threads get a turn.
            long rest = 50 - (System.currentTimeMillis() - start);
            try
            {
                Thread.sleep(rest > 0 ? rest : 1);
            }
            catch (InterruptedException e)
            {
            }
        }
    }
}
