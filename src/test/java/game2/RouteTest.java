package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import app.Renderer;

/** findRoute over GameState's own neighbour table, walked against a stand-in for the server. */
public class RouteTest
{
    static final int[] HUBS = {1, 27, 72};

    final Vector moves = new Vector();
    volatile boolean walking;

    @Before
    public void player()
    {
        Instruction.self = new Instruction();
        Instruction.self.level = 50;
        GameLoop.running = true;
        NodeRef.all.removeAllElements();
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
                    Instruction p = Instruction.self;
                    int next = -1;
                    if (p.exit != -1)
                    {
                        moves.addElement("exit " + p.exit);
                        next = GameState.getNeighbors()[p.map][p.exit];
                        p.exit = -1;
                    }
                    else if (p.step != -1)
                    {
                        moves.addElement("action " + p.step + " " + p.stepArg + " " + p.stepSub);
                        next = p.step == 8 ? HUBS[p.stepArg] : -1;
                        p.step = -1;
                    }
                    if (next != -1)
                    {
                        p.map = next;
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

    boolean walk(int from, int to) throws Exception
    {
        Instruction.self.map = from;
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
        assertEquals(28, Instruction.self.map);
        assertEquals(3, moves.size());
        assertEquals("exit 1", moves.elementAt(0));
        assertEquals("action 8 1 0", moves.elementAt(1));
        assertEquals("exit 1", moves.elementAt(2));
        assertEquals(3, GameState.getOffsetTable()[28]);
    }

    @Test
    public void unreachableTargetTakesTheFailurePath() throws Exception
    {
        Renderer.clears();
        // Nothing lists node 110 as a neighbour.
        assertFalse(walk(2, 110));
        assertEquals(110, GameState.queueCount);
        assertTrue(Renderer.isPending());
        assertEquals(0, moves.size());
        assertEquals(2, Instruction.self.map);
    }

    @Test
    public void nodesStayClosedBelowTheirLevel() throws Exception
    {
        // Below level 6 the hubs are closed, and the only other way to 28 passes node 32 (level 17).
        Instruction.self.level = 5;
        assertFalse(walk(2, 28));
        assertEquals(0, moves.size());
    }
}
