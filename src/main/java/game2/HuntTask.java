/*
 * Runs one step of a per-update task: while the player is alive, is of type 20 and has not reached
 * the last entry of its table, the task walks to map 74, moves and plans there, then sets action
 * 17 when mana is below half and action 16 when health is below three quarters with no lasting
 * group-21 buff. Otherwise it clears all state and the player's target. Each static helper runs
 * its call only when a guard state passes, and otherwise does nothing or returns null or 0.
 */
package game2;

import game2.main.Bounds;
import app.main.Checks;
import app.main.Layout;
import app.main.LayoutHelper;

final class HuntTask extends StackFrame {

    private static short[] encodedChars;

    static {
        Static.regClass(97);
        cinitclone();
    }

    // Encoded characters decoded by toString().
    public static void cinitclone() {
        // clears() sets this array back to null, and toString() then passes null on.
        encodedChars = new short[]{1266, 1283, 1420, 1418, 1474, 1450, 1415, 1421};
    }

    public HuntTask() { super.reset(); }

    /**
     * Returns the shared array only when Checks.state() is zero or more, and null otherwise.
     */
    public static short[] getEncodedChars() {
        short[] chars;
        if (Checks.state() >= 0) {
            chars = encodedChars;
        } else {
            chars = null;
        }
        return chars;
    }

    /**
     * The frame is cast only when the guard passes, so a non-StackFrame argument fails only then.
     */
    public static void moveBy(Object frame, int x, int y) {
        if (GuardedAccessors.state() > 0) {
            ((StackFrame) frame).move(x, y);
        }
    }

    /**
     * Returns 0 whenever Layout.state() is positive.
     */
    public static int safeHash(Object o) {
        int hash;
        if (Layout.state() <= 0) {
            hash = GuardedAccessors.hashOf(o);
        } else {
            hash = 0;
        }
        return hash;
    }

    public static void moveWithin(Object frame, int map, int spot, int x, int y) {
        if (Layout.state() <= 0) {
            ((StackFrame) frame).moveWithin(map, spot, x, y);
        }
    }

    public static void planMoves(Object frame, int type) {
        if (Checks.state() > 0) {
            ((StackFrame) frame).planMoves(type);
        }
    }

    public static String buildText(Object o, int i1, int i2, int i3) {
        String s;
        if (GuardedAccessors.state() > 0) {
            s = GuardedAccessors.decode((short[]) o, i1, i2, i3);
        } else {
            s = null;
        }
        return s;
    }

    public static void thinkIf(boolean z) {
        if (Layout.state() < 0) {
            StackFrame.think(z);
        }
    }

    @Override
    protected final void update() {
        Actor ins = Engine.getPlayer();
        // A dead player only triggers think and ends the step.
        if (Ranks.hpOf(ins) <= 0) {
            thinkIf(true);
            return;
        }
        // An entry index at or past the table's last index falls to the clearing branch.
        if (GuardedAccessors.typeOf(ins) == 20
                && Engine.indexOf(Engine.getEntryId(ins))
                < GuardedAccessors.tableFor(Engine.getEntryId(ins)).length - 1) {
            if (Layout.currentMapId() == 74) {
                moveBy(this, 69, -1);
                planMoves(this, 221);
                if (Layout.manaOf(Engine.getPlayer()) < Engine.maxManaOf(Engine.getPlayer()) / 2) {
                    GuardedAccessors.setAction(Engine.getPlayer(), 17);
                }
                if (Ranks.hpOf(Engine.getPlayer()) < Bounds.maxHpOf(Engine.getPlayer()) * 3 / 4) {
                    int nowSeconds = (int)(GuardedAccessors.clockMillis() / 1000);
                    int i = 0;
                    // Stop as soon as a type-21 entry still has at least 2 left.
                    while (i < LayoutHelper.slotCount(Layout.buffsOf(Engine.getPlayer()))) {
                        final ActiveBuff buff = (ActiveBuff)GuardedAccessors.elementAt(Layout.buffsOf(Engine.getPlayer()), i);
                        // Remaining time is duration minus time elapsed since start; for example,
                        // duration 30, start 100 and now 125 leave 5, which returns before action
                        // 16.
                        if (GuardedAccessors.groupOf(Layout.typeOf(buff)) == 21
                                && LayoutHelper.durationOf(buff) - (nowSeconds - Ranks.startOf(buff)) >= 2) {
                            return;
                        }
                        i++;
                    }
                    // Reached only when no buff in the loop qualified.
                    GuardedAccessors.setAction(Engine.getPlayer(), 16);
                }
            } else {
                // Off map 74, the task first heads there.
                moveWithin(this, 74, -2, -1, -1);
            }
        } else {
            Layout.clearAll();
            Layout.clearPlayerTarget();
        }
    }

    @Override
    public final String toString() {
        final short[] chars  = getEncodedChars();
        final int codeC = safeHash(Layout.labelText());
        // A hash of 0 when Layout.state() is positive leaves the bare constants as arguments.
        return buildText(chars, 0x1ac90b ^ safeHash(Layout.textA()),
                0x1aa70e ^ safeHash(LayoutHelper.textB()), 0x1aa2bd ^ codeC);
    }

    public static void clears() { encodedChars = null; }

}
