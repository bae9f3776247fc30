package game2;

public class Ranks
{

    public static int rankOf(Actor actor0)
    {
        return actor0.hp;
    }

    public static int offsetOf(ActiveBuff buff0)
    {
        return buff0.start;
    }
}
