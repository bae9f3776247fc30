/*
 * Loads and plays a frame-based tile animation. A layer's data comes either from a shared resource
 * cache or from a length-prefixed stream that readData parses into three parts: cells, which are
 * source regions of a tile-set image; tiles, which hold one TileGroup of positioned tile
 * references per frame; and values, the sequence that picks a frame for each step. Each call to
 * advance steps a position through values and, depending on mode, marks the layer finished or
 * starts a timed pause. draw and drawLayer render the two reference lists of the current frame,
 * clipping each cell to the tile-set image. Many field reads and calls go through static accessors
 * whose results depend on guard() values of other classes.
 */
package game2;

import app.main.LayoutHelper;
import app.main.StringPool;
import app.main.Layout;
import app.main.Checks;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import java.util.Vector;

public final class TileLayer {
   /**
    * Chosen by the three-argument constructor from duration and left at 0 by the no-argument one;
    * advance switches on it.
    */
   private byte mode;
   /**
    * Pause length that setActive adds to the current time; setActive only starts a pause when the
    * duration it reads is positive.
    */
   public long duration;
   public int index;
   /**
    * Time at which an active pause ends; advance ends the pause once nextTime minus the current
    * time is negative.
    */
   private long nextTime;
   public int columns;
   /**
    * Frame indices, one per animation step; advance copies values[position] into tileValue.
    */
   public byte[] values;
   public short speed;
   /**
    * Byte index into values that advance steps by one and wraps back to 0 at the end.
    */
   private byte position;
   public boolean finished;
   /**
    * Set by readData to the largest absolute y offset of any tile reference, truncated to a short.
    */
   public int span;
   /**
    * Index of the frame in tiles to render; both draw methods return early when it is not below
    * tiles.size().
    */
   private byte tileValue;
   private boolean loaded;
   /**
    * Four slots, of which readData fills 0, 1 and 3; slot 2 is left as created here.
    */
   public byte[][] sequences;
   /**
    * One TileGroup per frame, in stream order; tileValue indexes into it.
    */
   public Vector tiles = new Vector();
   public ImageRegion[] cells;
   /**
    * While true, both draw methods return early and advance only waits for nextTime to pass.
    */
   private boolean active;
   public byte[] counts;
   private static short[] codeTable;

   static {
      Static.regClass(73);
      // Fills codeTable when the class loads, so codeTableOf has data before any load or error
      // report.
      cinitclone();
   }

   /**
    * Public so codeTable can be filled again after clears sets it to null.
    */
   public static void cinitclone() {
      codeTable = new short[]{
         (short)1825,
         (short)1899,
         (short)1896,
         (short)1896,
         (short)1898,
         (short)1903,
         (short)1914,
         (short)1903,
         (short)1825,
         (short)3179,
         (short)3164,
         (short)3164,
         (short)3086,
         (short)3178,
         (short)3151,
         (short)3162,
         (short)3151,
         (short)3197,
         (short)3141,
         (short)3143,
         (short)3138,
         (short)3138,
         (short)3179,
         (short)3144,
         (short)3144,
         (short)3086,
         (short)3086,
         (short)3166,
         (short)3151,
         (short)3143,
         (short)3136,
         (short)3162,
         (short)3180,
         (short)3137,
         (short)3162,
         (short)3162,
         (short)3137,
         (short)3139,
         (short)3179,
         (short)3144,
         (short)3144,
         (short)3092,
         (short)3113,
         (short)3102,
         (short)3102,
         (short)3148,
         (short)3112,
         (short)3085,
         (short)3096,
         (short)3085,
         (short)3135,
         (short)3079,
         (short)3077,
         (short)3072,
         (short)3072,
         (short)3113,
         (short)3082,
         (short)3082,
         (short)3148,
         (short)3148,
         (short)3100,
         (short)3085,
         (short)3077,
         (short)3074,
         (short)3096,
         (short)3118,
         (short)3075,
         (short)3096,
         (short)3096,
         (short)3075,
         (short)3073,
         (short)3113,
         (short)3082,
         (short)3082,
         (short)3158
      };
   }

   /**
    * Leaves mode at 0 and never calls load, so loading starts on the first isLoaded check.
    */
   public TileLayer() {
      new Vector();
      this.sequences = new byte[4][];
      new Vector();
      this.speed = 0;
      this.mode = 0;
      this.counts = new byte[4];
      new Vector();
   }

