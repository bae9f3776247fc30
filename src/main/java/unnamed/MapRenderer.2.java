/*
 * Builds the per-cell flag bits and the prerendered picture of a tile map from the tile ids held
 * in StringDecoder. buildMap first walks every cell in row-major order. For each cell it ORs
 * mode-specific flag bits into StringDecoder.getFlags() according to the tile id, and it records a
 * chosen tile in specialTile. It then allocates mapImage, clears the drawing target with color 0
 * and copies each non-empty tile from a vertical tileset strip. Finally it may queue one MapEffect
 * chosen by level number; any exception along the way is printed and reported before the midlet is
 * finished and launched again.
 */
package unnamed;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;

/**
 * All state is static, so each call to buildMap overwrites the map fields left by the previous
 * build.
 */
public final class MapRenderer {
   /**
    * Holds a tile id taken from the last matching cell of the scan, so when several cells match,
    * the one with the highest index wins. In modes 1 to 3 most matches store the id minus one. The
    * field keeps its old value when no cell matches.
    */
   private static int specialTile;
   public static int mapState;
   /**
    * Allocated after the flag pass, sized columns times cell size times scale by rows times cell
    * size times scale; e.g. 20 columns, 15 rows, cell 16 and scale 2 give 640 by 480.
    */
   public static Image mapImage;
   /**
    * Pixel width computed as columns times getTileSize(); it is set before the scan, so it holds
    * even if the build later throws.
    */
   public static int mapWidth;
   /**
    * Pixel height computed as rows times getTileSize(), set together with mapWidth.
    */
   public static int mapHeight;
   private static int count2;

