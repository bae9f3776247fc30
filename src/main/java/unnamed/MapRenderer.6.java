/*
 * Plans and walks a route across a graph of numbered tiles. findPath runs a unit-weight
 * shortest-path search over the adjacency lists from neighbors(), using the open, dist and prev
 * arrays as shared scratch state. It then walks the prev links back from the target and packs each
 * hop into an int that either names the tile it leaves from or carries an action code. Finally it
 * replays that list hop by hop, selecting neighbor links, firing tile actions or using an item,
 * and keeps processing set while it does so.
 */
package unnamed;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;
import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;

import java.util.Vector;

public final class MapRenderer {

	/**
	 * True only while findPath is replaying a route; the finally block clears it on every exit
	 * from that phase, including early returns and exceptions.
	 */
	public static boolean processing;
	private static Image[] scheduled;
	public static int cursor;
	public static int frameIndex;
	/**
	 * Holds the last target passed to findPath, set before the search whether or not a route is
	 * found.
	 */
	public static int goal;

	/**
	 * Returns true only if the tile reported by StringDecoder.tick() equals target after the
	 * replay; false when no route exists, a hop cannot be taken, or an exception occurs.
	 */
	public static boolean findPath(int target) {
		short start = StringDecoder.tick();
		goal = target;
		Vector path = null;
		// An out-of-range start or target, or a start with no neighbors, skips the search, so path
		// stays null and the no-route message is shown.
		search: if (start >= 0 && start < neighbors().length && target >= 0
				&& target < neighbors().length && neighbors()[start].length > 0) {
			Checkout checkout = StringDecoder2.pendingAt(0);
			// Resets the scratch arrays for every node; -1 in dist means unreached and -1 in prev
			// means no predecessor.
			for (int i = 0; i < open().length; ++i) {
				open()[i] = true;
				dist()[i] = -1;
				prev()[i] = (short) -1;
			}
			dist()[start] = 0;
			// Runs until the target is settled; each pass settles one node after a full scan, so
			// the search is quadratic in the node count.
			while (open()[target]) {
				// pick the open node with the smallest known distance
				short v = -1;
				int d = -1;
				for (int u = 0; u < neighbors().length; ++u) {
					if (open()[u]) {
						if (dist()[u] != -1) {
							if (dist()[u] < d || d == -1) {
								v = (short) u;
								d = dist()[u];
							}
						}
					}
				}
				// No open node has a known distance, so the target is unreachable and the labelled
				// break leaves path null.
				if (v == -1) {
					break search;
				}
				open()[v] = false;
				// When the settled node is solid, a move to another solid neighbor needs level 9
				// or more, and the extra links to the checkout node and gate node below are
				// opened.
				boolean checkoutAdjacent = World.isSolid(v);
				for (short neighbor : neighbors()[v]) {
					if (open()[neighbor]) {
						boolean canPlay;
						// The level thresholds apply only when canPlay returns true for the local
						// player; for example, at level 16 neighbors 10, 32 and 48 are refused
						// while 1, 27 and 72 are allowed.
						if (!StringDecoder.canPlay(World.localPlayer())) {
							canPlay = true;
						} else {
							final int level = Engine.levelOf(World.localPlayer());
							if ((neighbor == 1 || neighbor == 27
									|| neighbor == 72)
									&& level < 6) {
								canPlay = false;
							} else if ((neighbor == 10 || neighbor == 32 || neighbor == 48)
									&& level < 17) {
								canPlay = false;
							} else if (neighbor == 38 && level < 28) {
								canPlay = false;
							} else if (neighbor == 43 && level < 33) {
								canPlay = false;
							} else if (neighbor == 17 && level < 38) {
								canPlay = false;
							} else {
								canPlay = neighbor == 7 && level < 15 ? false
										: true;
							}
						}
						if (canPlay
								&& (!checkoutAdjacent || !World.isSolid(neighbor)
										|| Engine.levelOf(World.localPlayer()) >= 9)
								&& (dist()[neighbor] == -1 || dist()[neighbor] > dist()[v] + 1)) {
							dist()[neighbor] = dist()[v] + 1;
							prev()[neighbor] = (short) v;
						}
					}
				}
				// Links a solid node to the pending checkout's node, which need not be in the
				// adjacency lists; every hop costs 1, so dist[v] + 1 is the candidate distance.
				if (checkoutAdjacent && checkout != null
						&& open()[StringDecoder2.indexOfPending(checkout)]
						&& (dist()[StringDecoder2.indexOfPending(checkout)] == -1 || dist()[StringDecoder2
								.indexOfPending(checkout)] > dist()[v] + 1)) {
					dist()[StringDecoder2.indexOfPending(checkout)] = dist()[v] + 1;
					prev()[StringDecoder2.indexOfPending(checkout)] = (short) v;
				}
				if (checkoutAdjacent) {
					final short gate = StringDecoder2.isWide() ? (short) 98 : 104;
					if (dist()[gate] == -1 || dist()[gate] > dist()[v] + 1) {
						dist()[gate] = dist()[v] + 1;
						prev()[gate] = (short) v;
					}
				}
				// While a display is present, node 138 is reachable from every settled node at one
				// extra hop.
				if (StringTable.hasDisplay() && (dist()[138] == -1 || dist()[138] > dist()[v] + 1)) {
					dist()[138] = dist()[v] + 1;
					prev()[138] = (short) v;
				}
			}
			// walk back from the target, encoding how each step is taken
			Vector reversed = new Vector();
			Strings.add(reversed, new Integer(target));
			int i = target;
			// Each hop is keyed by the node it reaches (i) and encoded from the node it leaves
			// (from). Plain hops store just from. Action hops set the sign bit and carry an action
			// code in bits 24-30, a value in bits 20-23 and a sub-value in bits 16-19 above from
			// in the low 16 bits.
			while (i != start) {
				short from = prev()[i];
				int step;
				if (World.isMovable(from)) {
					if (World.isMovable(i) && i != 138) {
						int gateLevel;
						if (i == 10) {
							gateLevel = 1;
						} else if (i == 17) {
							gateLevel = 2;
						} else if (i == 22) {
							gateLevel = 3;
						} else if (i == 32) {
							gateLevel = 4;
						} else if (i == 38) {
							gateLevel = 5;
						} else if (i == 43) {
							gateLevel = 6;
						} else if (i == 48) {
							gateLevel = 7;
						} else {
							gateLevel = 1;
						}
						// Example: from 5 into node 17 gives gateLevel 2, so 0x200000 | 0x87000005
						// = 0x87200005, which the replay decodes as action 7, x 2, chunk 0.
						step = gateLevel << 20 & 0xf00000 | (from | 0x80000000 | 0x7000000);
					} else if (i == 139) {
						step = from | 0x80000000 | 0x5000000 | 0x200000;
					} else {
						step = from;
					}
				} else if (World.isSolid(from)) {
					if (World.isSolid(i)) {
						int wallLevel;
						if (i == 1) {
							wallLevel = 0;
						} else if (i == 27) {
							wallLevel = 1;
						} else if (i == 72) {
							wallLevel = 2;
						} else {
							wallLevel = 0;
						}
						step = wallLevel << 20 & 0xf00000 | (from | 0x80000000 | 0x8000000);
					} else if (checkout != null
							&& i == StringDecoder2.indexOfPending(checkout)) {
						// stage() is masked to four bits after shifting, so a stage of 16 or more
						// wraps into the low values.
						step = StringDecoder.stage() << 20 & 0xf00000
								| (from | 0x80000000 | 0x19000000) | 0x30000;
					} else {
						switch (i) {
						case 80:
							step = from | 0x80000000 | 0x100000 | 0x10000;
							break;
						case 91:
							step = from | 0x80000000 | 0x200000 | 0x10000;
							break;
						case 94:
							step = from | 0x80000000 | 0x200000 | 0x20000;
							break;
						case 98:
							step = StringDecoder.stage() + 2 << 20 & 0xf00000
									| (from | 0x80000000 | 0x19000000);
							break;
						case 104:
							step = StringDecoder.stage() + 2 << 20 & 0xf00000
									| (from | 0x80000000 | 0x19000000) | 0x10000;
							break;
						case 105:
							step = from | 0x80000000 | 0x200000 | 0x30000;
							break;
						case 113:
							step = StringDecoder.stage() + 3 << 20 & 0xf00000
									| (from | 0x80000000 | 0x19000000);
							break;
						case 114:
							step = from | 0x80000000 | 0x200000 | 0x40000;
							break;
						case 125:
							step = from | 0x80000000 | 0x200000 | 0x50000;
							break;
						case 139:
							step = from | 0x80000000 | 0x5000000 | 0x200000;
							break;
						case 157:
							step = from | 0x80000000 | 0x200000 | 0x60000;
							break;
						default:
							step = from;
							break;
						}
					}
				} else {
					step = from;
				}
				Strings.add(reversed, new Integer(step));
				i = prev()[i];
			}
			path = new Vector();
			// The walk produced hops from target back to start, so copying in reverse puts the
			// first hop first and leaves the plain target as the last element.
			for (int k = StringDecoder2.sizeOf(reversed) - 1; k >= 0; k--) {
				Strings.add(path, Engine.elementAt(reversed, k));
			}
		}
		// The message text is decoded from stringData() using offset, length and key values
		// derived from XOR constants.
		if (path == null) {
			short[] data = stringData();
			int key = keyOf(Engine.noRouteKey());
			Strings.showMessage(decodeNoRouteText(data, 0x1ac182 ^ keyOf(Engine.noRouteOffset()),
					0x1ac51b ^ keyOf(Engine.noRouteLength()), 0x1aa141 ^ key), 50,
					Strings.currentScreen());
			return false;
		}
		processing = true;
		try {
			int currentTileId = StringDecoder.tick();

			for (int j = 1; j < StringDecoder2.sizeOf(path) && Engine.isRunning(); ++j) {
				// If the player is not on the tile the previous hop should have left them on, the
				// replay stops and the final tile check decides the result.
				if (currentTileId != StringDecoder.tick()) {
					break;
				}
				int fromTileId = StringTable.toInt((Integer) Engine.elementAt(path, j - 1));
				// The next element's low 16 bits are the tile it departs from, which is this hop's
				// destination; the mask strips any action flags.
				final int toTileId = 0xffff & StringTable.toInt((Integer) Engine.elementAt(path, j));
				// A negative value has the sign bit set, so it is an action hop and runs through
				// setTile instead of a neighbor link.
				if (fromTileId < 0) {
					int action = fromTileId >> 24 & 0x7f;
					int x = fromTileId >> 20 & 0xf;
					int chunk = fromTileId >> 16 & 0xf;
					StringTable.setTile(action, x, chunk);
				} else if (fromTileId >= 134 && fromTileId <= 138 || toTileId != 138) {
					if (fromTileId != 0 && fromTileId != 56 && fromTileId != 73) {
						int neighborIndexTo = -1;
						for (int neighborIndex = 0; neighborIndex < neighbors()[fromTileId].length; ++neighborIndex) {
							if (neighbors()[fromTileId][neighborIndex] == toTileId) {
								neighborIndexTo = neighborIndex;
								break;
							}
						}

						// A route hop that is missing from its source's adjacency list aborts the
						// replay with a message.
						if (neighborIndexTo == -1) {
							short[] data = stringData();
							int key = keyOf(World.noLinkKey());
							Strings.showMessage(decodeNoLinkText(data,
									0x1aaa4b ^ keyOf(StringDecoder2.noLinkOffset()),
									0x1abe16 ^ keyOf(StringDecoder2.noLinkLength()), 0xd95c ^ key), 50,
									Strings.currentScreen());
							return false;
						}
						StringDecoder2.selectIndex(neighborIndexTo);
					} else {
						Building home = (Building) Engine.elementAt(World.actors(), 0);
						if (home != null && StringTable.typeOf(home) != 15) {
							StringTable.drawAt(Strings.xOf(home), Strings.yOf(home));
							World.localPlayer().slotIds = home;
							Strings.markDirty(StringDecoder2.ownerId(),
									StringTable.slotOf(StringDecoder2.entityId(home)));
							StringDecoder.drawSprite(StringDecoder2.ownerId(),
									StringTable.slotOf(StringDecoder2.entityId(home)), 0, 0);
							StringTable.drawIcon(StringDecoder2.ownerId(),
									StringTable.slotOf(StringDecoder2.entityId(home)), 0);
						}
					}
				} else { // blink
					// The item branch refuses while the player has pending entries. When item 490
					// cannot be found, it falls back to fillRect and help, or to a message.
					if (StringDecoder.pendingCount(World.localPlayer()) > 0) {
						short[] data = stringData();
						int key = keyOf(StringDecoder2.busyKey());
						Strings.showMessage(decodeBusyText(data,
								0xdc7c ^ keyOf(Strings.busyOffset()),
								0x1ac1d1 ^ keyOf(Strings.busyLength()), 0xd07b ^ key), 50,
								Strings.currentScreen());
						return false;
					}
					final Item it = StringDecoder.findItem(490);
					if (it == null
							|| World.itemKind(World.itemId(it)) != 490) {
						if (Strings.canSave() && StringDecoder2.countOf(World.localPlayer()) >= 10) {
							World.fillRect(StringDecoder2.ownerId(), 14, 28, 2);
							Engine.showHelp();
							return false;
						}
						short[] data = stringData();
						int key = keyOf(Strings.missingItemKey());
						Strings.showMessage(decodeMissingItemText(data,
								0x1ab690 ^ keyOf(StringDecoder2.missingItemOffset()),
								0x1ab6d7 ^ keyOf(Strings.missingItemLength()), 0x1ac953 ^ key), 50,
								Strings.currentScreen());
						return false;
					}
					PrintStream stream = StringTable.stdout();
					short[] data = stringData();
					int key = keyOf(StringDecoder.teleportKey());
					Engine.println(stream,
							decodeTeleportText(data, 0x1ab244 ^ keyOf(StringDecoder.teleportOffset()),
									0x1ac56b ^ keyOf(StringDecoder.teleportLength()), 0x1aa7a2 ^ key));
					Engine.useItem(StringDecoder2.ownerId(), Engine.itemName(it));
				}
				// Flushes only when the hop has not already landed on its destination.
				if (StringDecoder.tick() != toTileId) {
					StringTable.flush();
				}
				// Waits 100 ms between hops; the next hop then expects the player on toTileId.
				StringDecoder2.pause(100L);
				currentTileId = toTileId;
			}
		} catch (Exception e) {
			Engine.reportError(e);
			return false;
		} finally {
			processing = false;
		}
		return StringDecoder.tick() == target;
	}

}