   public TileLayer(short speed, long duration, int index) {
      new Vector();
      this.sequences = new byte[4][];
      new Vector();
      this.speed = 0;
      this.mode = 0;
      this.counts = new byte[4];
      new Vector();
      this.speed = speed;
      this.duration = duration;
      this.index = index;
      // Loads right away, from the cache or from the stream.
      loadOf(this);
      // A duration of -1 selects mode 3 and 0 selects mode 1; any other value, including other
      // negatives, selects mode 2.
      if (duration == -1L) {
         this.mode = 3;
      } else if (duration == 0L) {
         this.mode = 1;
      } else {
         this.mode = 2;
      }
   }

   /**
    * A pause can only start when the read duration is positive; otherwise active is forced false
    * whatever the argument. With a current time of 1000 and a duration of 250, nextTime becomes
    * 1250, and advance clears active once the current time passes 1250.
    */
   private void setActive(boolean active) {
      if (GuardedAccessors.getDuration(this) > 0) {
         this.active = active;
         if (isActiveOf(this)) {
            this.nextTime = GuardedAccessors.currentTime() + GuardedAccessors.getDuration(this);
         }
      } else {
         this.active = false;
      }
   }

   /**
    * Returns true only when already loaded. Otherwise it starts a load and still returns false, so
    * the draw call that triggers loading draws nothing and a later call can draw.
    */
   private boolean isLoaded() {
      if (loadedOf(this)) {
         return true;
      } else {
         loadOf(this);
         return false;
      }
   }

   /**
    * Looks up the cache with a key built from the layer index. On a hit it copies the prepared
    * fields once Layout.isReady accepts the resource. On a miss it opens a stream named by a label
    * from codeTable followed by the index, reads a length and then that many bytes, and hands them
    * to readData.
    */
   private void load() {
      try {
         Resource resource = (Resource)LayoutHelper.lookup(GuardedAccessors.resourceCache(),
            Engine.bufferToString(LayoutHelper.append(new StringBuffer(), StringPool.indexOf(this))));
         if (resource == null) {
            short[] table = codeTableOf();
            int key = spanOf(Layout.loadKey());
            DataInputStream stream = StringPool.openStream(
               Engine.bufferToString(
                  LayoutHelper.append(
                     new StringBuffer(decodeLabel(table, 0x1aab5e ^ spanOf(StringPool.loadKey()), 0xdc88 ^ spanOf(Engine.loadKey()), 0x1ac2c4 ^ key)),
                     StringPool.indexOf(this)
                  )
               )
            );
            if (stream != null) {
               // length-prefixed layer data
               byte[] data = new byte[(short)Layout.readLength(stream)];
               MenuModel.readFully(stream, data, 0, data.length);
               // The stream is closed before parsing; readData works on its own copy of the bytes.
               StringPool.close(stream);
               GuardedAccessors.readData(this, data);
            } else {
               StringPool.onLoadFailed(StringPool.indexOf(this));
            }
         } else {
            GuardedAccessors.currentTime();
            if (resource != null && Layout.isReady(resource)) {
               this.tiles = LayoutHelper.getTiles(resource);
               this.cells = Engine.getCells(resource);
               this.columns = MenuModel.getColumns(resource);
               this.span = LayoutHelper.getSpan(resource);
               this.values = Layout.getValues(resource);
               this.counts = GuardedAccessors.getCounts(resource);
               this.sequences = GuardedAccessors.getSequences(resource);
               // loaded mirrors the resource's ready state, so a resource that is not ready leaves
               // the layer unloaded.
               this.loaded = Layout.isReady(resource);
            }
         }
      } catch (Exception e) {
         // Any failure, including a failed cast of the cached object, is printed and reported with
         // the layer index.
         GuardedAccessors.printStackTrace(e);
         StringPool.onLoadFailed(StringPool.indexOf(this));
      }
   }