   /**
    * The mode selects which table maps tile ids to flag bits. Modes 1 to 4 have tables; any other
    * mode only gets the tile image check at the top of the loop. Flags are only ORed in, never
    * cleared, so bits already present in the array stay set.
    */
   public static void buildMap(int mode) {
      mapHeight = Clock.getRows() * StringDecoder.getTileSize();
      mapWidth = Position.getColumns() * StringDecoder.getTileSize();
      // Linear cell index; cell (col, row) sits at columns * row + col, the same layout the
      // drawing loop reads back.
      int index = 0;

      try {
         // Visits all columns * rows cells in increasing index, so every cell one row up is
         // finished before the cell below it.
         while(index < Position.getColumns() * Clock.getRows()) {
            // Applies in every mode: when a tile image is present and StringTable.find locates
            // this cell's slot in it, the cell gets bit 2 before any mode table runs.
            if(ItemUtil.getTileImage() != null && StringTable.find(ItemUtil.getTileImage(), Clock.getSlot(index)) != null) {
               StringDecoder.getFlags()[index] |= 2;
            }

            // Mode 4 sets no specialTile and uses only bits 2, 4, 8, 64, 1024 and 4096.
            if(mode == 4) {
               // Bits combine per tile; e.g. tile 9 gets 2 here and 4 below for a value of 6, and
               // tile 13 gets 2 and 1024 for 1026.
               if(StringDecoder.getTiles()[index] == 1 || StringDecoder.getTiles()[index] == 2 || StringDecoder.getTiles()[index] == 3 || StringDecoder.getTiles()[index] == 4 || StringDecoder.getTiles()[index] == 5 || StringDecoder.getTiles()[index] == 6 || StringDecoder.getTiles()[index] == 9 || StringDecoder.getTiles()[index] == 10 || StringDecoder.getTiles()[index] == 79 || StringDecoder.getTiles()[index] == 80 || StringDecoder.getTiles()[index] == 13 || StringDecoder.getTiles()[index] == 14 || StringDecoder.getTiles()[index] == 43 || StringDecoder.getTiles()[index] == 44 || StringDecoder.getTiles()[index] == 45 || StringDecoder.getTiles()[index] == 50) {
                  StringDecoder.getFlags()[index] |= 2;
               }

               if(StringDecoder.getTiles()[index] == 9 || StringDecoder.getTiles()[index] == 11) {
                  StringDecoder.getFlags()[index] |= 4;
               }

               if(StringDecoder.getTiles()[index] == 10 || StringDecoder.getTiles()[index] == 12) {
                  StringDecoder.getFlags()[index] |= 8;
               }

               if(StringDecoder.getTiles()[index] == 13 || StringDecoder.getTiles()[index] == 14) {
                  StringDecoder.getFlags()[index] |= 1024;
               }

               // Tiles 76 and 77 get only 64, while 78 also gets 4096, ending at 64 | 4096 = 4160.
               if(StringDecoder.getTiles()[index] == 76 || StringDecoder.getTiles()[index] == 77 || StringDecoder.getTiles()[index] == 78) {
                  StringDecoder.getFlags()[index] |= 64;
                  if(StringDecoder.getTiles()[index] == 78) {
                     StringDecoder.getFlags()[index] |= 4096;
                  }
               }
            }

            // In mode 1 one tile can collect several bits; e.g. tile 61 matches the 2, 4096, 4 and
            // 8 tables for 2 + 4096 + 4 + 8 = 4110.
            if(mode == 1) {
               if(StringDecoder.getTiles()[index] == 22) {
                  // Only tile 22 is recorded here, stored as 21.
                  specialTile = StringDecoder.getTiles()[index] - 1;
               }

               if(StringDecoder.getTiles()[index] == 1 || StringDecoder.getTiles()[index] == 2 || StringDecoder.getTiles()[index] == 3 || StringDecoder.getTiles()[index] == 4 || StringDecoder.getTiles()[index] == 5 || StringDecoder.getTiles()[index] == 6 || StringDecoder.getTiles()[index] == 7 || StringDecoder.getTiles()[index] == 36 || StringDecoder.getTiles()[index] == 37 || StringDecoder.getTiles()[index] == 54 || StringDecoder.getTiles()[index] == 91 || StringDecoder.getTiles()[index] == 92 || StringDecoder.getTiles()[index] == 93 || StringDecoder.getTiles()[index] == 94 || StringDecoder.getTiles()[index] == 73 || StringDecoder.getTiles()[index] == 74 || StringDecoder.getTiles()[index] == 97 || StringDecoder.getTiles()[index] == 98 || StringDecoder.getTiles()[index] == 116 || StringDecoder.getTiles()[index] == 117 || StringDecoder.getTiles()[index] == 118 || StringDecoder.getTiles()[index] == 120 || StringDecoder.getTiles()[index] == 61) {
                  StringDecoder.getFlags()[index] |= 2;
               }

               // Tiles 20 to 23 and 38, 39 get 4096 without bit 2, so 4096 is set independently of
               // 2.
               if(StringDecoder.getTiles()[index] == 2 || StringDecoder.getTiles()[index] == 3 || StringDecoder.getTiles()[index] == 4 || StringDecoder.getTiles()[index] == 5 || StringDecoder.getTiles()[index] == 6 || StringDecoder.getTiles()[index] == 20 || StringDecoder.getTiles()[index] == 21 || StringDecoder.getTiles()[index] == 22 || StringDecoder.getTiles()[index] == 23 || StringDecoder.getTiles()[index] == 36 || StringDecoder.getTiles()[index] == 37 || StringDecoder.getTiles()[index] == 38 || StringDecoder.getTiles()[index] == 39 || StringDecoder.getTiles()[index] == 61) {
                  StringDecoder.getFlags()[index] |= 4096;
               }

               if(StringDecoder.getTiles()[index] == 8 || StringDecoder.getTiles()[index] == 9 || StringDecoder.getTiles()[index] == 10 || StringDecoder.getTiles()[index] == 12 || StringDecoder.getTiles()[index] == 13 || StringDecoder.getTiles()[index] == 14 || StringDecoder.getTiles()[index] == 30) {
                  StringDecoder.getFlags()[index] |= 16;
               }

               if(StringDecoder.getTiles()[index] == 17) {
                  StringDecoder.getFlags()[index] |= 32;
               }

               if(StringDecoder.getTiles()[index] == 18) {
                  StringDecoder.getFlags()[index] |= 128;
               }

               if(StringDecoder.getTiles()[index] == 37 || StringDecoder.getTiles()[index] == 38 || StringDecoder.getTiles()[index] == 61) {
                  StringDecoder.getFlags()[index] |= 4;
               }

               if(StringDecoder.getTiles()[index] == 36 || StringDecoder.getTiles()[index] == 39 || StringDecoder.getTiles()[index] == 61) {
                  StringDecoder.getFlags()[index] |= 8;
               }

               // Because the scan runs in increasing index, the cell above already carries its
               // final bits. A vertical run of tile 19 below a 4096 cell therefore passes the bit
               // all the way down; with 10 columns, index 25 reads index 15.
               if(StringDecoder.getTiles()[index] == 19) {
                  StringDecoder.getFlags()[index] |= 64;
                  // inherits the 4096 flag from the tile above
                  if((StringDecoder.getFlags()[index - Position.getColumns()] & 4096) == 4096) {
                     StringDecoder.getFlags()[index] |= 4096;
                  }
               }

               if(StringDecoder.getTiles()[index] == 35) {
                  StringDecoder.getFlags()[index] |= 2048;
               }

               if(StringDecoder.getTiles()[index] == 7) {
                  StringDecoder.getFlags()[index] |= 1024;
               }

               if(StringDecoder.getTiles()[index] == 32 || StringDecoder.getTiles()[index] == 33 || StringDecoder.getTiles()[index] == 34) {
                  StringDecoder.getFlags()[index] |= 256;
               }
            }

            // Mode 2 extends the mode 1 tables with higher ids, treats tile 134 like 19 and adds
            // bit 8192. E.g. tile 127 collects 2, 4096, 4, 8 and 8192 for 12302.
            if(mode == 2) {
               if(StringDecoder.getTiles()[index] == 22 || StringDecoder.getTiles()[index] == 103 || StringDecoder.getTiles()[index] == 111) {
                  // Tiles 22, 103 and 111 are stored as 21, 102 and 110; only the last such cell
                  // in scan order survives.
                  specialTile = StringDecoder.getTiles()[index] - 1;
               }

               if(StringDecoder.getTiles()[index] == 1 || StringDecoder.getTiles()[index] == 2 || StringDecoder.getTiles()[index] == 3 || StringDecoder.getTiles()[index] == 4 || StringDecoder.getTiles()[index] == 5 || StringDecoder.getTiles()[index] == 6 || StringDecoder.getTiles()[index] == 7 || StringDecoder.getTiles()[index] == 36 || StringDecoder.getTiles()[index] == 37 || StringDecoder.getTiles()[index] == 54 || StringDecoder.getTiles()[index] == 61 || StringDecoder.getTiles()[index] == 73 || StringDecoder.getTiles()[index] == 76 || StringDecoder.getTiles()[index] == 77 || StringDecoder.getTiles()[index] == 78 || StringDecoder.getTiles()[index] == 79 || StringDecoder.getTiles()[index] == 82 || StringDecoder.getTiles()[index] == 83 || StringDecoder.getTiles()[index] == 98 || StringDecoder.getTiles()[index] == 99 || StringDecoder.getTiles()[index] == 100 || StringDecoder.getTiles()[index] == 102 || StringDecoder.getTiles()[index] == 103 || StringDecoder.getTiles()[index] == 108 || StringDecoder.getTiles()[index] == 109 || StringDecoder.getTiles()[index] == 110 || StringDecoder.getTiles()[index] == 112 || StringDecoder.getTiles()[index] == 113 || StringDecoder.getTiles()[index] == 116 || StringDecoder.getTiles()[index] == 117 || StringDecoder.getTiles()[index] == 125 || StringDecoder.getTiles()[index] == 126 || StringDecoder.getTiles()[index] == 127 || StringDecoder.getTiles()[index] == 129 || StringDecoder.getTiles()[index] == 130) {
                  StringDecoder.getFlags()[index] |= 2;
               }

               // Unlike mode 1, tile 2 is absent here and tile 1 is present, so the same id can
               // carry different bits per mode.
               if(StringDecoder.getTiles()[index] == 1 || StringDecoder.getTiles()[index] == 3 || StringDecoder.getTiles()[index] == 4 || StringDecoder.getTiles()[index] == 5 || StringDecoder.getTiles()[index] == 6 || StringDecoder.getTiles()[index] == 20 || StringDecoder.getTiles()[index] == 21 || StringDecoder.getTiles()[index] == 22 || StringDecoder.getTiles()[index] == 23 || StringDecoder.getTiles()[index] == 36 || StringDecoder.getTiles()[index] == 37 || StringDecoder.getTiles()[index] == 38 || StringDecoder.getTiles()[index] == 39 || StringDecoder.getTiles()[index] == 55 || StringDecoder.getTiles()[index] == 109 || StringDecoder.getTiles()[index] == 111 || StringDecoder.getTiles()[index] == 112 || StringDecoder.getTiles()[index] == 113 || StringDecoder.getTiles()[index] == 114 || StringDecoder.getTiles()[index] == 115 || StringDecoder.getTiles()[index] == 116 || StringDecoder.getTiles()[index] == 127 || StringDecoder.getTiles()[index] == 129 || StringDecoder.getTiles()[index] == 130) {
                  StringDecoder.getFlags()[index] |= 4096;
               }

               if(StringDecoder.getTiles()[index] == 8 || StringDecoder.getTiles()[index] == 9 || StringDecoder.getTiles()[index] == 10 || StringDecoder.getTiles()[index] == 12 || StringDecoder.getTiles()[index] == 13 || StringDecoder.getTiles()[index] == 14 || StringDecoder.getTiles()[index] == 30 || StringDecoder.getTiles()[index] == 135) {
                  StringDecoder.getFlags()[index] |= 16;
               }

               if(StringDecoder.getTiles()[index] == 17) {
                  StringDecoder.getFlags()[index] |= 32;
               }

               if(StringDecoder.getTiles()[index] == 18) {
                  StringDecoder.getFlags()[index] |= 128;
               }

               if(StringDecoder.getTiles()[index] == 37 || StringDecoder.getTiles()[index] == 38 || StringDecoder.getTiles()[index] == 61 || StringDecoder.getTiles()[index] == 127 || StringDecoder.getTiles()[index] == 130 || StringDecoder.getTiles()[index] == 131) {
                  StringDecoder.getFlags()[index] |= 4;
               }

               if(StringDecoder.getTiles()[index] == 61 || StringDecoder.getTiles()[index] == 36 || StringDecoder.getTiles()[index] == 39 || StringDecoder.getTiles()[index] == 127 || StringDecoder.getTiles()[index] == 129 || StringDecoder.getTiles()[index] == 132) {
                  StringDecoder.getFlags()[index] |= 8;
               }

               if(StringDecoder.getTiles()[index] == 19) {
                  StringDecoder.getFlags()[index] |= 64;
                  if((StringDecoder.getFlags()[index - Position.getColumns()] & 4096) == 4096) {
                     StringDecoder.getFlags()[index] |= 4096;
                  }
               }

               // Tile 134 follows the same rule as tile 19: bit 64 plus 4096 copied from the cell
               // one row up.
               if(StringDecoder.getTiles()[index] == 134) {
                  StringDecoder.getFlags()[index] |= 64;
                  if((StringDecoder.getFlags()[index - Position.getColumns()] & 4096) == 4096) {
                     StringDecoder.getFlags()[index] |= 4096;
                  }
               }

               if(StringDecoder.getTiles()[index] == 35) {
                  StringDecoder.getFlags()[index] |= 2048;
               }

               if(StringDecoder.getTiles()[index] == 7) {
                  StringDecoder.getFlags()[index] |= 1024;
               }

               if(StringDecoder.getTiles()[index] == 32 || StringDecoder.getTiles()[index] == 33 || StringDecoder.getTiles()[index] == 34) {
                  StringDecoder.getFlags()[index] |= 256;
               }

               // Bit 8192 in this mode marks only tiles 61 and 127, both of which also carry 2, 4
               // and 8.
               if(StringDecoder.getTiles()[index] == 61 || StringDecoder.getTiles()[index] == 127) {
                  StringDecoder.getFlags()[index] |= 8192;
               }
            }

            // Mode 3 moves the 32, 128 and 64 bits to tiles 23, 24 and 25 and adds bits 16384
            // through 524288, which the other modes never set.
            if(mode == 3) {
               // Tile 12 is stored as 11 and tile 128 as 127.
               if(StringDecoder.getTiles()[index] == 12 || StringDecoder.getTiles()[index] == 51 || StringDecoder.getTiles()[index] == 88 || StringDecoder.getTiles()[index] == 116 || StringDecoder.getTiles()[index] == 128) {
                  specialTile = StringDecoder.getTiles()[index] - 1;
               }

               // These two ids are stored unchanged, so specialTile 110 can come from either tile
               // 110 or tile 111 (111 minus one).
               if(StringDecoder.getTiles()[index] == 109 || StringDecoder.getTiles()[index] == 110) {
                  specialTile = StringDecoder.getTiles()[index];
               }

               if(StringDecoder.getTiles()[index] == 1 || StringDecoder.getTiles()[index] == 2 || StringDecoder.getTiles()[index] == 3 || StringDecoder.getTiles()[index] == 4 || StringDecoder.getTiles()[index] == 5 || StringDecoder.getTiles()[index] == 6 || StringDecoder.getTiles()[index] == 7 || StringDecoder.getTiles()[index] == 11 || StringDecoder.getTiles()[index] == 14 || StringDecoder.getTiles()[index] == 17 || StringDecoder.getTiles()[index] == 43 || StringDecoder.getTiles()[index] == 51 || StringDecoder.getTiles()[index] == 63 || StringDecoder.getTiles()[index] == 65 || StringDecoder.getTiles()[index] == 67 || StringDecoder.getTiles()[index] == 68 || StringDecoder.getTiles()[index] == 71 || StringDecoder.getTiles()[index] == 72 || StringDecoder.getTiles()[index] == 83 || StringDecoder.getTiles()[index] == 84 || StringDecoder.getTiles()[index] == 85 || StringDecoder.getTiles()[index] == 87 || StringDecoder.getTiles()[index] == 91 || StringDecoder.getTiles()[index] == 94 || StringDecoder.getTiles()[index] == 97 || StringDecoder.getTiles()[index] == 98 || StringDecoder.getTiles()[index] == 106 || StringDecoder.getTiles()[index] == 107 || StringDecoder.getTiles()[index] == 111 || StringDecoder.getTiles()[index] == 113 || StringDecoder.getTiles()[index] == 117 || StringDecoder.getTiles()[index] == 118 || StringDecoder.getTiles()[index] == 119 || StringDecoder.getTiles()[index] == 125 || StringDecoder.getTiles()[index] == 126 || StringDecoder.getTiles()[index] == 129 || StringDecoder.getTiles()[index] == 130 || StringDecoder.getTiles()[index] == 131 || StringDecoder.getTiles()[index] == 133 || StringDecoder.getTiles()[index] == 136 || StringDecoder.getTiles()[index] == 138 || StringDecoder.getTiles()[index] == 139 || StringDecoder.getTiles()[index] == 142) {
                  StringDecoder.getFlags()[index] |= 2;
               }

               // Tiles 9 and 10 get 4096 here, whereas in modes 1 and 2 the same ids get 16.
               if(StringDecoder.getTiles()[index] == 124 || StringDecoder.getTiles()[index] == 116 || StringDecoder.getTiles()[index] == 123 || StringDecoder.getTiles()[index] == 44 || StringDecoder.getTiles()[index] == 12 || StringDecoder.getTiles()[index] == 15 || StringDecoder.getTiles()[index] == 16 || StringDecoder.getTiles()[index] == 45 || StringDecoder.getTiles()[index] == 10 || StringDecoder.getTiles()[index] == 9) {
                  StringDecoder.getFlags()[index] |= 4096;
               }

               if(StringDecoder.getTiles()[index] == 23) {
                  StringDecoder.getFlags()[index] |= 32;
               }

               if(StringDecoder.getTiles()[index] == 24) {
                  StringDecoder.getFlags()[index] |= 128;
               }

               // Ids 51 and 111 appear in both this table and the next, so they get 4 and 8
               // together, plus 2 and 8192 from the other tables.
               if(StringDecoder.getTiles()[index] == 6 || StringDecoder.getTiles()[index] == 15 || StringDecoder.getTiles()[index] == 51 || StringDecoder.getTiles()[index] == 95 || StringDecoder.getTiles()[index] == 97 || StringDecoder.getTiles()[index] == 106 || StringDecoder.getTiles()[index] == 111 || StringDecoder.getTiles()[index] == 123 || StringDecoder.getTiles()[index] == 125 || StringDecoder.getTiles()[index] == 138 || StringDecoder.getTiles()[index] == 140) {
                  StringDecoder.getFlags()[index] |= 4;
               }

               if(StringDecoder.getTiles()[index] == 7 || StringDecoder.getTiles()[index] == 16 || StringDecoder.getTiles()[index] == 51 || StringDecoder.getTiles()[index] == 96 || StringDecoder.getTiles()[index] == 98 || StringDecoder.getTiles()[index] == 107 || StringDecoder.getTiles()[index] == 111 || StringDecoder.getTiles()[index] == 124 || StringDecoder.getTiles()[index] == 126 || StringDecoder.getTiles()[index] == 139 || StringDecoder.getTiles()[index] == 141) {
                  StringDecoder.getFlags()[index] |= 8;
               }

               // Tile 25 copies 4096 from the cell one row up, in the same way as tile 19 in modes
               // 1 and 2.
               if(StringDecoder.getTiles()[index] == 25) {
                  StringDecoder.getFlags()[index] |= 64;
                  if((StringDecoder.getFlags()[index - Position.getColumns()] & 4096) == 4096) {
                     StringDecoder.getFlags()[index] |= 4096;
                  }
               }

               if(StringDecoder.getTiles()[index] == 34) {
                  StringDecoder.getFlags()[index] |= 2048;
               }

               if(StringDecoder.getTiles()[index] == 17) {
                  StringDecoder.getFlags()[index] |= 1024;
               }

               if(StringDecoder.getTiles()[index] == 26 || StringDecoder.getTiles()[index] == 103 || StringDecoder.getTiles()[index] == 104 || StringDecoder.getTiles()[index] == 105 || StringDecoder.getTiles()[index] == 33 || StringDecoder.getTiles()[index] == 33) {
                  StringDecoder.getFlags()[index] |= 256;
               }

               if(StringDecoder.getTiles()[index] == 51 || StringDecoder.getTiles()[index] == 111 || StringDecoder.getTiles()[index] == 68) {
                  StringDecoder.getFlags()[index] |= 8192;
               }

               // Tiles 110 and 143 share 16384; the bits set further below (262144 for 110, 524288
               // for 143) tell them apart.
               if(StringDecoder.getTiles()[index] == 82 || StringDecoder.getTiles()[index] == 110 || StringDecoder.getTiles()[index] == 143) {
                  StringDecoder.getFlags()[index] |= 16384;
               }

               if(StringDecoder.getTiles()[index] == 113) {
                  StringDecoder.getFlags()[index] |= 65536;
               }

               if(StringDecoder.getTiles()[index] == 142) {
                  StringDecoder.getFlags()[index] |= 32768;
               }

               // Tiles 40 and 41 get only 131072 in this mode, since no other mode 3 table lists
               // them.
               if(StringDecoder.getTiles()[index] == 40 || StringDecoder.getTiles()[index] == 41) {
                  StringDecoder.getFlags()[index] |= 131072;
               }

               if(StringDecoder.getTiles()[index] == 110) {
                  StringDecoder.getFlags()[index] |= 262144;
               }

               if(StringDecoder.getTiles()[index] == 143) {
                  StringDecoder.getFlags()[index] |= 524288;
               }
            }

            // The index advances after all four mode blocks, so each cell is flagged exactly once
            // per call.
            ++index;
         }

         // The image is allocated only after the flag pass succeeds; its size includes the scale
         // factor.
         mapImage = createImage(Position.getColumns() * ItemUtil.getCellSize() * Position.getScale(), Clock.getRows() * ItemUtil.getCellSize() * Position.getScale());
         // All drawing goes through a Painter wrapping the graphics of ItemUtil.getTargetImage(),
         // not through mapImage directly.
         Painter painter = new Painter(graphicsOf(ItemUtil.getTargetImage()));
         StringDecoder2.setColor(painter, 0);
         // The clear uses columns and rows times cell size without the scale factor, e.g. 320 by
         // 240 for 20 by 15 cells of 16.
         ItemUtil.fillRect(painter, 0, 0, Position.getColumns() * ItemUtil.getCellSize(), Clock.getRows() * ItemUtil.getCellSize());

         // draw every non-empty tile from its row in the tileset
         for(int col = 0; col < Position.getColumns(); ++col) {
            for(int row = 0; row < Clock.getRows(); ++row) {
               // Tile ids are 1-based, so id 0 becomes -1 and is skipped below, leaving the
               // cleared background visible.
               int tile = StringDecoder.getTiles()[Position.getColumns() * row + col] - 1;
               if(tile != -1) {
                  // The tileset is read as a single column: id 5 with cell 16 copies the 16 by 16
                  // block at source y 64 to column col, row row of the target.
                  drawRegion(painter, getTileset(), 0, tile * ItemUtil.getCellSize(), ItemUtil.getCellSize(), ItemUtil.getCellSize(), 0, ItemUtil.getCellSize() * col, ItemUtil.getCellSize() * row, 0);
               }
            }
         }

         // When effects are disabled, no MapEffect is queued, whatever the level.
         if(!Position.effectsDisabled()) {
            // Covers levels up to 4 and the listed ranges and single values. A match queues effect
            // type 1 with value 10.
            if(StringDecoder.getLevel() == 0 || StringDecoder.getLevel() <= 4 || StringDecoder.getLevel() >= 16 && StringDecoder.getLevel() <= 18 || StringDecoder.getLevel() >= 24 && StringDecoder.getLevel() <= 27 || StringDecoder.getLevel() == 22 || StringDecoder.getLevel() == 33 || StringDecoder.getLevel() == 34 || StringDecoder.getLevel() == 38 || StringDecoder.getLevel() == 57 || StringDecoder.getLevel() == 58 || StringDecoder.getLevel() == 60 || StringDecoder.getLevel() == 68 || StringDecoder.getLevel() >= 70 && StringDecoder.getLevel() <= 75 || StringDecoder.getLevel() == 81) {
               Position.addEffect(Clock.getEffectList(), new MapEffect((byte) 1, 10));
            }

            // These ranges share no level with the first condition, so at most one effect is added
            // per build; the value is drawn between 150 and 200.
            if(StringDecoder.getLevel() >= 39 && StringDecoder.getLevel() <= 44 || StringDecoder.getLevel() >= 46 && StringDecoder.getLevel() <= 48 || StringDecoder.getLevel() == 56 || StringDecoder.getLevel() >= 62 && StringDecoder.getLevel() <= 65) {
               Position.addEffect(Clock.getEffectList(), new MapEffect((byte) 3, ItemUtil.randomBetween(150, 200)));
            }
         }
      } catch (Exception e) {
         // Any exception from the flag pass, the allocation or the drawing ends here, so flags may
         // be half written and mapImage may hold a new or stale image.
         PrintStream stream = StringTable.getStream();
         short[] encoded = loadEncoded();
         int sizeKey = keyOf(StringTable.getSizeKey());
         // The message is decoded from the loaded table using keys combined with fixed constants,
         // then printed to the StringTable stream.
         Clock.printLine(stream, decodeString(encoded, 0xdcbb ^ keyOf(ItemUtil.getCountKey()), 0x1aba46 ^ keyOf(StringTable.getHeaderKey()), 0x1ab415 ^ sizeKey));
         // The exception itself is passed on after the message line is printed.
         Clock.reportError(e);
         // The midlet reference is fetched before Clock.finish() runs and is then handed to
         // launch.
         GameMidlet midlet = Position.getMidlet();
         // The spacing setting is turned off before finishing and launching.
         Settings.charSpacing = false;
         Clock.finish();
         launch(midlet);
      }

   }

}
