package game2;

public class GameConfig
{

    public static int rowX;

    public static int rowY;

    public static int tabCount;

    public static int columnCount;
}
