package app.main;

public class GameCanvas
{

    public static boolean qFlag;

    public static boolean dragging;

    public static boolean lastFrameTime;

    public static String loadImage(String s0)
    {
        throw new Error("TODO");
    }

    public static Object commandGrid;

    public static boolean needsRefresh;

    public static boolean[] keyPressed;

    public static Object pointerReleased;
}