   /**
    * Does nothing while there are no frames. When not paused it steps position and picks
    * tileValue; when paused it only checks whether the pause has ended. Exceptions are absorbed,
    * so an empty values array leaves tileValue unchanged.
    */
   public final void advance() {
      if (Layout.size(StringPool.tilesOf(this)) > 0) {
         try {
            if (!isActiveOf(this)) {
               switch(modeOf(this)) {
                  case 0:
                     // With three values and position 2, position becomes 3, which is at least the
                     // length, so finished is set, position wraps to 0 and tileValue becomes
                     // values[0].
                     this.position = (byte)(positionOf(this) + 1);
                     if (positionOf(this) >= MenuModel.valuesOf(this).length) {
                        this.finished = true;
                        this.position = 0;
                     }

                     this.tileValue = MenuModel.valuesOf(this)[positionOf(this)];
                     break;
                  case 1:
                     this.position = (byte)(positionOf(this) + 1);
                     if (positionOf(this) >= MenuModel.valuesOf(this).length) {
                        this.position = 0;
                        this.finished = true;
                     }

                     this.tileValue = MenuModel.valuesOf(this)[positionOf(this)];
                     break;
                  case 2:
                     this.position = (byte)(positionOf(this) + 1);
                     // With four values, finished is set when position reaches 3 and nextTime has
                     // already passed; the next call wraps position to 4→0 and requests a pause.
                     if (positionOf(this) == (byte)(MenuModel.valuesOf(this).length - 1)
                           && GuardedAccessors.getNextTime(this) - GuardedAccessors.currentTime() < 0L) {
                        this.finished = true;
                     }

                     if (positionOf(this) >= MenuModel.valuesOf(this).length) {
                        this.position = 0;
                        setActiveOf(this, true);
                     }

                     this.tileValue = MenuModel.valuesOf(this)[positionOf(this)];
                     break;
                  // Never sets finished. On wrapping it requests a pause, which only starts when
                  // the duration is positive.
                  case 3:
                     this.position = (byte)(positionOf(this) + 1);
                     if (positionOf(this) >= MenuModel.valuesOf(this).length) {
                        this.position = 0;
                        setActiveOf(this, true);
                     }

                     this.tileValue = MenuModel.valuesOf(this)[positionOf(this)];
                     break;
                  default:
                     break;
               }
            } else if (nextTimeOf(this) - GuardedAccessors.currentTime() < 0L) {
               setActiveOf(this, false);
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Renders the primary reference list of the current frame, offset by x and y. It returns early
    * when the layer is not loaded (which starts a load), when it is paused, or when tileValue is
    * out of range.
    */
   public final void draw(Graphics graphics, int x, int y) {
      try {
         if (!isLoadedOf(this) || isActiveOf(this) || tileValueOf(this) >= Layout.size(StringPool.tilesOf(this))) {
            return;
         }

         Vector list = StringPool.getPrimary((TileGroup)GuardedAccessors.elementAt(StringPool.tilesOf(this), tileValueOf(this)));

         for (int i = 0; i < Layout.size(list); i++) {
            TileRef ref = (TileRef)GuardedAccessors.elementAt(list, i);
            // Each reference's cell index picks the source region within the tile-set image.
            ImageRegion cell = MenuModel.cellsOf(this)[Engine.getCellIndex(ref)];
            // The tile set is looked up for each reference by the layer index; a reference is
            // skipped when the set or its image is missing.
            TileSet tileSet = Layout.getTileSet(StringPool.indexOf(this));
            if (tileSet != null && StringPool.getImage(tileSet) != null) {
               short offsetX = Layout.getX(ref);
               short width = StringPool.getWidth(cell);
               short height = Layout.getHeight(cell);
               short srcX = Engine.getX(cell);
               short srcY = Engine.getY(cell);
               // keep the source region inside the image
               if (srcX > imageWidth(StringPool.getImage(tileSet))) {
                  srcX = 0;
               }

               if (srcY > imageHeight(StringPool.getImage(tileSet))) {
                  srcY = 0;
               }

               int clipWidth = width;
               if (srcX + width > imageWidth(StringPool.getImage(tileSet))) {
                  clipWidth = imageWidth(StringPool.getImage(tileSet)) - srcX;
               }

               int clipHeight = height;
               if (srcY + height > imageHeight(StringPool.getImage(tileSet))) {
                  clipHeight = imageHeight(StringPool.getImage(tileSet)) - srcY;
               }

               Image image = StringPool.getImage(tileSet);
               // A mirror flag of 1 selects transform 2, the MIDP horizontal mirror; anchor 0
               // places the region by its top-left at x and y plus the reference's offsets.
               drawImage(graphics, image, srcX, srcY, clipWidth, clipHeight, LayoutHelper.getMirror(ref) == 1 ? 2 : 0, offsetX + x, y + MenuModel.offsetYOf(ref), 0);
            }
         }
      } catch (Exception e) {
         // Prints the stack trace, then a message built from codeTable followed by the layer
         // index.
         GuardedAccessors.printStackTrace(e);
         PrintStream stream = Engine.systemOut();
         short[] table = codeTableOf();
         int key = spanOf(LayoutHelper.drawKey());
         GuardedAccessors.println(
            stream,
            Engine.bufferToString(
               LayoutHelper.append(
                  new StringBuffer(
                     decodeAlt(table, 0x1abae9 ^ spanOf(GuardedAccessors.drawKey()), 0x1ac188 ^ spanOf(StringPool.drawKey()), 0x1acd69 ^ key)
                  ),
                  StringPool.indexOf(this)
               )
            )
         );
      }
   }

   /**
    * Stream layout: a byte cell count, then five unsigned shorts per cell, then a short frame
    * count. Each frame has a byte reference count followed by its references. After the frames
    * come an unsigned-short value count with one short per value, a skipped byte, three byte
    * sequences each prefixed by its length, and three count bytes. Null data is ignored, and any
    * parse error stops silently with the fields filled so far.
    */
   public final void readData(byte[] data) {
      if (data != null) {
         DataInputStream stream = null;

         try {
            // Old frames are removed first, so a reload does not append to them.
            Engine.removeAllElements(StringPool.tilesOf(this));
            this.cells = null;
            stream = new DataInputStream(new ByteArrayInputStream(data));
            byte cellCount = Layout.readByte(stream);
            // The count is a signed byte, so more than 127 cells makes the allocation throw and
            // the parse stops.
            this.cells = new ImageRegion[cellCount];

            for (int i = 0; i < cellCount; i++) {
               ImageRegion[] cellArray = MenuModel.cellsOf(this);
               // the first value of each cell record is skipped
               GuardedAccessors.readUnsignedShort(stream);
               // Java evaluates arguments left to right, so the four shorts reach the constructor
               // in stream order.
               cellArray[i] = new ImageRegion(GuardedAccessors.readUnsignedShort(stream), GuardedAccessors.readUnsignedShort(stream),
                  GuardedAccessors.readUnsignedShort(stream), GuardedAccessors.readUnsignedShort(stream));
            }

            short frameCount = GuardedAccessors.readShort(stream);
            int maxOffset = 0;

            for (int frame = 0; frame < frameCount; frame++) {
               byte refCount = Layout.readByte(stream);
               Vector layerZero = new Vector();
               Vector otherLayers = new Vector();

               for (int j = 0; j < refCount; j++) {
                  // Two shorts and a byte are read in order for the constructor, then flags and
                  // position are read.
                  TileRef ref = new TileRef(GuardedAccessors.readShort(stream), GuardedAccessors.readShort(stream), Layout.readByte(stream));
                  ref.flags = Layout.readByte(stream);
                  ref.position = Layout.readByte(stream);
                  // References on layer 0 go to the first list of the group and all others go to
                  // the second, which the two draw methods render separately.
                  if (Layout.getLayer(ref) == 0) {
                     MenuModel.addElement(layerZero, ref);
                  } else {
                     MenuModel.addElement(otherLayers, ref);
                  }

                  // Tracks the largest absolute y offset; offsets -12 and 5 give 12.
                  if (maxOffset < Engine.abs(MenuModel.offsetYOf(ref))) {
                     maxOffset = Engine.abs(MenuModel.offsetYOf(ref));
                  }
               }

               MenuModel.addElement(StringPool.tilesOf(this), new TileGroup(layerZero, otherLayers));
            }

            // Taken from the first cell, so data with no cells throws here and the parse stops
            // before values are read.
            this.columns = StringPool.getWidth(MenuModel.cellsOf(this)[0]);
            this.span = (short)maxOffset;
            // Counts above 32767 turn negative through the short cast, so the allocation throws.
            short valueCount = (short)GuardedAccessors.readUnsignedShort(stream);
            this.values = new byte[valueCount];

            for (int i = 0; i < valueCount; i++) {
               // Each value is stored in the stream as a short; only its low 8 bits are kept.
               MenuModel.valuesOf(this)[i] = (byte)GuardedAccessors.readShort(stream);
            }

            // one byte is skipped before the sequences
            Layout.readByte(stream);
            byte firstLength = Layout.readByte(stream);
            LayoutHelper.sequencesOf(this)[0] = new byte[firstLength];

            for (int i = 0; i < firstLength; i++) {
               LayoutHelper.sequencesOf(this)[0][i] = Layout.readByte(stream);
            }

            byte secondLength = Layout.readByte(stream);
            LayoutHelper.sequencesOf(this)[1] = new byte[secondLength];

            for (int i = 0; i < secondLength; i++) {
               LayoutHelper.sequencesOf(this)[1][i] = Layout.readByte(stream);
            }

            byte fourthLength = Layout.readByte(stream);
            LayoutHelper.sequencesOf(this)[3] = new byte[fourthLength];

            for (int i = 0; i < fourthLength; i++) {
               LayoutHelper.sequencesOf(this)[3][i] = Layout.readByte(stream);
            }

            // Set before the counts are read, so missing trailing count bytes still leave the
            // layer drawable.
            this.loaded = true;

            try {
               // Provisional counts are the sequence lengths minus 7, so a length of 10 gives 3.
               // The inner catch keeps a missing sequence from aborting; the bytes read below
               // replace these counts when the stream has them.
               GuardedAccessors.countsOf(this)[0] = (byte)(LayoutHelper.sequencesOf(this)[0].length - 7);
               GuardedAccessors.countsOf(this)[1] = (byte)(LayoutHelper.sequencesOf(this)[1].length - 7);
               GuardedAccessors.countsOf(this)[2] = (byte)(LayoutHelper.sequencesOf(this)[3].length - 7);
               GuardedAccessors.countsOf(this)[3] = (byte)(LayoutHelper.sequencesOf(this)[3].length - 7);
            } catch (Exception e) {
            }

            GuardedAccessors.countsOf(this)[0] = Layout.readByte(stream);
            GuardedAccessors.countsOf(this)[1] = Layout.readByte(stream);
            GuardedAccessors.countsOf(this)[2] = Layout.readByte(stream);
            // Slot 3 reuses the third stored count.
            GuardedAccessors.countsOf(this)[3] = GuardedAccessors.countsOf(this)[2];
         } catch (Exception e) {
         } finally {
            try {
               // The close sits in its own catch, so a failure there cannot escape readData.
               StringPool.close(stream);
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Same checks and clipping as draw, applied to the secondary list of the current frame.
    */
   public final void drawLayer(Graphics graphics, int x, int y) {
      try {
         if (!isLoadedOf(this) || isActiveOf(this) || tileValueOf(this) >= Layout.size(StringPool.tilesOf(this))) {
            return;
         }

         Vector list = Layout.getSecondary((TileGroup)GuardedAccessors.elementAt(StringPool.tilesOf(this), tileValueOf(this)));

         for (int i = 0; i < Layout.size(list); i++) {
            TileRef ref = (TileRef)GuardedAccessors.elementAt(list, i);
            ImageRegion cell = MenuModel.cellsOf(this)[Engine.getCellIndex(ref)];
            TileSet tileSet = Layout.getTileSet(StringPool.indexOf(this));
            if (tileSet != null && StringPool.getImage(tileSet) != null) {
               short offsetX = Layout.getX(ref);
               short width = StringPool.getWidth(cell);
               short height = Layout.getHeight(cell);
               short srcX = Engine.getX(cell);
               short srcY = Engine.getY(cell);
               // keep the source region inside the image
               if (srcX > imageWidth(StringPool.getImage(tileSet))) {
                  srcX = 0;
               }

               if (srcY > imageHeight(StringPool.getImage(tileSet))) {
                  srcY = 0;
               }

               int clipWidth = width;
               if (srcX + width > imageWidth(StringPool.getImage(tileSet))) {
                  clipWidth = imageWidth(StringPool.getImage(tileSet)) - srcX;
               }

               int clipHeight = height;
               if (srcY + height > imageHeight(StringPool.getImage(tileSet))) {
                  clipHeight = imageHeight(StringPool.getImage(tileSet)) - srcY;
               }

               Image image = StringPool.getImage(tileSet);
               drawImage(graphics, image, srcX, srcY, clipWidth, clipHeight, LayoutHelper.getMirror(ref) == 1 ? 2 : 0, offsetX + x, y + MenuModel.offsetYOf(ref), 0);
            }
         }
      } catch (Exception e) {
         GuardedAccessors.printStackTrace(e);
         PrintStream stream = Engine.systemOut();
         short[] table = codeTableOf();
         int key = spanOf(LayoutHelper.overlayKey());
         GuardedAccessors.println(
            stream,
            Engine.bufferToString(
               LayoutHelper.append(
                  new StringBuffer(
                     decodeName(table, 0x1ac5c3 ^ spanOf(LayoutHelper.overlayStartKey()), 0x1ac96a ^ spanOf(MenuModel.overlayKey()), 0x1ac9e4 ^ key)
                  ),
                  StringPool.indexOf(this)
               )
            )
         );
      }
   }

   /**
    * After this, codeTableOf returns null until cinitclone runs again.
    */
   public static void clears() {
      codeTable = null;
   }

   // Static accessors; each result depends on the guard() value of the class it consults.

   public static byte modeOf(Object layer) {
      // Returns the field when Layout.guard() is at most 0; otherwise it returns 0, which sends
      // advance to case 0.
      return Layout.guard() > 0 ? 0 : ((TileLayer)layer).mode;
   }

   /**
    * Returns the hash of the value when guard() is positive and 0 otherwise; the results feed the
    * XORed arguments of the string helpers.
    */
   public static int spanOf(Object value) {
      return GuardedAccessors.guard() > 0 ? GuardedAccessors.hashOf(value) : 0;
   }

   /**
    * Only calls setActive when StringPool.guard() is at most 0.
    */
   public static void setActiveOf(Object layer, boolean active) {
      if (StringPool.guard() <= 0) {
         ((TileLayer)layer).setActive(active);
      }
   }

   public static String decodeName(Object table, int first, int second, int third) {
      // Produces a string only when Checks.guard() is positive; otherwise it returns null.
      return Checks.guard() > 0 ? Engine.decode((short[])table, first, second, third) : null;
   }

   public static String decodeLabel(Object table, int first, int second, int third) {
      // Produces a string only when Engine.guard() is at most 0.
      return Engine.guard() > 0 ? null : Layout.decode((short[])table, first, second, third);
   }

   public static void loadOf(Object layer) {
      // Loads only when guard() is zero or positive.
      if (GuardedAccessors.guard() >= 0) {
         ((TileLayer)layer).load();
      }
   }

   public static boolean isLoadedOf(Object layer) {
      // A negative guard returns false without calling isLoaded, so no load is started.
      return MenuModel.guard() < 0 ? false : ((TileLayer)layer).isLoaded();
   }

   public static void drawImage(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      // Draws only when Layout.guard() is at most 0.
      if (Layout.guard() <= 0) {
         ((Graphics)graphics).drawRegion((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }
   }

   public static boolean isActiveOf(Object layer) {
      // Reads the field only when guard() is positive; otherwise it reports not active.
      return MenuModel.guard() > 0 ? ((TileLayer)layer).active : false;
   }

   public static int imageHeight(Object image) {
      // Returns 0 unless MenuModel.guard() is positive, which makes the clipping in the draw
      // methods treat the image as empty.
      return MenuModel.guard() > 0 ? ((Image)image).getHeight() : 0;
   }

   public static byte positionOf(Object layer) {
      // A negative guard returns 0 instead of the field.
      return GuardedAccessors.guard() < 0 ? 0 : ((TileLayer)layer).position;
   }

   public static byte tileValueOf(Object layer) {
      // A positive guard returns frame 0 instead of the field.
      return StringPool.guard() > 0 ? 0 : ((TileLayer)layer).tileValue;
   }

   public static long nextTimeOf(Object layer) {
      // Reads the field only when Layout.guard() is negative; otherwise it returns 0, which ends
      // any pause on the next advance.
      return Layout.guard() < 0 ? ((TileLayer)layer).nextTime : 0L;
   }

   public static String decodeAlt(Object table, int first, int second, int third) {
      // Produces a string only when Engine.guard() is negative.
      return Engine.guard() < 0 ? Checks.decode((short[])table, first, second, third) : null;
   }

   public static short[] codeTableOf() {
      // Returns null when Checks.guard() is negative.
      return Checks.guard() < 0 ? null : codeTable;
   }

   public static int imageWidth(Object image) {
      // Returns 0 unless Checks.guard() is positive.
      return Checks.guard() > 0 ? ((Image)image).getWidth() : 0;
   }

   public static boolean loadedOf(Object layer) {
      // A positive guard reports the layer as not loaded, which makes isLoaded start another load.
      return StringPool.guard() > 0 ? false : ((TileLayer)layer).loaded;
   }
}
