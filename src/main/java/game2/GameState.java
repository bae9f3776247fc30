package game2;

import app.main.GameMidlet;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

/**
 * Holds the level's shared static state: the rendered background, cursor extents and counters that
 * other game classes read after a layer is built.
 */
public final class GameState {
    private static int frameCounter;
    public static int levelNumber;
    public static Image background;
    public static int cursorX;
    public static int cursorY;
    private static int hitCounter;

    /**
     * Walks every cell index from 0 up to columnCount * rowCount - 1 and ORs flag bits into
     * flagArray according to the cell's tile id and the mode (1 to 4). Any other mode only gets
     * the 0x2 bit from layerSource. Bits are only ever set here, never cleared, so calling this
     * twice on the same flagArray keeps the earlier bits. Once the scan ends, the background is
     * rendered and the level's entries are queued.
     */
    public static void buildLayer(int mode) {
        // The cursor extents are the grid size times StringPool.scale(). For example, 15 rows at
        // scale 8 gives cursorY 120. They are set before the scan so they hold even if the scan
        // throws.
        cursorY = GuardedAccessors.rowCount() * StringPool.scale();
        cursorX = MenuModel.columnCount() * StringPool.scale();
        try {
            int i = 0;
            while (true) {
                // The end test runs at the top of the loop, so a grid with zero cells skips
                // flagging and goes straight to rendering.
                if (i >= MenuModel.columnCount() * GuardedAccessors.rowCount()) {
                    // Every cell is flagged: render the tile layer and queue the level's entries.
                    background = createImage(MenuModel.columnCount() * Engine.tileSize() * MenuModel.layerScale(),
                            GuardedAccessors.rowCount() * Engine.tileSize() * MenuModel.layerScale());
                    Graphics2 g2 = new Graphics2(loadImage(Engine.imageResource()));
                    Layout.fillBackground(g2, 0);
                    Engine.drawRegion(g2, 0, 0, MenuModel.columnCount() * Engine.tileSize(),
                            GuardedAccessors.rowCount() * Engine.tileSize());
                    for (int j = 0; j < MenuModel.columnCount(); j++) {
                        for (int k = 0; k < GuardedAccessors.rowCount(); k++) {
                            // tileData is row-major: index = column + columnCount * row. A stored
                            // 0 becomes -1 and draws nothing. Tile ids count from 1, so id n is
                            // taken from the source strip at y = (n - 1) * tileSize. For example,
                            // id 3 with tileSize 16 reads from y 32.
                            int tile = StringPool.tileData()[MenuModel.columnCount() * k + j] - 1;
                            if (tile != -1) {
                                // The destination is the cell's column and row times tileSize, in
                                // unscaled tile units.
                                drawTile(g2, tileImage(), 0, tile * Engine.tileSize(),
                                        Engine.tileSize(), Engine.tileSize(), 0,
                                        Engine.tileSize() * j, Engine.tileSize() * k, 0);
                            }
                        }
                    }
                    // Entries are queued only while MenuModel.isClear() is false. A level may
                    // match both level lists and then gets both entries.
                    if (!MenuModel.isClear()) {
                        if (StringPool.currentLevel() == 0
                                || StringPool.currentLevel() <= 4
                                || StringPool.currentLevel() >= 16 && StringPool.currentLevel() <= 18
                                || StringPool.currentLevel() >= 24 && StringPool.currentLevel() <= 27
                                || StringPool.currentLevel() == 22
                                || StringPool.currentLevel() == 33
                                || StringPool.currentLevel() == 34
                                || StringPool.currentLevel() == 38
                                || StringPool.currentLevel() == 57
                                || StringPool.currentLevel() == 58
                                || StringPool.currentLevel() == 60
                                || StringPool.currentLevel() == 68
                                || StringPool.currentLevel() >= 70 && StringPool.currentLevel() <= 75
                                || StringPool.currentLevel() == 81) {
                            // Type 1 entries always use the fixed value 10.
                            MenuModel.addEntry(GuardedAccessors.nextEntryKey(), new TileEntry((byte) 1, 10));
                        }
                        if (StringPool.currentLevel() >= 39 && StringPool.currentLevel() <= 44
                                || StringPool.currentLevel() >= 46 && StringPool.currentLevel() <= 48
                                || StringPool.currentLevel() == 56
                                || StringPool.currentLevel() >= 62 && StringPool.currentLevel() <= 65) {
                            // Type 3 entries take a value from Engine.randomRange(150, 200), so
                            // rebuilding the same level can give a different value.
                            MenuModel.addEntry(GuardedAccessors.nextEntryKey(),
                                    new TileEntry((byte) 3, Engine.randomRange(150, 200)));
                            return;
                        }
                    }
                    return;
                }
                // This check runs in every mode and before the mode tables. A cell that has a key
                // in layerSource gets bit 0x2 whatever its tile id is.
                if (Engine.layerSource() != null
                    && LayoutHelper.lookup(Engine.layerSource(), GuardedAccessors.keyOf(i)) != null) {
                    StringPool.flagArray()[i] |= 0x2;
                }
                // Mode 4 uses its own tile-id numbering, so the same id can mean different bits in
                // different modes.
                if (mode == 4) {
                    if (StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3
                        || StringPool.tileData()[i] == 4 || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6
                        || StringPool.tileData()[i] == 9 || StringPool.tileData()[i] == 10 || StringPool.tileData()[i] == 79
                        || StringPool.tileData()[i] == 80 || StringPool.tileData()[i] == 13 || StringPool.tileData()[i] == 14
                        || StringPool.tileData()[i] == 43 || StringPool.tileData()[i] == 44 || StringPool.tileData()[i] == 45 || StringPool.tileData()[i] == 50) {
                        StringPool.flagArray()[i] |= 0x2;
                    }
                    if (StringPool.tileData()[i] == 9 || StringPool.tileData()[i] == 11) {
                        StringPool.flagArray()[i] |= 0x4;
                    }
                    if (StringPool.tileData()[i] == 10 || StringPool.tileData()[i] == 12) {
                        StringPool.flagArray()[i] |= 0x8;
                    }
                    if (StringPool.tileData()[i] == 13 || StringPool.tileData()[i] == 14) {
                        StringPool.flagArray()[i] |= 0x400;
                    }
                    if (StringPool.tileData()[i] == 76 || StringPool.tileData()[i] == 77) {
                        StringPool.flagArray()[i] |= 0x40;
                        if (StringPool.tileData()[i] == 78) {
                            StringPool.flagArray()[i] |= 0x1000;
                        }
                    }
                }
                // Mode 1 tables. Tile ids here carry no meaning outside this mode.
                if (mode == 1) {
                    if (StringPool.tileData()[i] == 22) {
                        // frameCounter keeps the value from the last matching cell in scan order.
                        // If no cell matches, it keeps its earlier value.
                        frameCounter = StringPool.tileData()[i] - 1;
                    }
                    if (StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3
                    || StringPool.tileData()[i] == 4 || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6
                    || StringPool.tileData()[i] == 7 || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 37
                    || StringPool.tileData()[i] == 54 || StringPool.tileData()[i] == 91 || StringPool.tileData()[i] == 92
                    || StringPool.tileData()[i] == 93 || StringPool.tileData()[i] == 94 || StringPool.tileData()[i] == 73
                    || StringPool.tileData()[i] == 74 || StringPool.tileData()[i] == 97 || StringPool.tileData()[i] == 98
                    || StringPool.tileData()[i] == 116 || StringPool.tileData()[i] == 117 || StringPool.tileData()[i] == 118
                    || StringPool.tileData()[i] == 120 || StringPool.tileData()[i] == 61) {
                        StringPool.flagArray()[i] |= 0x2;
                    }
                    if (StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3 || StringPool.tileData()[i] == 4
                        || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6 || StringPool.tileData()[i] == 20
                        || StringPool.tileData()[i] == 21 || StringPool.tileData()[i] == 22 || StringPool.tileData()[i] == 23
                        || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 37 || StringPool.tileData()[i] == 38
                        || StringPool.tileData()[i] == 39 || StringPool.tileData()[i] == 61) {
                            StringPool.flagArray()[i] |= 0x1000;
                    }
                    if (StringPool.tileData()[i] == 8 || StringPool.tileData()[i] == 9 || StringPool.tileData()[i] == 10
                        || StringPool.tileData()[i] == 12 || StringPool.tileData()[i] == 13 || StringPool.tileData()[i] == 14
                        || StringPool.tileData()[i] == 30) {
                            StringPool.flagArray()[i] |= 0x10;
                    }
                    if (StringPool.tileData()[i] == 17){
                        StringPool.flagArray()[i] |= 0x20;
                    }
                    if (StringPool.tileData()[i] == 18) {
                        StringPool.flagArray()[i] |= 0x80;
                    }
                    if (StringPool.tileData()[i] == 37 || StringPool.tileData()[i] == 38 || StringPool.tileData()[i] == 61) {
                        StringPool.flagArray()[i] |= 0x4;
                    }
                    if (StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 39 || StringPool.tileData()[i] == 61) {
                        StringPool.flagArray()[i] |= 0x8;
                    }
                    if (StringPool.tileData()[i] == 19) {
                        StringPool.flagArray()[i] |= 0x40;
                        // This reads the cell directly above (i - columnCount). The scan runs in
                        // ascending order, so that cell's 0x1000 bit is already final for this
                        // pass. A tile 19 in the top row gives a negative index. The exception
                        // reaches the catch block and shuts the game down, so tile 19 must not be
                        // placed in row 0.
                        if ((StringPool.flagArray()[i - MenuModel.columnCount()] & 0x1000) == 4096) {
                            StringPool.flagArray()[i] |= 0x1000;
                        }
                    }
                    if (StringPool.tileData()[i] == 35) {
                        StringPool.flagArray()[i] |= 0x800;
                    }
                    if (StringPool.tileData()[i] == 7) {
                        StringPool.flagArray()[i] |= 0x400;
                    }
                    if (StringPool.tileData()[i] == 32 || StringPool.tileData()[i] == 33 || StringPool.tileData()[i] == 34) {
                        StringPool.flagArray()[i] |= 0x100;
                    }
                }
                // Mode 2 tables. They extend mode 1's sets with higher ids and add bit 0x2000.
                if (mode == 2) {
                     if (StringPool.tileData()[i] == 22 || StringPool.tileData()[i] == 103 || StringPool.tileData()[i] == 111) {
                         // Any of the three ids sets frameCounter to id - 1. The last such cell in
                         // scan order wins.
                         frameCounter = StringPool.tileData()[i] - 1;
                     }
                     if(StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3
                     || StringPool.tileData()[i] == 4 || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6
                     || StringPool.tileData()[i] == 7 || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 37
                     || StringPool.tileData()[i] == 54 || StringPool.tileData()[i] == 61 || StringPool.tileData()[i] == 73
                     || StringPool.tileData()[i] == 76 || StringPool.tileData()[i] == 77 || StringPool.tileData()[i] == 78
                     || StringPool.tileData()[i] == 79 || StringPool.tileData()[i] == 82 || StringPool.tileData()[i] == 83
                     || StringPool.tileData()[i] == 98 || StringPool.tileData()[i] == 99 || StringPool.tileData()[i] == 100
                     || StringPool.tileData()[i] == 102 || StringPool.tileData()[i] == 103 || StringPool.tileData()[i] == 108
                     || StringPool.tileData()[i] == 109 || StringPool.tileData()[i] == 110 || StringPool.tileData()[i] == 112
                     || StringPool.tileData()[i] == 113 || StringPool.tileData()[i] == 116 || StringPool.tileData()[i] == 117
                     || StringPool.tileData()[i] == 125 || StringPool.tileData()[i] == 126 || StringPool.tileData()[i] == 127
                     || StringPool.tileData()[i] == 129 || StringPool.tileData()[i] == 130) {
                         StringPool.flagArray()[i] |= 0x2;
                     }
                     if (StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 3 || StringPool.tileData()[i] == 4
                         || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6 || StringPool.tileData()[i] == 20
                         || StringPool.tileData()[i] == 21 || StringPool.tileData()[i] == 22 || StringPool.tileData()[i] == 23
                         || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 37 || StringPool.tileData()[i] == 38
                         || StringPool.tileData()[i] == 39 || StringPool.tileData()[i] == 55 || StringPool.tileData()[i] == 109
                         || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 112 || StringPool.tileData()[i] == 113
                         || StringPool.tileData()[i] == 114 || StringPool.tileData()[i] == 115 || StringPool.tileData()[i] == 116
                         || StringPool.tileData()[i] == 127 || StringPool.tileData()[i] == 129
                         || StringPool.tileData()[i] == 130) {
                        StringPool.flagArray()[i] |= 0x1000;
                     }
                     if (StringPool.tileData()[i] == 8 || StringPool.tileData()[i] == 9 || StringPool.tileData()[i] == 10
                         || StringPool.tileData()[i] == 12 || StringPool.tileData()[i] == 13 || StringPool.tileData()[i] == 14
                         || StringPool.tileData()[i] == 30 || StringPool.tileData()[i] == 135) {
                             StringPool.flagArray()[i] |= 0x10;
                     }
                     if (StringPool.tileData()[i] == 17) {
                         StringPool.flagArray()[i] |= 0x20;
                     }
                     if (StringPool.tileData()[i] == 18) {
                         StringPool.flagArray()[i] |= 0x80;
                     }
                     if (StringPool.tileData()[i] == 61 || StringPool.tileData()[i] == 37 || StringPool.tileData()[i] == 38
                         || StringPool.tileData()[i] == 127 || StringPool.tileData()[i] == 130 || StringPool.tileData()[i] == 131) {
                             StringPool.flagArray()[i] |= 0x4;
                     }
                     if (StringPool.tileData()[i] == 61 || StringPool.tileData()[i] == 36 || StringPool.tileData()[i] == 39
                         || StringPool.tileData()[i] == 127 || StringPool.tileData()[i] == 129 || StringPool.tileData()[i] == 132) {
                             StringPool.flagArray()[i] |= 0x8;
                     }
                     if (StringPool.tileData()[i] == 19) {
                         StringPool.flagArray()[i] |= 0x40;
                         // This has the same upward lookup and the same top-row precondition as
                         // tile 19 in mode 1.
                         if ((StringPool.flagArray()[i - MenuModel.columnCount()] & 0x1000) == 4096) {
                            StringPool.flagArray()[i] |= 0x1000;
                         }
                     }
                     if (StringPool.tileData()[i] == 134) {
                         StringPool.flagArray()[i] |= 0x40;
                         // Tile 134 is handled the same way as tile 19: bit 0x40, plus 0x1000 if
                         // the cell above has it. It also must not be in row 0.
                         if ((StringPool.flagArray()[i - MenuModel.columnCount()] & 0x1000) == 4096) {
                            StringPool.flagArray()[i] |= 0x1000;
                         }
                     }
                     if (StringPool.tileData()[i] == 35) {
                         StringPool.flagArray()[i] |= 0x800;
                     }
                     if (StringPool.tileData()[i] == 7) {
                         StringPool.flagArray()[i] |= 0x400;
                     }
                     if (StringPool.tileData()[i] == 32 || StringPool.tileData()[i] == 33 || StringPool.tileData()[i] == 34) {
                         StringPool.flagArray()[i] |= 0x100;
                     }
                     if (StringPool.tileData()[i] == 61 || StringPool.tileData()[i] == 127) {
                         StringPool.flagArray()[i] |= 0x2000;
                     }
                }
                // Mode 3 tables. This mode uses the most bits, up to 0x80000, so flagArray entries
                // must be wider than 16 bits.
                if (mode == 3) {
                    if (StringPool.tileData()[i] == 12 || StringPool.tileData()[i] == 51 || StringPool.tileData()[i] == 88
                    || StringPool.tileData()[i] == 116 || StringPool.tileData()[i] == 128) {
                        // These ids store id - 1 in frameCounter.
                        frameCounter = StringPool.tileData()[i] - 1;
                    }
                    // This check runs after the id - 1 rule. Ids 109 and 110 store the id itself,
                    // not id - 1.
                    if (StringPool.tileData()[i] == 109 || StringPool.tileData()[i] == 110) {
                        frameCounter = StringPool.tileData()[i];
                    }
                    if (StringPool.tileData()[i] == 1 || StringPool.tileData()[i] == 2 || StringPool.tileData()[i] == 3
                    || StringPool.tileData()[i] == 4 || StringPool.tileData()[i] == 5 || StringPool.tileData()[i] == 6
                    || StringPool.tileData()[i] == 7 || StringPool.tileData()[i] == 11 || StringPool.tileData()[i] == 14
                    || StringPool.tileData()[i] == 17 || StringPool.tileData()[i] == 43 || StringPool.tileData()[i] == 51
                    || StringPool.tileData()[i] == 63 || StringPool.tileData()[i] == 65 || StringPool.tileData()[i] == 67
                    || StringPool.tileData()[i] == 68 || StringPool.tileData()[i] == 71 || StringPool.tileData()[i] == 72
                    || StringPool.tileData()[i] == 83 || StringPool.tileData()[i] == 84 || StringPool.tileData()[i] == 85
                    || StringPool.tileData()[i] == 87 || StringPool.tileData()[i] == 91 || StringPool.tileData()[i] == 94
                    || StringPool.tileData()[i] == 97 || StringPool.tileData()[i] == 98 || StringPool.tileData()[i] == 106
                    || StringPool.tileData()[i] == 107 || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 113
                    || StringPool.tileData()[i] == 117 || StringPool.tileData()[i] == 118 || StringPool.tileData()[i] == 119
                    || StringPool.tileData()[i] == 125 || StringPool.tileData()[i] == 126 || StringPool.tileData()[i] == 129
                    || StringPool.tileData()[i] == 130 || StringPool.tileData()[i] == 131 || StringPool.tileData()[i] == 133
                    || StringPool.tileData()[i] == 136 || StringPool.tileData()[i] == 138 || StringPool.tileData()[i] == 139
                    || StringPool.tileData()[i] == 142) {
                        // Bit 2 here is the same bit as 0x2 in the other modes.
                        StringPool.flagArray()[i] |= 2;
                    }
                    if (StringPool.tileData()[i] == 124 || StringPool.tileData()[i] == 116 || StringPool.tileData()[i] == 123
                    || StringPool.tileData()[i] == 44 || StringPool.tileData()[i] == 12 || StringPool.tileData()[i] == 15
                    || StringPool.tileData()[i] == 16 || StringPool.tileData()[i] == 45 || StringPool.tileData()[i] == 10
                    || StringPool.tileData()[i] == 9) {
                        StringPool.flagArray()[i] |= 0x1000;
                    }
                    if (StringPool.tileData()[i] == 23) {
                        StringPool.flagArray()[i] |= 0x20;
                    }
                    if (StringPool.tileData()[i] == 24) {
                        StringPool.flagArray()[i] |= 0x80;
                    }
                    if (StringPool.tileData()[i] == 6 || StringPool.tileData()[i] == 15 || StringPool.tileData()[i] == 51
                    || StringPool.tileData()[i] == 95 || StringPool.tileData()[i] == 97 || StringPool.tileData()[i] == 106
                    || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 123 || StringPool.tileData()[i] == 125
                    || StringPool.tileData()[i] == 138 || StringPool.tileData()[i] == 140) {
                        StringPool.flagArray()[i] |= 0x4;
                    }
                    if (StringPool.tileData()[i] == 7 || StringPool.tileData()[i] == 16 || StringPool.tileData()[i] == 51
                    || StringPool.tileData()[i] == 96 || StringPool.tileData()[i] == 98 || StringPool.tileData()[i] == 107
                    || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 124 || StringPool.tileData()[i] == 126
                    || StringPool.tileData()[i] == 139 || StringPool.tileData()[i] == 141) {
                        StringPool.flagArray()[i] |= 0x8;
                    }
                    if (StringPool.tileData()[i] == 25) {
                        StringPool.flagArray()[i] |= 0x40;
                        // This has the same upward lookup as the other modes. Tile 25 must not be
                        // in row 0.
                        if ((StringPool.flagArray()[i - MenuModel.columnCount()] & 0x1000) == 4096) {
                            StringPool.flagArray()[i] |= 4096;
                        }
                    }
                    if (StringPool.tileData()[i] == 34) {
                        StringPool.flagArray()[i] |= 0x800;
                    }
                    if (StringPool.tileData()[i] == 17) {
                        StringPool.flagArray()[i] |= 0x400;
                    }
                    if (StringPool.tileData()[i] == 33 || StringPool.tileData()[i] == 103 || StringPool.tileData()[i] == 104
                    || StringPool.tileData()[i] == 105 || StringPool.tileData()[i] == 26 || StringPool.tileData()[i] == 33) {
                        StringPool.flagArray()[i] |= 0x100;
                    }
                    if (StringPool.tileData()[i] == 51 || StringPool.tileData()[i] == 111 || StringPool.tileData()[i] == 68) {
                        StringPool.flagArray()[i] |= 0x2000;
                    }
                    if (StringPool.tileData()[i] == 82 || StringPool.tileData()[i] == 110 || StringPool.tileData()[i] == 143) {
                        // Tile 110 also sets 0x40000 below, and tile 143 also sets 0x80000, so
                        // those cells carry two bits from this group.
                        StringPool.flagArray()[i] |= 0x4000;
                    }
                    if (StringPool.tileData()[i] == 113) {
                        StringPool.flagArray()[i] |= 0x10000;
                    }
                    if (StringPool.tileData()[i] == 142) {
                        StringPool.flagArray()[i] |= 0x8000;
                    }
                    if (StringPool.tileData()[i] == 40 || StringPool.tileData()[i] == 41) {
                        StringPool.flagArray()[i] |= 0x20000;
                    }
                    if (StringPool.tileData()[i] == 110) {
                        StringPool.flagArray()[i] |= 0x40000;
                    }
                    if (StringPool.tileData()[i] == 143) {
                        StringPool.flagArray()[i] |= 0x80000;
                    }
                }
                ++i;
            }
        }
        catch (Exception ex) {
            // Report the failure and shut the game down.
            PrintStream stream = LayoutHelper.console();
            short[] encoded = encodedText();
            // The printed message depends on hashes of three sources. Changing any of them changes
            // the decoded text.
            int sourceHash = hashOf(LayoutHelper.sourceA());
            GuardedAccessors.decodeText(stream,
                    decodeChars(encoded, 0xdcbb ^ hashOf(Engine.hashSeed()),
                    0x1aba46 ^ hashOf(LayoutHelper.sourceB()), 0x1ab415 ^ sourceHash));
            // The error is logged after the message is printed.
            GuardedAccessors.logError(ex);
            GameMidlet midlet = MenuModel.midlet();
            // The loop flag is cleared before stopAll and the midlet exit, so the game loop does
            // not run another frame against a half-built layer.
            GameLoop.running = false;
            GuardedAccessors.stopAll();
            // The midlet is read before shutdown begins, so the exit uses the same instance even
            // if stopAll resets shared state.
            exitMidlet(midlet);
        }
    }
}
