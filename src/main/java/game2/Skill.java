package game2;

/** A skill's template: its id, category (1 to 4) and the buff it gives. */
public class Skill
{
    // the animation of each skill id
    public static int[] effects = new int[0];

    public int id;
    public int category;
    public int buff;
}
