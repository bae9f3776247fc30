/*
 * Keeps one static banner (message, optional subtitle, countdown) that render draws, plus
 * per-instance pointer state that update recomputes on each call. update anchors a sampled point
 * the first time it enters a region, takes the offset from that anchor to a center, and projects a
 * point spriteSize away from the anchor. When recent positions look stable, it sets one of five
 * indexed flags in two flag arrays, chosen by distance band. Almost every field read goes through
 * a guarded static getter, so a failing guard makes that value read as 0, false or null.
 */
package unnamed;

import main.Decoder;
import main.StringDecoder;
import main.StringDecoder2;
import main.StringTable;

import javax.microedition.lcdui.Graphics;

public final class GameOverlay {
    /**
     * Sampled at the start of each running update and used as the point's x and y in the region
     * test and for the anchor.
     */
    private int startTime;
    private int startFrame;
    
    int x;
    int y;
    /**
     * Last projected point accepted by the intersects test; it starts at 0,0 and is the fallback
     * when a new projection fails or angle is 0.
     */
    private int targetX;
    private int targetY;
    /**
     * Half-size of the 56x56 box around the anchor, and the length the offset is scaled to.
     */
    private int spriteSize = 28;
    
    /**
     * Anchor point; copied from the sample only when update finds active false, and reset to (50,
     * maxHeight-50) while not running.
     */
    int savedX;
    int savedY;
    /**
     * Cleared only by the constructor and the not-running branch of update, so leaving the region
     * while running keeps the old anchor.
     */
    private boolean active;
    /**
     * Holds StringTable.angleOf(distanceSquared) and serves as the scaling divisor; zero skips the
     * projection.
     */
    private int angle;
    private int dx;
    private int dy;
    private int distanceSquared;
    private int distance;
    /**
     * Set by any non-null setMessage and cleared only by reset and clears; render draws nothing
     * while it is false.
     */
    static boolean messageShown;
    private static String message;
    private static String subtitle;
    /**
     * With the 5000 count from showMessage, wide mode draws only after at least 10 decrementTimer
     * calls bring it to 4990.
     */
    private static int timer;
    
    public static boolean bannerVisible;

    public GameOverlay() {
        active = false;
    }

    /**
     * An override text from StringTable replaces the message. The 128-wide rect starts 64 left of
     * screenWidth(), so it is centred on the x the text uses. With a subtitle the lines sit at y
     * 18 and 32; otherwise one line sits at 23.
     */
    public static void render(final Graphics canvas) {
        String msg = getMessage();
        if (StringTable.getOverrideText() != null) {
            msg = StringTable.getOverrideText();
        }
        if (isMessageShown() && (!GuardedAccessors.isWide() || getTimer() <= 4990)) {
            if (!Strings.isHidden()) {
                int msgY = 30;
                int barWidth = 128;
                int barHeight = 40;
                int barX = ByteTables.screenWidth() - 64;
                int barY = 10;

                GuardedAccessors.drawRect(barX, barY, barWidth, barHeight, canvas);

                if (GuardedAccessors.isWide()) {
                    // The icon sits half the text width plus 10 left of screenWidth(); e.g.
                    // 60-pixel text puts it at screenWidth()-40.
                    ByteTables.drawIcon(ByteTables.screenWidth() - StringTable.textWidth(Strings.bannerFont(), msg) / 2 - 10, msgY, canvas);
                    ByteTables.drawString(Strings.bannerFont(), canvas, msg, ByteTables.screenWidth() + 5, msgY - 7, 2);
                } else if (getSubtitle() != null) {
                    ByteTables.drawString(Strings.bannerFont(), canvas, msg, ByteTables.screenWidth(), msgY - 12, 2);
                    ByteTables.drawString(Strings.subtitleFont(), canvas, getSubtitle(), ByteTables.screenWidth(), msgY + 2, 2);
                } else {
                    ByteTables.drawString(Strings.bannerFont(), canvas, msg, ByteTables.screenWidth(), msgY - 7, 2);
                }
            }
        }
    }

    public static void showMessage(final String message) {
        GuardedAccessors.showOverlay(message, null, 5000);
        bannerVisible = true;
    }

    /**
     * A null message is ignored and leaves the previous message, subtitle and timer in place; a
     * null subtitle makes render draw one line.
     */
    public static void setMessage(final String message, final String subtitle, final int timer) {
        if (message != null) {
            messageShown = true;
            GameOverlay.message = message;
            GameOverlay.subtitle = subtitle;
            GameOverlay.timer = timer;
        }
    }

