/*
 * Drives one actor's turn from the state of the current actor, and renders a label from a static
 * short table. On each tick, onAct issues move, target and input commands, sets state 17 or 16, or
 * clears pending work. The static wrappers forward to instance methods or helpers only while a
 * global status value passes its threshold. The static block registers the class and then fills
 * the table, and clears() drops it.
 */
package unnamed;

import main.Decoder;
import main.StringDecoder;
import main.StringDecoder2;
import main.StringTable;

public final class HuntTask extends Actor2 {
   private static short[] codes2;

   public static void cinitclone() {
      codes2 = new short[] {1266, 1283, 1420, 1418, 1474, 1450, 1415, 1421};
   }

   public HuntTask() {
      super.reset();
   }

   /**
    * Returns null when Decoder.status() is negative, and also after clears() has run.
    */
   public static short[] codes() {
      short[] table;
      if (Decoder.status() >= 0) {
         table = codes2;
      } else {
         table = null;
      }

      return table;
   }

   /**
    * The target must be an Actor2, or the cast throws ClassCastException.
    */
   public static void safeUpdateMove(Object target, int moveX, int moveY) {
      if (GuardedAccessors.enabledLevel() > 0) {
         ((Actor2)target).updateMove(moveX, moveY);
      }
   }

   /**
    * Yields 0 instead of a lookup when the mode is positive.
    */
   public static int guardedIndex(Object value) {
      int index;
      if (StringDecoder.mode() <= 0) {
         index = GuardedAccessors.indexOf(value);
      } else {
         index = 0;
      }

      return index;
   }

   public static void safeApplyInput(Object target, int input, int first, int second, int third) {
      if (StringDecoder.mode() <= 0) {
         ((Actor2)target).applyInput(input, first, second, third);
      }
   }

   /**
    * Needs a strictly positive status, unlike codes(), which also accepts zero.
    */
   public static void safeChooseTarget(Object target, int targetId) {
      if (Decoder.status() > 0) {
         ((Actor2)target).chooseTarget(targetId);
      }
   }

   public static String formatString(Object table, int offset, int length, int key) {
      String text;
      if (GuardedAccessors.enabledLevel() > 0) {
         text = GuardedAccessors.buildText((short[])table, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static void update(boolean flag) {
      if (StringDecoder.mode() < 0) {
         Actor2.update(flag);
      }
   }

   @Override
   protected final void onAct() {
      Actor actor = ByteTables.currentActor();
      // Health at or below zero only triggers update(true), which itself runs only while the mode
      // is negative.
      if (Strings.getHealth(actor) <= 0) {
         update(true);
      } else if (GuardedAccessors.kindOf(actor) == 20 && ByteTables.positionOf(ByteTables.slotOf(actor)) < GuardedAccessors.routesOf(ByteTables.slotOf(actor)).length - 1) {
         if (StringDecoder.currentOpcode() == 74) {
            safeUpdateMove(this, 69, -1);
            safeChooseTarget(this, 221);
            if (StringDecoder.distanceOf(ByteTables.currentActor()) < ByteTables.capacityOf(ByteTables.currentActor()) / 2) {
               GuardedAccessors.setState(ByteTables.currentActor(), 17);
            }

            // Multiplying before dividing keeps precision: a max of 100 gives 75, so health 74
            // enters the scan.
            if (Strings.getHealth(ByteTables.currentActor()) < StringTable.maxHealth(ByteTables.currentActor()) * 3 / 4) {
               int nowSeconds = (int)(GuardedAccessors.nowMillis() / 1000L);
               int itemIndex = 0;

               // switch to state 16 unless a type-21 item still has at least 2 seconds of weight left
               while (true) {
                  if (itemIndex >= StringDecoder2.countOf(StringDecoder.listOf(ByteTables.currentActor()))) {
                     GuardedAccessors.setState(ByteTables.currentActor(), 16);
                     break;
                  }

                  ListItem item = (ListItem)GuardedAccessors.itemAt(StringDecoder.listOf(ByteTables.currentActor()), itemIndex);
                  // With weight 10, start 95 and now 100, 10 - 5 = 5 is at least 2, so the loop
                  // breaks and the state stays unchanged.
                  if (GuardedAccessors.typeOf(StringDecoder.idOf(item)) == 21 && StringDecoder2.weightOf(item) - (nowSeconds - Strings.startOf(item)) >= 2) {
                     break;
                  }

                  itemIndex++;
               }
            }
         } else {
            // When the current opcode is not 74, requests opcode 74 instead of acting this tick.
            safeApplyInput(this, 74, -2, -1, -1);
         }
      } else {
         StringDecoder.clearPending();
         StringDecoder.flushQueue();
      }
   }

   @Override
   public final String toString() {
      short[] table = codes();
      int lastIndex = guardedIndex(StringDecoder.lastKey());
      // When guardedIndex returns 0, each argument is just its constant.
      return formatString(table, 0x1ac90b ^ guardedIndex(StringDecoder.firstKey()), 0x1aa70e ^ guardedIndex(StringDecoder2.thirdKey()), 0x1aa2bd ^ lastIndex);
   }

   public static void clears() {
      codes2 = null;
   }

   static {
      // Registration happens before cinitclone, so the table is filled after it.
      Static.regClass(97);
      cinitclone();
   }
}
