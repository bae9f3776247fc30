package game2;

/**
 * Layout values the screens share: the origin of the panel rows, the joystick's repeat count and
 * the background scroll counter.
 */
public class GameConfig
{
    public static int rowX;
    public static int rowY;
    public static int tabCount;
    public static int columnCount;
}
