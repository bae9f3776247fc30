package game2;

import java.util.Vector;

/** An actor on the map; Actor.self is the player. */
public class Actor extends Entity
{
    /**
     * Engine and Bridge read Actor.self without a null check, so it has to be set before any of
     * their player calls run.
     */
    public static Actor self;
    public Actor next;
    /**
     * Raw Vector, so every element read from it needs a cast.
     */
    public static Vector list = new Vector();

    /**
     * A cast packet carries this id in the same slots as a Mob's id (Engine.targetId).
     */
    public int id;
    public int map;
    // the map whose quest giver hands out the session's targets
    public int home;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    // what the actor is doing (17 escort, 20 hunt) and its quest, whose step lists are in Target
    public int type;
    public int quest;
    // quests of the session still to do
    public int pending;
    // set to 16 or 17 when hp or mp run low; the game clears it once recovered
    public int action;
    public int kind;
    public int team;
    public int ally;
    public int group;
    public int job;
    public int effect;
    public Mob target;
    public Actor summon;
    public ActorSkill basic;
    public Vector skills = new Vector();
    public Vector buffs = new Vector();
    // the popup menu's entries for this actor and the one it has taken
    public Vector events = new Vector();
    /**
     * Engine.isSelected compares a name against this with equals, so a null event never matches.
     */
    public String event;
    // the last three map cells the actor stood on, newest last
    public int[] positions = new int[3];
    // the items the actor holds
    public Vector items = new Vector();

    // The player as the map code sees it: its level, the entity it has selected, which of the two
    // gates its hub leads to, whether it may jump to node 138, and the move the route walk has
    // asked for (an exit index, or an encoded step's code with two arguments; -1 when none).
    public int level;
    public Entity slotIds;
    public boolean topRow;
    public boolean bonus;
    public int exit = -1;
    public int step = -1;
    public int stepArg;
    public int stepSub;
}
