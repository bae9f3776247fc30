/*
 * Runs a level-based session on top of StackFrame, using a static level counter parsed from status
 * text and a per-instance Target. Each update ends the session once the level passes 20 or a timed
 * state is an hour old. Otherwise, on the home map it issues a new target, reports a reached limit
 * or advances a step. On the target's source map it records progress, and with nothing pending it
 * falls back to doThink. Every text is built from the shared encoded array by one of several
 * decode helpers, and each helper or accessor gates its work on some class's guard() value,
 * returning null or zero or doing nothing when that check fails.
 */
package game2;

import app.main.LayoutHelper;
import app.main.StringPool;
import app.main.Layout;
import app.main.Checks;

public final class Session extends StackFrame {

	/**
	 * Shared by all Session instances. parseLevel sets it, and reset and clears zero it.
	 */
	private static int level;
	/**
	 * Per-instance. reset and resetTimers replace it with Layout.make(0), and the limit branch of
	 * update sets it to null.
	 */
	private Target target;
	/**
	 * Cleared at class init, after a progress message and in clears; nothing in this class reads
	 * it.
	 */
	public static boolean active;
	/**
	 * Three decoded strings: index 0 is matched whole against status text, and indexes 1 and 2
	 * mark where the level number starts and ends.
	 */
	private static String[] names;
	/**
	 * Every decoded text is a slice of this one array, picked by the three int arguments passed to
	 * a decode helper.
	 */
	private static short[] encoded;

	static {
		Static.regClass(121);
		// Statics are filled in a public method rather than inline, so calling it again after
		// clears restores both arrays.
		cinitclone();
	}

	public static void cinitclone() {
		encoded = new short[] { 2930, 3022, 2903, 2842, 2900, 2907, 2883, 2842, 2905, 2901, 2900, 2842, 2603, 3033, 2842, 2902, 3034, 2903, 2842, 2898, 5509, 2894, 2842, 2900, 2898, 2899, 5629, 2903, 2842, 2892, 5599, 2842, 2894, 2907, 2842, 2909, 2899, 2907, 2901, 2836, 2842, 2930, 3033, 2883, 2842, 2891, 2895, 2907, 2883, 2842, 2902, 5531, 2899, 2842, 2892, 3034, 2901, 2842, 2900, 2909, 3034, 2883, 2842, 2898, 3022, 2903, 2842, 2889, 2907, 2895, 2836, 2630, 2996, 2863, 2934, 2874, 2998, 2934, 2874, 5617, 2872, 2934, 2872, 2878, 5627, 2872, 2934, 2872, 2878, 2879, 5521, 2875, 2934, 2848, 5555, 2934, 2850, 2878, 5567, 2934, 2488, 2540, 2538, 2551, 2550, 2559, 2488, 2550, 2559, 2424, 2529, 2488, 2544, 2412, 2549, 2488, 2550, 2553, 2529, 2486, 2488, 2517, 5967, 2545, 2488, 2550, 2559, 2424, 2529, 2488, 2185, 2088, 6011, 2555, 2488, 2550, 2544, 5941, 2550, 2488, 2540, 5961, 2545, 2488, 2185, 2553, 2488, 2474, 2472, 2488, 2548, 5951, 2550, 2488, 2555, 2551, 2550, 2488, 2550, 2544, 2417, 2486, 1531, 1501, 6936, 1499, 1429, 1531, 1507, 1429, 2518, 2507, 2505, 1805, 1957, 1835, 1837, 1893, 1841, 1847, 1828, 1835, 1826, 1893, 1620, 6626, 1852, 1119, 1144, 1271, 1145, 1079, 1123, 1151, 1271, 1145, 1151, 1079, 1113, 1089, 1079, 2813, 2784, 2786, 3495, 3294, 3223, 3291, 3159, 3290, 3223, 3321, 3297, 3223, 3197, 3168, 3170, 1096, 1134, 1135, 6849, 1131, 1062, 1136, 6883, 1062, 2405, 2424, 2426, 2416, 2410, 877, 2792, 826, 797, 914, 796, 850, 774, 794, 914, 796, 794, 851, 2610, 2566, 2567, 2588, 2643, 2621, 2587, 2586, 5300, 2590, 2643, 2565, 5270, 2643, 2587, 5314, 2589, 2580, 2643, 2589, 2580, 2707, 2570, 2633, 2643, 1137, 1132, 1134 };
		active = false;
		// Built after encoded is assigned, because encodedData reads that field. Each entry uses a
		// different decode helper, so a failing guard leaves only that entry null.
		names = new String[] {
			decodeText(encodedData(),   0x1AA73F ^ keyOf(MenuModel.statusSeed()),   0x1AC10C ^ keyOf(LayoutHelper.finalStatusEnd()),   0x1AC2D8 ^ keyOf(LayoutHelper.finalStatusKey())),
			decodeLine(encodedData(),   0x1AA799 ^ keyOf(GuardedAccessors.levelPrefixStart()),   0x1ABA5E ^ keyOf(StringPool.levelPrefixEnd()),   0x1AB9B2 ^ keyOf(LayoutHelper.levelPrefixKey())),
			decodeBody(encodedData(),   0x1ABDC0 ^ keyOf(StringPool.levelSuffixStart()),   0x1AC998 ^ keyOf(Engine.levelSuffixEnd()),   0x1AAEDE ^ keyOf(Layout.levelSuffixKey()))
		};
	}

