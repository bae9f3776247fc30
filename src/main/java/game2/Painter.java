package game2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Painter
{

    /**
     * o0 must be a Canvas. Blocks until the pending repaints are done.
     */
    public static void waitForRepaint(Object o0)
    {
        // waits until the canvas has painted
        ((Canvas) o0).serviceRepaints();
    }

    public static Image getMap()
    {
        return GameState.background;
    }

    public static void fillRect(Graphics g, int x, int y, int width, int height)
    {
        g.fillRect(x, y, width, height);
    }

    /**
     * Per MIDP, drawRect outlines width + 1 by height + 1 pixels, one more each way than fillRect
     * fills.
     */
    public static void drawRect(Graphics g, int x, int y, int width, int height)
    {
        g.drawRect(x, y, width, height);
    }
}
