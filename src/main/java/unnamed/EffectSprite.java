/*
 * Plays a frame-based animated effect. The three-argument constructor picks a playback mode from
 * the delay and loads frame data, advance steps through a sequence of group indices, and paint and
 * paintOverlay draw the current group's pieces from an image looked up by the sprite's path. Frame
 * data comes either from a cached record, whose parts are copied onto the fields, or from a stream
 * whose bytes are parsed into frames, frame groups, the index sequence, channel rows and a
 * four-byte buffer. The fields tiles, index and value form the playback cursor that advance moves
 * and the painters read, while paused and deadline hold a timed wait between passes. Most field
 * reads and helper calls go through static accessors that return the real value only when a level
 * check passes and a fixed default otherwise.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;
import main.Decoder;

import java.util.Vector;

/**
 * A sprite cannot draw until loaded is true; a paint call on an unloaded sprite only starts the
 * load.
 */
public final class EffectSprite {

    /**
     * Encoded text shared by all instances, decoded with three XOR-combined keys into the stream
     * path prefix and the error texts; clears sets it to null.
     */
    private static short[] codes;
    /**
     * Current entry of tiles, used by both painters as the index of the frame group to draw; it is
     * 0 until advance first runs.
     */
    private byte value;
    public int speed;
    /**
     * Set only by the three-argument constructor, where delay also selects mode.
     */
    public long delay;
    public Vector table = new Vector();
    public short id;
    /**
     * Set true when playback passes the end of tiles in modes 0 and 1, or in mode 2 when the last
     * entry is reached after the deadline; nothing here resets it.
     */
    public boolean ended;
    public byte[] tiles;
    /**
     * Frame rectangles indexed by each FrameRef's frameIndex; filled by readFrames or copied from
     * a cached record.
     */
    public SpriteDrawer[] frames;
    /**
     * Four byte rows; readFrames fills rows 0, 1 and 3 and does not read row 2.
     */
    public byte[][] channels;
    /**
     * Position in tiles; it is a byte, so each increment is cast back to byte.
     */
    private byte index;
    public int frameTotal;
    /**
     * Time at which a pause started by setPaused ends.
     */
    private long deadline;
    private boolean loaded;
    public byte[] buffer;
    /**
     * 0 after the no-argument constructor; otherwise 1 for delay 0, 3 for delay -1 and 2 for any
     * other delay.
     */
    private byte mode;
    /**
     * Largest lengthOf(offsetY) across all frame references, narrowed to short.
     */
    public int maxLength;
    private boolean paused;

    static {
        Static.regClass(73);
        cinitclone();
    }

    /**
     * Fills codes; since clears sets it to null, calling this again is what makes getCodes return
     * data after a clear.
     */
    public static void cinitclone() {
        codes = new short[]{1825, 1899, 1896, 1896, 1898, 1903, 1914, 1903, 1825, 3179, 3164, 3164, 3086, 3178, 3151, 3162, 3151, 3197, 3141, 3143, 3138, 3138, 3179, 3144, 3144, 3086, 3086, 3166, 3151, 3143, 3136, 3162, 3180, 3137, 3162, 3162, 3137, 3139, 3179, 3144, 3144, 3092, 3113, 3102, 3102, 3148, 3112, 3085, 3096, 3085, 3135, 3079, 3077, 3072, 3072, 3113, 3082, 3082, 3148, 3148, 3100, 3085, 3077, 3074, 3096, 3118, 3075, 3096, 3096, 3075, 3073, 3113, 3082, 3082, 3158};
    }

    /**
     * A pause only happens when GuardedAccessors.duration reports a positive length; the deadline
     * is then now plus that length, e.g. now 5000 and duration 300 give 5300, after which advance
     * resumes playback. A zero or negative duration forces paused to false whatever b is, so
     * passes run back to back.
     */
    private void setPaused(final boolean b) {
        if (GuardedAccessors.duration(this) > 0) {
            this.paused = b;
            if (isPaused(this)) {
                this.deadline = GuardedAccessors.now() + GuardedAccessors.duration(this);
            }
        }
        else {
            this.paused = false;
        }
    }