	@Override
	public final void reset() {
		// Zeroing the static level here resets it for every Session, not just this one.
		level = 0;
		target = Layout.make(0);
		super.reset();
	}

	@Override
	public final void resetTimers() {
		// Unlike reset, the level is kept; only the target is replaced.
		target = Layout.make(0);
	}

	// Reads the level number that follows names()[1] in a status line; the final status ends the game.
	public static void parseLevel(String statusText) {
        if(Layout.sameString(statusText, names()[0])) {
            // 10 * 2 + 1 = 21, one above the cap checked in update, so the next update ends the
            // session.
            level = 10 * 2 + 1;
            Engine.restart();
        } else {
            // A position of -1 means the prefix is absent, and level is then left as it was.
            int pos = StringPool.find(statusText, names()[1]);
            if(pos >= 0) {
                int end = StringPool.find(statusText, names()[2]);
                // The number runs from just after the prefix to the start of the suffix. With the
                // prefix at 5 and 6 characters long, it starts at 11, and it is trimmed before
                // parsing.
                String substring = MenuModel.trim(GuardedAccessors.sub(statusText, pos + StringPool.length(names()[1]), end));

                try {
                    // Non-numeric text throws, and the empty catch keeps the previous level.
                    level = StringPool.parseInt(substring);
                } catch(NumberFormatException e) { }
            }
        }
	}

