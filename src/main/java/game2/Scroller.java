/*
 * Turns pointer drags into scrolling along one axis, chosen by configure, and reports taps and
 * long presses as item indexes. Each frame, computeFrame reads the pointer and moves the resting
 * position (scroll when vertical, position when horizontal) within zero and its bound. It moves
 * the displayed value (target or offset) with no clamp, and on release either selects an item or
 * starts a fling in spin. advance then decays spin and eases each displayed value toward its
 * resting value, while draw and drawAt clip and translate a Graphics by the displayed values. The
 * static readers expose fields behind global checks.
 */
package game2;

import app.main.Checks;
import app.main.GameCanvas;
import app.main.Layout;
import app.main.LayoutHelper;
import app.main.StringPool;

import javax.microedition.lcdui.Graphics;

public final class Scroller {
   /**
    * Horizontal resting position, kept between 0 and maxY; offset eases toward it in advance.
    */
   private int position;
   /**
    * Horizontal displayed position; during a drag it may go past either end.
    */
   public int offset;
   /**
    * Vertical resting position, kept between 0 and maxX; target eases toward it in advance.
    */
   private int scroll;
   /**
    * Vertical displayed position; during a drag it may go past either end.
    */
   public int target;
   /**
    * Last horizontal easing step in sixteenths of a pixel, four times the remaining gap.
    */
   private int velocity;
   private int flingY;
   /**
    * Horizontal easing accumulator in sixteenths; its low four bits carry the leftover fraction
    * between frames.
    */
   private int lastPos;
   /**
    * Vertical easing accumulator in sixteenths, used like lastPos.
    */
   private int flingX;
   /**
    * Last three pointer coordinates on the active axis, newest at index 0; release measures fling
    * travel from them.
    */
   private int[] history = new int[3];
   /**
    * Frames counted while a drag is pending; more than 5 with no move turns the press into a long
    * press.
    */
   private int frames;
   /**
    * Coordinate at touch-down; set to -1000 once a selection is made, so no real coordinate
    * matches it again in the same press.
    */
   private int pressStart;
   /**
    * Fling speed in hundredths of a pixel per frame; advance adds spin/100 and decays it.
    */
   private int spin;
   private int maxX;
   private int maxY;
   private boolean vertical = true;
   /**
    * Selected item index, or -1 when none; any pointer move during the drag resets it to -1.
    */
   private int delta;
   /**
    * True when touch-down stopped a running fling; such a press neither selects nor starts a new
    * fling.
    */
   private boolean flipped;
   /**
    * True from a touch-down inside the viewport until release; advance neither flings nor eases
    * while it is set.
    */
   private boolean pending;
   /**
    * Column count when above 1, making delta a grid index of row*mode+column.
    */
   private int mode;
   public int width;
   public int height;
   public int x;
   public int y;
   public int itemSize;
   public static Scroller instance;

   static {
      Static.regClass(71);
      cinitclone();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }

