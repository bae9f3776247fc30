package game2;

/**
 * One source region of an effect's image: where it lies in the image and its size.
 */
public class ImageRegion
{
    public short x;
    public short y;
    public short width;
    public short height;

    /**
     * Each value is cast to short, so anything outside -32768 to 32767 wraps.
     */
    public ImageRegion(int x, int y, int width, int height)
    {
        this.x = (short) x;
        this.y = (short) y;
        this.width = (short) width;
        this.height = (short) height;
    }
}
