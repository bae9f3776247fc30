package unnamed;

import main.StringTable;
import main.ResourceReader;
import main.StringDecoder2;
import main.Decoder;

import java.util.Vector;

/**
 * Task that cycles through three target types and stops once all of them are cleared.
 */
public final class StateMachineTask extends Actor2
{
    private static short[] s_;
    private int state;
    private int phaseCounter;
    private boolean[] doneFlags;

    static
    {
        Static.regClass(127);
        cinitclone();
    }
    
    // Class initialiser static method
    public static void cinitclone()
    {
        s_ = new short[]{812, 773, 778, 771, 836, 861, 796, 836, 808, 786, 776, 836};
    }

    public StateMachineTask()
    {
        super.init();
        spotId = 157;
        enabled = true;
        targetIndex = -2;
        state = 199;
        phaseCounter = 0;
        doneFlags = new boolean[3];
    }

    
    @Override
    public final void onAct()
    {
        if (isBlocked())
        {
            updateIfAllowed(true);
            return;
        }
        if (GuardedAccessors.mapId(this) == ResourceReader.currentMapId())
        {
            Actor actor = ByteTables.self();
            act:
            {
                if (!isThreatenedNow())
                {
                    Edge target = ByteTables.currentTarget(actor);
                    // A new search runs when there is no target, its kind is 0, it is no longer
                    // valid, or more than 5000 ms have passed since the last action. Otherwise the
                    // current target is kept.
                    if (target == null || StringDecoder2.kind(target) == 0 || !ResourceReader.isValidTarget(target) || GuardedAccessors.now() - lastActionOf(this) > 5000L)
                    {
                        // look for a living target of the current type and phase
                        Vector edges = Strings.edgeList();
                        target = null;
                        for (int j = 0; j < StringDecoder2.size(edges); j++)
                        {
                            Edge edge = (Edge)GuardedAccessors.get(edges, j);
                            // A candidate must be alive and of a kind other than 0 or 1. Its
                            // typeId must equal the current state and its phase must equal
                            // phaseCounter. The first match in list order wins.
                            if (edge != null && GuardedAccessors.hp(edge) > 0 && StringDecoder2.kind(edge) != 0 && StringDecoder2.kind(edge) != 1 && StringDecoder2.typeId(edge) == stateOf(this) && Strings.phaseOf(edge) == phaseCounterOf(this))
                            {
                                target = edge;
                                break;
                            }
                        }

                        // A switch needs all three: no matching target, more than 1000 ms since
                        // the last action, and no move still available.
                        boolean switchState = target == null && GuardedAccessors.now() - lastActionOf(this) > 1000L && !hasAvailableMoveOf(this);
                        if (switchState)
                        {
                            Vector allEdges = Strings.edgeList();
                            boolean allCleared = true;
                            // This scan ignores type and phase, so the current state is marked
                            // done only when no living edge of kind other than 0 or 1 remains at
                            // all.
                            for (int k = 0; k < StringDecoder2.size(allEdges); k++)
                            {
                                Edge edge2 = (Edge)GuardedAccessors.get(allEdges, k);
                                if (edge2 != null && GuardedAccessors.hp(edge2) > 0 && StringDecoder2.kind(edge2) != 0 && StringDecoder2.kind(edge2) != 1)
                                {
                                    allCleared = false;
                                    break;
                                }
                            }

                            if (allCleared)
                            {
                                // States 198, 199 and 200 map to flag slots 0, 1 and 2, so 199
                                // sets doneFlags[1]. Any other state value would index outside the
                                // three-element array; the shown code only ever assigns those
                                // three states.
                                doneFlagsOf(this)[stateOf(this) - 198] = true;
                                // all three target types are done
                                if (doneFlagsOf(this)[0] && doneFlagsOf(this)[1] && doneFlagsOf(this)[2])
                                {
                                    // Once all three flags are set the script is stopped and
                                    // reset. Leaving the block still runs chooseTargetOf(-1)
                                    // below.
                                    ResourceReader.stopScript();
                                    StringDecoder2.resetState();
                                    break act;
                                }
                            }
                            // This rotates 199 to 200 to 198 and back to 199, setting spotId to
                            // 158, 159 and 157 in step. The 198 case restores the constructor's
                            // state and spot.
                            switch (stateOf(this))
                            {
                            case 198: 
                                state = 199;
                                spotId = 157;
                                // phaseCounter is raised to 4 only when it is still 0 as the
                                // rotation wraps; any other value is kept.
                                if (phaseCounterOf(this) == 0)
                                {
                                    phaseCounter = 4;
                                }
                                break;

                            case 199: 
                                state = 200;
                                spotId = 158;
                                break;

                            case 200: 
                                state = 198;
                                spotId = 159;
                                break;

                            default:
                                break;
                            }
                            // A state switch ends this tick without casting, so the next tick
                            // searches with the new type and spot.
                            break act;
                        }
                    }
                    
                    // revive a dead party member with a category 4 skill
                    if (ByteTables.autoRevive() && StringDecoder2.size(StringTable.partyMembers()) > 0 && Strings.classId(Strings.classInfo(actor)) == 6 && Strings.hp(actor) > 0)
                    {
                        for (int l = 0; l < StringDecoder2.size(ResourceReader.skills(actor)); l++)
                        {
                            Effect effect = (Effect)GuardedAccessors.get(ResourceReader.skills(actor), l);
                            if (effect != null && ByteTables.skillCategory(StringDecoder2.template(effect)) == 4)
                            {
                                if (!StringDecoder2.isOnCooldown(effect))
                                {
                                    for (int i1 = 0; i1 < StringDecoder2.size(StringTable.partyMembers()); i1++)
                                    {
                                        Marker marker = (Marker)GuardedAccessors.get(StringTable.partyMembers(), i1);
                                        // Skips the actor itself, members without an actor and
                                        // members who are still alive.
                                        if (StringTable.memberId(marker) == StringTable.actorId(actor) || Strings.actorOf(marker) == null || Strings.hp(Strings.actorOf(marker)) > 0)
                                        {
                                            continue;
                                        }
                                        Actor memberActor = Strings.actorOf(marker);
                                        // The actor moves only when the dead member is more than
                                        // 50 away on either axis.
                                        if (GuardedAccessors.abs(Strings.actorX(actor) - Strings.actorX(memberActor)) > 50 || GuardedAccessors.abs(Strings.actorY(actor) - Strings.actorY(memberActor)) > 50)
                                        {
                                            StringTable.moveTo(Strings.actorX(memberActor), Strings.actorY(memberActor));
                                        }
                                        StringDecoder2.sleep(500L);
                                        StringTable.selectMember(StringDecoder2.connection(), StringTable.memberId(marker));
                                        effect.lastUsed = GuardedAccessors.now();
                                        effect.used = true;
                                        StringTable.playAnimation(actor, GuardedAccessors.selectA25Array()[ByteTables.skillId(StringDecoder2.template(effect))], 0);
                                        StringDecoder2.sleep(1000L);
                                        // At most one member is revived per tick, and the tick
                                        // ends after the 1000 ms wait.
                                        break act;
                                    }
                                }
                                // Only the first category 4 skill is looked at. If it is on
                                // cooldown, or no dead member is found, revive is skipped for this
                                // tick.
                                break;
                            }
                        }
                    }
                    // Casting also requires a kept target to still match the current type and
                    // phase.
                    if (Strings.defaultSkill() != null && target != null && ResourceReader.isValidTarget(target) && StringDecoder2.typeId(target) == stateOf(this) && Strings.phaseOf(target) == phaseCounterOf(this))
                    {
                        Effect chosen = Strings.defaultSkill();
                        if (StringDecoder2.isOnCooldown(chosen) && StringDecoder2.useOtherSkills())
                        {
                            for (int j1 = 0; j1 < StringDecoder2.size(ResourceReader.skills(actor)); j1++)
                            {
                                Effect effect2 = (Effect)GuardedAccessors.get(ResourceReader.skills(actor), j1);
                                // A skill qualifies once it is within 300 ms of its cooldown
                                // ending. For a 5000 ms cooldown, that is 4700 ms after last use.
                                if (effect2 != null && GuardedAccessors.now() - ResourceReader.lastUseTime(effect2) >= StringTable.cooldown(effect2) - 300L)
                                {
                                    check:
                                    {
                                        if (ByteTables.skillCategory(StringDecoder2.template(effect2)) == 2)
                                        {
                                            // Skill ids 67 to 72 pass only with no summon out and
                                            // summons enabled. Id 31 passes only when the special
                                            // buff is allowed, and id 15 only when the actor's hp
                                            // is under healThreshold percent of max. Failing any
                                            // of these skips the skill.
                                            if ((StringDecoder2.summon(actor) == null && Strings.isSummonEnabled() || ByteTables.skillId(StringDecoder2.template(effect2)) < 67 || ByteTables.skillId(StringDecoder2.template(effect2)) > 72) && (ByteTables.isSpecialBuffAllowed() || ByteTables.skillId(StringDecoder2.template(effect2)) != 31)
                                                    && (ByteTables.skillId(StringDecoder2.template(effect2)) != 15 || Strings.hp(actor) < StringTable.maxHp(actor) * StringDecoder2.healThreshold() / 100))
                                            {
                                                // Buff durations and start times are compared in
                                                // whole seconds.
                                                int nowSeconds = (int)(GuardedAccessors.now() / 1000L);
                                                // skip the buff if it is still active for at least two seconds
                                                boolean stillActive = false;
                                                for (int k1 = 0; k1 < StringDecoder2.size(ResourceReader.buffs(actor)); k1++)
                                                {
                                                    ListItem item = (ListItem)GuardedAccessors.get(ResourceReader.buffs(actor), k1);
                                                    // A buff counts as active with at least 2 s left.
                                                    // Duration 30 started at second 100 gives, at second
                                                    // 127, 30 - 27 = 3, so it counts as active. Skill 58
                                                    // also matches any buff in group 7.
                                                    if (item != null && (StringTable.buffId(ResourceReader.buffTemplate(item)) == ResourceReader.buffIdOf(StringDecoder2.template(effect2)) || ByteTables.skillId(StringDecoder2.template(effect2)) == 58 && ByteTables.buffGroup(ResourceReader.buffTemplate(item)) == 7) && StringDecoder2.duration(item) - (nowSeconds - Strings.startSecond(item)) >= 2)
                                                    {
                                                        stillActive = true;
                                                        break;
                                                    }
                                                }
                                                if (!stillActive)
                                                {
                                                    // The buff is missing or about to expire, so this
                                                    // skill is chosen.
                                                    break check;
                                                }
                                            }
                                            continue;
                                        }
                                        // The ?: binds loosest, and true means skip. For a
                                        // category 3 skill against a phase 0 target above half hp,
                                        // only id 4 can be skipped, subject to the
                                        // heal-only-when-low setting. Otherwise only ids 7, 16,
                                        // 25, 34 and 43 can pass. They still fail against a phase
                                        // 0 target below half hp, or when the target is
                                        // immobilized (7, 16), can't be stunned (25, 34) or can't
                                        // be silenced (43).
                                        if (ByteTables.skillCategory(StringDecoder2.template(effect2)) == 3
                                                && Strings.phaseOf(target) == 0
                                                && GuardedAccessors.hp(target) > ResourceReader.maxHp(target) / 2
                                                ? ByteTables.skillId(StringDecoder2.template(effect2)) == 4
                                                && (!Strings.healOnlyWhenLow() || Strings.hp(actor) >= StringTable.maxHp(actor) * StringDecoder2.healThreshold() / 100)
                                                : ByteTables.skillId(StringDecoder2.template(effect2)) != 7 && ByteTables.skillId(StringDecoder2.template(effect2)) != 16 && ByteTables.skillId(StringDecoder2.template(effect2)) != 25 && ByteTables.skillId(StringDecoder2.template(effect2)) != 34 && ByteTables.skillId(StringDecoder2.template(effect2)) != 43
                                                || Strings.phaseOf(target) == 0 && GuardedAccessors.hp(target) < ResourceReader.maxHp(target) / 2
                                                || (ByteTables.skillId(StringDecoder2.template(effect2)) == 7 || ByteTables.skillId(StringDecoder2.template(effect2)) == 16) && ResourceReader.isImmobilized(target)
                                                || (ByteTables.skillId(StringDecoder2.template(effect2)) == 25 || ByteTables.skillId(StringDecoder2.template(effect2)) == 34) && !StringTable.canBeStunned(target)
                                                || ByteTables.skillId(StringDecoder2.template(effect2)) == 43 && !Strings.canBeSilenced(target))
                                        {
                                            continue;
                                        }
                                    }
                                    // Waits 500 ms before casting the alternative skill instead of
                                    // the default.
                                    StringDecoder2.sleep(500L);
                                    chosen = effect2;
                                    break;
                                }
                            }
                        }
                        // For categories 1 and 3, the actor moves to the target when it is outside
                        // the skill's range on either axis.
                        if ((ByteTables.skillCategory(StringDecoder2.template(chosen)) == 1 || ByteTables.skillCategory(StringDecoder2.template(chosen)) == 3)
                                && (ByteTables.abs(Strings.actorX(actor) - Strings.edgeX(target)) > StringTable.rangeX(chosen) || ByteTables.abs(Strings.actorY(actor) - ByteTables.edgeY(target)) > Strings.rangeY(chosen)))
                        {
                            assignMoveTo(this, target);
                        }
                        ByteTables.selectSkill(StringDecoder2.connection(), ByteTables.skillId(StringDecoder2.template(chosen)));
                        // Category 2 skills are cast on the actor; every other category uses the
                        // target lists.
                        if (ByteTables.skillCategory(StringDecoder2.template(chosen)) == 2)
                        {
                            ByteTables.castOnSelf(StringDecoder2.connection());
                        }
                        else
                        {
                            ByteTables.clear(StringTable.targetList());
                            ByteTables.clear(ByteTables.extraTargets());
                            if (target != null)
                            {
                                Strings.add(StringTable.targetList(), target);
                                // add nearby targets up to the skill's limit
                                for (int i2 = 0; i2 < StringDecoder2.size(Strings.edgeList()) && StringDecoder2.size(StringTable.targetList()) + StringDecoder2.size(ByteTables.extraTargets()) < ByteTables.maxTargets(chosen); i2++)
                                {
                                    Edge edge2 = (Edge)GuardedAccessors.get(Strings.edgeList(), i2);
                                    // Neighbours must lie within 100 on x and 50 on y of the main
                                    // target and be of a kind other than 0 or 1. Hp is not checked
                                    // here.
                                    if (edge2 != null && StringDecoder2.kind(edge2) != 0 && StringDecoder2.kind(edge2) != 1 && !StringDecoder2.same(edge2, target) && Strings.edgeX(target) - 100 <= Strings.edgeX(edge2) && Strings.edgeX(edge2) <= Strings.edgeX(target) + 100 && ByteTables.edgeY(target) - 50 <= ByteTables.edgeY(edge2) && ByteTables.edgeY(edge2) <= ByteTables.edgeY(target) + 50)
                                    {
                                        Strings.add(StringTable.targetList(), edge2);
                                    }
                                }

                            }
                            ByteTables.castOnTargets(StringDecoder2.connection(), StringTable.targetList(), ByteTables.extraTargets(), 1);
                        }
                        // lastUsed is stamped only when the full cooldown has elapsed, so casts
                        // sent early in the 300 ms window leave it unchanged.
                        if (GuardedAccessors.now() - ResourceReader.lastUseTime(chosen) >= StringTable.cooldown(chosen))
                        {
                            chosen.lastUsed = GuardedAccessors.now();
                            chosen.used = true;
                            if (!Strings.isMuted())
                            {
                                StringTable.playAnimation(actor, GuardedAccessors.selectA25Array()[ByteTables.skillId(StringDecoder2.template(chosen))], 0);
                            }
                        }
                        // Every cast refreshes lastAction, which restarts the 5000 ms and 1000 ms
                        // windows above.
                        lastAction = GuardedAccessors.now();
                        if (ByteTables.skillId(StringDecoder2.template(chosen)) == 15)
                        {
                            StringDecoder2.sleep(2000L);
                        }
                    }
                }
            }
            // Reached after every path through the block while on the task's map, including a stop
            // or a state switch.
            chooseTargetOf(this, -1);
            return;
        } else
        {
            // Off the task's map, the actor is steered toward its destination and range instead.
            applyInputTo(this, GuardedAccessors.mapId(this), StringDecoder2.destX(this), GuardedAccessors.destY(this), Strings.destRange(this));
            return;
        }
    }

