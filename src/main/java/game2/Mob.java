package game2;

import java.util.Vector;

/** A mob on the current map. */
public class Mob
{
    /**
     * The mobs of the current map; planMoves picks its targets only from this list.
     */
    public static Vector list = new Vector();

    public int id;
    public int x;
    public int y;
    // 0 and 1 are not fought
    public int kind;
    public int type;
    public int phase;
    public int hp;
    public int maxHp;
    public boolean held;
    public boolean stunnable;
    public boolean silenceable;
}