    /**
     * Returns true only when data was already loaded; otherwise it starts a load and returns
     * false, so the caller skips this draw even if the load succeeds, and the next call sees
     * loaded set.
     */
    private boolean ensureLoaded() {
        if (isLoaded(this)) {
            return true;
        }
        safeLoad(this);
        return false;
    }

    private void load() {
        try {
            // The cache is checked first, keyed by the string built from pathOf(this), so a record
            // already stored under that path is used instead of reading the stream.
            final Record2 record = (Record2) StringTable.lookup(GuardedAccessors.cache(), ByteTables.toStr(StringTable.append(new StringBuffer(), StringDecoder.pathOf(this))));
            if (record == null) {
                final short[] codes = getCodes();
                final int key = guardedInt(StringDecoder2.countKey());
                // The stream path is the decoded prefix followed by pathOf(this); each key is a
                // constant XORed with a guarded value, which is 0 when GuardedAccessors.level() is
                // not positive.
                final DataInputStream openStream = StringDecoder.openStream(ByteTables.toStr(StringTable.append(new StringBuffer(decodeWithStrings(codes, 0x1aab5e ^ guardedInt(StringDecoder.keySeed()), 0xdc88 ^ guardedInt(ByteTables.seed()), 0x1ac2c4 ^ key)), StringDecoder.pathOf(this))));
                if (openStream != null) {
                    // The length is narrowed to short, so it must be at most 32767; a larger value
                    // gives a negative array size, and the catch below logs it and reports the
                    // path missing.
                    final byte[] array = new byte[(short) GuardedAccessors.readLength(openStream)];
                    Strings.readFully(openStream, array, 0, array.length);
                    // The stream is released before the bytes are handed on, so parsing works only
                    // on the copied array.
                    StringDecoder.releaseStream(openStream);
                    GuardedAccessors.applyFrames(this, array);
                }
                else {
                    // A missing stream is only reported; loaded keeps its old value, so the next
                    // paint tries again.
                    StringDecoder.reportMissing(StringDecoder.pathOf(this));
                }
            }
            else {
                GuardedAccessors.now();
                // A record that fails isValid is ignored and the fields stay untouched; loaded is
                // copied from the same check, so it ends true on this path.
                if (record != null && StringDecoder2.isValid(record)) {
                    this.table = StringTable.tableOf(record);
                    this.frames = ByteTables.readFrameArray(record);
                    this.frameTotal = Strings.frameTotalOf(record);
                    this.maxLength = StringTable.maxLengthOf(record);
                    this.tiles = StringDecoder2.readTiles(record);
                    this.buffer = GuardedAccessors.readBuffer(record);
                    this.channels = GuardedAccessors.readChannels(record);
                    this.loaded = StringDecoder2.isValid(record);
                }
            }
        }
        catch (Exception ex) {
            // Any failure, including a short read, is logged and reported under the same path;
            // fields already assigned keep their new values.
            GuardedAccessors.logError(ex);
            StringDecoder.reportMissing(StringDecoder.pathOf(this));
        }
    }

