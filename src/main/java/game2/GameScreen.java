package game2;

public class GameScreen
{

    public static int tabCount;

    public static Object rightSlot;

    public static Object instance;

    public static int counterH2;
}
