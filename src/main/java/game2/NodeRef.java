package game2;

import java.util.Vector;

/**
 * A map node the route search may reach besides the neighbour table; the first of these links to
 * the hub nodes.
 */
public class NodeRef
{
    /**
     * All the extra nodes the route search may reach; the entry at index 0 links to the hubs.
     */
    public static final Vector all = new Vector();

    public int node;

    public NodeRef(int node)
    {
        this.node = node;
    }
}
