/*
 * Runs one automated combat routine per tick: it travels to a target map, picks a mob whose type
 * equals the current state and whose phase equals targetPhase, may revive a fallen party member,
 * then casts a chosen skill at that mob and mobs near it. When no matching mob turns up for over a
 * second, the state steps through three values; once all three have found the field empty of live
 * mobs, the task stops. The static one-line helpers read this instance's fields or forward to
 * StackFrame only when a level or check value passes. Unless update returns early, it ends with
 * planMoves.
 */
package game2;

import app.main.LayoutHelper;
import app.main.StringPool;
import app.main.Layout;
import app.main.Checks;

import java.util.Vector;

public final class StateRoutine extends StackFrame{
    /**
     * Filled by cinitclone, emptied by clears, and read only through getEncodedChars when toString
     * builds its text.
     */
    private static short[] encodedChars;
    /**
     * state is 198, 199 or 200 and is the mob type being hunted; targetPhase is the phase a mob
     * must have to be chosen.
     */
    private int state, targetPhase;
    /**
     * One flag per state, set when that state's search found no live mob of any type.
     */
    private boolean flags[];

 static {
  // Registers class id 127 and then fills encodedChars, so the array exists once the class is
  // loaded.
  Static.regClass(127);
  cinitclone();
 }

 public static void cinitclone() {
  encodedChars = new short[]{812, 773, 778, 771, 836, 861, 796, 836, 808, 786, 776, 836};
 }

 /**
  * Starts hunting type 199 with image 157, targetPhase 0 and all three flags false.
  */
 public StateRoutine() {
  super.reset();
  imagePath = 157;
  fillList = true;
  facing = -2;
  state = 199;
  targetPhase = 0;
  flags = new boolean[3];
 }