   /**
    * Call once per frame. It returns a new InputEvent carrying delta, a turn flag set only on the
    * release that selects, and whether a drag is still pending. The two branches match step for
    * step: the vertical one uses pointerY, scroll, target and maxX, and the horizontal one uses
    * pointerX, position, offset and maxY.
    */
   public final InputEvent computeFrame() {
      InputEvent event;
      if (this.vertical) {
         int x = Layout.readX(this);
         int y = StringPool.readY(this);
         int width = LayoutHelper.readWidth(this);
         int height = StringPool.readHeight(this);
         int moved;
         int i;
         if (Layout.isPointerHeld()) {
            if (!this.pending && MenuModel.inBounds(x, y, width, height)) {
               // a drag starts inside the viewport
               for(i = 0; i < this.history.length; ++i) {
                  // All three slots start at the touch-down coordinate, so a quick release
                  // measures travel from there.
                  this.history[i] = GuardedAccessors.pointerY();
               }

               this.pressStart = GuardedAccessors.pointerY();
               this.pending = true;
               this.delta = -1;
               // Touching during a fling just stops it.
               this.flipped = this.spin != 0;
               this.spin = 0;
            } else {
               if (this.pending) {
                  ++this.frames;
                  // This is a press held still for more than 5 frames, with no move since
                  // touch-down and no fling interrupted. It becomes a selection of the item under
                  // the pointer. Setting pressStart to -1000 ensures this fires once per press.
                  if (this.frames > 5 && this.pressStart == GuardedAccessors.pointerY() && !this.flipped) {
                     this.pressStart = -1000;
                     if (this.mode > 1) {
                        // Grid case: with itemSize 20, mode 3, scroll 40 and pointerY 25 below y,
                        // the row is 65/20 = 3. With position 0 and pointerX 30 right of x, the
                        // column is 1, so delta is 3*3+1 = 10.
                        moved = (this.scroll + GuardedAccessors.pointerY() - y) / StringPool.readItemSize(this);
                        i = (this.position + Engine.pointerX() - x) / StringPool.readItemSize(this);
                        this.delta = moved * this.mode + i;
                     } else {
                        this.delta = (this.scroll + GuardedAccessors.pointerY() - y) / StringPool.readItemSize(this);
                     }
                  }

                  // Movement since last frame; any nonzero move cancels a stored long-press
                  // selection.
                  moved = GuardedAccessors.pointerY() - this.history[0];
                  if (moved != 0 && this.delta != -1) {
                     this.delta = -1;
                  }

                  for(i = this.history.length - 1; i > 0; --i) {
                     this.history[i] = this.history[i - 1];
                  }

                  this.history[0] = GuardedAccessors.pointerY();
                  // The resting scroll follows the finger but stays in range, while target below
                  // follows freely, so the view stretches past the ends.
                  this.scroll -= moved;
                  if (this.scroll < 0) {
                     this.scroll = 0;
                  }

                  if (this.scroll > this.maxX) {
                     this.scroll = this.maxX;
                  }

                  // dragging past either end moves at half speed
                  if (StringPool.readTarget(this) < 0 || StringPool.readTarget(this) > this.maxX) {
                     moved /= 2;
                  }

                  this.target -= moved;
               }
            }
         }

         boolean selected;
         // On release one of three outcomes applies: a tap selects at once, a moved or short press
         // may fling or spring back, and a long press already stored in delta is reported as
         // selected.
         if (StringPool.wasPointerReleased() && this.pending) {
            i = GuardedAccessors.pointerY() - this.history[0];
            GameCanvas.dragging = false;
            // A tap needs both the last-frame move and the total travel since touch-down under 20.
            // scroll is then snapped to the displayed value, so no easing follows the selection.
            if (Engine.abs(i) < 20 && Engine.abs(GuardedAccessors.pointerY() - this.pressStart) < 20 && !this.flipped) {
               this.spin = 0;
               this.scroll = StringPool.readTarget(this);
               this.pressStart = -1000;
               if (this.mode > 1) {
                  moved = (this.scroll + GuardedAccessors.pointerY() - y) / StringPool.readItemSize(this);
                  i = (this.position + Engine.pointerX() - x) / StringPool.readItemSize(this);
                  this.delta = moved * this.mode + i;
               } else {
                  this.delta = (this.scroll + GuardedAccessors.pointerY() - y) / StringPool.readItemSize(this);
               }

               this.frames = 0;
               selected = true;
            } else if (this.delta == -1 || this.frames <= 5) {
               if (this.delta == -1 && !this.flipped) {
                  // Released while stretched past an end: scroll is set to that end and advance
                  // pulls target back.
                  if (StringPool.readTarget(this) < 0) {
                     this.scroll = 0;
                     selected = false;
                  } else if (StringPool.readTarget(this) > this.maxX) {
                     this.scroll = this.maxX;
                     selected = false;
                  } else {
                     // The sum telescopes to pointerY minus history[2], the travel over the last
                     // samples. Travel from -10 to 10 gives 0 and no fling, and anything larger
                     // flings at full strength: -30 gives clamped -10 and spin 1000, so scroll
                     // keeps moving 10 pixels a frame the way the drag moved it.
                     i = GuardedAccessors.pointerY() - this.history[0] + (this.history[0] - this.history[1]) + (this.history[1] - this.history[2]);
                     int clamped = i > 10 ? 10 : (i < -10 ? -10 : 0);
                     this.spin = -clamped * 100;
                     selected = false;
                  }
               } else {
                  selected = false;
               }
            } else {
               // Long press: delta kept its index past 5 frames with no later move.
               this.frames = 0;
               selected = true;
            }

            // Drag state ends on every release, whatever the outcome.
            this.pending = false;
            this.frames = 0;
            GameCanvas.dragging = false;
         } else {
            selected = false;
         }

         event = new InputEvent();
         event.delta = this.delta;
         event.turn = selected;
         event.pending = this.pending;
         return event;
      } else {
         // Horizontal axis; no grid index is formed here, delta is just the item under pointerX.
         int x = Layout.readX(this);
         int y = StringPool.readY(this);
         int width = LayoutHelper.readWidth(this);
         int height = StringPool.readHeight(this);
         int moved;
         int i;
         if (Layout.isPointerHeld()) {
            if (!this.pending && MenuModel.inBounds(x, y, width, height)) {
               // a drag starts inside the viewport
               for(i = 0; i < this.history.length; ++i) {
                  this.history[i] = Engine.pointerX();
               }

               this.pressStart = Engine.pointerX();
               this.pending = true;
               this.delta = -1;
               this.flipped = this.spin != 0;
               this.spin = 0;
            } else {
               if (this.pending) {
                  ++this.frames;
                  if (this.frames > 5 && this.pressStart == Engine.pointerX() && !this.flipped) {
                     this.pressStart = -1000;
                     this.delta = (this.position + Engine.pointerX() - x) / StringPool.readItemSize(this);
                  }

                  moved = Engine.pointerX() - this.history[0];
                  if (moved != 0 && this.delta != -1) {
                     this.delta = -1;
                  }

                  for(i = this.history.length - 1; i > 0; --i) {
                     this.history[i] = this.history[i - 1];
                  }

                  this.history[0] = Engine.pointerX();
                  this.position -= moved;
                  if (this.position < 0) {
                     this.position = 0;
                  }

                  if (this.position > this.maxY) {
                     this.position = this.maxY;
                  }

                  // dragging past either end moves at half speed
                  if (Layout.readOffset(this) < 0 || Layout.readOffset(this) > this.maxY) {
                     moved /= 2;
                  }

                  this.offset -= moved;
               }
            }
         }

         boolean selected;
         if (StringPool.wasPointerReleased() && this.pending) {
            i = Engine.pointerX() - this.history[0];
            GameCanvas.dragging = false;
            if (Engine.abs(i) < 20 && Engine.abs(Engine.pointerX() - this.pressStart) < 20 && !this.flipped) {
               this.spin = 0;
               this.position = Layout.readOffset(this);
               this.pressStart = -1000;
               this.delta = (this.position + Engine.pointerX() - x) / StringPool.readItemSize(this);
               this.frames = 0;
               selected = true;
            } else if (this.delta == -1 || this.frames <= 5) {
               if (this.delta == -1 && !this.flipped) {
                  if (Layout.readOffset(this) < 0) {
                     this.position = 0;
                     selected = false;
                  } else if (Layout.readOffset(this) > this.maxY) {
                     this.position = this.maxY;
                     selected = false;
                  } else {
                     // Same travel sum and fling clamp as the vertical branch, on pointerX.
                     i = Engine.pointerX() - this.history[0] + (this.history[0] - this.history[1]) + (this.history[1] - this.history[2]);
                     int clamped = i > 10 ? 10 : (i < -10 ? -10 : 0);
                     this.spin = -clamped * 100;
                     selected = false;
                  }
               } else {
                  selected = false;
               }
            } else {
               this.frames = 0;
               selected = true;
            }

            this.pending = false;
            this.frames = 0;
            GameCanvas.dragging = false;
         } else {
            selected = false;
         }

         event = new InputEvent();
         event.delta = this.delta;
         event.turn = selected;
         event.pending = this.pending;
         return event;
      }
   }