    public final void advance() {
        // Nothing moves while StringDecoder2.levelOf gives 0 or less for the group table, the same
        // value the painters use as their bound on group indices.
        if (StringDecoder2.levelOf(StringDecoder.tableOf(this)) > 0) {
            try {
                if (!isPaused(this)) {
                    switch (getMode(this)) {
                        // Modes 0 and 1 loop: with 4 entries, index 3 steps to 4, which wraps to 0
                        // and marks ended, and value becomes tiles[0].
                        case 0: {
                            this.index = (byte)(getIndex(this) + 1);
                            if (getIndex(this) >= Strings.tilesOf(this).length) {
                                this.ended = true;
                                this.index = 0;
                            }
                            this.value = (byte) Strings.tilesOf(this)[getIndex(this)];
                            break;
                        }
                        case 1: {
                            this.index = (byte)(getIndex(this) + 1);
                            if (getIndex(this) >= Strings.tilesOf(this).length) {
                                this.index = 0;
                                this.ended = true;
                            }
                            this.value = (byte) Strings.tilesOf(this)[getIndex(this)];
                            break;
                        }
                        // Mode 2 marks ended on reaching the last entry only if the deadline has
                        // already passed; running past the end wraps to 0 and starts a pause, so
                        // each pass is followed by a wait.
                        case 2: {
                            this.index = (byte)(getIndex(this) + 1);
                            if (getIndex(this) == (byte)(Strings.tilesOf(this).length - 1)) {
                                if (GuardedAccessors.deadlineOf(this) - GuardedAccessors.now() < 0L) {
                                    this.ended = true;
                                }
                            }
                            if (getIndex(this) >= Strings.tilesOf(this).length) {
                                this.index = 0;
                                safeSetPaused(this, true);
                            }
                            this.value = (byte) Strings.tilesOf(this)[getIndex(this)];
                            break;
                        }
                        // Mode 3 wraps and pauses like mode 2 but never sets ended.
                        case 3: {
                            this.index = (byte)(getIndex(this) + 1);
                            if (getIndex(this) >= Strings.tilesOf(this).length) {
                                this.index = 0;
                                safeSetPaused(this, true);
                            }
                            this.value = (byte) Strings.tilesOf(this)[getIndex(this)];
                            break;
                        }
                        default:
                            break;
                    }
                }
                else if (getDeadline(this) - GuardedAccessors.now() < 0L) {
                    // Once the deadline is past (the difference is negative) playback resumes; the
                    // painters then show entry 0 until the next step.
                    safeSetPaused(this, false);
                }
            }
            catch (Exception ex) {}
        }
    }

