package game2.main;

import game2.Actor;

public class Bounds
{

    /**
     * Reads the field directly, so a null actor throws NullPointerException.
     */
    public static int maxHpOf(Actor actor0)
    {
        return actor0.maxHp;
    }
}