    @Override
    public final String toString()
    {
        short[] chars = encodedString();
        int thirdKey = hashOf(StringDecoder2.thirdKeySource());
        // The decoded text is followed by the current phaseCounter. Each key is a constant XORed
        // with a hash from hashOf.
        return ByteTables.asString(StringTable.append(new StringBuffer(decodeString(chars, 0x1aab26 ^ hashOf(StringDecoder2.firstKeySource()), 0x1ab28a ^ hashOf(ResourceReader.secondKeySource()), 0x1aa422 ^ thirdKey)), phaseCounterOf(this)));
    }
    

    // Static accessors
    
    public static int hashOf(Object obj)
    {
        // Like the other static accessors, this returns the real value only when its guard value
        // has the tested sign. Otherwise it returns 0, false or null.
        int result;
        if(ResourceReader.guard() <= 0)
        {
            result = GuardedAccessors.hashOf(obj);
        }
        else
        {
            result = 0;
        }
        return result;
    }

    public static void updateIfAllowed(boolean flag)
    {
        if(Strings.guard() > 0)
        {
            Actor2.update(flag);
        }
    }

    public static boolean[] doneFlagsOf(Object obj)
    {
        // The default is null, so a caller that indexes the result needs the guard to be negative.
        boolean[] result;
        if(ResourceReader.guard() < 0)
        {
            result = ((StateMachineTask)obj).doneFlags;
        }
        else
        {
            result = null;
        }
        return result;
    }