 @Override
 public final void update() {
  Mob t = null;
  boolean ok;
  Mob token = null;
  // A blocked routine only thinks; it neither attacks nor plans moves this tick.
  if (isBlocked()) {
   think(true);
   return;
  }
  // Until the routine's target map is the current one, each tick only travels there.
  if (GuardedAccessors.targetMapOf(this) != StringPool.kindCode()) {
   moveWithin(this, GuardedAccessors.targetMapOf(this), Layout.paramB(this), GuardedAccessors.targetXOf(this), MenuModel.routineY(this));
   return;
  }
  Actor ins = Engine.getPlayer();
  // leaving this block early still plans moves below
  routine:
  if (!needsRepair()) {
   t = Engine.targetMobOf(ins);
   // The player's target is kept unless it is missing, of kind 0, not owned, or lastUpdate is over
   // 5000 ms old; then the first live mob in list order with a matching type and phase is taken,
   // or null.
   if (t == null || Layout.getKindOf(t) == 0 || !StringPool.isOwned(t) || GuardedAccessors.currentTime() - lastUpdateOf(this) > 5000L) {
    Vector list = MenuModel.mobs();
    for (int i = 0; i < Layout.sizeOf(list); i++) {
     Mob t1 = (Mob)GuardedAccessors.itemAt(list, i);
     if (t1 != null && GuardedAccessors.hpOf(t1) > 0 && Layout.getKindOf(t1) != 0 && Layout.getKindOf(t1) != 1)
     if (Layout.mobType(t1) == StateRoutine.stateOf(this) && MenuModel.phaseOf(t1) == StateRoutine.getTargetPhase(this)) {
      token = t1;
      break;
     }
    }
    t = token;
    // With no match and over 1000 ms since lastUpdate, the state advances; the emptiness check
    // runs only when canMoveOf is false and counts any live mob of kind other than 0 or 1,
    // whatever its type.
    if (token == null && GuardedAccessors.currentTime() - lastUpdateOf(this) > 1000L) {
     if (!StateRoutine.canMoveOf(this)) {
      ok = true;
      list = MenuModel.mobs();
      for (int i = 0; i < Layout.sizeOf(list); i++) { Mob t3 = (Mob)GuardedAccessors.itemAt(list, i);
      if (t3 != null && GuardedAccessors.hpOf(t3) > 0 && Layout.getKindOf(t3) != 0 && Layout.getKindOf(t3) != 1) { ok = false; break; } }
      if (ok) {
       // states 198..200 map to flags[0..2]
       getFlags(this)[StateRoutine.stateOf(this) - 198] = true;
       // Breaking out skips revive and attack but still reaches planMoves.
       if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) { StringPool.stopTask(); Layout.clearPlayerTarget(); break routine; }
      }
      // States cycle 198 to 199 to 200 to 198, with images 157, 158 and 159. targetPhase is set to 4
      // only when leaving 198 while it is still 0.
      switch (StateRoutine.stateOf(this)) {
      case 198:
       state = 199;
       imagePath = 157;
       if (StateRoutine.getTargetPhase(this) == 0) targetPhase = 4;
      break;
      case 199:
       state = 200;
       imagePath = 158;
      break;
      case 200:
       state = 198;
       imagePath = 159;
      break;
  }
      // After a state change the tick ends without attacking.
      break routine;
    }
}
}
   // Revive runs only for job value 6 while the player is alive; the first non-null skill with
   // code 4 decides, and if it is cooling down the skill loop ends and the attack below proceeds.
   if(Engine.autoReviveOn())
   if(Layout.sizeOf(LayoutHelper.partyMembers()) > 0)
if(MenuModel.intValueOf(MenuModel.jobOf(ins)) == 6 && MenuModel.getHp(ins) > 0) {
    for(int i = 0; i < Layout.sizeOf(StringPool.skillsOf(ins)); i++) {
     ActorSkill f = (ActorSkill)GuardedAccessors.itemAt(StringPool.skillsOf(ins), i);
     if(f != null)
      if(Engine.codeOf(Layout.frameKey(f)) == 4)
       if(!Layout.isCoolingDown(f)) {
        PartyMember drainedMember = null;
        // Takes the first member other than the player whose actor exists with hp at or below
        // zero.
        for(int j = 0; j < Layout.sizeOf(LayoutHelper.partyMembers()); j++) {
         PartyMember c = (PartyMember)GuardedAccessors.itemAt(LayoutHelper.partyMembers(), j);
         if(LayoutHelper.memberId(c) != LayoutHelper.actorId(ins))
         if(MenuModel.actorOf(c) != null)
         if(MenuModel.getHp(MenuModel.actorOf(c)) <= 0) { drainedMember = c; break; }
        }
        // With no fallen member the skill loop ends and the attack is tried instead.
        if(drainedMember == null) { break; }
        Actor ch = MenuModel.actorOf(drainedMember);
        // Moves when more than 50 away on either axis; for example dx 60 and dy 0 triggers a move.
        if(GuardedAccessors.absInt(MenuModel.posXOf(ins) - MenuModel.posXOf(ch)) > 50 || GuardedAccessors.absInt(MenuModel.posYOf(ins) - MenuModel.posYOf(ch)) > 50) {
         LayoutHelper.applyMove(MenuModel.posXOf(ch), MenuModel.posYOf(ch));
        }

        Layout.sleep(500L);
        LayoutHelper.sendMemberRequest(Layout.currentSlot(), LayoutHelper.memberId(drainedMember));
        // The revive use is stamped, and breaking out of routine skips the attack this tick.
        f.lastStamp = GuardedAccessors.currentTime();
        f.active = true;
        LayoutHelper.setEffect(ins, GuardedAccessors.effectTable()[Engine.cellOf(Layout.frameKey(f))], 0);
        Layout.sleep(1000L);
        break routine;
       } else break;
    }
}
   // The attack repeats the search's type and phase checks, so a player-chosen target of another
   // type or phase is not attacked.
   if(MenuModel.basicSkill() != null && t != null && StringPool.isOwned(t) && Layout.mobType(t) == StateRoutine.stateOf(this) && MenuModel.phaseOf(t) == StateRoutine.getTargetPhase(this)) {
    ActorSkill f = MenuModel.basicSkill();
     // The basic skill is swapped only while it is cooling down and useSkills is on; the first
     // qualifying skill wins.
     if(Layout.isCoolingDown(f))
      if(Layout.useSkills()) {
       for(int i = 0; i < Layout.sizeOf(StringPool.skillsOf(ins)); i++) {
        ActorSkill f2 = (ActorSkill)GuardedAccessors.itemAt(StringPool.skillsOf(ins), i);
        if(f2 != null) {
         // Skills within 300 ms of their cooldown count as ready; with a 5000 ms cooldown, one
         // used 4750 ms ago qualifies.
         if(GuardedAccessors.currentTime() - StringPool.lastUsedOf(f2) >= LayoutHelper.getCooldown(f2) - 300L)
          if(Engine.codeOf(Layout.frameKey(f2)) == 2) {
           if((Layout.summonOf(ins) == null && MenuModel.useSummons() || Engine.cellOf(Layout.frameKey(f2)) < 67 || Engine.cellOf(Layout.frameKey(f2)) > 72) && (Engine.specialBuffOn() || Engine.cellOf(Layout.frameKey(f2)) != 31))
            if(Engine.cellOf(Layout.frameKey(f2)) != 15 || MenuModel.getHp(ins) < LayoutHelper.maxHpOf(ins) * Layout.percent() / 100) {
             int nowSeconds = (int)(GuardedAccessors.currentTime() / 1000L);
             boolean blocked = false;
             for(int j = 0; j < Layout.sizeOf(StringPool.buffsOf(ins)); j++) {
              ActiveBuff g = (ActiveBuff)GuardedAccessors.itemAt(StringPool.buffsOf(ins), j);
              if(g != null) {
               if(LayoutHelper.buffId(StringPool.templateOf(g)) == StringPool.buffIdOf(Layout.frameKey(f2)) || (Engine.cellOf(Layout.frameKey(f2)) == 58 && Engine.groupOf(StringPool.templateOf(g)) == 7)) {
                // A buff blocks the recast while 2 or more seconds remain: duration 30 started 25
                // s ago leaves 5 and blocks; at 29 s only 1 remains and the recast goes ahead.
                if(Layout.durationOf(g) - (nowSeconds - MenuModel.startOf(g)) >= 2) {
                 blocked = true;
                 break;
                }
               }
              }
             }
             if(!blocked) { Layout.sleep(500L); f = f2; break; }
            }
          } else if(Engine.codeOf(Layout.frameKey(f2)) == 3 && MenuModel.phaseOf(t) == 0 && GuardedAccessors.hpOf(t) > StringPool.maxHpOf(t)/2? Engine.cellOf(Layout.frameKey(f2)) != 4 || (MenuModel.healWhenLow() && MenuModel.getHp(ins) < LayoutHelper.maxHpOf(ins) * Layout.percent() / 100) : (Engine.cellOf(Layout.frameKey(f2)) == 7 || Engine.cellOf(Layout.frameKey(f2)) == 16 || Engine.cellOf(Layout.frameKey(f2)) == 25 || Engine.cellOf(Layout.frameKey(f2)) == 34 || Engine.cellOf(Layout.frameKey(f2)) == 43) && (MenuModel.phaseOf(t) != 0 || GuardedAccessors.hpOf(t) >= StringPool.maxHpOf(t)/2) && ((Engine.cellOf(Layout.frameKey(f2)) != 7 && Engine.cellOf(Layout.frameKey(f2)) != 16) || !StringPool.isFlagged(t)) && ((Engine.cellOf(Layout.frameKey(f2)) != 25 && Engine.cellOf(Layout.frameKey(f2)) != 34) || LayoutHelper.isStunnable(t)) && (Engine.cellOf(Layout.frameKey(f2)) != 43 || MenuModel.isSilenceable(t)))
          { Layout.sleep(500L); f = f2; break; }
         }
       }
      }
     // Codes 1 and 3 must be in range; if the gap on either axis exceeds the skill's range, a
     // route toward t is committed before sending.
     if(Engine.codeOf(Layout.frameKey(f)) == 1 || Engine.codeOf(Layout.frameKey(f)) == 3) {
      if(Engine.absValue(MenuModel.posXOf(ins) - MenuModel.tokenPosX(t)) > LayoutHelper.rangeXOf(f) || Engine.absValue(MenuModel.posYOf(ins) - Engine.posY(t)) > MenuModel.rangeYOf(f)) {
       commit(this, t);
      }
     }
     Engine.sendSkill(Layout.currentSlot(), Engine.cellOf(Layout.frameKey(f)));
     // Code 2 is cast on the player; every other code builds a target list.
     if (Engine.codeOf(Layout.frameKey(f)) == 2) { Engine.sendCastSelf(Layout.currentSlot()); }
     else {
     Engine.removeAllElements(LayoutHelper.castTargets());
     Engine.removeAllElements(Engine.holdList());
     if(t != null) {
      MenuModel.addToken(LayoutHelper.castTargets(), t);
      // t goes first, then other mobs of kind not 0 or 1 within 100 on x and 50 on y, until
      // castTargets plus holdList reach limit(f); with t at (300, 200) that takes x 200 to 400 and
      // y 150 to 250.
      for(int j = 0; j < Layout.sizeOf(MenuModel.mobs()) && Layout.sizeOf(LayoutHelper.castTargets()) + Layout.sizeOf(Engine.holdList()) < Engine.limit(f); j++) {
       Mob t3 = (Mob)GuardedAccessors.itemAt(MenuModel.mobs(), j);
       if(t3 == null || Layout.getKindOf(t3) == 0 || Layout.getKindOf(t3) == 1) continue;
       if (!Layout.sameToken(t3, t)) {
        if(MenuModel.tokenPosX(t) - 100 <= MenuModel.tokenPosX(t3) && MenuModel.tokenPosX(t3) <= MenuModel.tokenPosX(t) + 100 && Engine.posY(t) - 50 <= Engine.posY(t3) && Engine.posY(t3) <= Engine.posY(t) + 50) MenuModel.addToken(LayoutHelper.castTargets(), t3);
       }
      }
     }
     Engine.sendCast(Layout.currentSlot(), LayoutHelper.castTargets(), Engine.holdList(), 1);
    }
     // Only a skill whose full cooldown has passed is stamped, so one picked inside the 300 ms
     // early window is sent without a new stamp.
     if(GuardedAccessors.currentTime() - StringPool.lastUsedOf(f) >= LayoutHelper.getCooldown(f)) { f.lastStamp = GuardedAccessors.currentTime(); f.active = true;
     if(!MenuModel.isMuted()) LayoutHelper.setEffect(ins, GuardedAccessors.effectTable()[Engine.cellOf(Layout.frameKey(f))], 0); }
    // Refreshing lastUpdate resets the 5000 ms and 1000 ms windows checked above.
    this.lastUpdate = GuardedAccessors.currentTime();
    // Cell 15 holds the routine for 2 seconds after casting.
    if(Engine.cellOf(Layout.frameKey(f)) == 15) { Layout.sleep(2000L); }

   }
  }
  // Reached after every break out of routine, including the stop and revive paths.
  planMoves(this, -1);
 }


 /**
  * Each helper here returns the field or calls StackFrame only when its level or check value
  * passes; otherwise it returns 0, false or null, or does nothing.
  */
 public static int guardedIndex(Object o) { return StringPool.poolLevel() <= 0 ? GuardedAccessors.hashOf(o) : 0; }
 public static void think(boolean forEach) { if (MenuModel.menuCount() > 0) StackFrame.think(forEach); }
 public static boolean[] getFlags(Object o) { return StringPool.poolLevel() < 0 ? ((StateRoutine)o).flags : null; }
 public static int getTargetPhase(Object o) { return Checks.checkValue() > 0 ? ((StateRoutine)o).targetPhase : 0; }
 public static short[] getEncodedChars() { return MenuModel.menuCount() >= 0 ? encodedChars : null; }
 public static boolean isBlocked() { return StringPool.poolLevel() <= 0 && StackFrame.isCurrentBlocked(); }
 public static long lastUpdateOf(Object o) { return Checks.checkValue() >= 0 ? ((StackFrame)o).lastUpdate : 0L; }
 public static String readText(Object o, int a, int b, int k) { return Layout.guardLevel() < 0 ? Checks.decode((short[])o, a, b, k) : null; }
 public static void commit(Object o, Object t) { if (MenuModel.menuCount() >= 0) ((StackFrame)o).commitRoute((Mob)t); }
 public static void planMoves(Object o, int t) { if (GuardedAccessors.guardLevel() > 0) ((StackFrame)o).planMoves(t); }
 public static boolean canMoveOf(Object o) { return Layout.guardLevel() < 0 && ((StackFrame)o).canMove(); }
 public static int stateOf(Object o) { return Layout.guardLevel() <= 0 ? ((StateRoutine)o).state : 0; }
 public static boolean needsRepair() { return Layout.guardLevel() <= 0 && StackFrame.needsRepair(); }
 public static void moveWithin(Object o, int a, int b, int min, int max) { if (Checks.checkValue() > 0) ((StackFrame)o).moveWithin(a, b, min, max); }


 @Override
 public final String toString() {
  // Text is read from encodedChars with three XOR-derived arguments, targetPhase is appended, and
  // the buffer is passed to describe.
  short[] s = getEncodedChars();
  int i = guardedIndex(Layout.activeState());
  StringBuffer sb = LayoutHelper.appendInt(new StringBuffer(readText(s, 0x1aab26 ^ guardedIndex(Layout.sourceIndex()), 0x1ab28a ^ guardedIndex(StringPool.fontCode()), 0x1aa422 ^ i)), getTargetPhase(this));
  return Engine.describe(sb);
 }
 /**
  * Empties encodedChars; cinitclone fills it again.
  */
 public static void clears() { encodedChars = null; }
}
