package game2;

/** A party member: its id and its actor. */
public class Slot
{
    public static ComponentList list = new ComponentList();

    public int id;
    public Instruction actor;
}