    /**
     * Kind code 3 counts as stable outright. Otherwise pairs 2/1 and 1/0 are checked, and false is
     * returned when one pair differs by more than 2 on both axes. Any exception, such as a
     * positions array shorter than 3, is logged and counts as stable.
     */
    private static boolean isStable() {
        if (StringTable.kindOf(ByteTables.kindCode()) == 3) return true;
        for (int i = 2; i > 0; --i) {
            try {
                // unstable only when both coordinates moved by more than 2
                if (ByteTables.abs(ByteTables.xOf(StringDecoder2.positions()[i]) - ByteTables.xOf(StringDecoder2.positions()[i - 1])) > 2
                        && ByteTables.abs(Strings.yOf(StringDecoder2.positions()[i]) - Strings.yOf(StringDecoder2.positions()[i - 1])) > 2) return false;
            }
            catch (Exception e) {
                GuardedAccessors.logError(e);
                return true;
            }
        }
        return true;
    }

    public static void showDefaultMessage() {
        GuardedAccessors.showOverlay(StringDecoder2.idleMessage(), null, 5000);
        bannerVisible = true;
    }

    public static void decrementTimer() {
        // Reads through the guarded getter, so a failing guard stops the countdown; hideOverlay
        // runs only on the step from 1 to 0.
        if (getTimer() > 0) {
            timer = getTimer() - 1;
            if (timer == 0) GuardedAccessors.hideOverlay();
        }
    }

    public static void reset() {
        // Unlike clears, this restores the default text instead of null.
        message = StringDecoder.defaultText();
        subtitle = null;
        bannerVisible = false;
        timer = 0;
        messageShown = false;
    }

    private static void clearFlags() {
        // These are the same indices update sets by distance band; StringTable.flags is not
        // cleared here.
        StringDecoder2.stateFlags()[1] = false;
        StringDecoder2.stateFlags()[2] = false;
        StringDecoder2.stateFlags()[3] = false;
        StringDecoder2.stateFlags()[4] = false;
        StringDecoder2.stateFlags()[6] = false;
    }

    // Guarded accessors: each yields the value only while its guard check passes, else 0, false or null.

    public static int getAngle(Object overlay) {
        // Guards differ in source and comparison, so a guard value of 0 passes the <= and >=
        // getters while the < and > ones, like this, return 0.
        return StringDecoder.guardValue() < 0 ? ((GameOverlay) overlay).angle : 0;
    }

    public static int getDy(Object overlay) {
        // A non-GameOverlay argument makes each instance getter throw ClassCastException.
        return StringDecoder.guardValue() <= 0 ? ((GameOverlay) overlay).dy : 0;
    }

    public static int getTargetY(Object overlay) {
        return StringDecoder2.guardValue() <= 0 ? ((GameOverlay) overlay).targetY : 0;
    }

    public static int getSavedY(Object overlay) {
        return StringDecoder.guardValue() < 0 ? ((GameOverlay) overlay).savedY : 0;
    }

    public static int getTargetX(Object overlay) {
        return Strings.guardValue() > 0 ? ((GameOverlay) overlay).targetX : 0;
    }

    public static int getStartFrame(Object overlay) {
        return Decoder.guardValue() > 0 ? ((GameOverlay) overlay).startFrame : 0;
    }

    public static int getSpriteSize(Object overlay) {
        return Strings.guardValue() > 0 ? ((GameOverlay) overlay).spriteSize : 0;
    }

    public static boolean isActive(Object overlay) {
        return StringDecoder.guardValue() < 0 ? ((GameOverlay) overlay).active : false;
    }

    public static int getSavedX(Object overlay) {
        return Decoder.guardValue() >= 0 ? ((GameOverlay) overlay).savedX : 0;
    }

    public static int getDistance(Object overlay) {
        return Decoder.guardValue() >= 0 ? ((GameOverlay) overlay).distance : 0;
    }

    public static boolean isStableNow() {
        // A failing guard reports unstable, so update clears the flags and returns.
        return StringDecoder.guardValue() <= 0 ? isStable() : false;
    }

    public static boolean isMessageShown() {
        return StringDecoder2.guardValue() <= 0 ? messageShown : false;
    }

    public static String getMessage() {
        return ByteTables.guardValue() < 0 ? message : null;
    }

    public static int getDx(Object overlay) {
        return Strings.guardValue() > 0 ? ((GameOverlay) overlay).dx : 0;
    }

    public static int getTimer() {
        return GuardedAccessors.guardValue() > 0 ? timer : 0;
    }

    public static int getX(Object overlay) {
        return StringDecoder2.guardValue() <= 0 ? ((GameOverlay) overlay).x : 0;
    }

    public static int getDistanceSquared(Object overlay) {
        return Decoder.guardValue() >= 0 ? ((GameOverlay) overlay).distanceSquared : 0;
    }

    public static String getSubtitle() {
        return Strings.guardValue() >= 0 ? subtitle : null;
    }

    public static int getY(Object overlay) {
        return GuardedAccessors.guardValue() > 0 ? ((GameOverlay) overlay).y : 0;
    }

    public static void clearFlagsSafe() {
        if (GuardedAccessors.guardValue() >= 0) {
            clearFlags();
        }
    }

    public static int getStartTime(Object overlay) {
        return Decoder.guardValue() > 0 ? ((GameOverlay) overlay).startTime : 0;
    }