    public final void paint(final Graphics g, final int x, final int y) {
        try {
            // A paused sprite draws nothing, and neither does the first call on an unloaded one.
            if (safeEnsureLoaded(this)) {
                if (!isPaused(this)) {
                    // value must index an existing group; otherwise the call returns without
                    // drawing.
                    if (getValue(this) < StringDecoder2.levelOf(StringDecoder.tableOf(this))) {
                        // This painter draws the list that StringDecoder.groupOf returns, while
                        // paintOverlay draws the one from StringDecoder2.groupOf; readFrames
                        // splits each group's references by flagOf into two lists.
                        final Vector groupOf = StringDecoder.groupOf((FrameGroup)GuardedAccessors.itemAt(StringDecoder.tableOf(this), getValue(this)));
                        for (int n4 = 0; n4 < StringDecoder2.levelOf(groupOf); ++n4) {
                            final FrameRef frameRef = (FrameRef)GuardedAccessors.itemAt(groupOf, n4);
                            // frameIndex must fall within frames; an index outside it throws into
                            // the catch, and the rest of the group is not drawn.
                            final SpriteDrawer spriteDrawer = Strings.framesOf(this)[ByteTables.frameIndex(frameRef)];
                            // Pieces whose image is not available are skipped rather than treated
                            // as errors.
                            final Tile tile = StringDecoder2.tileOf(StringDecoder.pathOf(this));
                            if (tile != null && StringDecoder.imageOf(tile) != null) {
                                final short offsetX = StringDecoder2.offsetX(frameRef);
                                final short frameWidth = StringDecoder.frameWidth(spriteDrawer);
                                final short frameHeight = StringDecoder2.frameHeight(spriteDrawer);
                                final short srcX = ByteTables.srcX(spriteDrawer);
                                final short srcY = ByteTables.srcY(spriteDrawer);
                                short n5;
                                // A source start past the image edge falls back to 0, and the same
                                // holds for srcY below.
                                if (srcX > imageWidth(StringDecoder.imageOf(tile))) {
                                    n5 = 0;
                                }
                                else {
                                    n5 = srcX;
                                }
                                short n6;
                                if (srcY > imageHeight(StringDecoder.imageOf(tile))) {
                                    n6 = 0;
                                }
                                else {
                                    n6 = srcY;
                                }
                                int n7;
                                // Width and height are clipped to the image: with an image 64
                                // wide, srcX 48 and frameWidth 32, 48+32=80 exceeds 64, so 16
                                // columns are drawn.
                                if (n5 + frameWidth > imageWidth(StringDecoder.imageOf(tile))) {
                                    n7 = imageWidth(StringDecoder.imageOf(tile)) - n5;
                                }
                                else {
                                    n7 = frameWidth;
                                }
                                int n8;
                                if (n6 + frameHeight > imageHeight(StringDecoder.imageOf(tile))) {
                                    n8 = imageHeight(StringDecoder.imageOf(tile)) - n6;
                                }
                                else {
                                    n8 = frameHeight;
                                }
                                final Image image = StringDecoder.imageOf(tile);
                                int n9;
                                // Flip value 1 selects transform 2, the MIDP Sprite.TRANS_MIRROR
                                // code; any other value draws unmirrored with 0.
                                if (StringTable.flipOf(frameRef) == 1) {
                                    n9 = 2;
                                }
                                else {
                                    n9 = 0;
                                }
                                // Each piece lands at the caller's point plus the reference's own
                                // offsets; drawRegion treats anchor 0 as TOP|LEFT.
                                drawImage(g, image, n5, n6, n7, n8, n9, offsetX + x, y + Strings.offsetY(frameRef), 0);
                            }
                        }
                        return;
                    }
                    return;
                }
            }
        }
        catch (Exception ex) {
            // Failures are logged and a decoded message with the sprite's path goes to the error
            // stream; nothing is rethrown to the caller.
            GuardedAccessors.logError(ex);
            final PrintStream errStream = ByteTables.errStream();
            final short[] codes = getCodes();
            final int key = guardedInt(StringTable.frameKey());
            GuardedAccessors.printError(errStream, ByteTables.toStr(StringTable.append(new StringBuffer(decodeWithDecoder(codes, 0x1abae9 ^ guardedInt(GuardedAccessors.sizeKey()), 0x1ac188 ^ guardedInt(StringDecoder.offsetKey()), 0x1acd69 ^ key)), StringDecoder.pathOf(this))));
        }
    }

    /**
     * Like the other static accessors below, it returns the field only when its level check holds
     * and a fixed default (0, false or null) otherwise, so callers must accept the default.
     */
    public static byte getMode(final Object o) {
        byte mode;
        if (StringDecoder2.level() <= 0) {
            mode = ((EffectSprite)o).mode;
        }
        else {
            mode = 0;
        }
        return mode;
    }

    /**
     * Yields 0 when GuardedAccessors.level() is not positive, so the decode keys then reduce to
     * their bare constants.
     */
    public static int guardedInt(final Object o) {
        int value;
        if (GuardedAccessors.level() > 0) {
            value = GuardedAccessors.keyOf(o);
        }
        else {
            value = 0;
        }
        return value;
    }

