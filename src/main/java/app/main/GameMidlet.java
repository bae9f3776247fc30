package app.main;

public class GameMidlet
{

    public static Object selectedLabel;

    public static Object selectedIcon;

    public static Object selectedKind;
}
