package game2;

import app.main.Checks;
import app.main.GameCanvas;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.MIDlet;

// Image and level-data loading, plus guarded accessors for the shared game state.
public final class GameState {
    private static int frameCount;
    private static int frameCounter;
    public static int loadedCount;
    private static Object lock;
    public static char[] charBuffer;
    public static int[] colorTable;
    private static Image[] frameImages;

    private static boolean[] flagTable;

    private static byte[][] byteData;

    private static short[][] neighbors;
    public static int mapHeight;
    private static Image backgroundImage;
    public static boolean dirty;
    private static int[] colorTable2;
    private static Image[] iconImages;
    private static Image cursorImage;
    private static int[] offsetTable;
    private static Image iconImage;
    private static Image overlayImage;
    public static int modeValue;
    private static Image frameImage;
    public static int stageValue;
    private static Image bannerImage;
    public static int stepValue;
    private static Image hudImage;
    public static int indexValue;
    public static int countValue;
    public static int limitValue;
    private static int bufferWidth;
    private static int scrollOffset2;

    private static short[] shortBuffer;
    private static int cameraY;
    private static int lastTileIndex;
    private static int scrollOffsetX;

    private static int hitCount;

    private static int cameraX;
    private static int gridSize;

    // Evaluates the periodic level checks; nothing is done with the result.
    public static void tickEvents() {
        // Runs only when the tick count is a multiple of 700 (tick 0 included) and a level is
        // loaded; level 0 skips all checks.
        if (GuardedAccessors.tickCount() % 700 == 0 && StringPool.currentLevel() != 0) {
            // Each early return below exempts one level or an inclusive range of levels; the order
            // matters only where ranges overlap.
            if (StringPool.currentLevel() <= 4) {
                return;
            }
            if (StringPool.currentLevel() >= 16 && StringPool.currentLevel() <= 18) {
                return;
            }
            if (StringPool.currentLevel() >= 24 && StringPool.currentLevel() <= 27) {
                return;
            }
            if (StringPool.currentLevel() == 22) {
                return;
            }
            if (StringPool.currentLevel() == 33) {
                return;
            }
            if (StringPool.currentLevel() == 34) {
                return;
            }
            if (StringPool.currentLevel() == 38) {
                return;
            }
            if (StringPool.currentLevel() == 57) {
                return;
            }
            if (StringPool.currentLevel() == 58) {
                return;
            }
            if (StringPool.currentLevel() == 60) {
                return;
            }
            if (StringPool.currentLevel() == 68) {
                return;
            }
            if (StringPool.currentLevel() >= 70 && StringPool.currentLevel() <= 75) {
                return;
            }
            if (StringPool.currentLevel() == 81) {
                return;
            }
            if (StringPool.currentLevel() >= 39 && StringPool.currentLevel() <= 44) {
                return;
            }
            if (StringPool.currentLevel() >= 46 && StringPool.currentLevel() <= 48) {
                return;
            }
            if (StringPool.currentLevel() == 56) {
                return;
            }
            if (StringPool.currentLevel() >= 62 && StringPool.currentLevel() <= 65) {
                return;
            }
            if (StringPool.currentLevel() == 29) {
                return;
            }
            if (StringPool.currentLevel() == 35) {
                return;
            }
            if (StringPool.currentLevel() == 50) {
                return;
            }
            if (StringPool.currentLevel() == 51) {
                return;
            }
            if (StringPool.currentLevel() == 52) {
                return;
            }
            // The random draw is made only when no earlier test returned, so removing or
            // reordering exemptions changes how often the random sequence advances.
            if (StringPool.currentLevel() == 64 && Engine.randomRange(0, 8) % 2 != 0) {
                return;
            }
        }
    }

