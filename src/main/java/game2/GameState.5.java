package game2;

import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

public final class GameState {
    public static boolean paused;
    private static Image[] frameImages;
    public static int cursorX2;
    public static int frameCounter2;
    public static int queueCount;

    // Searches the shortest route from the current node to the target, then walks it step by step.
    public static boolean findRoute(int target) {
        boolean found = false;
        ObjectList path;
        short start = StringPool.tick();
        // queueCount keeps the requested target even when no route is found.
        queueCount = target;
        search:
        if (start >= 0 && start < neighbours().length && target >= 0 && target < neighbours().length && neighbours()[start].length > 0) {
            short best;
            NodeRef underHolderX;
            int i;
            short k;
            int m;
            underHolderX = Layout.nodeRefAt(0);
            for (i = 0; i < visited().length; ++i) {
                // In this search visited() true means "not yet settled". A node is settled by
                // clearing its flag, and only nodes still true can be relaxed.
                visited()[i] = true;
                costs()[i] = -1;
                previous()[i] = -1;
            }
            costs()[start] = 0;
            // Runs until the target is settled. If no unsettled node has a known cost first, the
            // loop exits through the break below.
            while (!visited()[target]) {
                best = -1;
                int bestDist = -1;
                i = 0;
                while (i < neighbours().length) {
                    if (visited()[i] && costs()[i] != -1) {
                        // A bestDist of -1 means no candidate yet, so the first node with a cost
                        // is taken and later ones must be strictly cheaper.
                        if (costs()[i] < bestDist) {
                            bestDist = costs()[i];
                            best = (short) i;
                        } else if (bestDist == -1) {
                            bestDist = costs()[i];
                            best = (short) i;
                        }
                    }
                    ++i;
                }
                // Every reachable node is settled and the target is not among them, so there is no
                // route.
                if (best == -1) {
                    path = null;
                    break search;
                }
                visited()[best] = false;
                // slowMode marks a second-group node, which also gets the extra edges added after
                // the neighbour scan.
                boolean slowMode = Engine.isSecondGroup(best);
                short[] links = neighbours()[best];
                for (int j = 0; j < links.length; ++j) {
                    short nb = links[j];
                    if (!visited()[nb]) continue;
                    boolean ok = true;
                    // Some nodes stay closed below a minimum level.
                    if (StringPool.hasSlot(Engine.slotHolder())) {
                        int level = GuardedAccessors.isRunningLevel(Engine.slotHolder());
                        // Listed neighbours are closed below a level, e.g. node 38 needs level 28.
                        // This applies only when the holder has a slot.
                        if ((nb == 1 || nb == 27 || nb == 72) && level < 6) {
                            ok = false;
                        } else if ((nb == 10 || nb == 32 || nb == 48) && level < 17) {
                            ok = false;
                        } else if (nb == 38 && level < 28) {
                            ok = false;
                        } else if (nb == 43 && level < 33) {
                            ok = false;
                        } else if (nb == 17 && level < 38) {
                            ok = false;
                        } else if (nb == 7 && level < 15) {
                            ok = false;
                        }
                    }
                    // Moving from one second-group node to another also needs level 9 or more.
                    // Every edge costs 1, so a cost is the hop count.
                    if (ok && (!slowMode || !Engine.isSecondGroup(nb) || GuardedAccessors.isRunningLevel(Engine.slotHolder()) >= 9) && (costs()[nb] == -1 || costs()[nb] > costs()[best] + 1)) {
                        costs()[nb] = costs()[best] + 1;
                        previous()[nb] = best;
                    }
                }
                // A second-group node also links to the node under holder 0, if there is one.
                if (slowMode && underHolderX != null && visited()[Layout.nodeOf(underHolderX)] && (costs()[Layout.nodeOf(underHolderX)] == -1 || costs()[Layout.nodeOf(underHolderX)] > costs()[best] + 1)) {
                    costs()[Layout.nodeOf(underHolderX)] = costs()[best] + 1;
                    previous()[Layout.nodeOf(underHolderX)] = best;
                }
                if (slowMode) {
                    short tmpAdj;
                    // The extra edge goes to 98 on the top row and to 104 otherwise.
                    if (Layout.isTopRow()) {
                        tmpAdj = 98;
                    } else {
                        tmpAdj = 104;
                    }
                    if (costs()[tmpAdj] == -1 || costs()[tmpAdj] > costs()[best] + 1) {
                        costs()[tmpAdj] = costs()[best] + 1;
                        previous()[tmpAdj] = best;
                    }
                }
                // With a bonus, node 138 is one hop from every settled node.
                if (LayoutHelper.hasBonus() && (costs()[138] == -1 || costs()[138] > costs()[best] + 1)) {
                    costs()[138] = costs()[best] + 1;
                    previous()[138] = best;
                }
            }
            ObjectList route = new ObjectList();
            // The route is built from the target back to the start and reversed further down.
            MenuModel.add(route, new Integer(target));
            int prev = target;
            while (prev != start) {
                k = previous()[prev];
                int ni = k;
                int action = ni;
                if (Engine.isFirstGroup(ni)) {
                    if (Engine.isFirstGroup(prev) && prev != 138) {
                        if (prev == 10) {
                            m = 1;
                        } else if (prev == 17) {
                            m = 2;
                        } else if (prev == 22) {
                            m = 3;
                        } else if (prev == 32) {
                            m = 4;
                        } else if (prev == 38) {
                            m = 5;
                        } else if (prev == 43) {
                            m = 6;
                        } else if (prev == 48) {
                            m = 7;
                        } else {
                            m = 1;
                        }
                        // An encoded step sets the sign bit, a code in bits 24–30, m in bits 20–23
                        // and the node in the low bits. For example ni=5, prev=17 gives m=2, and
                        // the action is 0x87200005.
                        action = ni | Integer.MIN_VALUE | 0x7000000 | m << 20 & 0xF00000;
                    } else if (prev == 139) {
                        action = ni | Integer.MIN_VALUE | 0x5000000 | 0x200000;
                    }
                } else if (Engine.isSecondGroup(ni)) {
                    if (Engine.isSecondGroup(prev)) {
                        if (prev == 1) {
                            m = 0;
                        } else if (prev == 27) {
                            m = 1;
                        } else if (prev == 72) {
                            m = 2;
                        } else {
                            m = 0;
                        }
                        // The mask keeps only four bits of m, so values above 15 would wrap.
                        action = ni | Integer.MIN_VALUE | 0x8000000 | m << 20 & 0xF00000;
                    } else if (underHolderX != null && prev == Layout.nodeOf(underHolderX)) {
                        // currentLevel() is masked to four bits: level 17 is stored as 1.
                        action = ni | Integer.MIN_VALUE | 0x19000000 | StringPool.currentLevel() << 20 & 0xF00000 | 0x30000;
                    } else {
                        switch (prev) {
                            case 80: {
                                action = ni | Integer.MIN_VALUE | 0x100000 | 0x10000;
                                break;
                            }
                            case 91: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x10000;
                                break;
                            }
                            case 94: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x20000;
                                break;
                            }
                            case 98: {
                                // The addition binds before the shift, so this stores (level + 2)
                                // << 20, still masked to four bits.
                                action = ni | Integer.MIN_VALUE | 0x19000000 | StringPool.currentLevel() + 2 << 20 & 0xF00000;
                                break;
                            }
                            case 104: {
                                action = ni | Integer.MIN_VALUE | 0x19000000 | StringPool.currentLevel() + 2 << 20 & 0xF00000 | 0x10000;
                                break;
                            }
                            case 105: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x30000;
                                break;
                            }
                            case 113: {
                                action = ni | Integer.MIN_VALUE | 0x19000000 | StringPool.currentLevel() + 3 << 20 & 0xF00000;
                                break;
                            }
                            case 114: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x40000;
                                break;
                            }
                            case 125: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x50000;
                                break;
                            }
                            case 139: {
                                action = ni | Integer.MIN_VALUE | 0x5000000 | 0x200000;
                                break;
                            }
                            case 157: {
                                action = ni | Integer.MIN_VALUE | 0x200000 | 0x60000;
                                break;
                            }
                        }
                    }
                }
                MenuModel.add(route, new Integer(action));
                prev = previous()[prev];
            }
            path = new ObjectList();
            // Reversed so that path runs from the start to the target, plain or encoded.
            int idx = Layout.listSize(route) - 1;
            while (idx >= 0) {
                MenuModel.add(path, GuardedAccessors.getAt(route, idx));
                --idx;
            }
        } else {
            path = null;
        }
        if (path == null) {
            short[] values = codeBuffer();
            int seed = keyOf(GuardedAccessors.routeKeyC());
            MenuModel.showMessage(decodeA(values, keyOf(GuardedAccessors.routeKeyA()) ^ 0x1AC182, keyOf(GuardedAccessors.routeKeyB()) ^ 0x1AC51B, seed ^ 0x1AA141), 50, MenuModel.messageStyle());
        } else {
            paused = true;
            try {
                int current = StringPool.tick();
                // Steps go over consecutive pairs (i-1, i). The walk ends as soon as the running
                // check fails.
                for (int i = 1; i < Layout.listSize(path) && GuardedAccessors.isRunning(); ++i) {
                    // If the current node no longer matches the expected one, something else moved
                    // it, so the walk stops.
                    if (current != StringPool.tick()) break;
                    int ni = LayoutHelper.unboxInt((Integer) GuardedAccessors.getAt(path, i - 1));
                    // The low 16 bits give the destination node for both plain and encoded
                    // entries.
                    int k = 0xFFFF & LayoutHelper.unboxInt((Integer) GuardedAccessors.getAt(path, i));
                    // Encoded entries are negative. Shifting 0x87200005 gives code 7, m 2 and sub
                    // 0 to applyCode.
                    if (ni < 0) {
                        LayoutHelper.applyCode(ni >> 24 & 0x7F, ni >> 20 & 0xF, ni >> 16 & 0xF);
                    } else if (ni >= 134 && ni <= 138 || k != 138) {
                        // Nodes 0, 56 and 73 are left by placing the selected entity instead of
                        // choosing a neighbour index.
                        if (ni != 0 && ni != 56 && ni != 73) {
                            int index = -1;
                            for (int slot = 0; slot < neighbours()[ni].length; ++slot) {
                                if (neighbours()[ni][slot] == k) {
                                    index = slot;
                                    break;
                                }
                            }
                            // The destination is not a direct neighbour, so the walk is aborted
                            // with a message.
                            if (index == -1) {
                                short[] values = codeBuffer();
                                int seed = keyOf(Engine.codeOf());
                                MenuModel.showMessage(decodeB(values, keyOf(Layout.keyD()) ^ 0x1AAA4B, keyOf(Layout.keyE()) ^ 0x1ABE16, seed ^ 0xD95C), 50, MenuModel.messageStyle());
                                return false;
                            }
                            Layout.pushIndex(index);
                        } else {
                            Listener2 currentMon = (Listener2) GuardedAccessors.getAt(Engine.getSelectedList(), 0);
                            // The move is skipped when there is no selected entity or its type is
                            // 15.
                            if (currentMon != null && LayoutHelper.typeOfEntity(currentMon) != 15) {
                                LayoutHelper.placeAt(MenuModel.xOf(currentMon), MenuModel.yOf(currentMon));
                                Engine.slotHolder().slotIds = currentMon;
                                MenuModel.setRegion(Layout.viewIndex(), LayoutHelper.slotOf(Layout.entityIndex(currentMon)));
                                StringPool.drawIcon(Layout.viewIndex(), LayoutHelper.slotOf(Layout.entityIndex(currentMon)), 0, 0);
                                LayoutHelper.setLayer(Layout.viewIndex(), LayoutHelper.slotOf(Layout.entityIndex(currentMon)), 0);
                            }
                        }
                    } else {
                        // Entering 138 is refused while the holder still has a count.
                        if (StringPool.countFor(Engine.slotHolder()) > 0) {
                            short[] values = codeBuffer();
                            int seed = keyOf(Layout.keyF());
                            MenuModel.showMessage(decodeC(values, keyOf(MenuModel.keyA()) ^ 0xDC7C, keyOf(MenuModel.keyB()) ^ 0x1AC1D1, seed ^ 0xD07B), 50, MenuModel.messageStyle());
                            return false;
                        }
                        Item bonus = StringPool.findItem(490);
                        // Without item 490 the walk stops, and may end the game when skipping is
                        // allowed and there are at least 10 slots.
                        if (bonus == null || Engine.normalizeId(Engine.idOf(bonus)) != 490) {
                            if (MenuModel.canSkip() && Layout.slotCount(Engine.slotHolder()) >= 10) {
                                Engine.showPanel(Layout.viewIndex(), 14, 28, 2);
                                GuardedAccessors.showGameOver();
                                return false;
                            }
                            short[] values = codeBuffer();
                            int seed = keyOf(MenuModel.codeSource());
                            MenuModel.showMessage(decodeD(values, keyOf(Layout.keyG()) ^ 0x1AB690, keyOf(MenuModel.keyC()) ^ 0x1AB6D7, seed ^ 0x1AC953), 50, MenuModel.messageStyle());
                            return false;
                        }
                        PrintStream stream = LayoutHelper.outStream();
                        short[] values = codeBuffer();
                        int seed = keyOf(StringPool.keySeedC());
                        GuardedAccessors.printLine(stream, decodeE(values, keyOf(StringPool.keySeedA()) ^ 0x1AB244, keyOf(StringPool.keySeedB()) ^ 0x1AC56B, seed ^ 0x1AA7A2));
                        GuardedAccessors.setCell(Layout.viewIndex(), GuardedAccessors.iconOf(bonus));
                    }
                    // The view is refreshed only when the node did not reach k by itself.
                    if (StringPool.tick() != k) {
                        LayoutHelper.refreshView();
                    }
                    // The 100 ms wait paces each step.
                    Layout.waitMillis(100L);
                    // The next step expects to start at k, so line 221 can detect an outside move.
                    current = k;
                }
            } catch (Exception e) {
                GuardedAccessors.logError(e);
                return false;
            }
            paused = false;
            // The walk may stop early, so success is judged by where it actually ended.
            if (StringPool.tick() == target) {
                found = true;
            }
        }
        return found;
    }
}