    /**
     * Parses one frame record in a fixed order: frame count and frames, group count and groups,
     * the index sequence, a skipped byte, three channel rows, then three buffer bytes; each step
     * relies on the reads before it lining up.
     */
    public final void readFrames(final byte[] array) {
        // A null array leaves all fields as they were.
        if (array != null) {
            DataInputStream dataInputStream = null;
            try {
                // The group table is passed to releaseStore and frames is dropped before parsing,
                // since the new groups are appended to that same table.
                ByteTables.releaseStore(StringDecoder.tableOf(this));
                this.frames = null;
                dataInputStream = new DataInputStream(new ByteArrayInputStream(array));
                // Counts read as bytes are signed, so the frame count must be 0 to 127; a negative
                // value makes the allocation throw, and the silent catch leaves the rest unparsed.
                final byte frameCount = StringDecoder2.readByte(dataInputStream);
                this.frames = new SpriteDrawer[frameCount];
                for (int i = 0; i < frameCount; ++i) {
                    final SpriteDrawer[] framesOf = Strings.framesOf(this);
                    // the first value of each frame record is skipped
                    GuardedAccessors.readInt(dataInputStream);
                    // After the skipped value, each frame takes four ints in the order the
                    // SpriteDrawer constructor expects.
                    framesOf[i] = new SpriteDrawer(GuardedAccessors.readInt(dataInputStream), GuardedAccessors.readInt(dataInputStream), GuardedAccessors.readInt(dataInputStream), GuardedAccessors.readInt(dataInputStream));
                }
                final short groupCount = GuardedAccessors.readShort(dataInputStream);
                int maxLength = 0;
                for (int j = 0; j < groupCount; ++j) {
                    final byte byte2 = StringDecoder2.readByte(dataInputStream);
                    final Vector item = new Vector();
                    final Vector item2 = new Vector();
                    int n4 = 0;
                    while (n4 < byte2) {
                        // Each reference is two shorts and a byte, then the layer and flip bytes,
                        // 7 bytes in all.
                        final FrameRef frameRef = new FrameRef(GuardedAccessors.readShort(dataInputStream), GuardedAccessors.readShort(dataInputStream), StringDecoder2.readByte(dataInputStream));
                        frameRef.layer = StringDecoder2.readByte(dataInputStream);
                        frameRef.flip = StringDecoder2.readByte(dataInputStream);
                        // flagOf 0 sends the reference to the first list; any other value sends it
                        // to the second.
                        if (StringDecoder2.flagOf(frameRef) == 0) {
                            Strings.addItem(item, frameRef);
                        }
                        else {
                            Strings.addItem(item2, frameRef);
                        }
                        int n5;
                        // maxLength keeps the largest lengthOf(offsetY) seen across all groups,
                        // e.g. lengths 3, 7 and 5 leave 7.
                        if (maxLength < ByteTables.lengthOf(Strings.offsetY(frameRef))) {
                            n5 = ByteTables.lengthOf(Strings.offsetY(frameRef));
                        }
                        else {
                            n5 = maxLength;
                        }
                        ++n4;
                        maxLength = n5;
                    }
                    Strings.addItem(StringDecoder.tableOf(this), new FrameGroup(item, item2));
                }
                // At least one frame is required: with a count of 0, frames[0] throws, the catch
                // swallows it and loaded is not set.
                this.frameTotal = StringDecoder.frameWidth(Strings.framesOf(this)[0]);
                this.maxLength = (short) maxLength;
                // The sequence length is read as an int and narrowed to short; each entry is read
                // as a short and kept as a byte, since entries become the group index held in
                // value.
                final short int5 = (short) GuardedAccessors.readInt(dataInputStream);
                this.tiles = new byte[int5];
                for (int k = 0; k < int5; ++k) {
                    Strings.tilesOf(this)[k] = (byte) GuardedAccessors.readShort(dataInputStream);
                }
                // one byte is skipped before the channel tables
                StringDecoder2.readByte(dataInputStream);
                final byte byte3 = StringDecoder2.readByte(dataInputStream);
                StringTable.channelsOf(this)[0] = new byte[byte3];
                for (int l = 0; l < byte3; ++l) {
                    StringTable.channelsOf(this)[0][l] = StringDecoder2.readByte(dataInputStream);
                }
                final byte byte4 = StringDecoder2.readByte(dataInputStream);
                StringTable.channelsOf(this)[1] = new byte[byte4];
                for (int n6 = 0; n6 < byte4; ++n6) {
                    StringTable.channelsOf(this)[1][n6] = StringDecoder2.readByte(dataInputStream);
                }
                final byte byte5 = StringDecoder2.readByte(dataInputStream);
                StringTable.channelsOf(this)[3] = new byte[byte5];
                for (int n7 = 0; n7 < byte5; ++n7) {
                    StringTable.channelsOf(this)[3][n7] = StringDecoder2.readByte(dataInputStream);
                }
                // loaded is set before the trailing buffer bytes are read, so a record cut short
                // after the channel rows still counts as loaded.
                this.loaded = true;
                try {
                    // Each entry first gets its row length minus 7, e.g. a 10-byte row gives 3,
                    // with entries 2 and 3 both taken from row 3; the try keeps a failure here
                    // from skipping the reads below.
                    GuardedAccessors.bufferOf(this)[0] = (byte)(StringTable.channelsOf(this)[0].length - 7);
                    GuardedAccessors.bufferOf(this)[1] = (byte)(StringTable.channelsOf(this)[1].length - 7);
                    GuardedAccessors.bufferOf(this)[2] = (byte)(StringTable.channelsOf(this)[3].length - 7);
                    GuardedAccessors.bufferOf(this)[3] = (byte)(StringTable.channelsOf(this)[3].length - 7);
                }
                catch (Exception ex) {}
                // The three trailing bytes then replace entries 0 to 2, and entry 3 copies entry
                // 2.
                GuardedAccessors.bufferOf(this)[0] = StringDecoder2.readByte(dataInputStream);
                GuardedAccessors.bufferOf(this)[1] = StringDecoder2.readByte(dataInputStream);
                GuardedAccessors.bufferOf(this)[2] = StringDecoder2.readByte(dataInputStream);
                GuardedAccessors.bufferOf(this)[3] = (byte) GuardedAccessors.bufferOf(this)[2];
            }
            catch (Exception ex) {}
            finally {
                // The stream is released whether parsing finished or not; it is still null if
                // releaseStore failed, which is why this call has its own try.
                try {
                    StringDecoder.releaseStream(dataInputStream);
                }
                catch (Exception ex2) {}
            }
        }
    }