	@Override
	public final void update() {
		// past the last level, or a timed state older than an hour: end the session
		if( ! (currentLevel() <= 10 * 2) || Layout.stateOf(this) instanceof TimedState && GuardedAccessors.currentTime() - StringPool.start(this) >= 3600000L) {
			// display message
			MenuModel.showMessage(decodeBody(encodedData(),   0x1AC9AE ^ keyOf(LayoutHelper.endNoticeStart()),   0x1AAB91 ^ keyOf(StringPool.progressSeed()),   0x1AC557 ^ keyOf(MenuModel.endNoticeKey())));

			StringPool.release();
			Layout.clearPlayerTarget();
			// Returning here skips all target handling for this tick.
			return;
		}

		// Target work runs only when the player has a positive pending value; zero or less goes to
		// doThink.
		if ( ! ( MenuModel.pending(Engine.getPlayer()) <= 0 ) ) {
			if (Engine.isHomeMap(StringPool.kindCode())) {
				// With no target, the message shows the next level (level 3 shows 4), command 25
				// is sent with 0, and the target is replaced.
				if(targetOf(this) == null)  {
					StringBuffer message = LayoutHelper.append(new StringBuffer(decodeLine(encodedData(),   0x1AB3E2 ^ keyOf(LayoutHelper.newTargetHeadStart()),   0x1AB2E9 ^ keyOf(GuardedAccessors.newTargetHeadEnd()),   0x1AB6B0 ^ keyOf(Layout.newTargetHeadKey()))), currentLevel() + 1);
					MenuModel.showMessage(Engine.asString(LayoutHelper.appendString(message, decodeBody(encodedData(),   0x1AC92E ^ keyOf(Engine.newTargetTailStart()),   0x1AA7BF ^ keyOf(LayoutHelper.newTargetTailEnd()),   0x1ABB26 ^ keyOf(GuardedAccessors.newTargetTailKey())))));
					LayoutHelper.sendCommand(25, StringPool.kindCode(), 0);
					Layout.clearPlayerTarget();
					target = Layout.make(0);
				} else {
					// Once the count reaches the limit and mode is positive, command 25 is sent
					// with 2 and the target is nulled, so the next home-map update issues a new
					// one. Otherwise only a notice is shown, and it repeats each tick while the
					// count stays at the limit.
					if (LayoutHelper.count(targetOf(this)) >= GuardedAccessors.limit(targetOf(this))) {
						if(GuardedAccessors.mode()>0) {
							StringBuffer message = LayoutHelper.append(new StringBuffer(decodeSecond(encodedData(),   0x1AC2F8 ^ keyOf(Engine.limitHeadStart()),   0x1ABA48 ^ keyOf(MenuModel.limitHeadEnd()),   0x1AB990 ^ keyOf(Layout.limitHeadKey()))), currentLevel());
							MenuModel.showMessage(Engine.asString(LayoutHelper.appendString(message, decodeChecked(encodedData(),   0x1ABEE0 ^ keyOf(Engine.limitTailStart()),   0x1AA73D ^ keyOf(StringPool.limitTailEnd()),   0x1AA474 ^ keyOf(MenuModel.limitTailKey())))));
							LayoutHelper.sendCommand(25, StringPool.kindCode(), 2);
							target = null;
						} else {
							MenuModel.showMessage(decodeSecond(encodedData(),   0x1AC68D ^ keyOf(GuardedAccessors.limitNoticeStart()),   0x1ABA8F ^ keyOf(Layout.limitNoticeEnd()),   0x1AB5CC ^ keyOf(MenuModel.limitNoticeKey())));
						}
					} else {
						StringBuffer message = LayoutHelper.append(new StringBuffer(decodeHint(encodedData(),   0x1AA7CE ^ keyOf(GuardedAccessors.stepHeadStart()),   0x1AB2B5 ^ keyOf(MenuModel.stepHeadEnd()),   0x1AAB8A ^ keyOf(Engine.stepHeadKey()))), currentLevel());
						MenuModel.showMessage(Engine.asString(LayoutHelper.appendString(message, decodeText(encodedData(),   0x1ABD1D ^ keyOf(LayoutHelper.stepTailStart()),   0x1AC5A9 ^ keyOf(StringPool.stepTailEnd()),   0xD0C8 ^ keyOf(MenuModel.stepTailKey())))));
						// Below the limit, command 25 is sent with 3, and prepare runs before
						// stepping to the next step.
						LayoutHelper.sendCommand(25, StringPool.kindCode(), 3);
						LayoutHelper.prepare();
						doStepTo(this, Layout.nextStepOf(this));
					}
				}
			} else if (targetOf(this) != null && StringPool.kindCode() == Layout.sourceOf(targetOf(this))) {
				if(LayoutHelper.count(targetOf(this)) < GuardedAccessors.limit(targetOf(this))) {
					// Applies a range of 1 at the target's slot and then plans with -1, before the
					// message reads the count.
					applyRange(this, LayoutHelper.slotOf(targetOf(this)), 1);
					planSteps(this, -1);
					if (Engine.messagesEnabled()) {
						StringBuffer buffer = LayoutHelper.append(new StringBuffer(decodeHint(encodedData(),   0x1AAB07 ^ keyOf(MenuModel.progressHeadStart()),   0xDCD7 ^ keyOf(MenuModel.progressHeadEnd()),   0x1AA339 ^ keyOf(MenuModel.statusSeed()))), currentLevel());
						buffer = LayoutHelper.appendString(buffer, decodeHint(encodedData(),   0x1ABA41 ^ keyOf(Engine.progressCountStart()),   0x1AB662 ^ keyOf(StringPool.progressCountEnd()),   0x1AA78C ^ keyOf(GuardedAccessors.progressCountKey())));
						buffer = LayoutHelper.append(buffer, LayoutHelper.count(targetOf(this)));
						buffer = LayoutHelper.append(LayoutHelper.appendString(buffer, decodeText(encodedData(),   0x1AC6C6 ^ keyOf(LayoutHelper.progressLimitStart()),   0x1AB667 ^ keyOf(GuardedAccessors.progressLimitEnd()),   0x1AA8D8 ^ keyOf(StringPool.progressSeed()))), GuardedAccessors.limit(targetOf(this)));
						buffer = LayoutHelper.appendString(buffer, decodeChecked(encodedData(),   0x1AB64D ^ keyOf(StringPool.progressItemStart()),   0x1ABDE9 ^ keyOf(GuardedAccessors.progressItemEnd()),   0x1AB06D ^ keyOf(GuardedAccessors.progressItemKey())));
						// The message joins level, count, limit and the text of the entry at the
						// target's slot; active is cleared only when messages are enabled.
						MenuModel.showMessage(Engine.asString(LayoutHelper.appendString(buffer, MenuModel.textOf(Layout.entries()[LayoutHelper.slotOf(targetOf(this))]))));
						active = false;
					}
				} else {
					// At the limit on the source map it waits idle instead of adding more.
					doWaitIdle();
				}
			}
		} else {
			doThink(false);
		}
	}

	public static String decodeChecked(Object obj, int i, int j, int k) {
		String s;
		// Decodes only while MenuModel.guard() is strictly positive, and yields null otherwise.
		if(MenuModel.guard() > 0)	{
			s = Checks.decode((short[])obj, i, j, k);
		} else {
			s = null;
		}
		return s;
	}

	public static int currentLevel() {
		int i;
		// update and toString read level only through here, so a non-negative Engine.guard() makes
		// them see 0.
		if(Engine.guard() < 0) {
			i = level;
		} else {
			i = 0;
		}
		return i;
	}

