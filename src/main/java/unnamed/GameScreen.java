/*
 * Runs a three-slot selection screen. Each slot that holds a name shows its layered part sprites
 * inside a frame, and choosing it starts play under that name, while choosing an empty slot opens
 * the new-hero screen. update turns keys and pointer input into selected and arms countdown, tick
 * counts countdown down and then calls selectEntry, and paint draws the frames, the sprites and
 * the selected slot's text. A single instance lives in the static instance field, is created by
 * getInstance and dropped by clears. Most field reads go through static getters that return the
 * field only when some check() value meets a condition, and 0 or null otherwise.
 */
package unnamed;

import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;
import main.Decoder;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends BaseCanvas implements Drawable
{
   /**
    * Builds a new GameScreen whenever peekInstance reports null, then returns whatever
    * peekInstance reports after that.
    */
   public static GameScreen getInstance()
   {
      if(peekInstance() == null)
         instance = new GameScreen();

      return peekInstance();
   }

   /**
    * Drops the shared instance and the static text and s, so the next getInstance builds a new
    * screen; in this file only initTables fills s and text, and it runs from the static block.
    */
   public static void clears()
   {
      instance = null;

      text = null;
      s = null;
   }

   /**
    * Lays out three slot boxes side by side from the screen size, using itemHeight as each box's
    * width and buttonHeight as its height, then creates the commands.
    */
   public GameScreen()
   {
      if(StringDecoder.getScreenWidth() < 160)
         itemHeight = 32;

      spacing = 7;
      // Subtraction binds tighter than the shift, so the space left over after three box widths is
      // halved; at width 240 that gives (240 - 144 >> 1) - 5 = 43.
      offsetX = (StringDecoder.getScreenWidth() - getItemHeight(this) * 3 >> 1) - 5;
      offsetY = StringDecoder.getCenterY() - (getButtonHeight(this) >> 1) + 10;

      // Wide touch screens use larger boxes; at width 240 offsetX first becomes (240 - 222 >> 1) -
      // 20 = -11, and the under-320 branch below then resets it to 9 - 6 = 3 with spacing 6.
      if(Strings.isTouchMode() && StringDecoder.getScreenWidth() > 200)
      {
         itemHeight = 74;
         spacing = 25;
         buttonHeight = 110;

         offsetX = (StringDecoder.getScreenWidth() - getItemHeight(this) * 3 >> 1) - 20;
         offsetY = StringDecoder.getCenterY() - (getButtonHeight(this) >> 1);

         if(StringDecoder.getScreenWidth() < 320)
         {
            spacing = 6;
            offsetX = (StringDecoder.getScreenWidth() - getItemHeight(this) * 3 >> 1) - 6;
         }
      }

      firstCommand = null;
      // Command id 1000 routes to selection in onEvent and id 1001 to the main menu.
      selectCommand = new Command2(Accessors.getSelectLabel(), this, 1000, null);
      secondCommand = new Command2(StringTable.getBackLabel(), this, 1000, null);
      thirdCommand = new Command2(StringDecoder2.getMainMenuLabel(), this, 1001, null);

      // getTimer yields selectCommand only when StringTable.check() is negative, and null
      // otherwise.
      firstCommand = getTimer(this);
      // In touch mode firstCommand and secondCommand are cleared, and slots are chosen by pointer
      // instead.
      if(Strings.isTouchMode())
      {
         secondCommand = null;
         firstCommand = null;
      }

      if(Strings.isTouchMode() && StringDecoder.getScreenWidth() >= 320)
      {
         // On touch screens at least 320 wide the command button is placed 88 pixels right of
         // center and 26 pixels above the bottom edge.
         Accessors.getCommandButton(this).x = StringDecoder.getScreenWidth() / 2 + 88;
         Accessors.getCommandButton(this).y = StringDecoder.getScreenHeight() - 26;
      }
   }

   /**
    * selected must index into the slot names (0 to 2); both callers check that it is non-negative
    * first. A named slot stores its name in text and in the profile, starts the play screen and
    * sets gameStarted.
    */
   private void selectEntry()
   {
      if(StringDecoder.getSlotNames(this)[Strings.getSelected(this)] != null)
      {
         text = StringDecoder.getSlotNames(this)[Strings.getSelected(this)];

         StringDecoder2.storeName(StringDecoder.getProfile(), StringDecoder.getSlotNames(this)[Strings.getSelected(this)]);

         Accessors.startScreen(StringDecoder.getPlayScreen());
         main.App.gameStarted = true;
      }
      else
         Accessors.openScreen(StringDecoder.getNewHeroScreen());
   }

   @Override
   public final void tick()
   {
      // Advances the shared counter and wraps it back to 100 once it passes three screen widths
      // plus 100, so past 820 at width 240.
      Globals.tabCount = ByteTables.getTabCount() + 1;
      if(Globals.tabCount > StringDecoder.getScreenWidth() * 3 + 100)
         Globals.tabCount = 100;

      // A countdown of 5 set on pointer release means selectEntry runs on the fifth tick
      // afterwards, provided a slot is still selected.
      if(getCountdown(this) > 0)
      {
         countdown = getCountdown(this) - 1;
         if(getCountdown(this) == 0 && Strings.getSelected(this) >= 0)
            callSelectEntry(this);
      }
   }

   @Override
   public final void update()
   {
      super.update();

      // Key state 6 moves right and wraps 2 to 0; starting from -1 (nothing selected) it lands on
      // slot 0.
      if(StringDecoder2.getKeyStates()[6])
      {
         selected = Strings.getSelected(this) + 1;
         if(Strings.getSelected(this) >= 3)
            selected = 0;
      }

      // Key state 4 moves left and wraps to 2; from -1 the result -2 is also below zero, so it
      // lands on 2.
      if(StringDecoder2.getKeyStates()[4])
      {
         selected = Strings.getSelected(this) - 1;
         if(Strings.getSelected(this) < 0)
            selected = 2;
      }

      // A press inside the row maps its x position to a slot by integer division by the box pitch;
      // with offsetX 43, boxes 48 wide and spacing 7, x = 150 gives 107 / 55 = 1.
      if(StringDecoder.isPointerPressed() && StringTable.isPointerIn(getOffsetX(this), getOffsetY(this), (getItemHeight(this) + getSpacing(this)) * 3, getButtonHeight(this)))
      {
         int slot = (ByteTables.getPointerX() - getOffsetX(this)) / (getItemHeight(this) + getSpacing(this));

         // The hit area is three full pitches wide, including the spacing after the last box, so
         // the computed slot is clamped to 0..2.
         if(slot > 2)
            slot = 2;

         if(slot < 0)
            slot = 0;

         selected = slot;
      }

      if(StringTable.isPointerReleased())
      {
         // Releasing inside the row arms the delayed selection, while releasing anywhere else
         // clears the selection to -1.
         if(StringTable.isPointerIn(getOffsetX(this), getOffsetY(this), (getItemHeight(this) + getSpacing(this)) * 3, getButtonHeight(this)))
            countdown = 5;
         else
            selected = -1;
      }

      // Pointer and key state are reset after reading, so each press acts only once.
      StringDecoder.resetPointer();
      StringDecoder2.resetKeys();
   }

   @Override
   public final void paint(Graphics g)
   {
      StringTable.drawBackground(g);

      // Box i starts at offsetX + i * (itemHeight + spacing); the selected box gets the
      // highlighted frame, and every box gets a border.
      for(int index = 0; index < 3; ++index)
      {
         if(Strings.getSelected(this) == index)
            StringDecoder2.drawSelectedFrame(getOffsetX(this) + (getItemHeight(this) + getSpacing(this)) * index, getOffsetY(this), getItemHeight(this), getButtonHeight(this), g);
         else
            StringDecoder.drawFrame(getOffsetX(this) + (getItemHeight(this) + getSpacing(this)) * index, getOffsetY(this), getItemHeight(this), getButtonHeight(this), g);

         StringDecoder2.drawBorder(getOffsetX(this) + (getItemHeight(this) + getSpacing(this)) * index, getOffsetY(this), getItemHeight(this), getButtonHeight(this), g);
      }

      for(int i = 0; i < 3; ++i)
      {
         // Only named slots get sprites and text; empty slots show just their frames.
         if(StringDecoder.getSlotNames(this)[i] != null)
         {
            // The four part sprites come from the shared sprite array, picked by this slot's
            // per-part ids.
            Sprite3 sprite1 = StringDecoder.getSprites()[Strings.getFirstPartIds(this)[i]];
            Sprite3 sprite2 = StringDecoder.getSprites()[Accessors.getSecondPartIds(this)[i]];
            Sprite3 sprite3 = StringDecoder.getSprites()[Accessors.getThirdPartIds(this)[i]];
            Sprite3 sprite4 = StringDecoder.getSprites()[StringDecoder2.getFourthPartIds(this)[i]];

            // fall back to the default sprite when its frames are missing or not loaded
            {
               // Only the first part is checked: if its frame array is null, has fewer than 8
               // entries, or holds a null or unloaded frame, memory is freed and the slot's
               // default part sprite is loaded instead.
               if(Strings.getFrames(sprite1) != null && Strings.getFrames(sprite1).length >= 8)
               {
                  for(int j = 0; j < Strings.getFrames(sprite1).length; ++j)
                  {
                     if(Strings.getFrames(sprite1)[j] == null || !ByteTables.isImageLoaded(Strings.getFrameImage(Strings.getFrames(sprite1)[j])))
                     {
                        ByteTables.freeMemory();

                        sprite1 = StringDecoder2.loadSprite(StringTable.getDefaultPartIds(this)[i]);
                        break;
                     }
                  }
               }
               else
               {
                  ByteTables.freeMemory();

                  sprite1 = StringDecoder2.loadSprite(StringTable.getDefaultPartIds(this)[i]);
               }
            }

            // offset is the horizontal center of box i, which the sprite parts and the touch-mode
            // text are anchored on.
            int offset = getOffsetX(this) + (getItemHeight(this) + getSpacing(this)) * i + getItemHeight(this) / 2;

            if(!Strings.isTouchMode())
            {
               int offset2 = getOffsetY(this) + getButtonHeight(this) / 2 + 16;

               // The fourth part is drawn first so the other three are painted over it. Each
               // part-offset entry gives a frame index [0], an x shift added to offset [1] and a y
               // shift subtracted from offset2 [2].
               StringDecoder2.drawImage(g, Strings.getFrameImage(Strings.getFrames(sprite4)[Accessors.getPartOffsets()[0][3][0]]), StringDecoder.getFrameX(Strings.getFrames(sprite4)[Accessors.getPartOffsets()[0][3][0]]) + (Accessors.getPartOffsets()[0][3][1] + offset), Strings.getFrameY(Strings.getFrames(sprite4)[Accessors.getPartOffsets()[0][3][0]]) + (offset2 - Accessors.getPartOffsets()[0][3][2]), 0, 0);

               StringDecoder2.drawImage(g, Strings.getFrameImage(Strings.getFrames(sprite1)[Accessors.getPartOffsets()[0][0][0]]), StringDecoder.getFrameX(Strings.getFrames(sprite1)[Accessors.getPartOffsets()[0][0][0]]) + (Accessors.getPartOffsets()[0][0][1] + offset), Strings.getFrameY(Strings.getFrames(sprite1)[Accessors.getPartOffsets()[0][0][0]]) + (offset2 - Accessors.getPartOffsets()[0][0][2]), 0, 0);
               StringDecoder2.drawImage(g, Strings.getFrameImage(Strings.getFrames(sprite2)[Accessors.getPartOffsets()[0][1][0]]), StringDecoder.getFrameX(Strings.getFrames(sprite2)[Accessors.getPartOffsets()[0][1][0]]) + (Accessors.getPartOffsets()[0][1][1] + offset), Strings.getFrameY(Strings.getFrames(sprite2)[Accessors.getPartOffsets()[0][1][0]]) + (offset2 - Accessors.getPartOffsets()[0][1][2]), 0, 0);
               StringDecoder2.drawImage(g, Strings.getFrameImage(Strings.getFrames(sprite3)[Accessors.getPartOffsets()[0][2][0]]), StringDecoder.getFrameX(Strings.getFrames(sprite3)[Accessors.getPartOffsets()[0][2][0]]) + (Accessors.getPartOffsets()[0][2][1] + offset), Strings.getFrameY(Strings.getFrames(sprite3)[Accessors.getPartOffsets()[0][2][0]]) + (offset2 - Accessors.getPartOffsets()[0][2][2]), 0, 0);

               // Without touch, only the selected slot's text is drawn, centered on the screen
               // above the row, on three lines at 45, 28 and 16 pixels above offsetY.
               if(Strings.getSelected(this) == i)
               {
                  Font font = Accessors.getLargeFont();
                  // The localized label is followed by a string decoded from s with three keys,
                  // each formed by XOR with a byteAt result, and then by the slot's name.
                  StringBuffer buffer = new StringBuffer(StringDecoder2.localize(Strings.getLabels()[0]));
                  short[] keys = getS();
                  int key = byteAt(ByteTables.nameKeySeed());
                  ByteTables.drawString(font, g, ByteTables.bufferToString(StringDecoder2.append(StringDecoder2.append(buffer, decodeString(keys, 0x1ac21f ^ byteAt(Strings.nameStartSeed()), 0x1ac508 ^ byteAt(StringDecoder2.nameLengthSeed()), 0x1ac53f ^ key)), StringDecoder.getSlotNames(this)[i])), ByteTables.getCenterX(), getOffsetY(this) - 45, 2);

                  Font font1 = StringTable.getSmallFont();
                  StringBuffer buffer1 = new StringBuffer(StringDecoder2.localize(Strings.getLabels()[1]));
                  short[] keys1 = getS();
                  int key1 = byteAt(StringTable.valueKeySeed());
                  StringDecoder2.drawColoredString(font1, g, ByteTables.bufferToString(StringDecoder2.appendValue(StringDecoder2.append(buffer1, decodeString3(keys1, 0x1ab249 ^ byteAt(StringTable.valueStartSeed()), 0x1ac967 ^ byteAt(StringDecoder2.valueLengthSeed()), 0x1acf8b ^ key1)), StringDecoder.getSlotValues(this)[i])), ByteTables.getCenterX(), getOffsetY(this) - 28, 2, StringDecoder.getTextColor());
                  StringDecoder2.drawColoredString(StringTable.getSmallFont(), g, Accessors.getSlotInfo(this)[i], ByteTables.getCenterX(), getOffsetY(this) - 16, 2, StringDecoder.getTextColor());
               }
            }
            else
            {
               // In touch mode every named slot shows its own name, value and, on screens wider
               // than 200, its info line, all centered under its box.
               int offset2 = getOffsetY(this) + getButtonHeight(this) / 2 - 5;

               StringDecoder2.drawImage(g, Strings.getFrameImage(Strings.getFrames(sprite4)[Accessors.getPartOffsets()[0][3][0]]), StringDecoder.getFrameX(Strings.getFrames(sprite4)[Accessors.getPartOffsets()[0][3][0]]) + (Accessors.getPartOffsets()[0][3][1] + offset), Strings.getFrameY(Strings.getFrames(sprite4)[Accessors.getPartOffsets()[0][3][0]]) + (offset2 - Accessors.getPartOffsets()[0][3][2]), 0, 0);

               StringDecoder2.drawImage(g, Strings.getFrameImage(Strings.getFrames(sprite1)[Accessors.getPartOffsets()[0][0][0]]), StringDecoder.getFrameX(Strings.getFrames(sprite1)[Accessors.getPartOffsets()[0][0][0]]) + (Accessors.getPartOffsets()[0][0][1] + offset), Strings.getFrameY(Strings.getFrames(sprite1)[Accessors.getPartOffsets()[0][0][0]]) + (offset2 - Accessors.getPartOffsets()[0][0][2]), 0, 0);
               StringDecoder2.drawImage(g, Strings.getFrameImage(Strings.getFrames(sprite2)[Accessors.getPartOffsets()[0][1][0]]), StringDecoder.getFrameX(Strings.getFrames(sprite2)[Accessors.getPartOffsets()[0][1][0]]) + (Accessors.getPartOffsets()[0][1][1] + offset), Strings.getFrameY(Strings.getFrames(sprite2)[Accessors.getPartOffsets()[0][1][0]]) + (offset2 - Accessors.getPartOffsets()[0][1][2]), 0, 0);
               StringDecoder2.drawImage(g, Strings.getFrameImage(Strings.getFrames(sprite3)[Accessors.getPartOffsets()[0][2][0]]), StringDecoder.getFrameX(Strings.getFrames(sprite3)[Accessors.getPartOffsets()[0][2][0]]) + (Accessors.getPartOffsets()[0][2][1] + offset), Strings.getFrameY(Strings.getFrames(sprite3)[Accessors.getPartOffsets()[0][2][0]]) + (offset2 - Accessors.getPartOffsets()[0][2][2]), 0, 0);

               ByteTables.drawString(Accessors.getLargeFont(), g, StringDecoder.getSlotNames(this)[i], offset, getOffsetY(this) + getButtonHeight(this) / 2 + 5, 2);

               Font font = StringTable.getSmallFont();
               StringBuffer buffer = new StringBuffer(StringDecoder2.localize(Strings.getLabels()[1]));
               short[] keys = getS();
               int key = byteAt(StringTable.wideKeySeed());
               ByteTables.drawString(font, g, ByteTables.bufferToString(StringDecoder2.appendValue(StringDecoder2.append(buffer, decodeString2(keys, 0xdc25 ^ byteAt(StringTable.wideStartSeed()), 0x1ab2e6 ^ byteAt(StringDecoder2.wideLengthSeed()), 0x1ab236 ^ key)), StringDecoder.getSlotValues(this)[i])), offset, getOffsetY(this) + getButtonHeight(this) / 2 + 22, 2);

               if(StringDecoder.getScreenWidth() > 200)
                  ByteTables.drawString(StringTable.getSmallFont(), g, Accessors.getSlotInfo(this)[i], offset, getOffsetY(this) + getButtonHeight(this) / 2 + 34, 2);
            }
         }
      }

      // The base canvas paints last, over the slot content.
      super.paint(g);
   }

   /**
    * Releases images and sprites, then sends the player to the new-hero screen when no slot holds
    * a name.
    */
   @Override
   public final void cleanup()
   {
      StringTable.releaseImages();
      Strings.releaseSprites();
      super.cleanup();

      // idle starts true and is set false here as soon as any slot has a name.
      for(int index = 0; index < StringDecoder.getSlotNames(this).length; ++index)
      {
         if(StringDecoder.getSlotNames(this)[index] != null)
         {
            idle = false;
            break;
         }
      }

      if(Accessors.isIdle(this))
         Accessors.openScreen(StringDecoder.getNewHeroScreen());
   }

   @Override
   public final void onEvent(int id, Object source)
   {
      switch(id)
      {
         case 1000:
         {
            // Selection by command needs a current selection, since selectEntry indexes the slot
            // names with it.
            if(Strings.getSelected(this) >= 0)
               callSelectEntry(this);

            break;
         }

         case 1001:
         {
            // Releases the current screen before switching to the main menu.
            StringDecoder2.release(StringTable.getCurrentScreen());
            StringDecoder.switchTo(StringDecoder2.getMainMenu());

            break;
         }
      }
   }

   /**
    * Returns Strings.toInt(o) only while StringTable.check() is negative, and 0 otherwise.
    */
   public static int byteAt(Object o)
   {
      int ret = 0;

      if(StringTable.check() < 0)
         ret = Strings.toInt(o);

      return ret;
   }

   /**
    * Decodes the short array o with three keys only when Decoder.check() is positive, and returns
    * null otherwise; decodeString2 and decodeString3 below follow the same pattern with other
    * checks and decoders.
    */
   public static String decodeString(Object o, int k1, int k2, int k3)
   {
      String ret = null;

      if(Decoder.check() > 0)
         ret = StringDecoder2.decode((short[])o, k1, k2, k3);

      return ret;
   }

   public static String decodeString2(Object o, int k1, int k2, int k3)
   {
      String ret = null;

      if(ByteTables.check() <= 0)
         ret = Strings.decode((short[])o, k1, k2, k3);

      return ret;
   }

   public static String decodeString3(Object o, int k1, int k2, int k3)
   {
      String ret = null;

      if(Strings.check() >= 0)
         ret = Decoder.decode((short[])o, k1, k2, k3);

      return ret;
   }

   /**
    * Runs selectEntry on o, which must be a GameScreen, only when Strings.check() is positive.
    */
   public static void callSelectEntry(Object o)
   {
      if(Strings.check() > 0)
         ((GameScreen)o).selectEntry();
   }

   /**
    * Like the getters after it, casts o to GameScreen and reads one field only when its check
    * holds, giving 0 otherwise, so layout math can see zeros.
    */
   public static int getSpacing(Object o)
   {
      int ret = 0;

      if(Strings.check() >= 0)
         ret = ((GameScreen)o).spacing;

      return ret;
   }

   public static int getOffsetY(Object o)
   {
      int ret = 0;

      if(Accessors.check() > 0)
         ret = ((GameScreen)o).offsetY;

      return ret;
   }

   public static int getButtonHeight(Object o)
   {
      int ret = 0;

      if(StringTable.check() < 0)
         ret = ((GameScreen)o).buttonHeight;

      return ret;
   }

   public static int getItemHeight(Object o)
   {
      int ret = 0;

      if(Accessors.check() > 0)
         ret = ((GameScreen)o).itemHeight;

      return ret;
   }

   public static int getCountdown(Object o)
   {
      int ret = 0;

      if(Accessors.check() >= 0)
         ret = ((GameScreen)o).countdown;

      return ret;
   }

   public static int getOffsetX(Object o)
   {
      int ret = 0;

      if(Accessors.check() >= 0)
         ret = ((GameScreen)o).offsetX;

      return ret;
   }

   /**
    * Returns the static s only when ByteTables.check() is not positive, and null otherwise.
    */
   public static short[] getS()
   {
      short[] ret = null;

      if(ByteTables.check() <= 0)
         ret = s;

      return ret;
   }

   /**
    * Returns the stored instance only when Accessors.check() is non-negative; getInstance depends
    * on this result.
    */
   public static GameScreen peekInstance()
   {
      GameScreen ret = null;

      if(Accessors.check() >= 0)
         ret = instance;

      return ret;
   }

   public static Command2 getTimer(Object o)
   {
      Command2 ret = null;

      if(StringTable.check() < 0)
         ret = ((GameScreen)o).selectCommand;

      return ret;
   }

   /**
    * Fills s and sets text to the back label; the static block calls it when the class loads.
    */
   public static void initTables()
   {
      s = new short[] { 1091, 1113, 2646, 2636, 3119, 3125 };
      text = StringTable.getBackLabel();
   }

   private static short[] s;

   public static String text;
   private static GameScreen instance;

   private Command2 selectCommand;

   /**
    * True until cleanup finds a named slot.
    */
   public boolean idle = true;

   /**
    * Selected slot index 0..2, or -1 when nothing is selected.
    */
   public int selected;
   public String[] labels;
   public int[] indices, rowX, rowY, types, counts;
   public byte[] bytes;
   public String[] names;

   /**
    * countdown counts ticks until a delayed selection; the box width and height defaults apply
    * unless the constructor overrides them.
    */
   private int countdown, itemHeight = 48, buttonHeight = 85;

   private int offsetX, offsetY;
   private int spacing;

   static
   {
      // Registers the class with Static before the tables are filled.
      Static.regClass(91);

      initTables();
   }
}