    /**
     * Same loading checks, clipping and placement as paint, but it draws the other reference list
     * of the current group and builds its error text with different keys.
     */
    public final void paintOverlay(final Graphics g, final int x, final int y) {
        try {
            if (safeEnsureLoaded(this)) {
                if (!isPaused(this)) {
                    if (getValue(this) < StringDecoder2.levelOf(StringDecoder.tableOf(this))) {
                        final Vector groupOf = StringDecoder2.groupOf((FrameGroup)GuardedAccessors.itemAt(StringDecoder.tableOf(this), getValue(this)));
                        for (int n4 = 0; n4 < StringDecoder2.levelOf(groupOf); ++n4) {
                            final FrameRef frameRef = (FrameRef)GuardedAccessors.itemAt(groupOf, n4);
                            final SpriteDrawer spriteDrawer = Strings.framesOf(this)[ByteTables.frameIndex(frameRef)];
                            final Tile tile = StringDecoder2.tileOf(StringDecoder.pathOf(this));
                            if (tile != null && StringDecoder.imageOf(tile) != null) {
                                final short offsetX = StringDecoder2.offsetX(frameRef);
                                final short frameWidth = StringDecoder.frameWidth(spriteDrawer);
                                final short frameHeight = StringDecoder2.frameHeight(spriteDrawer);
                                final short srcX = ByteTables.srcX(spriteDrawer);
                                final short srcY = ByteTables.srcY(spriteDrawer);
                                short n5;
                                if (srcX > imageWidth(StringDecoder.imageOf(tile))) {
                                    n5 = 0;
                                }
                                else {
                                    n5 = srcX;
                                }
                                short n6;
                                if (srcY > imageHeight(StringDecoder.imageOf(tile))) {
                                    n6 = 0;
                                }
                                else {
                                    n6 = srcY;
                                }
                                int n7;
                                if (n5 + frameWidth > imageWidth(StringDecoder.imageOf(tile))) {
                                    n7 = imageWidth(StringDecoder.imageOf(tile)) - n5;
                                }
                                else {
                                    n7 = frameWidth;
                                }
                                int n8;
                                if (n6 + frameHeight > imageHeight(StringDecoder.imageOf(tile))) {
                                    n8 = imageHeight(StringDecoder.imageOf(tile)) - n6;
                                }
                                else {
                                    n8 = frameHeight;
                                }
                                final Image image = StringDecoder.imageOf(tile);
                                int n9;
                                if (StringTable.flipOf(frameRef) == 1) {
                                    n9 = 2;
                                }
                                else {
                                    n9 = 0;
                                }
                                drawImage(g, image, n5, n6, n7, n8, n9, offsetX + x, y + Strings.offsetY(frameRef), 0);
                            }
                        }
                        return;
                    }
                    return;
                }
            }
        }
        catch (Exception ex) {
            GuardedAccessors.logError(ex);
            final PrintStream errStream = ByteTables.errStream();
            final short[] codes = getCodes();
            final int key = guardedInt(StringTable.tableKey());
            GuardedAccessors.printError(errStream, ByteTables.toStr(StringTable.append(new StringBuffer(decodeWithBytes(codes, 0x1ac5c3 ^ guardedInt(StringTable.seedKey()), 0x1ac96a ^ guardedInt(Strings.countKey()), 0x1ac9e4 ^ key)), StringDecoder.pathOf(this))));
        }
    }

