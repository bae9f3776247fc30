/*
 * Holds the static state for map drawing (images, tables, scroll offsets and a pause flag) and
 * fills it from byte chunks and image resources. loadImageSets fills the sprite and button image
 * arrays. loadBackground then picks one entry from each. loadTileData unpacks the chunk chosen by
 * the current tile code into StringDecoder's character table. waitBriefly and resumeThread
 * coordinate a paused thread through the paused flag and a shared lock object. Every accessor and
 * wrapper from decodeStringA on acts only when some class's stateFlag() has a given sign;
 * otherwise it yields null or zero, or does nothing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.midlet.MIDlet;
import main.ArrayUtil;
import main.GameScreen;
import main.StringDecoder;
import main.StringDecoder2;
import main.StringTable;

public final class MapRenderer {
    /**
     * Sized by loadTileData from a length read out of the chunk, but not filled there.
     */
    public static char[] charBuffer;
    /**
     * Allocated by loadTileData with one int for each entry of StringDecoder's character table.
     */
    public static int[] indexTable;
    /**
     * Set true by waitBriefly before it blocks and cleared only by resumeThread.
     */
    public static boolean paused;
    /**
     * Monitor object shared by waitBriefly and resumeThread, reached through getLock().
     */
    private static Object lock;
    private static int pendingCount;
    private static Image iconImage;
    private static Image coinImage;
    private static Image doorImage;
    private static Image enemyImage;
    private static Image playerImage;
    private static Image[] sprites;
    private static Image background;
    private static Image[] buttonImages;
    private static Image cursorImage;
    private static int[] colorTable;
    private static int[] intBuffer;
    private static byte[][] chunks;
    private static short[] adjacency;
    private static short[][] shortTables;
    private static boolean[] flags;
    public static int levelMode;
    public static int selectedIndex;
    private static int currentTile;
    private static int screenY;
    private static int scrollX;
    private static int scrollSubX;
    private static int scrollY;
    private static int scrollSubY;
    private static int scrollPixelX;
    private static int rowCount;
    private static int scratchIndex;
    public static int counter;
    public static int limit;
    public static int mode;
    public static int index;
    public static int total;
    public static int step;

    public static void checkSpawn() {
        if (Clock.nextRandom() % 700 == 0 && StringDecoder.currentTileCode() != 0 && StringDecoder.currentTileCode() > 4 && (StringDecoder.currentTileCode() < 16 || StringDecoder.currentTileCode() > 18) && (StringDecoder.currentTileCode() < 24 || StringDecoder.currentTileCode() > 27) && StringDecoder.currentTileCode() != 22 && StringDecoder.currentTileCode() != 33 && StringDecoder.currentTileCode() != 34 && StringDecoder.currentTileCode() != 38 && StringDecoder.currentTileCode() != 57 && StringDecoder.currentTileCode() != 58 && StringDecoder.currentTileCode() != 60 && StringDecoder.currentTileCode() != 68 && (StringDecoder.currentTileCode() < 70 || StringDecoder.currentTileCode() > 75) && StringDecoder.currentTileCode() != 81 && (StringDecoder.currentTileCode() < 39 || StringDecoder.currentTileCode() > 44) && (StringDecoder.currentTileCode() < 46 || StringDecoder.currentTileCode() > 48) && StringDecoder.currentTileCode() != 56 && (StringDecoder.currentTileCode() < 62 || StringDecoder.currentTileCode() > 65) && StringDecoder.currentTileCode() != 29 && StringDecoder.currentTileCode() != 35 && StringDecoder.currentTileCode() != 50 && StringDecoder.currentTileCode() != 51 && StringDecoder.currentTileCode() != 52 && StringDecoder.currentTileCode() == 64 && ByteTables.randomBits(0, 8) % 2 == 0) {
        }

    }

    // Waits on the shared lock for up to ten seconds.
    public static void waitBriefly() {
        // Set before the wait and left true if the wait is interrupted, since the catch block does
        // nothing.
        paused = true;

        try {
            // The wait runs while holding the monitor of the same object that resumeThread
            // synchronizes on before waking; the 10000 ms limit ends the pause even if no wake
            // ever comes.
            synchronized(getLock()) {
                Clock.waitOn(getLock(), 10000L);
            }
        } catch (InterruptedException ignored) {
        }

    }

    public static void resumeThread() {
        // Wakes only when Strings.isReleased() is true; otherwise paused stays set and a waiter
        // returns only when its ten seconds run out.
        if (Strings.isReleased()) {
            paused = false;
            // paused is cleared before the wake, so a woken thread that reads it sees false.
            synchronized(getLock()) {
                ByteTables.wakeAll(getLock());
            }
        }

    }

    public static void loadTileData() {
        // The chunk index is the current tile code, so code 5 reads chunks[5]; the stream is read
        // in order: two header chars, a length, then the cell chars.
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(getChunks()[StringDecoder.currentTileCode()]));
        levelMode = (char) Clock.readChar(stream);
        selectedIndex = (char) Clock.readChar(stream);
        // Only sized here; the cell data read below goes into StringDecoder's table, not into this
        // buffer.
        charBuffer = new char[Clock.readLength(stream)];

        // Reads rowCount times columnCount chars, so 8 rows by 12 columns gives 96 reads into
        // positions 0 to 95; the target table must have at least that many entries.
        for (int position = 0; position < Strings.rowCount() * Clock.columnCount(); ++position) {
            StringDecoder.getCharTable()[position] = (char) ((char) Clock.readChar(stream));
        }

        // Sized after the fill from the table's full length, which can be larger than the number
        // of cells just read.
        indexTable = new int[StringDecoder.getCharTable().length];
    }

    // Each image path is built from two encoded fragments around the image number.
    public static void loadImageSets() {
        // Starts at 1, so slot 0 of both arrays is never loaded here; the button array is indexed
        // by the same counter, so it must be at least as long as the sprite array.
        for (int imageIndex = 1; imageIndex < getSprites().length; ++imageIndex) {
            // Each decode key is a constant XORed with toKey of a value from another class; the
            // prefix and suffix come from ranges of the adjacency short array, with the image
            // number appended between them.
            getSprites()[imageIndex] = loadImage(ByteTables.decodeString(StringTable.appendString(StringTable.prepareBuffer(new StringBuffer(decodeStringE(getAdjacency(), 0x1ac528 ^ toKey(ByteTables.xorKeyA()), 0x1aa7de ^ toKey(StringDecoder.keyB()), 0x1aa21f ^ toKey(Clock.mapKey()))), imageIndex), decodeStringC(getAdjacency(), 0x1aae7b ^ toKey(StringDecoder.keyC()), 0x1abe27 ^ toKey(StringDecoder.keyD()), 0x1ac4db ^ toKey(StringTable.keyG())))));
            getButtonImages()[imageIndex] = loadImage(ByteTables.decodeString(StringTable.appendString(StringTable.prepareBuffer(new StringBuffer(decodeStringA(getAdjacency(), 0x1ac124 ^ toKey(Strings.keyLo()), 0x1ab2c9 ^ toKey(ByteTables.xorKeyB()), 0x1ab22b ^ toKey(Clock.seedA()))), imageIndex), decodeStringA(getAdjacency(), 0x1aae13 ^ toKey(Clock.seedB()), 0x1ac942 ^ toKey(StringDecoder.keyE()), 0x1aaeab ^ toKey(StringDecoder.keyF())))));
        }

    }

    public static void loadBackground() {
        // The old background is dropped and Clock.clearPending() is called before the new images
        // are chosen.
        background = null;
        Clock.clearPending();
        // Each of the two lines calls ByteTables.selectIndex() separately, so the background and
        // cursor share an index only if both calls return the same value.
        background = getSprites()[ByteTables.selectIndex()];
        cursorImage = getButtonImages()[ByteTables.selectIndex()];
    }

    /**
     * The decodeString variants share one signature (a short array passed as Object, an offset, a
     * count and a key). They differ in which class decodes and which flag sign enables them, and a
     * disabled one returns null.
     */
    public static String decodeStringA(Object data, int offset, int count, int key) {
        return ByteTables.stateFlag() < 0 ? StringDecoder2.decodeShortRange((short[])data, offset, count, key) : null;
    }

    public static boolean[] getFlags() {
        return StringDecoder2.stateFlag() < 0 ? flags : null;
    }

    public static String decodeStringB(Object data, int offset, int count, int key) {
        return StringDecoder2.stateFlag() <= 0 ? ArrayUtil.decodeShorts((short[])data, offset, count, key) : null;
    }

    /**
     * Draws only when ByteTables.stateFlag() is zero or negative; otherwise the call does nothing.
     */
    public static void drawRegion(Object target, Object image, int sourceX, int sourceY, int width, int height, int transform, int destX, int destY, int anchor) {
        if (ByteTables.stateFlag() <= 0) {
            ((Graphics)target).drawRegion((Image)image, sourceX, sourceY, width, height, transform, destX, destY, anchor);
        }

    }

    public static String decodeStringC(Object data, int offset, int count, int key) {
        return ByteTables.stateFlag() < 0 ? Clock.decodeString((short[])data, offset, count, key) : null;
    }

    public static int imageWidthOf(Object image) {
        return StringDecoder2.stateFlag() <= 0 ? ((Image)image).getWidth() : 0;
    }

    public static String decodeStringF(Object data, int offset, int count, int key) {
        return ByteTables.stateFlag() <= 0 ? StringDecoder.toStringRange((short[])data, offset, count, key) : null;
    }

    public static int getScrollPixelX() {
        return Strings.stateFlag() > 0 ? scrollPixelX : 0;
    }

    public static int[] getColorTable() {
        return ArrayUtil.stateFlag() > 0 ? colorTable : null;
    }

    /**
     * computeIndex runs only when Strings.stateFlag() is positive; otherwise 0 comes back, which a
     * caller cannot tell apart from a real result of 0.
     */
    public static int callComputeIndex(int first, int second) {
        return Strings.stateFlag() > 0 ? computeIndex(first, second) : 0;
    }

    public static int getScreenY() {
        return StringDecoder2.stateFlag() < 0 ? screenY : 0;
    }

    public static Image getCoinImage() {
        return Strings.stateFlag() > 0 ? coinImage : null;
    }

    public static byte[][] getChunks() {
        return Clock.stateFlag() >= 0 ? chunks : null;
    }

    public static String decodeStringE(Object data, int offset, int count, int key) {
        return Strings.stateFlag() > 0 ? StringTable.decodeRange((short[])data, offset, count, key) : null;
    }

    /**
     * Ends the MIDlet through notifyDestroyed only when Strings.stateFlag() is positive.
     */
    public static void notifyExit(Object midlet) {
        if (Strings.stateFlag() > 0) {
            ((MIDlet)midlet).notifyDestroyed();
        }

    }

    public static int getCurrentTile() {
        return StringDecoder2.stateFlag() <= 0 ? currentTile : 0;
    }

    public static Image[] getSprites() {
        return Strings.stateFlag() > 0 ? sprites : null;
    }

    public static int callComputeValue(int first, int second) {
        return ArrayUtil.stateFlag() >= 0 ? computeValue(first, second) : 0;
    }

    /**
     * The path comes in as Object and is cast to String for GameScreen.loadImage; when
     * Clock.stateFlag() is not positive, null is returned, and loadImageSets would store that
     * null.
     */
    public static Image loadImage(Object path) {
        return Clock.stateFlag() > 0 ? GameScreen.loadImage((String)path) : null;
    }

    public static Image getEnemyImage() {
        return ArrayUtil.stateFlag() > 0 ? enemyImage : null;
    }

    /**
     * When Clock.stateFlag() is negative this yields 0, so a key built as constant XOR toKey(...)
     * equals the constant.
     */
    public static int toKey(Object source) {
        return Clock.stateFlag() >= 0 ? Clock.hashOf(source) : 0;
    }

    public static Image getPlayerImage() {
        return StringDecoder.stateFlag() < 0 ? playerImage : null;
    }

    public static int getScratchIndex() {
        return StringDecoder.stateFlag() < 0 ? scratchIndex : 0;
    }

    public static short[] getAdjacency() {
        return Clock.stateFlag() >= 0 ? adjacency : null;
    }

    public static Image getCursorImage() {
        return Strings.stateFlag() > 0 ? cursorImage : null;
    }

    public static void drawImageAt(Object target, Object image, int x, int y, int anchor) {
        if (StringDecoder.stateFlag() < 0) {
            ((Graphics)target).drawImage((Image)image, x, y, anchor);
        }

    }

    public static Image getIconImage() {
        return Clock.stateFlag() > 0 ? iconImage : null;
    }

    public static int getRowCount() {
        return StringDecoder.stateFlag() < 0 ? rowCount : 0;
    }

    public static Image[] getButtonImages() {
        return Strings.stateFlag() >= 0 ? buttonImages : null;
    }

    public static int getPendingCount() {
        return Clock.stateFlag() >= 0 ? pendingCount : 0;
    }

    public static String decodeStringD(Object data, int offset, int count, int key) {
        return StringDecoder.stateFlag() < 0 ? ByteTables.decodeShorts((short[])data, offset, count, key) : null;
    }

    public static int getScrollY() {
        return StringDecoder.stateFlag() < 0 ? scrollY : 0;
    }

    public static Image getDoorImage() {
        return ArrayUtil.stateFlag() >= 0 ? doorImage : null;
    }

    /**
     * Returns a Graphics that draws onto the given image; MIDP allows this only for mutable
     * images, such as those made by createBlankImage.
     */
    public static Graphics graphicsOf(Object image) {
        return ByteTables.stateFlag() <= 0 ? ((Image)image).getGraphics() : null;
    }

    public static short[][] getShortTables() {
        return Clock.stateFlag() >= 0 ? shortTables : null;
    }

    public static int getScrollX() {
        return StringDecoder.stateFlag() <= 0 ? scrollX : 0;
    }

    /**
     * Gives the shared monitor used by waitBriefly and resumeThread, or null when
     * StringDecoder.stateFlag() is positive.
     */
    public static Object getLock() {
        return StringDecoder.stateFlag() <= 0 ? lock : null;
    }

    public static int[] getIntBuffer() {
        return ArrayUtil.stateFlag() > 0 ? intBuffer : null;
    }

    public static Image getBackground() {
        return Strings.stateFlag() >= 0 ? background : null;
    }

    public static int getScrollSubX() {
        return ArrayUtil.stateFlag() >= 0 ? scrollSubX : 0;
    }

    /**
     * Image.createImage(width, height) makes a mutable image that graphicsOf can draw on; MIDP
     * rejects a width or height of zero or less with IllegalArgumentException.
     */
    public static Image createBlankImage(int width, int height) {
        return StringDecoder2.stateFlag() <= 0 ? Image.createImage(width, height) : null;
    }

    public static int getScrollSubY() {
        return Clock.stateFlag() >= 0 ? scrollSubY : 0;
    }

}
