package game2;

import app.main.Layout;

import java.util.Vector;

/**
 * The base of the auto-play tasks (Session, StateRoutine, TaskPlanner, HuntTask). The current task
 * runs on a thread of its own, one update() after another: update() takes one step of the task
 * and may sleep, so it never runs on the paint thread.
 */
public abstract class StackFrame implements Runnable
{
    // auto-play options the tasks read
    public static boolean autoRevive;
    public static boolean useSkills;
    public static boolean summons;
    public static boolean specialBuff;
    public static boolean healWhenLow;
    public static boolean muted;
    public static int healPercent;
    public static int manaPercent;

    public static StackFrame current;
    static Thread runner;
    // the targets of the next cast, and the further ones it takes
    public static Vector targets = new Vector();
    public static Vector extraTargets = new Vector();

    // the map, spot and point the task heads for
    public int imagePath;
    public int facing;
    public int x;
    public int y;
    public boolean fillList;
    // when the task last acted on a target
    public long lastUpdate;
    // what the task runs under: a TimedState when it runs against the clock
    public Object state;
    // the mobs planMoves(-1) picks from (setRange)
    int rangeType;
    int rangePhase;

    /** Makes task the current one and starts the thread that runs it. */
    public static void start(StackFrame task)
    {
        // current is set before the thread starts, so run() finds itself current and keeps
        // looping.
        current = task;
        runner = new Thread(task);
        MenuModel.startThread(runner);
    }

    /** Ends the current task; its thread stops after the step it is in. */
    public static void stop()
    {
        // run() checks current between steps. A task stops after its step and pause, and a later
        // start() replaces it the same way.
        current = null;
    }

    public final void run()
    {
        // Loops while this is the current task; stop() or start() of another task ends it.
        while (current == this) {
            update();
            // 100 ms between steps.
            Layout.sleep(100L);
        }
    }

    protected abstract void update();

    public void reset()
    {
        // -1 marks no map, spot, point or range; canMove() is false while x or y is below 0.
        imagePath = -1;
        facing = -1;
        x = -1;
        y = -1;
        fillList = false;
        lastUpdate = 0L;
        rangeType = -1;
        rangePhase = -1;
    }

    public void resetTimers()
    {
        lastUpdate = 0L;
    }

    /** Walks to (x, y) on the current map. */
    public void move(int x, int y)
    {
        this.x = x;
        this.y = y;
        Packet.request(Packet.MOVE, new int[] {x, y});
    }

    /** Heads for the given spot or point of another map: asks the server for the travel. */
    public void moveWithin(int map, int spot, int x, int y)
    {
        imagePath = map;
        facing = spot;
        this.x = x;
        this.y = y;
        Packet.request(Packet.TRAVEL, new int[] {map, spot, x, y});
        // Gives the server a second to act on the travel before the next step.
        Layout.sleep(1000L);
    }

    /** Travels to the given map. */
    public void stepTo(int map)
    {
        // Keeps the spot from the last travel, with no point (-1, -1).
        moveWithin(map, facing, -1, -1);
    }

    /** Walks to the mob. */
    public void commitRoute(Mob t)
    {
        move(t.x, t.y);
    }

    /** True while the player has not yet reached the point the task walks to. */
    public boolean canMove()
    {
        Actor p = Actor.self;
        // Coordinates of -1 mean no walk is pending.
        return x >= 0 && y >= 0 && (p.x != x || p.y != y);
    }

    /** Sets the mobs planMoves(-1) picks from: those of the type in the phase. */
    public void setRange(int type, int phase)
    {
        rangeType = type;
        rangePhase = phase;
    }

    /**
     * Keeps the player on a live mob of the type (-1: the setRange mobs, or any): when its target
     * is gone it takes the nearest such mob and walks to it.
     */
    public void planMoves(int type)
    {
        Actor p = Actor.self;
        int phase = -1;
        // A type of -1 takes the type and phase setRange gave; if both are -1, any live mob fits.
        if (type < 0) {
            type = rangeType;
            phase = rangePhase;
        }
        // A target that still fits is kept, and nothing is sent.
        if (p.target != null && fits(p.target, type, phase)) {
            return;
        }
        Mob best = null;
        int bestDist = 0;
        for (int i = 0; i < Mob.list.size(); i++) {
            Mob t = (Mob) Mob.list.elementAt(i);
            int dx = t.x - p.x;
            int dy = t.y - p.y;
            // Squared distances are enough to compare, and ties keep the earlier mob. For example,
            // dx 3 and dy 4 give 25.
            if (fits(t, type, phase) && (best == null || dx * dx + dy * dy < bestDist)) {
                best = t;
                bestDist = dx * dx + dy * dy;
            }
        }
        // With no mob that fits, the target is cleared and the player stays put.
        p.target = best;
        if (best != null) {
            commitRoute(best);
        }
    }

    private static boolean fits(Mob t, int type, int phase)
    {
        // A mob must still be in the map's list, alive, and of a kind other than 0 or 1.
        return Mob.list.contains(t) && t.hp > 0 && t.kind != 0 && t.kind != 1
            && (type < 0 || t.type == type) && (phase < 0 || t.phase == phase);
    }

    /** A step with nothing to do: waits; with reset, the current task starts its timers again. */
    public static void think(boolean reset)
    {
        if (reset && current != null) {
            current.resetTimers();
        }
        Layout.sleep(500L);
    }

    /** Stands idle: drops the player's target and waits. */
    public static void waitIdle()
    {
        Actor.self.target = null;
        Layout.sleep(500L);
    }

    /** True while the player is dead. */
    public static boolean isCurrentBlocked()
    {
        return Actor.self.hp <= 0;
    }

    /** True while the player is marked to recover hp or mp (action 16 or 17). */
    public static boolean needsRepair()
    {
        return Actor.self.action != 0;
    }
}
