package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.Renderer;

/** findRoute over GameState's own neighbour table, walked against a stand-in for the server. */
public class RouteTest
{
    /**
     * Hub nodes by index: a step-8 action with argument k lands on HUBS[k], so argument 1 reaches
     * node 27.
     */
    static final int[] HUBS = {1, 27, 72};

    /**
     * Written by the server thread and read only after it is joined.
     */
    final Vector moves = new Vector();
    /**
     * Volatile so the server thread sees the walk end, leaves its loop and lets join return.
     */
    volatile boolean walking;

    @BeforeClass
    public static void host() throws Exception
    {
        // the link's class needs the canvas, which needs the host
        app.main.Host.start();
    }

    @Before
    public void player()
    {
        // Actor, NodeRef, GameLoop and the link's queue are static and shared by every test, so
        // each test starts from a fresh player at level 50 and empty lists.
        Actor.self = new Actor();
        Actor.self.level = 50;
        GameLoop.running = true;
        NodeRef.all.removeAllElements();
        Actor.list.removeAllElements();
        // Requests left from an earlier test would otherwise be answered here as moves of this
        // walk.
        queue().removeAllElements();
    }

    static Vector queue()
    {
        return SocketLink.getReceiver(SocketLink.getInstance()).queue;
    }

    /** Answers each move the walk asks for: the player arrives at the node and the wait ends. */
    Thread server()
    {
        Thread t = new Thread()
        {
            public void run()
            {
                while (walking)
                {
                    Actor p = Actor.self;
                    int next = -1;
                    // One kind of move is answered per pass, in this order: an exit, then a step
                    // action, then the queued requests.
                    if (p.exit != -1)
                    {
                        moves.addElement("exit " + p.exit);
                        // The neighbour table is indexed [node][exit], so exit 1 of node 2 gives
                        // the node it leads to.
                        next = GameState.getNeighbors()[p.map][p.exit];
                        p.exit = -1;
                    }
                    else if (p.step != -1)
                    {
                        moves.addElement("action " + p.step + " " + p.stepArg + " " + p.stepSub);
                        // Only step code 8 moves the player; any other action is recorded and
                        // leaves the map as it is.
                        next = p.step == 8 ? HUBS[p.stepArg] : -1;
                        p.step = -1;
                    }
                    else
                    {
                        // Requests on the link: the actor's answer leads off the node, the item
                        // opens node 138.
                        Vector q = queue();
                        // Held while draining so findRoute cannot add to the queue between the
                        // read and the removal.
                        synchronized (q)
                        {
                            while (q.size() > 0)
                            {
                                Packet r = (Packet) q.elementAt(0);
                                q.removeElementAt(0);
                                moves.addElement("request " + r.type);
                                // When several requests are drained at once, the last one that
                                // moves the player decides where it goes.
                                if (r.type == Packet.NPC_ANSWER) next = GameState.getNeighbors()[p.map][0];
                                else if (r.type == Packet.USE_ITEM) next = 138;
                            }
                        }
                    }
                    if (next != -1)
                    {
                        p.map = next;
                        // Waits up to 50 × 5 ms for GameState.dirty, then 10 ms more, before
                        // waking the walk, so the walk sees the arrival before its wait ends.
                        for (int i = 0; i < 50 && !GameState.dirty; i++) pause(5);
                        pause(10);
                        GameState.resumeWaiters();
                    }
                    pause(5);
                }
            }
        };
        t.start();
        return t;
    }

    static void pause(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
        }
    }

    /**
     * findRoute runs on this thread while the server answers on its own; joining before returning
     * leaves moves complete for the asserts.
     */
    boolean walk(int from, int to) throws Exception
    {
        Actor.self.map = from;
        walking = true;
        Thread t = server();
        boolean found = GameState.findRoute(to);
        walking = false;
        t.join();
        return found;
    }

    @Test
    public void routeAcrossTheHubIsFoundAndWalked() throws Exception
    {
        // 2 -> 1 by its exit, 1 -> 27 as a hub jump (code 8, hub 1), 27 -> 28 by its exit.
        assertTrue(walk(2, 28));
        assertEquals(28, Actor.self.map);
        assertEquals(3, moves.size());
        assertEquals("exit 1", moves.elementAt(0));
        assertEquals("action 8 1 0", moves.elementAt(1));
        assertEquals("exit 1", moves.elementAt(2));
        // Three moves from node 2, one per hop.
        assertEquals(3, GameState.getDistances()[28]);
    }

    @Test
    public void unreachableTargetTakesTheFailurePath() throws Exception
    {
        Renderer.clears();
        // Nothing lists node 110 as a neighbour.
        assertFalse(walk(2, 110));
        // A failed route leaves the unreached target in queueCount.
        assertEquals(110, GameState.queueCount);
        assertTrue(Renderer.isPending());
        assertEquals(0, moves.size());
        assertEquals(2, Actor.self.map);
    }

    @Test
    public void nodesStayClosedBelowTheirLevel() throws Exception
    {
        // Below level 6 the hubs are closed, and the only other way to 28 passes node 32 (level 17).
        Actor.self.level = 5;
        assertFalse(walk(2, 28));
        assertEquals(0, moves.size());
    }

    @Test
    public void nodeZeroIsLeftThroughTheFirstActorOnTheMap() throws Exception
    {
        Actor keeper = new Actor();
        keeper.id = 77;
        keeper.x = 100;
        keeper.y = 200;
        Actor.list.addElement(keeper);
        // The walk runs on the thread launchLevel starts, as the game starts it.
        Actor.self.map = 0;
        walking = true;
        Thread t = server();
        // launchLevel walks on a thread it starts itself, so the test polls up to 2 s for the
        // arrival and up to 2 s for the pause to clear.
        GameState.launchLevel(27);
        for (int i = 0; i < 100 && Actor.self.map != 27; i++) pause(20);
        for (int i = 0; i < 100 && GameState.paused; i++) pause(20);
        walking = false;
        t.join();
        assertEquals(27, Actor.self.map);
        // The first actor listed on the map is the one the walk goes to.
        assertSame(keeper, Actor.self.slotIds);
        // walk to it, then talk, ask and answer
        assertEquals("[request 10, request 30, request 31, request 32]", moves.toString());
    }

    @Test
    public void node138IsEnteredWithItsItem() throws Exception
    {
        Renderer.clears();
        Actor.self.bonus = true;
        Actor.self.map = 2;
        // Refused while quests are pending, and without the item.
        Actor.self.pending = 1;
        assertFalse(GameState.findRoute(138));
        assertFalse("a refused step ends the walk's pause", GameState.paused);
        Actor.self.pending = 0;
        assertFalse(GameState.findRoute(138));
        assertTrue(Renderer.isPending());
        assertEquals(0, queue().size());
        // Allowed to send for it, with ten items held, it asks for it and shows the notice.
        Bridge.skipAllowed = true;
        for (int i = 0; i < 10; i++) Actor.self.items.addElement(new Item());
        assertFalse(GameState.findRoute(138));
        Bridge.skipAllowed = false;
        assertEquals(1, queue().size());
        assertEquals(14, ((Packet) queue().elementAt(0)).type);
        assertTrue(Renderer.shown);
        queue().removeAllElements();
        Item scroll = new Item();
        scroll.code = 490;
        scroll.category = new Category();
        scroll.category.code = 490;
        Actor.self.items.addElement(scroll);
        assertTrue(walk(2, 138));
        assertEquals(138, Actor.self.map);
        assertEquals("[request 33]", moves.toString());
    }
}