    // Blocks for up to ten seconds or until resumeWaiters() wakes the lock.
    public static void pauseWait() {
        // The flag is raised before blocking so other code can see a pause is pending while this
        // thread waits.
        dirty = true;
        // Object.wait requires holding the monitor of the same object, otherwise the VM throws
        // IllegalMonitorStateException.
        synchronized (getLock()) {
            try {
                // The ten-second timeout means a missed notify delays the game by at most that
                // long.
                GuardedAccessors.waitOn(getLock(), 10000L);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Wakes every thread parked in pauseWait(), and only when MenuModel.shouldResume() agrees.
     */
    public static void resumeWaiters() {
        if (MenuModel.shouldResume()) {
            // The flag is cleared before notifying, so a woken thread already sees the pause as
            // over.
            dirty = false;
            // notifyAll also needs the lock's monitor, and it must be the same object that
            // pauseWait() waits on.
            synchronized (getLock()) {
                Engine.notifyAllOn(getLock());
            }
        }
    }

    /**
     * Parses the current level's record from byteData, indexed by the level number.
     */
    public static void loadLevelData() {
        // Reads are strictly sequential: two header chars, a count, then one char per map cell, so
        // the field order here must match the stored data.
        DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(getByteData()[StringPool.currentLevel()]));
        // Casting to char keeps values unsigned, in the range 0 to 65535.
        loadedCount = (char) GuardedAccessors.readChar(dataInputStream);
        mapHeight = (char) GuardedAccessors.readChar(dataInputStream);
        // The count read here sets the size of charBuffer, which is not filled in this method.
        charBuffer = new char[GuardedAccessors.readCount(dataInputStream)];
        // Reads columns times rows chars, e.g. 20 columns by 15 rows reads 300 cells into
        // levelChars.
        for (int i = 0; i < MenuModel.levelColumns() * GuardedAccessors.levelRows(); i++) {
            StringPool.levelChars()[i] = (char) (char) GuardedAccessors.readChar(dataInputStream);
        }
        // colorTable gets one slot per level cell and starts with all zeros.
        colorTable = new int[StringPool.levelChars().length];
    }

    // Builds each numbered frame and icon image name from decoded prefix and suffix parts.
    public static void loadFrames() {
        // Starts at 1, so slot 0 of the frame and icon arrays is never filled here.
        for (int i = 1; i < getFrameImages().length; i++) {
            Image[] frames = getFrameImages();
            short[] pool = getShortBuffer();
            int framePrefixKey = toInt(GuardedAccessors.framePrefixKeySeed());
            // Each name is built as prefix, then the decimal index, then suffix; for i = 3 that is
            // prefix + "3" + suffix.
            StringBuffer frameName = LayoutHelper.appendInt(new StringBuffer(helperString(pool,
                    0x1ac528 ^ toInt(Engine.framePrefixOffsetSeed()),
                    0x1aa7de ^ toInt(StringPool.framePrefixLengthSeed()), 0x1aa21f ^ framePrefixKey)), i);
            short[] suffixPool = getShortBuffer();
            int frameSuffixKey = toInt(LayoutHelper.frameSuffixKeySeed());
            // The frame image is loaded only after its full name is assembled; a null name or
            // failed load leaves this slot unset or null.
            frames[i] = loadImageByName(Engine.bufferToString(LayoutHelper.appendString(frameName,
                    guardedString(suffixPool, 0x1aae7b ^ toInt(StringPool.frameSuffixOffsetSeed()),
                    0x1abe27 ^ toInt(StringPool.frameSuffixLengthSeed()), 0x1ac4db ^ frameSuffixKey))));
            Image[] icons = getIconImages();
            short[] iconPool = getShortBuffer();
            int iconPrefixKey = toInt(GuardedAccessors.iconPrefixKeySeed());
            // Icon names follow the same prefix, index, suffix pattern as frame names, with their
            // own parts.
            StringBuffer iconName = LayoutHelper.appendInt(new StringBuffer(layoutString(iconPool,
                    0x1ac124 ^ toInt(MenuModel.iconPrefixOffsetSeed()),
                    0x1ab2c9 ^ toInt(Engine.iconPrefixLengthSeed()), 0x1ab22b ^ iconPrefixKey)), i);
            short[] iconSuffixPool = getShortBuffer();
            int iconSuffixKey = toInt(StringPool.iconSuffixKeySeed());
            icons[i] = loadImageByName(Engine.bufferToString(LayoutHelper.appendString(iconName,
                    layoutString(iconSuffixPool, 0x1aae13 ^ toInt(GuardedAccessors.iconSuffixOffsetSeed()),
                    0x1ac942 ^ toInt(StringPool.iconSuffixLengthSeed()), 0x1aaeab ^ iconSuffixKey))));
        }
    }

    /**
     * Selects the background and cursor images for the current frame index, taken from the tables
     * filled by loadFrames().
     */
    public static void loadPrimaryImages() {
        // The old background reference is dropped before releaseMemory() runs, so that image can
        // be reclaimed before the new one is assigned.
        backgroundImage = null;
        GuardedAccessors.releaseMemory();
        // Frame and icon images share one index, so both tables must hold an entry at that
        // position.
        backgroundImage = getFrameImages()[Engine.currentFrameIndex()];
        cursorImage = getIconImages()[Engine.currentFrameIndex()];
    }

    // The helpers below act only when the respective guard value allows it.
    public static String layoutString(Object obj, int i, int i2, int i3) {
        return Engine.engineState() < 0 ? Layout.decodeLayoutString((short[]) obj, i, i2, i3) : null;
    }

    public static boolean[] getFlagTable() {
        return Layout.layoutState() < 0 ? flagTable : null;
    }

    public static String checksString(Object obj, int i, int i2, int i3) {
        return Layout.layoutState() <= 0 ? Checks.decodeCheckString((short[]) obj, i, i2, i3) : null;
    }

    /**
     * The arguments follow drawRegion's order: source x, y, width, height, transform, then
     * destination x, y and anchor.
     */
    public static void drawImage(Object obj, Object obj2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (Engine.engineState() <= 0) {
            ((Graphics2) obj).drawRegion((Image) obj2, i, i2, i3, i4, i5, i6, i7, i8);
        }
    }

    public static String guardedString(Object obj, int i, int i2, int i3) {
        return Engine.engineState() < 0 ? GuardedAccessors.decodeGuardedString((short[]) obj, i, i2, i3) : null;
    }

    public static int imageSize(Object obj) {
        return Layout.layoutState() <= 0 ? Graphics2.sizeOf((Image) obj) : 0;
    }

    public static String poolString(Object obj, int i, int i2, int i3) {
        return Engine.engineState() <= 0 ? StringPool.decodePoolString((short[]) obj, i, i2, i3) : null;
    }

    public static int getHitCount() {
        return MenuModel.menuState() > 0 ? hitCount : 0;
    }

    public static int[] getOffsetTable() {
        return Checks.checkState() > 0 ? offsetTable : null;
    }

    public static int safeTileCode(int i, int i2) {
        return MenuModel.menuState() > 0 ? getTileCode(i, i2) : 0;
    }

    public static int getBufferWidth() {
        return Layout.layoutState() < 0 ? bufferWidth : 0;
    }

    public static Image getOverlayImage() {
        return MenuModel.menuState() > 0 ? overlayImage : null;
    }

    public static byte[][] getByteData() {
        return GuardedAccessors.accessorState() >= 0 ? byteData : null;
    }

    public static String helperString(Object obj, int i, int i2, int i3) {
        return MenuModel.menuState() > 0 ? LayoutHelper.decodeHelperString((short[]) obj, i, i2, i3) : null;
    }

    public static void destroyMidlet(Object obj) {
        if (MenuModel.menuState() > 0) {
            ((MIDlet) obj).notifyDestroyed();
        }
    }

    public static int getFrameCounter() {
        return Layout.layoutState() <= 0 ? frameCounter : 0;
    }

    public static Image[] getFrameImages() {
        return MenuModel.menuState() > 0 ? frameImages : null;
    }

    public static int safeTileChar(int i, int i2) {
        return Checks.checkState() >= 0 ? getTileChar(i, i2) : 0;
    }

    public static Image loadImageByName(Object obj) {
        return GuardedAccessors.accessorState() > 0 ? GameCanvas.loadImage((String) obj) : null;
    }

    public static Image getFrameImage() {
        return Checks.checkState() > 0 ? frameImage : null;
    }

    /**
     * Yields 0 when the guard fails, which then feeds into the XOR of the name parts.
     */
    public static int toInt(Object obj) {
        return GuardedAccessors.accessorState() >= 0 ? GuardedAccessors.toIntValue(obj) : 0;
    }

    public static Image getHudImage() {
        return StringPool.poolState() < 0 ? hudImage : null;
    }

    public static int getGridSize() {
        return StringPool.poolState() < 0 ? gridSize : 0;
    }

    public static short[] getShortBuffer() {
        return GuardedAccessors.accessorState() >= 0 ? shortBuffer : null;
    }

    public static Image getCursorImage() {
        return MenuModel.menuState() > 0 ? cursorImage : null;
    }

    public static void drawImageAt(Object obj, Object obj2, int i, int i2, int i3) {
        if (StringPool.poolState() < 0) {
            ((Graphics2) obj).drawImage((Image) obj2, i, i2, i3);
        }
    }

    public static Image getIconImage() {
        return GuardedAccessors.accessorState() > 0 ? iconImage : null;
    }

    public static int getCameraX() {
        return StringPool.poolState() < 0 ? cameraX : 0;
    }

    public static Image[] getIconImages() {
        return MenuModel.menuState() >= 0 ? iconImages : null;
    }

    public static int getFrameCount() {
        return GuardedAccessors.accessorState() >= 0 ? frameCount : 0;
    }

    public static String itemString(Object obj, int i, int i2, int i3) {
        return StringPool.poolState() < 0 ? Engine.decodeEngineString((short[]) obj, i, i2, i3) : null;
    }

    public static int getLastTileIndex() {
        return StringPool.poolState() < 0 ? lastTileIndex : 0;
    }

    public static Image getBannerImage() {
        return Checks.checkState() >= 0 ? bannerImage : null;
    }

    /**
     * getGraphics works only on mutable images such as those from createImage(int, int); an image
     * loaded from a resource throws IllegalStateException.
     */
    public static Graphics graphicsOf(Object obj) {
        return Engine.engineState() <= 0 ? ((Image) obj).getGraphics() : null;
    }

    public static short[][] getNeighbors() {
        return GuardedAccessors.accessorState() >= 0 ? neighbors : null;
    }

    public static int getScrollOffset2() {
        return StringPool.poolState() <= 0 ? scrollOffset2 : 0;
    }

    /**
     * pauseWait() and resumeWaiters() both synchronize on this object, so they need the same
     * instance to pair up.
     */
    public static Object getLock() {
        return StringPool.poolState() <= 0 ? lock : null;
    }

    public static int[] getColorTable2() {
        return Checks.checkState() > 0 ? colorTable2 : null;
    }

    public static Image getBackgroundImage() {
        return MenuModel.menuState() >= 0 ? backgroundImage : null;
    }

    public static int getCameraY() {
        return Checks.checkState() >= 0 ? cameraY : 0;
    }

    /**
     * Returns a blank mutable image of the given width and height, which can be drawn into through
     * graphicsOf().
     */
    public static Image createImage(int i, int i2) {
        return Layout.layoutState() <= 0 ? Image.createImage(i, i2) : null;
    }

    public static int getScrollOffsetX() {
        return GuardedAccessors.accessorState() >= 0 ? scrollOffsetX : 0;
    }
}
