/*
 * Runs one automated combat step per update call for the player actor. The step stops early when
 * hp is zero or below, hands off to moveWithin when the kind code is not 33, and ends the task
 * when the player's type or table index no longer fits. Otherwise it closes distance to the target
 * and picks a skill from the player's list, falling back to the basic one. It then casts that
 * skill at the first qualifying actor or mob near the target and stamps its cooldown, and sets
 * action 17 or 16 when mana or hp fall under configured percentages. Each static helper checks a
 * global counter or mode before it forwards its call.
 */
package game2;

import app.main.LayoutHelper;
import app.main.StringPool;
import app.main.Layout;
import app.main.Checks;

import java.util.Vector;

public final class TaskPlanner extends StackFrame {
    /**
     * Seven-entry table that initShortTable fills and clears nulls; toString passes it on, so
     * after clears it passes null until initShortTable runs again.
     */
    private static short[] shortTable;

    static {
        // Registers id 149 and fills the table once, when the class loads.
        Static.regClass(149);
        initShortTable();
    }

    public static void initShortTable() {
        shortTable = new short[]{2708, 5243, 2750, 2800, 2724, 2722, 5227};
    }

    public static void clears() {
        shortTable = null;
    }

    public TaskPlanner() {
        super();
        super.reset();
        this.facing = LayoutHelper.newFacing();
    }

