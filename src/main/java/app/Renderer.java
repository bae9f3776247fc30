/*
 * Turns a pointer drag near the lower left of the screen into a virtual direction pad, and holds
 * one static on-screen message. update() fixes the drag start on the first active frame and
 * measures the pointer offset from it. It keeps the knob point within a square of side twice the
 * radius and maps the drag angle to one of five slots, set in both Layout.getFlags() and
 * LayoutHelper.getKeyStates(). setMessage, decrementCountdown and draw share the static label,
 * subtitle, countdown and pending fields. Each field read goes through a static accessor that
 * returns the field only when an outside state check passes, and otherwise returns 0, null or
 * false.
 */
package app;

import app.main.Checks;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;
import game2.*;

import javax.microedition.lcdui.Graphics;

public final class Renderer {
	/**
	 * Set by setMessage and cleared by reset and clears; draw shows the box only while isPending
	 * is true.
	 */
	static boolean pending;
	public static boolean shown;
	private static String label;
	private static String subtitle;
	/**
	 * On wide screens draw waits until this is at most 4990, so a tempo of 5000 holds the box back
	 * for the first ten decrements.
	 */
	private static int countdown;
	private boolean active;
	int startX;
	int startY;
	int x;
	int y;
	private int anchorX;
	private int anchorY;
	/**
	 * Half the side of the square around the drag start that isInside and intersects test against.
	 */
	private int radius;
	private int dx;
	private int dy;
	private int distSq;
	private int length;
	private int direction;
	/**
	 * The last knob point that passed the intersects check, reused when a new point falls outside
	 * or the length is zero.
	 */
	private int altX;
	private int altY;

	static {
		Static.regClass(33);
		cinitclone();
	}

	public Renderer() {
		this.radius = 28;
		this.active = false;
	}

	public final void update() {
		// While the layout is not ready or the pool is busy, the knob is parked at (50, height -
		// 50), the drag is ended and the flags are cleared.
		if (!Layout.isReady() || StringPool.isBusy()) {
			this.x = 50;
			this.startX = 50;
			this.startY = this.y = Layout.getHeight() - 50;
			this.active = false;
			maybeClearFlags();
			return;
		} else {
			this.anchorX = LayoutHelper.readX();
			this.anchorY = MenuModel.readY();

			// Only an anchor at least 100 pixels left of the horizontal centre and in the lower
			// half of the screen drives the pad.
			if (!(getAnchorX(this) <= (Layout.getWidth() >> 1) - 100 && getAnchorY(this) >= Layout.getHeight() >> 1))
				return;

			// The start is fixed on the first active frame only, so later frames measure dx and dy
			// from where the touch began.
			if (!isActive(this)) {
				this.startX = this.x = getAnchorX(this);
				this.startY = this.y = getAnchorY(this);
			}
			this.active = true;

			this.dx = Engine.pointerX() - getStartX(this);
			this.dy = GuardedAccessors.pointerY() - getStartY(this);
			this.distSq = getDx(this) * getDx(this) + getDy(this) * getDy(this);
			this.length = LayoutHelper.squareRoot(getDistSq(this));

			// Dead zone: a move of 4 pixels or less on both axes leaves the flags from the last
			// frame and computes no new direction.
			if (GuardedAccessors.absValue(getDx(this)) <= 4 && GuardedAccessors.absValue(getDy(this)) <= 4)
				return;

			this.direction = StringPool.computeDirection(getDx(this), getDy(this));

			// The square has side 2 * radius, 56 by default, centred on the start; a pointer
			// inside it moves the knob directly.
			if (StringPool.isInside(getStartX(this) - getRadius(this), getStartY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1)) {
				this.x = Engine.pointerX();
				this.y = GuardedAccessors.pointerY();
			} else if (getLength(this) != 0) {
				// The offset toward the centre is scaled by radius over length, the root of the
				// squared distance. For example, dx=60, dy=80 and length=100 give an
				// offset of 16.8 and 22.4, truncated to 16 and 22, before startX and startY are
				// added back.
				this.x = getDx(this) * getRadius(this) / getLength(this);
				this.y = getDy(this) * getRadius(this) / getLength(this);
				this.x = getX(this) + getStartX(this);
				this.y = getY(this) + getStartY(this);
				// The scaled point is checked against the same square; only points that pass are
				// saved as the fallback.
				if (Engine.intersects(getStartX(this) - getRadius(this), getStartY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1, getX(this), getY(this))) {
					this.altX = getX(this);
					this.altY = getY(this);
				} else {
					this.x = getAltX(this);
					this.y = getAltY(this);
				}
			} else {
				// With a length of zero, dividing would throw, so the previous in-range point is
				// reused instead.
				this.x = getAltX(this);
				this.y = getAltY(this);
			}

			maybeClearFlags();
			// If the recorded positions are not stable, every direction flag stays cleared for
			// this frame.
			if (!checkStable()) {
				maybeClearFlags();
				return;
			}

			// Set the direction flag matching the drag direction in degrees
			int d = getDirection(this);
			if ((d > 340 && d <= 360) || (d > 0 && d <= 90)) {
				GameConfig.columnCount = 0;
				Layout.getFlags()[6] = true;
				LayoutHelper.getKeyStates()[6] = true;
			} else if (d > 290 && d <= 340) {
				GameConfig.columnCount = 0;
				Layout.getFlags()[3] = true;
				LayoutHelper.getKeyStates()[3] = true;
			} else if (d > 250 && d <= 290) {
				GameConfig.columnCount = 0;
				Layout.getFlags()[2] = true;
				LayoutHelper.getKeyStates()[2] = true;
			} else if (d > 200 && d <= 250) {
				GameConfig.columnCount = 0;
				Layout.getFlags()[1] = true;
				LayoutHelper.getKeyStates()[1] = true;
			} else if (d > 90 && d <= 200) {
				GameConfig.columnCount = 0;
				Layout.getFlags()[4] = true;
				LayoutHelper.getKeyStates()[4] = true;
			}
		}

	}