	public static String decodeSecond(Object obj, int i, int j, int k) {
		String s;
		// Passes the array and the three ints straight to StringPool.decode when Engine.guard() is
		// zero or less.
		if(Engine.guard() <= 0) {
			s = StringPool.decode((short[])obj, i, j, k);
		} else {
			s = null;
		}
		return s;
	}

	public static void planSteps(Object obj, int i) {
		// The cast means obj must be a StackFrame; i goes through unchanged.
		if(MenuModel.guard() >= 0) {
			((StackFrame) obj).planMoves(i);
		}
	}

	/**
	 * Returns 0 when GuardedAccessors.guard() is negative; the constant it is XORed with then passes through
	 * unchanged.
	 */
	public static int keyOf(Object obj) {
		int i;
		if(GuardedAccessors.guard() >= 0) {
			i = GuardedAccessors.hashOf(obj);
		} else {
			i = 0;
		}
		return i;
	}

	public static short[] encodedData() {
		short[] as;
		// Hands out the live array itself when Engine.guard() is negative.
		if(Engine.guard() < 0) {
			as = encoded;
		} else {
			as = null;
		}
		return as;
	}

	public static String decodeText(Object obj, int i, int j, int k) {
		String s;
		if(StringPool.guard() < 0) {
			s = GuardedAccessors.decode((short[])obj, i, j, k);
		} else {
			s = null;
		}
		return s;
	}

	public static String[] names() {
		String[] as;
		// Returns the live array, so callers index the same strings cinitclone built.
		if(Engine.guard() <= 0) {
			as = names;
		} else {
			as = null;
		}
		return as;
	}

	public static void applyRange(Object obj, int i, int j) {
		// Runs only when StringPool.guard() is negative.
		if(StringPool.guard() < 0) {
			((StackFrame) obj).setRange(i, j);
		}
	}

	public static Target targetOf(Object obj) {
		Target holder;
		// The cast restricts obj to Session; the field is read only while GuardedAccessors.guard()
		// is not negative.
		if(GuardedAccessors.guard() >= 0) {
			holder = ((Session) obj).target;
		} else {
			holder = null;
		}
		return holder;
	}

	public static void doThink(boolean flag) {
		// Thinks only when GuardedAccessors.guard() is strictly positive, so the no-pending path
		// can do nothing at all.
		if(GuardedAccessors.guard() > 0) {
			StackFrame.think(flag);
		}
	}

	public static void doWaitIdle() {
		// Waits only when Checks.guard() is strictly positive.
		if(Checks.guard() > 0) {
			StackFrame.waitIdle();
		}
	}

	public static String decodeLine(Object obj, int i, int j, int k) {
		String s;
		// Same gate as decodeChecked, but decodes through LayoutHelper.
		if(MenuModel.guard() > 0)	{
			s = LayoutHelper.decode((short[])obj, i, j, k);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeBody(Object obj, int i, int j, int k) {
		String s;
		// Unlike decodeLine, a guard of exactly zero still decodes, here through Layout.
		if(MenuModel.guard() >= 0)	{
			s = Layout.decode((short[])obj, i, j, k);
		} else {
			s = null;
		}
		return s;
	}

	public static String decodeHint(Object obj, int i, int j, int k) {
		String s;
		// Decodes through Engine while Layout.guard() is zero or less.
		if(Layout.guard() <= 0) {
			s = Engine.decode((short[])obj, i, j, k);
		} else {
			s = null;
		}
		return s;
	}

	public static void doStepTo(Object obj, int i) {
		// Steps only while GuardedAccessors.guard() is not negative.
		if(GuardedAccessors.guard() >= 0) {
			((StackFrame) obj).stepTo(i);
		}
	}

	@Override
	public final String toString() {
        // Builds a head text, then the current level, then a tail text.
        StringBuffer b = LayoutHelper.append(new StringBuffer(decodeSecond(encodedData(),   0x1AC95D ^ keyOf(Engine.describeHeadStart()),   0x1AAADE ^ keyOf(Layout.describeHeadEnd()),   0x1ACFD5 ^ keyOf(MenuModel.describeHeadKey()))), currentLevel());
		return Engine.asString(LayoutHelper.appendString(b, decodeText(encodedData(),   0x1AB3AC ^ keyOf(GuardedAccessors.describeTailStart()),   0x1AC586 ^ keyOf(LayoutHelper.describeTailEnd()),   0x1AB2FD ^ keyOf(GuardedAccessors.describeTailKey()))));
	}

	public static void clears(){
		level = 0;
		active = false;
		// Until cinitclone runs again, names() returns null here and parseLevel cannot index it.
		names = null;
		encoded = null;
	}
}
