package game2;

import java.util.Vector;

/** A party member: its id and its actor. */
public class Slot
{
    public static Vector list = new Vector();

    public int id;
    public Instruction actor;
}
