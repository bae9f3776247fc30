package game2;

/**
 * The session's current target: count of limit done, of the mob kind in slot, on map source. The
 * statics are the quest data the tasks read.
 */
public class Target
{
    // step reached in each quest, and the steps of each quest
    public static int[] steps = new int[0];
    /**
     * routes[i] holds the steps of quest i; steps[i] is how far that quest has got.
     */
    public static int[][] routes = new int[0][];
    // text index of each slot, and the texts
    public static int[] entries = new int[0];
    /**
     * entries[slot] is an index into texts.
     */
    public static String[] texts = new String[0];

    public int count;
    public int limit;
    public int slot;
    public int source;
}