    /**
     * Draws only when StringDecoder2.level() is 0 or less; the painters clip the region first
     * because drawRegion rejects a region that extends past the source image.
     */
    public static void drawImage(final Object canvas, final Object image, final int srcX, final int srcY, final int width, final int height, final int transform, final int destX, final int destY, final int anchor) {
        if (StringDecoder2.level() <= 0) {
            ((Graphics)canvas).drawRegion((Image)image, srcX, srcY, width, height, transform, destX, destY, anchor);
        }
    }

    /**
     * Reports false unless Strings.level() is positive, and both advance and the painters then
     * treat the sprite as running.
     */
    public static boolean isPaused(final Object o) {
        boolean paused;
        if (Strings.level() > 0) {
            paused = ((EffectSprite)o).paused;
        }
        else {
            paused = false;
        }
        return paused;
    }

    /**
     * Returns 0 when the gate fails, which makes the painters clip each piece to zero height.
     */
    public static int imageHeight(final Object o) {
        int height;
        if (Strings.level() > 0) {
            height = ((Image)o).getHeight();
        }
        else {
            height = 0;
        }
        return height;
    }

    /**
     * The gate here accepts a level of 0, unlike most accessors, which need it positive or
     * non-positive.
     */
    public static byte getIndex(final Object o) {
        byte index;
        if (GuardedAccessors.level() >= 0) {
            index = ((EffectSprite)o).index;
        }
        else {
            index = 0;
        }
        return index;
    }

    public static byte getValue(final Object o) {
        byte value;
        if (StringDecoder.level() <= 0) {
            value = ((EffectSprite)o).value;
        }
        else {
            value = 0;
        }
        return value;
    }

    /**
     * Returns 0 unless StringDecoder2.level() is negative.
     */
    public static long getDeadline(final Object o) {
        long deadline;
        if (StringDecoder2.level() < 0) {
            deadline = ((EffectSprite)o).deadline;
        }
        else {
            deadline = 0L;
        }
        return deadline;
    }

    /**
     * The three decode helpers share the codes array and differ only in the routine called; this
     * one returns null unless ByteTables.level() is negative.
     */
    public static String decodeWithDecoder(final Object o, final int n, final int n2, final int n3) {
        if (ByteTables.level() < 0) {
            return Decoder.decode((short[])o, n, n2, n3);
        }
        return null;
    }