    @Override
    protected final void update() {
        // With hp at 0 or below, the step only calls thinkGuarded(true), and none of the targeting
        // below runs.
        if (MenuModel.getHp(Engine.getPlayer()) <= 0) {
            thinkGuarded(true);
            return;
        }

        if (StringPool.kindCode() != 33) {
            // moveWithin acts only when StringPool.getState() is negative, so otherwise this step
            // does nothing.
            moveWithin(this, 0x21, Layout.getFrameState(this), -1, -1);
            return;
        }
        
        final Actor self = Engine.getPlayer();
        // Goes on only for type 17 with an index before the last table slot; with length 5,
        // indices 0 to 3 pass and 4 stops the task and clears the target.
        if (!(GuardedAccessors.typeOf(self) == 17) || !(Engine.indexOf(Engine.getEntryId(self)) < GuardedAccessors.getTable(Engine.getEntryId(self)).length - 1)) {
            StringPool.stopTask();
            StringPool.clearPlayerTarget();
            return;
        }

        if (LayoutHelper.target(self) == null) {
            // With no target, sends command 17 and waits 2000 ms; the next update runs the checks
            // again.
            LayoutHelper.sendCommand(17, 0, 0);
            Layout.sleep(2000);
            return;
        }

        // Beyond 200 units the player moves toward the target, but skill choice still runs in this
        // same call.
        if (Layout.distance(MenuModel.getX(self), MenuModel.getY(self), MenuModel.getX(LayoutHelper.target(self)), MenuModel.getY(LayoutHelper.target(self))) > 200) {
            sendUnitIfNeeded(LayoutHelper.target(self));
        }
        final Actor chosen = Engine.getPlayer();
        // The loop below replaces this fallback only with a skill that passes every filter.
        ActorSkill fr = MenuModel.basicSkill();
        if (Layout.useSkills()) {
            // pick the first usable cell whose effect is not already present among the items
            for (int i = 0; i < Layout.sizeOf(StringPool.skillsOf(chosen)); i++) {
                ActorSkill f = (ActorSkill) GuardedAccessors.getAt(StringPool.skillsOf(chosen), i);

                if (f == null) continue;
                if (Layout.isCoolingDown(f)) continue;
                if (Engine.getType(Layout.itemOf(f)) != 2) continue;
                // Skips code-47 items while hp is at or above the configured share of max: with
                // max 400 and 50 percent, hp 200 skips and 199 allows it.
                if (Engine.getCode(Layout.itemOf(f)) == 47 && MenuModel.getHp(chosen) >= LayoutHelper.maxHpOf(chosen) * Layout.percent() / 100) continue;

                boolean alreadyPresent = false;

                for (int j = 0; j < Layout.sizeOf(StringPool.buffsOf(chosen)); j++) {
                    ActiveBuff buf = (ActiveBuff) GuardedAccessors.getAt(StringPool.buffsOf(chosen), j);
                    if (buf == null) continue;
                    // Any buff whose template id equals the item's buff id marks the effect
                    // present, and the skill is passed over.
                    if (LayoutHelper.buffId(StringPool.templateOf(buf)) == StringPool.buffIdOf(Layout.itemOf(f))) {
                        alreadyPresent = true; break;
                    }
                }

                if (!alreadyPresent) {
                    fr = f;
                    Layout.sleep(500);
                    break;
                }
            }
        }

        // a missing token target skips the cooldown update
        cooldown:
        {
            // The loop accepts only type-2 skills, so this targeting branch runs only when the
            // kept basic skill is not type 2.
            if (Engine.getType(Layout.itemOf(fr)) != 2) {
                final Actor q = Engine.getPlayer();
                Actor nearbyUnit = null;

                if (LayoutHelper.target(q) != null) {
                    Vector components = Layout.getComponents();
                    for (int i = 0; i < Layout.sizeOf(components); i++) {
                        Actor candidate = (Actor) GuardedAccessors.getAt(components, i);
                        if (candidate == null) continue;
                        // Candidates of type 14, 5 or 15 are never targeted.
                        if (LayoutHelper.typeOf(candidate) == 14 || LayoutHelper.typeOf(candidate) == 5 || LayoutHelper.typeOf(candidate) == 15) continue;
                        // Keeps a candidate when either side has kind 3, both have kind 1, or q's
                        // team value from either source is nonnegative and equals the candidate's
                        // group.
                        if (!(MenuModel.getKind(candidate) == 3 || MenuModel.getKind(q) == 3
                                || (MenuModel.getKind(candidate) == 1 && MenuModel.getKind(q) == 1)
                                || (Layout.getTeamOf(q) >= 0 && Layout.getTeamOf(q) == LayoutHelper.groupOf(candidate))
                                || (MenuModel.getTeam(q) >= 0 && MenuModel.getTeam(q) == LayoutHelper.groupOf(candidate)))) continue;
                        // The candidate must lie strictly within 200 of the target; the first such
                        // one in component order wins.
                        if (Layout.distance(MenuModel.getX(candidate), MenuModel.getY(candidate), MenuModel.getX(LayoutHelper.target(q)), MenuModel.getY(LayoutHelper.target(q))) >= 200) {
                            continue;
                        }
                        nearbyUnit = candidate;
                        break;
                    }
                }
                final Actor m = nearbyUnit;
                if (m != null) {
                    // When m is near the target but outside the skill's x or y range from the
                    // player, the player moves to m first; the cast is sent either way.
                    if (Layout.distance(MenuModel.getX(m), MenuModel.getY(m), MenuModel.getX(LayoutHelper.target(chosen)),
                            MenuModel.getY(LayoutHelper.target(chosen))) < 200) {
                        if (Engine.abs(MenuModel.getX(chosen) - MenuModel.getX(m)) > LayoutHelper.rangeXOf(fr) || Engine.abs(MenuModel.getY(chosen) - MenuModel.getY(m)) > MenuModel.rangeYOf(fr)) {
                            sendUnitIfNeeded(m);
                        }
                    }

                    Engine.sendSkill(Layout.currentSlot(), Engine.getCode(Layout.itemOf(fr)));
                    // Both lists are emptied so only m is linked; actors go into stackTop with
                    // mode 2, while the mob branch links castTargets with mode 1.
                    Engine.removeAllElements(LayoutHelper.castTargets());
                    Engine.removeAllElements(Engine.stackTop());
                    MenuModel.link(Engine.stackTop(), m);
                    Engine.emit(Layout.currentSlot(), LayoutHelper.castTargets(), Engine.stackTop(), 2);
                } else {
                    final Actor lead = Engine.getPlayer();
                    Mob nearbyMob = null;
                    
                    if(LayoutHelper.target(lead) != null) {
                        Vector tokens = MenuModel.mobs();
                        for (int i = 0; i < Layout.sizeOf(tokens); i++) {
                            Mob t = (Mob) GuardedAccessors.getAt(tokens, i);
                            if (t == null) continue;
                            // Mobs with a count of 0 or less, or kind 0 or 1, are skipped.
                            if (GuardedAccessors.getCount(t) <= 0) continue;
                            if (Layout.getKindOf(t) == 0 || Layout.getKindOf(t) == 1) continue;
                            if (Layout.distance(MenuModel.getPos(t), StringPool.mobY(t), MenuModel.getX(LayoutHelper.target(lead)),
                                    MenuModel.getY(LayoutHelper.target(lead))) >= 200) {
                                continue;
                            }
                            nearbyMob = t;
                            break;
                        }
                    }

                    final Mob l = nearbyMob;
                    if (l == null) break cooldown;

                    if (Layout.distance(MenuModel.getPos(l), StringPool.mobY(l), MenuModel.getX(LayoutHelper.target(chosen)),
                            MenuModel.getY(LayoutHelper.target(chosen))) < 200) {
                        if (Engine.abs(MenuModel.getX(chosen) - MenuModel.getPos(l)) >
                                LayoutHelper.rangeXOf(fr) || Engine.abs(MenuModel.getY(chosen) - StringPool.mobY(l)) > MenuModel.rangeYOf(fr)) {
                            // Routes toward the mob only when Checks.count() is positive.
                            commit(this, l);
                        }
                    }

                    Engine.sendSkill(Layout.currentSlot(), Engine.getCode(Layout.itemOf(fr)));
                    Engine.removeAllElements(LayoutHelper.castTargets());
                    Engine.removeAllElements(Engine.stackTop());
                    MenuModel.link(LayoutHelper.castTargets(), l);
                    Engine.emit(Layout.currentSlot(), LayoutHelper.castTargets(), Engine.stackTop(), 1);
                }
            } else {
                Engine.useSlot(Layout.currentSlot());
            }

            // With lastUsed 1000 and cooldown 3000, a time of 4000 or later stamps the skill,
            // marks it active and, unless muted, sets an effect indexed by the item code.
            if (GuardedAccessors.currentTime() - StringPool.lastUsedOf(fr) >= LayoutHelper.getCooldown(fr)) {
                fr.lastStamp = GuardedAccessors.currentTime();
                fr.active = true;
                if(!MenuModel.isMuted()) LayoutHelper.setEffect(chosen, GuardedAccessors.effectTable()[Engine.getCode(Layout.itemOf(fr))], 0);
            }
        }

        // Mana below manaPercent of max sets action 17; with max 300 and 20 percent, mana 59
        // triggers it and 60 does not.
        if (StringPool.manaOf(Engine.getPlayer()) < Engine.maxManaOf(Engine.getPlayer()) * Layout.manaPercent() / 100) {
            GuardedAccessors.setAction(Engine.getPlayer(), 17);
        }
        
        if(MenuModel.getHp(Engine.getPlayer()) < LayoutHelper.maxHpOf(Engine.getPlayer()) * Layout.percent() / 100) {
            // Buff start times are compared in whole seconds, so milliseconds are divided by 1000
            // and truncated.
            int nowSeconds = (int) (GuardedAccessors.currentTime() / 1000);

            for(int i = 0; i < Layout.sizeOf(StringPool.buffsOf(Engine.getPlayer())); i++) {
                ActiveBuff g = (ActiveBuff) GuardedAccessors.getAt(StringPool.buffsOf(Engine.getPlayer()), i);
                if(g != null && GuardedAccessors.groupOf(StringPool.templateOf(g)) == 0x15) {
                    // Returns before action 16 is set while such an item still has at least 2
                    // left. With weight 10, delay 100 and nowSeconds 105, 10 - 5 = 5 keeps it from
                    // being set.
                    if(Layout.durationOf(g) - (nowSeconds - MenuModel.startOf(g)) >= 2) return;
                }
            }

            // Reached only when no group-0x15 buff has 2 or more left.
            GuardedAccessors.setAction(Engine.getPlayer(), 16);
        }
    }