    public static int phaseCounterOf(Object obj)
    {
        int result;
        if(Decoder.guard() > 0)
        {
            result = ((StateMachineTask)obj).phaseCounter;
        }
        else
        {
            result = 0;
        }
        return result;
    }

    public static short[] encodedString()
    {
        short[] result;
        if(Strings.guard() >= 0)
        {
            result = s_;
        }
        else
        {
            result = null;
        }
        return result;
    }

    public static boolean isBlocked()
    {
        boolean result;
        if(ResourceReader.guard() <= 0)
        {
            result = Actor2.isBlockedNow();
        }
        else
        {
            result = false;
        }
        return result;
    }

    public static long lastActionOf(Object obj)
    {
        long result;
        if(Decoder.guard() >= 0)
        {
            result = ((Actor2)obj).lastAction;
        }
        else
        {
            result = 0;
        }
        return result;
    }

    public static String decodeString(Object obj, int i, int j, int k)
    {
        String result;
        if(StringDecoder2.guard() < 0)
        {
            result = Decoder.decode((short[])obj, i, j, k);
        }
        else
        {
            result = null;
        }
        return result;
    }

    public static void assignMoveTo(Object task, Object target)
    {
        if(Strings.guard() >= 0)
        {
            ((Actor2)task).assignMove((Edge)target);
        }
    }

    public static void chooseTargetOf(Object obj, int i)
    {
        if(GuardedAccessors.guard() > 0)
        {
            ((Actor2)obj).chooseTarget(i);
        }
    }

    public static boolean hasAvailableMoveOf(Object obj)
    {
        boolean result;
        if(StringDecoder2.guard() < 0)
        {
            result = ((Actor2)obj).hasAvailableMove();
        }
        else
        {
            result = false;
        }
        return result;
    }

    public static int stateOf(Object obj)
    {
        int result;
        if(StringDecoder2.guard() <= 0)
        {
            result = ((StateMachineTask)obj).state;
        }
        else
        {
            result = 0;
        }
        return result;
    }

    public static boolean isThreatenedNow()
    {
        boolean result;
        if(StringDecoder2.guard() <= 0)
        {
            result = Actor2.isThreatened();
        }
        else
        {
            result = false;
        }
        return result;
    }

    public static void applyInputTo(Object task, int mapId, int destX, int destY, int range)
    {
        if(Decoder.guard() > 0)
        {
            ((Actor2)task).applyInput(mapId, destX, destY, range);
        }
    }

    /**
     * After this, encodedString returns null and toString has nothing to decode.
     */
    public static void clears()
    {
        s_ = null;
    }
    
}