	/**
	 * Unlike clears, this restores the default label instead of null.
	 */
	public static void reset() {
		label = StringPool.getDefaultLabel();
		subtitle = null;
		shown = false;
		countdown = 0;
		pending = false;
	}

	/**
	 * Clears exactly the five slots that update can set.
	 */
	private static void clearFlags() {
		Layout.getFlags()[1] = false;
		Layout.getFlags()[2] = false;
		Layout.getFlags()[3] = false;
		Layout.getFlags()[4] = false;
		Layout.getFlags()[6] = false;
	}

	/**
	 * An override label replaces the stored one; the box is 128 by 40 pixels, centred and 10
	 * pixels from the top.
	 */
	public static void draw(Graphics g) {
		String lbl = getLabel();
		if (LayoutHelper.getOverrideLabel() != null) lbl = LayoutHelper.getOverrideLabel();
		if (isPending() && (!GuardedAccessors.isWideScreen() || getCountdown() <= 4990) && !MenuModel.isDialogShown()) {
			GuardedAccessors.drawBox(Engine.centerValue() - 64, 10, 128, 40, g);
			if (GuardedAccessors.isWideScreen()) {
				// Half the label width plus 10 places the placeholder left of the text, so a label
				// 80 pixels wide gives an offset of 50.
				int lw = (LayoutHelper.measureWidth(MenuModel.getFont(), lbl) / 2) + 10;
				Engine.drawPlaceholder(Engine.centerValue() - lw, 30, g);
				Engine.drawText(MenuModel.getFont(), g, lbl, Engine.centerValue() + 5, 23, 2);
			} else {
				if (getSubtitle() != null) {
					Engine.drawText(MenuModel.getFont(), g, lbl, Engine.centerValue(), 18, 2);
					Engine.drawText(MenuModel.getSubFont(), g, getSubtitle(), Engine.centerValue(), 32, 2);
				} else {
					Engine.drawText(MenuModel.getFont(), g, lbl, Engine.centerValue(), 23, 2);
				}
			}
		}
	}

