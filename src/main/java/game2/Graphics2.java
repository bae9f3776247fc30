package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The drawing surface the game paints on: the canvas's Graphics, or the Graphics of an offscreen
 * Image.
 */
public final class Graphics2
{
    private final Graphics g;

    public Graphics2(Graphics g)
    {
        this.g = g;
    }

    public Graphics2(Image image)
    {
        this(image.getGraphics());
    }

    public static int sizeOf(Image image)
    {
        return image.getWidth();
    }

    public static int imageSize(Image image)
    {
        return image.getHeight();
    }

    public void drawImage(Image image, int x, int y, int anchor)
    {
        g.drawImage(image, x, y, anchor);
    }

    public void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor)
    {
        g.drawRegion(image, srcX, srcY, width, height, transform, x, y, anchor);
    }

    public void setColor(int color)
    {
        g.setColor(color);
    }

    public void fillRect(int x, int y, int width, int height)
    {
        g.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height)
    {
        g.drawRect(x, y, width, height);
    }

    public void translate(int x, int y)
    {
        g.translate(x, y);
    }

    public int getTranslateX()
    {
        return g.getTranslateX();
    }

    public int getTranslateY()
    {
        return g.getTranslateY();
    }

    public void setClip(int x, int y, int width, int height)
    {
        g.setClip(x, y, width, height);
    }
}