   /**
    * Zeroes positions, easing state, bounds and size; spin, drag state, history, delta, mode, x, y
    * and itemSize keep their values.
    */
   public final void reset() {
      this.position = 0;
      this.offset = 0;
      this.scroll = 0;
      this.target = 0;
      this.velocity = 0;
      this.flingY = 0;
      this.lastPos = 0;
      this.flingX = 0;
      this.maxY = 0;
      this.maxX = 0;
      this.width = 0;
      this.height = 0;
   }

   /**
    * Sets only the resting position so item position pos sits centered; advance then eases the
    * view there. For example, height 80, item size 20 and pos 100 give scroll 100 - 30 = 70, then
    * clamped to 0..maxX.
    */
   public final void centerOn(int pos) {
      if (this.vertical) {
         this.scroll = pos - (StringPool.readHeight(this) - StringPool.readItemSize(this)) / 2;
         if (this.scroll < 0) {
            this.scroll = 0;
         }

         if (this.scroll > this.maxX) {
            this.scroll = this.maxX;
         }
      } else {
         this.position = pos - (LayoutHelper.readWidth(this) - StringPool.readItemSize(this)) / 2;
         if (this.position < 0) {
            this.position = 0;
         }

         if (this.position > this.maxY) {
            this.position = this.maxY;
         }
      }

   }

