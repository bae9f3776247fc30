package game2;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The auto-play tasks, each set going on a world the test makes; requests are read off the link's queue. */
public class TasksTest {

    Actor me;

    @Before
    public void world() throws Exception {
        app.main.Host.start();
        // Task flags and lists are static, so every test starts from the same defaults.
        StackFrame.current = null;
        StackFrame.autoRevive = StackFrame.useSkills = StackFrame.muted = false;
        StackFrame.healPercent = StackFrame.manaPercent = 50;
        Mob.list.removeAllElements();
        PartyMember.list.removeAllElements();
        Actor.list.removeAllElements();
        Skill.effects = new int[100];
        // One quest at step 0 whose route has two steps, so step 1 is its last.
        Target.steps = new int[] {0};
        Target.routes = new int[][] {{1, 2}};
        me = actor(1, 0, 0);
        me.mp = me.maxMp = 100;
        Actor.self = me;
        // Drains anything queued before the test so sent() reports only the test's own requests.
        sent();
    }

    static Actor actor(int id, int x, int y) {
        Actor a = new Actor();
        a.id = id;
        a.x = x;
        a.y = y;
        a.hp = a.maxHp = 100;
        return a;
    }

    static Mob mob(int id, int type, int x, int y) {
        Mob t = new Mob();
        t.id = id;
        t.type = type;
        t.kind = 2;
        t.x = x;
        t.y = y;
        t.hp = t.maxHp = 10;
        Mob.list.addElement(t);
        return t;
    }

    static ActorSkill skill(int id, int category, long cooldown) {
        ActorSkill f = new ActorSkill();
        f.skill = new Skill();
        f.skill.id = id;
        f.skill.category = category;
        f.cooldown = cooldown;
        f.rangeX = f.rangeY = 50;
        f.targets = 1;
        return f;
    }

    /** The packets queued on the link since the last call, taken off its queue. */
    public static Packet[] taken() {
        Vector q = SocketLink.getReceiver(SocketLink.getInstance()).queue;
        // Held so no packet can be queued between the copy and the clear.
        synchronized (q) {
            Packet[] ps = new Packet[q.size()];
            q.copyInto(ps);
            q.removeAllElements();
            return ps;
        }
    }

    /** The requests queued since the last call, as "type:v1,v2,...". */
    static String sent() {
        StringBuffer b = new StringBuffer();
        Packet[] ps = taken();
        for (int i = 0; i < ps.length; i++) {
            Packet p = ps[i];
            b.append(b.length() > 0 ? " " : "").append(p.type).append(':');
            for (int k = 0; k < p.data.length; k += 4) {
                // Big-endian int of four payload bytes; the top byte keeps its sign and the others
                // are masked, so FF FF FF FE reads as -2. An empty payload prints just "type:".
                int v = (p.data[k] << 24) | (p.data[k + 1] & 255) << 16 | (p.data[k + 2] & 255) << 8 | (p.data[k + 3] & 255);
                b.append(k > 0 ? "," : "").append(v);
            }
        }
        return b.toString();
    }

    @Test
    public void runnerRunsTheCurrentTaskOnItsOwnThreadUntilItStops() throws Exception {
        me.map = 1;
        me.type = 20;
        HuntTask task = new HuntTask();
        StackFrame.start(task);
        Thread t = StackFrame.runner;
        assertNotSame(Thread.currentThread(), t);
        Thread.sleep(300);
        assertEquals("11:74,-2,-1,-1", sent());
        // Type 0 makes the task stop, which ends the runner thread and clears current.
        me.type = 0;
        t.join(3000);
        assertFalse(t.isAlive());
        assertNull(StackFrame.current);
    }

    @Test
    public void huntTaskHuntsOnItsMapAndFlagsLowHpAndMp() {
        me.map = 74;
        me.type = 20;
        me.mp = 40;
        me.hp = 70;
        Mob near = mob(8, 221, 10, 10);
        mob(9, 221, 90, 90);
        // Type 5 is not hunted on this map; of the two type-221 mobs, the nearer one is taken.
        mob(10, 5, 1, 1);
        ActiveBuff g = new ActiveBuff();
        g.buff = new Buff();
        g.buff.group = 21;
        // Buff start is kept in seconds.
        g.start = (int) (System.currentTimeMillis() / 1000);
        g.duration = 5;
        me.buffs.addElement(g);
        HuntTask task = new HuntTask();
        task.update();
        assertEquals("10:69,-1 10:10,10", sent());
        assertSame(near, me.target);
        // mp under half: 17; hp under 3/4 but a type-21 buff still has 5 s left: not 16
        assertEquals(17, me.action);
        // With a 1 s duration started this second, the buff no longer counts and low hp asks for
        // action 16.
        g.duration = 1;
        task.update();
        assertEquals(16, me.action);
        // its quest at its last step: the task stops
        StackFrame.current = task;
        Target.steps[0] = 1;
        task.update();
        assertNull(StackFrame.current);
        assertNull(me.target);
    }

    @Test
    public void stateRoutineCastsByCooldownThenSwitchesToTheOtherSkill() {
        me.map = 157;
        me.basic = skill(1, 1, 60000);
        ActorSkill other = skill(5, 3, 0);
        me.skills.addElement(other);
        Mob t = mob(8, 199, 100, 0);
        StateRoutine task = new StateRoutine();
        task.update();
        // out of reach: walk to it, pick the skill, cast it on the mob; then keep it as target
        assertEquals("10:100,0 20:1 22:1,1,8,0 10:100,0", sent());
        assertTrue(me.basic.active);
        assertSame(t, me.target);
        StackFrame.useSkills = true;
        me.x = 100;
        task.update();
        assertEquals("20:5 22:1,1,8,0", sent());
        assertTrue(other.active);
    }

