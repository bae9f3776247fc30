package game2;

public class MapRenderer
{

    public static Object byteMode;
}
