package game2;

/**
 * The local player as the map code sees it: its level, the entity it has selected, which of the
 * two gates its hub leads to, whether it may jump to node 138, and the move it has asked for (an
 * exit index, or an action code with two arguments; -1 when none). Held here until the world model
 * holds the player.
 */
public class Slot
{
    public static Slot local;

    public Listener2 slotIds;
    public int level;
    public boolean topRow;
    public boolean bonus;
    public int exit = -1;
    public int action = -1;
    public int actionArg;
    public int actionSub;
    public static ComponentList list = new ComponentList();

    public int id;
    public Instruction actor;
}
