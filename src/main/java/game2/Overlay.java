package game2;

public class Overlay
{

    /**
     * One flag for the whole game, set and read from other classes.
     */
    public static boolean active;
}