   /**
    * Only the chosen axis's bound is recomputed from count; the other keeps its earlier value.
    * Both are floored at zero, so content shorter than the viewport cannot scroll.
    */
   public final void configure(int count, int itemSize, int x, int y, int width, int height, boolean vertical, int mode) {
      this.x = x;
      this.y = y;
      this.itemSize = itemSize;
      this.width = width;
      this.height = height;
      this.vertical = vertical;
      this.mode = mode;
      if (vertical) {
         // For example, 10 items of size 20 with height 100 gives maxX = 100.
         this.maxX = count * itemSize - height;
      } else {
         this.maxY = count * itemSize - width;
      }

      if (this.maxX < 0) {
         this.maxX = 0;
      }

      if (this.maxY < 0) {
         this.maxY = 0;
      }

   }

   /**
    * Clips to the viewport one pixel short in height, translates by the negated values read from
    * originX and translateY, then by the negated displayed offsets so later drawing moves opposite
    * to the scroll.
    */
   public final void draw(Graphics g) {
      LayoutHelper.clipTo(g, Layout.readX(this), StringPool.readY(this), LayoutHelper.readWidth(this), StringPool.readHeight(this) - 1);
      StringPool.translate(g, -MenuModel.originX(g), -LayoutHelper.translateY(g));
      StringPool.translate(g, -Layout.readOffset(this), -StringPool.readTarget(this));
   }

   /**
    * Same steps as draw, but clipped to the given rectangle instead of the viewport.
    */
   public final void drawAt(Graphics g, int x, int y, int width, int height) {
      LayoutHelper.clipTo(g, x, y, width, height - 1);
      StringPool.translate(g, -MenuModel.originX(g), -LayoutHelper.translateY(g));
      StringPool.translate(g, -Layout.readOffset(this), -StringPool.readTarget(this));
   }