	/**
	 * A player of kind 3 always counts as stable; otherwise the pairs (2, 1) and (1, 0) are
	 * compared, and a pair fails only if both its cell and its index differ by more than 2.
	 */
	private static boolean isStable() {
		if (LayoutHelper.kindOf(Engine.getPlayer()) == 3) return true;

		int q;
		for (q = 2; q > 0; --q) {
			try {
				if (Engine.abs(Engine.toCell(Layout.getPositions()[q]) - Engine.toCell(Layout.getPositions()[q - 1])) <= 2)
					continue;
				if (Engine.abs(MenuModel.toIndex(Layout.getPositions()[q]) - MenuModel.toIndex(Layout.getPositions()[q - 1])) > 2)
					return false;
			} catch (Exception ex) {
				GuardedAccessors.logError(ex);
				return true;
			}
		}
		return true;
	}

	public static void setMessage(String text, String sub, int tempo) {
		// A null text leaves the current message untouched.
		if (text == null) return;
		pending = true;
		label = text;
		subtitle = sub;
		countdown = tempo;
	}

	public static void showNotice() {
		GuardedAccessors.display(Layout.getMessage(), null, 5000);
		shown = true;
	}

	public static void showMessage(String msg) {
		GuardedAccessors.display(msg, null, 5000);
		shown = true;
	}

	public static void clears() {
		label = null;
		pending = false;
		subtitle = null;
		shown = false;
		countdown = 0;
	}

	/**
	 * Each accessor below returns its field only while its outside check passes, so update can see
	 * zeros when the check fails.
	 */
	public static int getLength(Object o) {
		return StringPool.getStage() < 0 ? ((Renderer) o).length : 0;
	}

	public static int getDy(Object o) {
		return StringPool.getStage() <= 0 ? ((Renderer) o).dy : 0;
	}

	public static int getAltY(Object o) {
		return Layout.getMode() <= 0 ? ((Renderer) o).altY : 0;
	}

	public static int getStartY(Object o) {
		return StringPool.getStage() < 0 ? ((Renderer) o).startY : 0;
	}

	public static int getAltX(Object o) {
		return MenuModel.getIndex() > 0 ? ((Renderer) o).altX : 0;
	}

	public static int getAnchorY(Object o) {
		return Checks.getLevel() > 0 ? ((Renderer) o).anchorY : 0;
	}

	public static int getRadius(Object o) {
		return MenuModel.getIndex() > 0 ? ((Renderer) o).radius : 0;
	}

	public static boolean isActive(Object o) {
		return StringPool.getStage() < 0 && ((Renderer) o).active;
	}

	public static int getStartX(Object o) {
		return Checks.getLevel() >= 0 ? ((Renderer) o).startX : 0;
	}

	public static int getDirection(Object o) {
		return Checks.getLevel() >= 0 ? ((Renderer) o).direction : 0;
	}

	public static boolean checkStable() {
		return StringPool.getStage() <= 0 && isStable();
	}

	public static boolean isPending() {
		return !(Layout.getMode() > 0) && pending;
	}

	public static String getLabel() {
		return Engine.getStatus() < 0 ? label : null;
	}

	public static int getDx(Object o) {
		return MenuModel.getIndex() > 0 ? ((Renderer) o).dx : 0;
	}

	public static int getCountdown() {
		return GuardedAccessors.getCount() > 0 ? countdown : 0;
	}

	public static int getX(Object o) {
		return Layout.getMode() <= 0 ? ((Renderer) o).x : 0;
	}

	public static int getDistSq(Object o) {
		return Checks.getLevel() >= 0 ? ((Renderer) o).distSq : 0;
	}

	public static String getSubtitle() {
		return MenuModel.getIndex() >= 0 ? subtitle : null;
	}

	public static int getY(Object o) {
		return GuardedAccessors.getCount() > 0 ? ((Renderer) o).y : 0;
	}

	/**
	 * Nothing happens at zero, so extra calls cannot push the countdown below zero.
	 */
	public static void decrementCountdown() {
		if (getCountdown() > 0) {
			countdown = getCountdown() - 1;
			// The clearMessage call fires exactly once, on the tick the countdown reaches zero.
			if (countdown == 0)
				GuardedAccessors.clearMessage();
		}
	}

	/**
	 * The flags are cleared only while GuardedAccessors.getCount() is at least zero.
	 */
	public static void maybeClearFlags() {
		if (GuardedAccessors.getCount() >= 0) clearFlags();
	}

	public static int getAnchorX(Object o) {
		return Checks.getLevel() > 0 ? ((Renderer) o).anchorX : 0;
	}

	public static void cinitclone() {
	}

}
