package game2;

public class Ranks
{

    /**
     * Plain accessors: the actor's hp and the buff's start, as stored.
     */
    public static int hpOf(Actor actor0)
    {
        return actor0.hp;
    }

    public static int startOf(ActiveBuff buff0)
    {
        return buff0.start;
    }
}