   /**
    * Call once per frame after computeFrame.
    */
   public final void advance() {
      // inertial scrolling, decaying each frame
      if (this.spin != 0 && !this.pending) {
         if (this.vertical) {
            // A fling steps spin/100 pixels. At an end the position clamps and target is left to
            // ease back, otherwise target jumps along with scroll.
            this.scroll += this.spin / 100;
            if (this.scroll < 0) {
               this.scroll = 0;
            } else if (this.scroll > this.maxX) {
               this.scroll = this.maxX;
            } else {
               this.target = this.scroll;
            }
         } else {
            this.position += this.spin / 100;
            if (this.position < 0) {
               this.position = 0;
            } else if (this.position > this.maxY) {
               this.position = this.maxY;
            } else {
               this.offset = this.position;
            }
         }

         // Decay: 1000 becomes 900, 810, 729 and so on, and is dropped to zero once under 100 in
         // size, on the 22nd call.
         this.spin = this.spin * 9 / 10;
         if (this.spin < 100 && this.spin > -100) {
            this.spin = 0;
         }
      }

      int gap;
      if (Layout.readOffset(this) != this.position && !this.pending) {
         gap = this.position - Layout.readOffset(this);
         // Eases offset a quarter of the gap per frame in fixed point: lastPos gains four
         // sixteenths per pixel of gap, whole pixels (>>4) go to offset and the low four bits
         // carry over. A gap of 40 moves 10 at once; a gap of 3 moves 0, then 1 on the next frame
         // as 12+12 sixteenths pass 16.
         this.velocity = gap << 2;
         this.lastPos += this.velocity;
         this.offset += this.lastPos >> 4;
         this.lastPos &= 15;
      }

      if (StringPool.readTarget(this) != this.scroll && !this.pending) {
         // Same easing for target toward scroll, with flingY as the step and flingX as the
         // accumulator.
         gap = this.scroll - StringPool.readTarget(this);
         this.flingY = gap << 2;
         this.flingX += this.flingY;
         this.target += this.flingX >> 4;
         this.flingX &= 15;
      }

   }

   public static int readDelta(Object obj) {
      // Each reader returns its field only when a global check elsewhere passes, otherwise 0,
      // false or null; the check differs per reader.
      return Checks.level() > 0 ? ((Scroller)obj).delta : 0;
   }

   public static int readFlingX(Object obj) {
      return MenuModel.gate() >= 0 ? ((Scroller)obj).flingX : 0;
   }

   public static int readMaxY(Object obj) {
      return MenuModel.gate() >= 0 ? ((Scroller)obj).maxY : 0;
   }

   public static int readVelocity(Object obj) {
      return Engine.direction() < 0 ? ((Scroller)obj).velocity : 0;
   }

   public static int readMaxX(Object obj) {
      return MenuModel.gate() > 0 ? ((Scroller)obj).maxX : 0;
   }

   public static int readSpin(Object obj) {
      return MenuModel.gate() >= 0 ? ((Scroller)obj).spin : 0;
   }

   public static int readMode(Object obj) {
      return Engine.direction() <= 0 ? ((Scroller)obj).mode : 0;
   }

   public static int readPosition(Object obj) {
      return Checks.level() >= 0 ? ((Scroller)obj).position : 0;
   }

   public static int[] readHistory(Object obj) {
      // Hands out the live history array itself, so callers' writes change the fling measurement.
      return Checks.level() >= 0 ? ((Scroller)obj).history : null;
   }

   public static int readLastPos(Object obj) {
      return Layout.levelLimit() <= 0 ? ((Scroller)obj).lastPos : 0;
   }

   public static int readOverscroll(Object obj) {
      // Returns pressStart when GuardedAccessors.state() is positive.
      return GuardedAccessors.state() > 0 ? ((Scroller)obj).pressStart : 0;
   }

   public static int readScroll(Object obj) {
      return MenuModel.gate() > 0 ? ((Scroller)obj).scroll : 0;
   }

   public static boolean isPending(Object obj) {
      return GuardedAccessors.state() > 0 ? ((Scroller)obj).pending : false;
   }

   public static boolean isVertical(Object obj) {
      return MenuModel.gate() >= 0 ? ((Scroller)obj).vertical : false;
   }

   public static boolean isFlipped(Object obj) {
      return StringPool.level() <= 0 ? ((Scroller)obj).flipped : false;
   }

   public static int readFrames(Object obj) {
      return Engine.direction() < 0 ? ((Scroller)obj).frames : 0;
   }

   public static int readFlingY(Object obj) {
      return Checks.level() >= 0 ? ((Scroller)obj).flingY : 0;
   }
}