    /**
     * A null unit does nothing; otherwise the player moves to its coordinates, records it as next
     * and waits 100 ms.
     */
    private static void sendUnit(Actor l) {
        if (l == null) return;
        Actor chosen = Engine.getPlayer();
        LayoutHelper.applyMove(MenuModel.getX(l), MenuModel.getY(l));
        chosen.next = l;
        Layout.sleep(100);
    }

    @Override
    public final String toString() {
        short[] table = getShortTable();
        int headIndex = indexOfOrZero(Engine.getHead());
        // Each index is XORed with its own constant; when Engine.state() is above zero every index
        // is 0, so the constants pass unchanged.
        return buildString(table, 0x1aba61 ^ indexOfOrZero(GuardedAccessors.getFirstKey()), 0x1ac8c9 ^ indexOfOrZero(GuardedAccessors.getSecondKey()), 0x1ab456 ^ headIndex);
    }

    public static void moveWithin(Object obj, int code, int state, int x, int y) {
        if (StringPool.getState() < 0) ((StackFrame) obj).moveWithin(code, state, x, y);
    }

    public static short[] getShortTable() {
        // A positive Layout mode yields null in place of the table.
        return Layout.getMode() <= 0 ? shortTable : null;
    }

    public static int indexOfOrZero(Object obj) {
        return Engine.state() <= 0 ? GuardedAccessors.getIndex(obj) : 0;
    }

    public static void thinkGuarded(boolean value) {
        // Forwards to StackFrame.think only while Checks.count() is positive.
        if (Checks.count() > 0) StackFrame.think(value);
    }

    public static void sendUnitIfNeeded(Object unit) {
        // Moves only when GuardedAccessors.check() is positive; callers get no signal when it is
        // skipped.
        if (GuardedAccessors.check() > 0) sendUnit((Actor) unit);
    }

    public static String buildString(Object obj, int first, int second, int third) {
        // A negative MenuModel mode returns null instead of a formatted string.
        return MenuModel.getMode() >= 0 ? Engine.formatString((short[]) obj, first, second, third) : null;
    }

    public static void commit(Object frame, Object token) {
        if (Checks.count() > 0) ((StackFrame) frame).commitRoute((Mob) token);
    }
}