    /**
     * Returns null after clears, or when Decoder.level() is negative.
     */
    public static short[] getCodes() {
        short[] codes;
        if (Decoder.level() >= 0) {
            codes = EffectSprite.codes;
        }
        else {
            codes = null;
        }
        return codes;
    }

    /**
     * Returns 0 when Decoder.level() is not positive; with width 0, a positive srcX falls back to
     * 0 and the clipped width becomes 0.
     */
    public static int imageWidth(final Object o) {
        int width;
        if (Decoder.level() > 0) {
            width = ((Image)o).getWidth();
        }
        else {
            width = 0;
        }
        return width;
    }

    /**
     * Leaves mode 0 and does not load, so the first paint starts the load and mode 0 loops through
     * tiles without pausing.
     */
    public EffectSprite() {
        new Vector();
        this.channels = new byte[4][];
        new Vector();
        this.id = 0;
        this.mode = 0;
        this.buffer = new byte[4];
        new Vector();
    }

    /**
     * Loads at construction; if that load fails, loaded stays false and the painters retry through
     * ensureLoaded.
     */
    public EffectSprite(final short id, final long delay, final int speed) {
        new Vector();
        this.channels = new byte[4][];
        new Vector();
        this.id = 0;
        this.mode = 0;
        this.buffer = new byte[4];
        new Vector();
        this.id = id;
        this.delay = delay;
        this.speed = speed;
        safeLoad(this);
        if (delay == -1L) {
            this.mode = 3;
        }
        else if (delay == 0L) {
            this.mode = 1;
        }
        else {
            this.mode = 2;
        }
    }

    /**
     * Does nothing unless StringDecoder.level() is 0 or less, so advance's pause and resume steps
     * depend on this gate as well.
     */
    public static void safeSetPaused(final Object o, final boolean b) {
        if (StringDecoder.level() <= 0) {
            ((EffectSprite)o).setPaused(b);
        }
    }

    /**
     * Returns null unless Decoder.level() is positive.
     */
    public static String decodeWithBytes(final Object o, final int n, final int n2, final int n3) {
        String decode;
        if (Decoder.level() > 0) {
            decode = ByteTables.decode((short[])o, n, n2, n3);
        }
        else {
            decode = null;
        }
        return decode;
    }

    /**
     * Returns null when ByteTables.level() is positive; load uses this result as the stream path
     * prefix.
     */
    public static String decodeWithStrings(final Object o, final int n, final int n2, final int n3) {
        String decodeShorts;
        if (ByteTables.level() <= 0) {
            decodeShorts = StringDecoder2.decodeShorts((short[])o, n, n2, n3);
        }
        else {
            decodeShorts = null;
        }
        return decodeShorts;
    }

    /**
     * The constructor and ensureLoaded both load through here; it does nothing when
     * GuardedAccessors.level() is negative.
     */
    public static void safeLoad(final Object o) {
        if (GuardedAccessors.level() >= 0) {
            ((EffectSprite)o).load();
        }
    }

    /**
     * After this, getCodes returns null until cinitclone runs again.
     */
    public static void clears() {
        EffectSprite.codes = null;
    }

    /**
     * Returns false without loading when Strings.level() is negative, so both painters then draw
     * nothing.
     */
    public static boolean safeEnsureLoaded(final Object o) {
        if (Strings.level() >= 0) {
            return ((EffectSprite)o).ensureLoaded();
        }
        return false;
    }

    /**
     * Returns false when StringDecoder.level() is positive, which makes ensureLoaded reload on
     * every call.
     */
    public static boolean isLoaded(final Object o) {
        boolean loaded;
        if (StringDecoder.level() <= 0) {
            loaded = ((EffectSprite)o).loaded;
        }
        else {
            loaded = false;
        }
        return loaded;
    }
}