    @Test
    public void stateRoutineCyclesItsMobTypesAndStopsWhenAllAreCleared() {
        me.map = 157;
        StateRoutine task = new StateRoutine();
        // A fresh routine reports "0".
        assertEquals("0", task.toString());
        Mob other = mob(8, 300, 0, 0);
        task.update();
        // No mob of its types on map 157, so it moves on to map 158.
        assertEquals(158, task.imagePath);
        task.update();
        assertEquals("10:0,0 11:158,-2,0,0", sent());
        me.map = 158;
        task.update();
        me.map = 159;
        task.update();
        // After 159 it wraps back to 157.
        assertEquals(157, task.imagePath);
        assertEquals("4", task.toString());
        // nothing left to fight on any of the three maps: the routine ends
        Mob.list.removeElement(other);
        StackFrame.current = task;
        me.map = 157;
        task.update();
        me.map = 158;
        task.update();
        me.map = 159;
        task.update();
        assertNull(StackFrame.current);
    }

    @Test
    public void stateRoutineRevivesADeadMemberWhenItsFlagsSaySo() {
        me.map = 157;
        me.job = 6;
        ActorSkill revive = skill(12, 4, 1000);
        me.skills.addElement(revive);
        PartyMember dead = new PartyMember();
        dead.id = 44;
        dead.actor = actor(2, 300, 0);
        dead.actor.hp = 0;
        PartyMember.list.addElement(dead);
        mob(8, 199, 1000, 1000);
        StateRoutine task = new StateRoutine();
        task.update();
        // With autoRevive off, the dead member is passed over and only the mob is approached.
        assertEquals("10:1000,1000", sent());
        StackFrame.autoRevive = true;
        task.update();
        // The revive request carries the member's id 44, not its actor's id 2.
        assertEquals("10:300,0 23:44", sent());
        assertTrue(revive.active);
    }

    @Test
    public void taskPlannerAsksForATargetThenFightsNearItByCooldown() {
        me.map = 33;
        me.type = 17;
        me.mp = 10;
        // -1 for team and ally, so no actor counts as being on the player's side.
        me.team = me.ally = -1;
        me.basic = skill(3, 1, 60000);
        TaskPlanner task = new TaskPlanner();
        task.update();
        assertEquals("17:0,0", sent());
        Actor ally = actor(2, 300, 0);
        Actor enemy = actor(3, 320, 0);
        enemy.kind = 3;
        Actor.list.addElement(ally);
        Actor.list.addElement(enemy);
        me.next = ally;
        task.update();
        // The second request aims at the enemy, which replaces the ally as next.
        assertEquals("10:300,0 10:320,0 20:3 22:2,0,1,3", sent());
        assertSame(enemy, me.next);
        assertTrue(me.basic.active);
        assertEquals(17, me.action);
        // while the skill cools, a second update still aims but stamps nothing new
        long stamp = me.basic.lastStamp;
        me.x = 320;
        task.update();
        assertEquals("20:3 22:2,0,1,3", sent());
        assertEquals(stamp, me.basic.lastStamp);
        me.type = 0;
        StackFrame.current = task;
        task.update();
        assertNull(StackFrame.current);
    }

    @Test
    public void taskPlannerCastsItsSelfBuffOnlyWhileTheBuffIsMissing() {
        me.map = 33;
        me.type = 17;
        me.basic = skill(3, 1, 60000);
        ActorSkill self = skill(9, 2, 0);
        self.skill.buff = 4;
        me.skills.addElement(self);
        me.next = actor(2, 0, 0);
        StackFrame.useSkills = true;
        TaskPlanner task = new TaskPlanner();
        task.update();
        assertEquals("21:", sent());
        ActiveBuff g = new ActiveBuff();
        g.buff = new Buff();
        g.buff.id = 4;
        me.buffs.addElement(g);
        // the buff is on: the plain skill instead, and with nobody near the target nothing is cast
        task.update();
        assertEquals("", sent());
        me.buffs.addElement(null);
        me.hp = 10;
        task.update();
        assertEquals("low hp past an empty buff slot still asks for action 16", 16, me.action);
    }

    @Test
    public void sessionTakesTargetsStepsOutHuntsAndEndsAtTheFinalStatus() {
        me.map = me.home = 5;
        me.pending = 1;
        Session s = new Session();
        s.reset();
        assertEquals("0", s.toString());
        s.update();
        assertNull(Session.targetOf(s));
        assertEquals("25:5,2", sent());
        s.update();
        assertEquals("25:5,0", sent());
        Target t = Session.targetOf(s);
        t.limit = 2;
        t.source = 9;
        t.slot = 7;
        s.update();
        assertEquals("25:5,3 11:9,-1,-1,-1", sent());
        me.map = 9;
        mob(8, 7, 0, 0).phase = 0;
        Mob m = mob(9, 7, 40, 0);
        m.phase = 1;
        s.update();
        assertSame(m, me.target);
        assertEquals("10:40,0", sent());
        t.count = 2;
        s.update();
        assertNull(me.target);
        StackFrame.current = s;
        // An unparsable level leaves the status at "0".
        Session.parseLevel("x");
        assertEquals("0", s.toString());
        Session.parseLevel("");
        assertEquals("21", s.toString());
        s.update();
        assertNull(StackFrame.current);
        // run against the clock, it ends after an hour
        s.reset();
        TimedState clock = new TimedState();
        // Started an hour ago, so the next update is past the limit.
        clock.start = System.currentTimeMillis() - 3600000L;
        s.state = clock;
        StackFrame.current = s;
        s.update();
        assertNull(StackFrame.current);
    }
}
