package game2;

/**
 * Registry of the loaded game classes, each registered by its number from its static initialiser.
 */
public final class Static
{
    private static final java.util.Vector loaded = new java.util.Vector();

    public static void regClass(int id)
    {
        // Every call adds an entry, so duplicates are kept.
        loaded.addElement(new Integer(id));
    }
}
