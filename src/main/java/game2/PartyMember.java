package game2;

import java.util.Vector;

/** A party member: its id and its actor. */
public class PartyMember
{
    /**
     * The members of the party; each entry is a PartyMember.
     */
    public static Vector list = new Vector();

    public int id;
    public Actor actor;
}
