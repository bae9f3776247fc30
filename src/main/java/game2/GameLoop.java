package game2;

public class GameLoop
{

    public static boolean running;
}
