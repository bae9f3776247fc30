package game2;

/**
 * Layout values the screens share: the origin of the panel rows, the joystick's repeat count, the
 * background scroll counter and the panel size.
 */
public class GameConfig
{
    /**
     * Static, so every screen shares one copy: moving the rows for one screen moves them for all.
     */
    public static int rowX;
    public static int rowY;
    public static int tabCount;
    public static int columnCount;
    /** The size of the character screen's panel. */
    public static int panelWidth;
    public static int panelHeight;
}