    public void update() {
        // Not running or paused resets the output and anchor, drops active and clears the band
        // flags before returning.
        if (!StringDecoder2.isRunning() || StringDecoder.isPaused()) {
            x = 50;
            savedX = 50;
            y = StringDecoder2.maxHeight() - 50;
            savedY = y;
            active = false;
            clearFlagsSafe();
            return;
        }
        startTime = StringTable.currentTime();
        startFrame = Strings.currentFrame();
        // E.g. with maxWidth 480 and maxHeight 320, the point qualifies when its first coordinate
        // is at most 140 and its second at least 160; outside, nothing changes and earlier flags
        // persist.
        if (getStartTime(this) <= (StringDecoder2.maxWidth() >> 1) - 100 && getStartFrame(this) >= StringDecoder2.maxHeight() >> 1) {
            if (!isActive(this)) {
                x = getStartTime(this);
                savedX = x;
                y = getStartFrame(this);
                savedY = y;
            }
            active = true;
            // The offset runs from the anchor to the centre; after anchoring, the current sample
            // only gates the region test.
            dx = ByteTables.centerX() - getSavedX(this);
            dy = GuardedAccessors.centerY() - getSavedY(this);
            distanceSquared = getDx(this) * getDx(this) + getDy(this) * getDy(this);
            angle = StringTable.angleOf(getDistanceSquared(this));
            // Offsets within 4 on both axes leave x, y, distance and flags as they were.
            if (GuardedAccessors.absOf(getDx(this)) > 4 || GuardedAccessors.absOf(getDy(this)) > 4) {
                distance = StringDecoder.hypot(getDx(this), getDy(this));
                // An occupied box around the anchor sends the output to the centre without
                // touching the targets.
                if (StringDecoder.isOccupied(getSavedX(this) - getSpriteSize(this), getSavedY(this) - getSpriteSize(this), (getSpriteSize(this) << 1), (getSpriteSize(this) << 1))) {
                    x = ByteTables.centerX();
                    y = GuardedAccessors.centerY();
                }
                else if (getAngle(this) != 0) {
                    // E.g. dx 30, dy 40, angle 50 and spriteSize 28 give an offset of (16, 22) by
                    // integer division.
                    y = getDy(this) * getSpriteSize(this) / getAngle(this);
                    x = getDx(this) * getSpriteSize(this) / getAngle(this);
                    // These read back through the guarded getters, so a failing guard leaves just
                    // the anchor.
                    x = getX(this) + getSavedX(this);
                    y = getY(this) + getSavedY(this);
                    if (ByteTables.intersects(getSavedX(this) - getSpriteSize(this), getSavedY(this) - getSpriteSize(this), (getSpriteSize(this) << 1), (getSpriteSize(this) << 1), getX(this), getY(this))) {
                        targetX = getX(this);
                        targetY = getY(this);
                    }
                    else {
                        x = getTargetX(this);
                        y = getTargetY(this);
                    }
                }
                else {
                    x = getTargetX(this);
                    y = getTargetY(this);
                }
                // Clearing before the stability check means an unstable frame leaves none of the
                // five stateFlags set.
                clearFlagsSafe();
                if (!isStableNow()) {
                    // Both clears happen before this early return, so an unstable frame never
                    // reaches the band selection below.
                    clearFlagsSafe();
                    return;
                }
                // Bands: over 0 up to 90, or over 340 up to 360, set 6; 290 to 340 sets 3; 250 to
                // 290 sets 2; 200 to 250 sets 1; 90 to 200 sets 4. E.g. 340 sets 3 and 341 sets 6.
                // Distance 0 or over 360 sets nothing.
                if ((getDistance(this) <= 360 && getDistance(this) > 340) || (getDistance(this) > 0 && getDistance(this) <= 90)) {
                    GameConfig.columnCount = 0;
                    StringDecoder2.stateFlags()[6] = true;
                    StringTable.flags()[6] = true;
                }
                else if (getDistance(this) > 290 && getDistance(this) <= 340) {
                    GameConfig.columnCount = 0;
                    StringDecoder2.stateFlags()[3] = true;
                    StringTable.flags()[3] = true;
                }
                else if (getDistance(this) > 250 && getDistance(this) <= 290) {
                    GameConfig.columnCount = 0;
                    StringDecoder2.stateFlags()[2] = true;
                    StringTable.flags()[2] = true;
                }
                else if (getDistance(this) > 200 && getDistance(this) <= 250) {
                    GameConfig.columnCount = 0;
                    StringDecoder2.stateFlags()[1] = true;
                    StringTable.flags()[1] = true;
                }
                else if (getDistance(this) > 90 && getDistance(this) <= 200) {
                    GameConfig.columnCount = 0;
                    StringDecoder2.stateFlags()[4] = true;
                    StringTable.flags()[4] = true;
                }
            }
        }
    }

    public static void clears() {
        // These are the same fields as reset, except that the message becomes null instead of the
        // default text.
        message = null;
        messageShown = false;
        subtitle = null;
        bannerVisible = false;
        timer = 0;
    }

    static {
        Static.regClass(33);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
