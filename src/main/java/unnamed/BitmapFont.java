/*
 * Renders text with bitmap fonts. Each font has a string whose character positions are glyph
 * indexes, a table of glyph rectangles read from a metrics resource, and an image that those
 * rectangles cut from. The static initializer decodes the shared strings and builds every static
 * font, and each font reads its metrics as it is constructed. A font's image is fetched only by
 * loadImage and dropped by unloadImage, so loadImage has to run before any drawing.
 * getStringWidth, drawString and drawStringShadowed map each character to a glyph the same way,
 * fall back to glyph 0 for characters missing from the font's string, and advance by glyph width
 * plus charSpacing. Fields are read through static accessors that return the field only when a
 * check on another class passes, and null or zero otherwise.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.StringTable;
import main.StringDecoder;
import main.StringDecoder2;
import main.Decoder;
import main.GameScreen;

import java.util.Vector;

public final class BitmapFont
{
    /**
     * Built-in fonts. cinitclone creates each one once, and clears sets them all back to null.
     */
    public static BitmapFont fontA;
    public static BitmapFont fontB;
    /**
     * The first string cinitclone decodes. Fonts A to O receive it as their fontName, so it
     * decides their character set.
     */
    private static String title;
    public static BitmapFont fontC;
    public static BitmapFont fontD;
    public static BitmapFont fontE;
    public static BitmapFont fontF;
    public static BitmapFont fontG;
    public static BitmapFont fontH;
    public static BitmapFont fontI;
    public static BitmapFont fontJ;
    public static BitmapFont fontK;
    public static BitmapFont fontL;
    public static BitmapFont fontM;
    public static BitmapFont fontN;
    public static BitmapFont fontO;
    public static BitmapFont fontP;
    public static BitmapFont fontQ;
    public static BitmapFont fontR;
    public static BitmapFont fontS;
    /**
     * The source array for every decode call in cinitclone. The offset and length arguments pick
     * the range of it that each string comes from.
     */
    private static short[] glyphTable;
    public static BitmapFont fontT;
    // Each glyph record: x, y, width, height inside the font image.
    private int[][] glyphs;
    /**
     * Taken from the fourth value of the last glyph record read, and 0 if the metrics held no
     * glyphs.
     */
    private int height;
    /**
     * Added after every glyph's width when advancing. A negative value pulls glyphs closer, as
     * fontO's -1 does.
     */
    private int charSpacing;
    /**
     * The decoded image name. loadImage passes it to loadImageByName.
     */
    private String imagePath;
    /**
     * Null until loadImage runs and again after unloadImage. The draw methods pass it straight on
     * to drawRegion.
     */
    private Image image;
    /**
     * Used as the character set: the position of a character in this string is that character's
     * row in glyphs.
     */
    private String fontName;

    /**
     * Returns the shared title. It is null after clears, and also null when
     * GuardedAccessors.positive() is not above zero.
     */
    public static String getTitle() {
        if (GuardedAccessors.positive() > ((false ? 1 : 0))) {
            return BitmapFont.title;
        } else {
            return null;
        }
    }

    /**
     * Returns the font's own array, not a copy, so writes through it change the font; the
     * constructor fills the glyph rows this way. The argument is cast to BitmapFont, so any other
     * object throws ClassCastException once the check passes.
     */
    public static int[][] getGlyphs( Object font) {
        if (Decoder.check() >= ((false ? 1 : 0))) {
            return ((BitmapFont) font).glyphs;
        } else {
            return null;
        }
    }

    /**
     * Returns the same shared array on every call, so all decode steps in cinitclone read one
     * table.
     */
    public static short[] getGlyphTable() {
        if (GuardedAccessors.positive() > ((false ? 1 : 0))) {
            return BitmapFont.glyphTable;
        } else {
            return null;
        }
    }

    /**
     * Returns null while the image is unloaded, and also when StringDecoder.check() is not below
     * zero.
     */
    public static Image getImage( Object font) {
        if (StringDecoder.check() < ((false ? 1 : 0))) {
            return ((BitmapFont) font).image;
        } else {
            return null;
        }
    }

    /**
     * Returns the height of the last glyph record, or 0 when the check fails.
     */
    public static int getHeightOf( Object font) {
        if (GuardedAccessors.positive() > ((false ? 1 : 0))) {
            return ((BitmapFont) font).height;
        } else {
            return 1 - 1;
        }
    }

    /**
     * Delegates to getHeightOf, so it follows the same check.
     */
    public final int getHeight() {
        return BitmapFont.getHeightOf(this);
    }

    /**
     * Returns the spacing passed to the constructor, or 0 when StringDecoder.check() is not below
     * zero.
     */
    public static int getCharSpacing( Object font) {
        if (StringDecoder.check() < ((false ? 1 : 0))) {
            return ((BitmapFont) font).charSpacing;
        } else {
            return 1 - 1;
        }
    }

    /**
     * Sums glyph width plus spacing for each character. An empty string gives 0.
     */
    public final int getStringWidth( String text) {
        int width = 0;
        for (int index = 0; index < StringDecoder.length(text); index++) {
            // indexOf gives the character's position in the font's string, which is also its row
            // in glyphs. A result of -1 means the font has no such character.
            int glyph = StringDecoder2.indexOf(BitmapFont.getFontName(this), StringTable.charAt(text, index));
            if (glyph == -1) {
                glyph = 0;
            }
            // Every character adds charSpacing, the last one included, so the total carries one
            // trailing gap. Example: widths 5 and 6 with spacing 1 give 5+1+6+1 = 13 for a
            // two-character string.
            width += BitmapFont.getGlyphs(this)[glyph][2] + BitmapFont.getCharSpacing(this);
        }
        return width;
    }

    /**
     * Casts the name to String and loads it through GameScreen.loadImage. It returns null without
     * loading when the check is above zero.
     */
    public static Image loadImageByName( Object name) {
        if (StringDecoder.check() <= ((false ? 1 : 0))) {
            return GameScreen.loadImage(((String) name));
        } else {
            return null;
        }
    }

    /**
     * Returns the font's character-set string, which every glyph lookup searches.
     */
    public static String getFontName( Object font) {
        if (StringDecoder.check() < ((false ? 1 : 0))) {
            return ((BitmapFont) font).fontName;
        } else {
            return null;
        }
    }

    /**
     * Turns a seed object into an int through GuardedAccessors.readInt. cinitclone XORs each
     * result with a constant to form every offset, length and key it passes on. It returns 0 when
     * the check is above zero.
     */
    public static int decodeInt( Object seed) {
        if (StringDecoder2.check() <= ((false ? 1 : 0))) {
            return GuardedAccessors.readInt(seed);
        } else {
            return 0;
        }
    }

    /**
     * The six decodeWith helpers share one shape. Each casts the table to short[], forwards
     * offset, length and key to one class's decodeRange, and returns null when its own check
     * fails. cinitclone picks one helper for each string.
     */
    public static String decodeWithByteTables( Object table, int offset, int length, int key) {
        if (Decoder.check() >= ((false ? 1 : 0))) {
            return ByteTables.decodeRange(((short[]) table), offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Forwards to GuardedAccessors.decodeRange while Strings.check() is at least zero. cinitclone
     * uses it for, among others, the image names of fonts E and H and the name of fontQ.
     */
    public static String decodeWithGuardedAccessors( Object table, int offset, int length, int key) {
        if (Strings.check() >= ((false ? 1 : 0))) {
            return GuardedAccessors.decodeRange(((short[]) table), offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * The only helper guarded by ByteTables.check(). It needs a negative result there before it
     * decodes anything.
     */
    public static String decodeWithStringTable( Object table, int offset, int length, int key) {
        if (ByteTables.check() < ((false ? 1 : 0))) {
            return StringTable.decodeRange(((short[]) table), offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Forwards to StringDecoder.decodeRange while StringDecoder2.check() is at most zero.
     * cinitclone uses it for, among others, the metrics of fonts H, K, O, P and T.
     */
    public static String decodeWithStringDecoder( Object table, int offset, int length, int key) {
        if (StringDecoder2.check() <= ((false ? 1 : 0))) {
            return StringDecoder.decodeRange(((short[]) table), offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Shares its guard class with decodeWithStringDecoder but needs a strictly negative result, so
     * a zero result lets that helper decode while this one returns null.
     */
    public static String decodeWithStringDecoder2( Object table, int offset, int length, int key) {
        if (StringDecoder2.check() < ((false ? 1 : 0))) {
            return StringDecoder2.decodeRange(((short[]) table), offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Used for the title, among others, so its result becomes the character set of fonts A to O.
     */
    public static String decodeWithDecoder( Object table, int offset, int length, int key) {
        if (StringDecoder.check() <= ((false ? 1 : 0))) {
            return Decoder.decodeRange(((short[]) table), offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Wraps Graphics.drawRegion with Object parameters. Every caller here passes transform 0,
     * which is no transform, and anchor 20, which is Graphics.TOP | Graphics.LEFT (16 + 4), so
     * destX and destY mark the glyph's top-left corner. It draws nothing when the check is above
     * zero.
     */
    public static void drawRegion( Object canvas, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
        if (StringDecoder2.check() <= ((false ? 1 : 0))) {
            ((Graphics) canvas).drawRegion(((Image) image), srcX, srcY, width, height, transform, destX, destY, anchor);
        }
    }

    /**
     * Returns the stored image name, or null when GuardedAccessors.positive() is not above zero.
     */
    public static String getImagePath( Object font) {
        if (GuardedAccessors.positive() > ((false ? 1 : 0))) {
            return ((BitmapFont) font).imagePath;
        } else {
            return null;
        }
    }

    /**
     * Stores the name, spacing and image path and registers the font, then reads the metrics: a
     * count followed by four values per glyph. If storing or registering throws, the error is
     * logged and the constructor returns with glyphs still null. The image is not loaded here.
     */
    private BitmapFont( String fontName, String imagePath, String metricsPath, int charSpacing) {
        try {
            this.fontName = fontName;
            this.charSpacing = charSpacing;
            this.imagePath = imagePath;
            GuardedAccessors.registerFont(this);
        } catch ( Exception exception) {
            GuardedAccessors.logError(exception);
            return;
        }
        // Declared outside the try so the failure path below can still reach the stream to close
        // it. It stays null if opening the resource throws.
        DataInputStream datainputstream = null;
        try {
            datainputstream = new DataInputStream(StringTable.openResource(ByteTables.getResourcePath(this), metricsPath));
            // The first value is the glyph count. A count of 0 leaves glyphs empty and height at
            // 0.
            int count = GuardedAccessors.readStreamValue(datainputstream);
            // The rows are allocated inside the loop, four ints each, in the x, y, width, height
            // order that the draw methods read.
            glyphs = new int[count][];
            for (int i = 0; i < BitmapFont.getGlyphs(this).length; i++) {
                BitmapFont.getGlyphs(this)[i] = new int[4];
                BitmapFont.getGlyphs(this)[i][0] = GuardedAccessors.readStreamValue(datainputstream);
                BitmapFont.getGlyphs(this)[i][1] = GuardedAccessors.readStreamValue(datainputstream);
                BitmapFont.getGlyphs(this)[i][2] = GuardedAccessors.readStreamValue(datainputstream);
                BitmapFont.getGlyphs(this)[i][3] = GuardedAccessors.readStreamValue(datainputstream);
                // Each record overwrites height, so the font's height comes from the last glyph,
                // not the tallest one.
                this.height = BitmapFont.getGlyphs(this)[i][3];
            }
            // A successful load closes the stream and returns here. Only the failure path
            // reaches the close below.
            StringDecoder.closeStream(datainputstream);
            return;
        } catch ( Exception exception) {}
        // Closes the stream on the failure path and logs an IOException or any other exception
        // from the close, so the constructor does not throw.
        try {
            try {
                StringDecoder.closeStream(datainputstream);
            } catch ( IOException ioexception) {
                GuardedAccessors.logError(ioexception);
            }
        } catch ( Exception exception1) {
            GuardedAccessors.logError(exception1);
        }
    }

    /**
     * Builds lines one character at a time. After each append it measures the growing line with
     * StringTable.measure and cuts the line when it is wider than maxWidth. A newline character
     * (0xA) ends the current line at once, and an empty text returns an empty Vector.
     */
    public final Vector wrapText( String  messageText, int maxWidth ) {

      Vector lines = new  Vector();
      String currentLine ;

      currentLine = StringDecoder.emptyString();


      for ( int j = 0 ; j < StringDecoder.length( messageText );
            j++) {

        // On a newline the current line is added even when it is empty, so blank lines in the text
        // become empty entries.
        if ( StringTable.charAt( messageText , j) == 0xA) {
          Strings.addLine( lines , currentLine );

          currentLine = StringDecoder.emptyString();
        } else {
          // Copies currentLine into a StringBuffer, appends the character and turns the result
          // back into a String through ByteTables.concat, so each character makes a new string.
          currentLine =  ByteTables.concat(
          GuardedAccessors.appendChar(new StringBuffer(StringTable.copyOf(currentLine)), StringTable.charAt( messageText , j)));

          int width = StringTable.measure( this , currentLine );
          // The character that caused the overflow is already part of currentLine here, so the
          // search below covers it too.
          if ( width > maxWidth ) {
            // Break at the last space, or before the last character if there is none.
            int breakIndex = StringDecoder.length( currentLine ) - 1;
            while( breakIndex >= 0 ) {
              if ( StringTable.charAt( currentLine , breakIndex) == ' ') {
                break;
              }
              breakIndex--;
            }
            // No space was found, so the break falls on the last character, the one that caused
            // the overflow.
            if ( breakIndex < 0 ) {
              breakIndex = StringDecoder.length( currentLine ) - 1;
            }

            String line = GuardedAccessors.substring(currentLine, 0, breakIndex);

            // The cut line is added as it is, without the trimming test used for the final line
            // below.
            Strings.addLine( lines , line );

            // Rewinds j to just past the break point, and the loop's j++ moves on from there.
            // Example: the line "ab cd" (length 5) overflows when j is at 'd' and the space is at
            // 2. Then j becomes j - 3 + 1 = j - 2, and after j++ it points at 'c'. Without a space
            // it points at the cut character, unless that was the only one.
            j = j - (StringDecoder.length( currentLine ) - breakIndex) + (breakIndex > 0 && StringTable.charAt( currentLine , breakIndex) != ' ' ? 0 : 1);
            // Because the next line starts empty, the loop re-appends characters from the rewound
            // j, and the text after the break is measured again.
            currentLine = StringDecoder.emptyString();
          }
          // The leftover line is flushed only when j sits on the text's last index. A text ending
          // in a newline has already added its line above, so nothing more is added here.
          if ( j == StringDecoder.length( messageText ) - 1 ) {
            // A leftover made only of whitespace is dropped, but a line that is kept is added
            // untrimmed.
            if (!StringDecoder2.equalsText(Strings.trimmed(currentLine), StringDecoder.emptyString())) {
              Strings.addLine( lines , currentLine );
            }
          }
        }
      }
      return lines;
    }

  /**
   * Fetches the image named by imagePath. It must run before drawString or drawStringShadowed,
   * since both read the image for every glyph.
   */
  public final void loadImage() {
        image = BitmapFont.loadImageByName(BitmapFont.getImagePath(this));
    }

    /**
     * With align 0, x is the left edge; with 1, x is the right edge; any other value centres the
     * text on x. Example: a text measuring 30 pixels drawn at x 100 starts at 100, 70 or 85.
     */
    public final void drawString(Graphics canvas, String s, int x, int y, int align) {
        int length = StringDecoder.length(s);
        if ( align == 0 )
          {}
        else if ( align == 1 )
          {x = x - StringTable.measure( this , s );}
        else
          {x = x - (StringTable.measure( this , s ) >> 1);
        }

        // position_X advances by glyph width plus charSpacing, the same sum that getStringWidth
        // builds.
        for (int position_X = x, l = 0; l < length; l++) {
            int glyph = StringDecoder2.indexOf(BitmapFont.getFontName(this), StringTable.charAt(s, l));
            if (glyph == -1) {
                glyph = 0;
            }
            if (glyph >= 0) {
                // Copies the glyph's rectangle from the font image so that its top-left corner
                // lands at position_X, y. All glyphs share the same y.
                BitmapFont.drawRegion(canvas, BitmapFont.getImage(this), BitmapFont.getGlyphs(this)[glyph][0], BitmapFont.getGlyphs(this)[glyph][1], BitmapFont.getGlyphs(this)[glyph][2], BitmapFont.getGlyphs(this)[glyph][3], 0, position_X, y, 10 + 10);
            }
            position_X += BitmapFont.getGlyphs(this)[glyph][2] + BitmapFont.getCharSpacing(this);
        }
    }

    /**
     * Drops the image reference. loadImage must run again before anything is drawn.
     */
    public final void unloadImage() {
        image = null;
    }

    /**
     * Draws each glyph three times: twice from shadowFont's image, one pixel to the right and one
     * pixel down, then once from this font's image at x, y. The rectangles, width and spacing all
     * come from this font, so shadowFont's image must hold the glyphs at the same positions, and
     * both images must be loaded.
     */
    public final void drawStringShadowed( Graphics graphics2, String s, int x, int y,
                                         int align,  BitmapFont shadowFont) {

      int len = StringDecoder.length(s);
      if (align == 0) {
      } else {
        if (align == 1) {
          x = x - StringTable.measure(this, s);
        } else {
          x = x - (StringTable.measure(this, s) >> 1);
        }
      }


      for (int index = 0; index < len; index++) {
        int glyph = StringDecoder2.indexOf(BitmapFont.getFontName(this), StringTable.charAt(s, index));
        if (glyph == -1) {
          glyph = 0;
        }
        if (glyph >= 0) {
          // The two offset copies are drawn first, so the main glyph drawn after them covers where
          // they overlap it.
          BitmapFont.drawRegion(graphics2, BitmapFont.getImage(shadowFont), BitmapFont.getGlyphs(this)[glyph][0], BitmapFont.getGlyphs(this)[glyph][1], BitmapFont.getGlyphs(this)[glyph][2], BitmapFont.getGlyphs(this)[glyph][3], 0, x+1, y, 10 + 10);
          BitmapFont.drawRegion(graphics2, BitmapFont.getImage(shadowFont), BitmapFont.getGlyphs(this)[glyph][0], BitmapFont.getGlyphs(this)[glyph][1], BitmapFont.getGlyphs(this)[glyph][2], BitmapFont.getGlyphs(this)[glyph][3], 0, x, y+1, 10 + 10);
          BitmapFont.drawRegion(graphics2, BitmapFont.getImage(this), BitmapFont.getGlyphs(this)[glyph][0], BitmapFont.getGlyphs(this)[glyph][1], BitmapFont.getGlyphs(this)[glyph][2], BitmapFont.getGlyphs(this)[glyph][3], 0, x, y, 10 + 10);
        }
        // Unlike drawString, x itself is advanced, because the aligned starting point is not
        // needed again.
        x += BitmapFont.getGlyphs(this)[glyph][2] + BitmapFont.getCharSpacing(this);
      }
    }

    /**
     * Copies the lines of a Vector into a String array of the same size and order.
     */
    public final String[] splitLines( String  messageText, int lineWidth ) {
      int index;
      Vector fontLines;
      String lines[] ;
      // Strings.splitLines does the line breaking with this font and lineWidth. This method only
      // turns the resulting Vector into an array, and an empty Vector gives an empty array.
      fontLines = Strings.splitLines( this , messageText , lineWidth);

      lines = new String[ StringDecoder2.sizeOf( fontLines )];

      for ( index = 0; index < StringDecoder2.sizeOf( fontLines ); index++) {

        lines[index] = StringTable.itemToString(GuardedAccessors.itemAt( fontLines , index));
      }

      return lines;
    }

      /**
       * Sets every static field to null, including the title and glyphTable. Afterwards getTitle
       * and getGlyphTable return null and the fonts can no longer be reached through this class
       * until cinitclone runs again. Images already loaded by font instances are not touched.
       */
      public static void clears() {
        BitmapFont.fontA = null;
        BitmapFont.fontB = null;
        BitmapFont.title = null;
        BitmapFont.fontC = null;
        BitmapFont.fontD = null;
        BitmapFont.fontE = null;
        BitmapFont.fontF = null;
        BitmapFont.fontG = null;
        BitmapFont.fontH = null;
        BitmapFont.fontI = null;
        BitmapFont.fontJ = null;
        BitmapFont.fontK = null;
        BitmapFont.fontL = null;
        BitmapFont.fontM = null;
        BitmapFont.fontN = null;
        BitmapFont.fontO = null;
        BitmapFont.fontP = null;
        BitmapFont.fontQ = null;
        BitmapFont.fontR = null;
        BitmapFont.fontS = null;
        BitmapFont.glyphTable = null;
        BitmapFont.fontT = null;
    }

    static {
        // Registers the class and then builds all fonts, so the first use of BitmapFont reads
        // every metrics resource.
        Static.regClass(85);
        cinitclone();
    }

    // Decodes the shared character set and each built-in font's strings from the table, then creates the fonts.
    public static void cinitclone() {
        // glyphTable must be set first, because every later step reads it through getGlyphTable,
        // which returns this same array.
        BitmapFont.glyphTable = (new short[] {3168, 3184, 3185, 3186, 3187, 3188, 3189, 3190, 3191, 3192, 3193, 3179, 3181, 3178, 3197,
                3175, 3103, 3199, 3182, 3180, 3196, 3198, 3183, 3099, 3101, 3131, 3133, 3169, 3072, 3171, 3172, 3173,
                3102, 3174, 3178, 3176, 3177, 3194, 3105, 3233, 3232, 4835, 3235, 4833, 3234, 4837, 4839, 4841, 4843,
                4845, 3395, 4847, 4849, 4851, 4853, 4855, 3106, 3107, 3108, 3409, 3109, 3241, 3240, 4859, 4861, 4857,
                3242, 4863, 4737, 4739, 4741, 4743, 3110, 3111, 3112, 3113, 3245, 3244, 4745, 3433, 4747, 3114, 3115,
                3116, 3117, 3118, 3119, 3251, 3250, 4751, 3253, 4749, 3252, 4753, 4755, 4757, 4759, 4761, 3553, 4763,
                4765, 4767, 4769, 4771, 3120, 3121, 3122, 3123, 3124, 3125, 3258, 3257, 4775, 3369, 4773, 3568, 4777,
                4779, 4781, 4783, 4785, 3126, 3128, 3129, 3261, 4787, 4791, 4793, 4789, 3130, 3127, 3073, 3201, 3200,
                4834, 3203, 4832, 3394, 4848, 4846, 4850, 4852, 4854, 3202, 4836, 4838, 4840, 4842, 4844, 3074, 3075,
                3076, 3408, 3077, 3209, 3208, 4858, 4860, 4856, 3210, 4862, 4736, 4738, 4740, 4742, 3078, 3079, 3080,
                3081, 3213, 3212, 4744, 3432, 4746, 3082, 3083, 3084, 3085, 3086, 3087, 3219, 3218, 4750, 3221, 4748,
                3220, 4752, 4754, 4756, 4758, 4760, 3552, 4762, 4764, 4766, 4768, 4770, 3088, 3089, 3090, 3091, 3092,
                3093, 3226, 3225, 4774, 3368, 4772, 3567, 4776, 4778, 4780, 4782, 4784, 3094, 3096, 3097, 3229, 4786,
                4790, 4792, 4788, 3098, 3095, 659, 730, 723, 722, 712, 659, 712, 733, 724, 723, 721, 733, 739, 651, 734,
                739, 718, 729, 728, 658, 716, 722, 731, 779, 834, 843, 842, 848, 779, 848, 837, 844, 843, 841, 837, 891,
                787, 838, 2119, 2062, 2055, 2054, 2076, 2119, 2076, 2057, 2048, 2055, 2053, 2057, 2103, 2143, 2058,
                2103, 2058, 2052, 2077, 2061, 2118, 2072, 2054, 2063, 1703, 1774, 1767, 1766, 1788, 1703, 1788, 1769,
                1760, 1767, 1765, 1769, 1751, 1727, 1770, 2447, 2502, 2511, 2510, 2516, 2447, 2516, 2497, 2504, 2511,
                2509, 2497, 2559, 2455, 2498, 2559, 2512, 2517, 2514, 2512, 2508, 2501, 2446, 2512, 2510, 2503, 1768,
                1697, 1704, 1705, 1715, 1768, 1715, 1702, 1711, 1704, 1706, 1702, 1688, 1776, 1701, 1675, 1730, 1739,
                1738, 1744, 1675, 1744, 1733, 1740, 1739, 1737, 1733, 1787, 1683, 1734, 1787, 1757, 1729, 1736, 1736,
                1739, 1747, 1674, 1748, 1738, 1731, 1430, 1503, 1494, 1495, 1485, 1430, 1485, 1496, 1489, 1494, 1492,
                1496, 1510, 1422, 1499, 451, 394, 387, 386, 408, 451, 408, 397, 388, 387, 385, 397, 435, 475, 398, 435,
                411, 388, 389, 408, 393, 450, 412, 386, 395, 2717, 2772, 2781, 2780, 2758, 2717, 2758, 2771, 2778, 2781,
                2783, 2771, 2797, 2693, 2768, 1856, 1801, 1792, 1793, 1819, 1856, 1819, 1806, 1799, 1792, 1794, 1806,
                1840, 1880, 1805, 1840, 1800, 1821, 1802, 1802, 1793, 1857, 1823, 1793, 1800, 2438, 2511, 2502, 2503,
                2525, 2438, 2525, 2504, 2497, 2502, 2500, 2504, 2550, 2462, 2507, 640, 713, 704, 705, 731, 640, 731,
                718, 711, 704, 706, 718, 752, 664, 641, 735, 705, 712, 1281, 1352, 1345, 1344, 1370, 1281, 1370, 1359,
                1350, 1345, 1347, 1359, 1393, 1305, 2612, 2685, 2676, 2677, 2671, 2612, 2671, 2682, 2675, 2676, 2678,
                2682, 2628, 2604, 2628, 2681, 2679, 2670, 2686, 2602, 2613, 2667, 2677, 2684, 1971, 2042, 2035, 2034,
                2024, 1971, 2024, 2045, 2036, 2035, 2033, 2045, 1987, 1963, 868, 813, 804, 805, 831, 868, 831, 810, 803,
                804, 806, 810, 788, 892, 788, 828, 803, 802, 831, 814, 869, 827, 805, 812, 2007, 1950, 1943, 1942, 1932,
                2007, 1932, 1945, 1936, 1943, 1941, 1945, 1959, 1999, 2328, 2385, 2392, 2393, 2371, 2328, 2371, 2390,
                2399, 2392, 2394, 2390, 2408, 2304, 2408, 2382, 2386, 2395, 2395, 2392, 2368, 2329, 2375, 2393, 2384,
                1041, 1112, 1105, 1104, 1098, 1041, 1098, 1119, 1110, 1105, 1107, 1119, 1121, 1033, 2080, 2153, 2144,
                2145, 2171, 2080, 2171, 2158, 2151, 2144, 2146, 2158, 2128, 2104, 2128, 2152, 2173, 2154, 2166, 2081,
                2175, 2145, 2152, 1767, 1710, 1703, 1702, 1724, 1767, 1724, 1705, 1696, 1703, 1701, 1705, 1687, 1791,
                1568, 1641, 1632, 1633, 1659, 1568, 1659, 1646, 1639, 1632, 1634, 1646, 1616, 1592, 1616, 1661, 1642,
                1643, 1569, 1663, 1633, 1640, 3119, 3174, 3183, 3182, 3188, 3119, 3188, 3169, 3176, 3183, 3181, 3169,
                3167, 3127, 2444, 2501, 2508, 2509, 2519, 2444, 2519, 2498, 2507, 2508, 2510, 2498, 2556, 2452, 2556,
                2497, 2511, 2518, 2502, 2445, 2515, 2509, 2500, 1281, 1352, 1345, 1344, 1370, 1281, 1370, 1359, 1350,
                1345, 1347, 1359, 1393, 1305, 3030, 2975, 2966, 2967, 2957, 3030, 2957, 2968, 2961, 2966, 2964, 2968,
                2982, 3022, 2982, 2974, 2955, 2972, 2972, 2967, 3031, 2953, 2967, 2974, 2748, 2805, 2812, 2813, 2791,
                2748, 2791, 2802, 2811, 2812, 2814, 2802, 2764, 2724, 2956, 3013, 3020, 3021, 3031, 2956, 3031, 3010,
                3019, 3020, 3022, 3010, 3068, 2971, 3009, 2957, 3027, 3021, 3012, 2225, 2296, 2289, 2288, 2282, 2225,
                2282, 2303, 2294, 2289, 2291, 2303, 2241, 2214, 2300, 2293, 2277, 2276, 2279, 2278, 2273, 2272, 2275,
                2274, 2285, 2284, 2302, 2296, 2100, 2173, 2164, 2165, 2159, 2100, 2165, 2158, 2166, 2169, 2174, 2153,
                2116, 2146, 2174, 2167, 2167, 2164, 2156, 2101, 2155, 2165, 2172, 651, 706, 715, 714, 720, 651, 714,
                721, 713, 710, 705, 726, 1118, 1102, 1103, 1100, 1101, 1098, 1099, 1096, 1097, 1094, 1095, 1109, 1107,
                1006, 935, 942, 943, 949, 1006, 943, 948, 940, 931, 932, 947, 926, 947, 932, 933, 1007, 945, 943, 934,
                1405, 1332, 1341, 1340, 1318, 1405, 1340, 1319, 1343, 1328, 1335, 1312, 1003, 1019, 1018, 1017, 1016,
                1023, 1022, 1021, 1020, 1011, 1010, 992, 998, 3186, 3131, 3122, 3123, 3113, 3186, 3123, 3112, 3120,
                3135, 3128, 3119, 3074, 3130, 3119, 3128, 3128, 3123, 3187, 3117, 3123, 3130, 2106, 2163, 2170, 2171,
                2145, 2106, 2171, 2144, 2168, 2167, 2160, 2151, 1606, 1622, 1623, 1620, 1621, 1618, 1619, 1616, 1617,
                1630, 1631, 1613, 1611, 1226, 1155, 1162, 1163, 1169, 1226, 1163, 1168, 1160, 1159, 1152, 1175, 1210,
                1170, 1165, 1164, 1169, 1152, 1227, 1173, 1163, 1154, 1934, 1991, 1998, 1999, 2005, 1934, 1999, 2004,
                1996, 1987, 1988, 2003, 2587, 2571, 2570, 2569, 2568, 2575, 2574, 2573, 2572, 2563, 2562, 2576, 2582,
                1231, 1158, 1167, 1166, 1172, 1231, 1166, 1173, 1165, 1154, 1157, 1170, 1215, 1167, 1170, 1153, 1166,
                1159, 1157, 1230, 1168, 1166, 1159, 699, 754, 763, 762, 736, 699, 762, 737, 761, 758, 753, 742});

        // Each string's offset, length and key is a constant XORed with decodeInt of a seed, so
        // changing either the constant or the seed's value moves the decoded range.
        short[] table = BitmapFont.getGlyphTable();
        int key = BitmapFont.decodeInt(GuardedAccessors.titleKeySeed());
        // The title is decoded before any font is built, since fonts A to O take it as their
        // fontName.
        BitmapFont.title = BitmapFont.decodeWithDecoder(table, 0x1abe29 ^ BitmapFont.decodeInt(ByteTables.titleOffsetSeed()),
                0x1ac2ff ^ BitmapFont.decodeInt(GuardedAccessors.titleLengthSeed()), 0x1ab262 ^ key);

        // name is reassigned before each font. Fonts A to O all receive the title here and so
        // share one character set.
        String name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder2.fontAImageKeySeed());
        String imageName = BitmapFont.decodeWithByteTables(table, 0x1abd09 ^ BitmapFont.decodeInt(Strings.fontAImageOffsetSeed()),
                0x1aa754 ^ BitmapFont.decodeInt(StringTable.fontAImageLengthSeed()), 0x1ac3d6 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontAMetricsKeySeed());
        // The constructor reads the decoded metrics resource right away, while the decoded image
        // name is only stored until loadImage runs.
        BitmapFont.fontA = new BitmapFont(name, imageName,
                BitmapFont.decodeWithDecoder(table, 0x1aa70f ^ BitmapFont.decodeInt(Strings.fontAMetricsOffsetSeed()),
                0x1aa753 ^ BitmapFont.decodeInt(GuardedAccessors.fontAMetricsLengthSeed()), 0x1ac6a7 ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontBImageKeySeed());
        imageName = BitmapFont.decodeWithStringTable(table, 0x1ab25d ^ BitmapFont.decodeInt(GuardedAccessors.fontBImageOffsetSeed()),
                0x1aab19 ^ BitmapFont.decodeInt(Strings.fontBImageLengthSeed()), 0x1acd65 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontBMetricsKeySeed());
        // Same pattern as fontA with different helpers and constants: an image name first, then a
        // metrics path decoded inside the constructor call, with spacing 0.
        BitmapFont.fontB = new BitmapFont(name, imageName,
                BitmapFont.decodeWithByteTables(table, 0xddc0 ^ BitmapFont.decodeInt(Strings.fontBMetricsOffsetSeed()),
                0x1aa710 ^ BitmapFont.decodeInt(ByteTables.fontBMetricsLengthSeed()), 0x1ab075 ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontCImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder(table, 0xdace ^ BitmapFont.decodeInt(ByteTables.fontCImageOffsetSeed()),
                0x1ac63f ^ BitmapFont.decodeInt(Strings.fontCImageLengthSeed()), 0x1aa622 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(ByteTables.fontCMetricsKeySeed());
        BitmapFont.fontC = new BitmapFont(name, imageName,
                BitmapFont.decodeWithByteTables(table, 0x1ac42f ^ BitmapFont.decodeInt(StringDecoder2.fontCMetricsOffsetSeed()),
                0x1aba4e ^ BitmapFont.decodeInt(StringDecoder2.fontCMetricsLengthSeed()), 0xda5c ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder2.fontDImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder(table, 0x1aa68c ^ BitmapFont.decodeInt(ByteTables.fontDImageOffsetSeed()),
                0x1ab341 ^ BitmapFont.decodeInt(GuardedAccessors.fontBImageOffsetSeed()), 0x1ab420 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontDMetricsKeySeed());
        BitmapFont.fontD = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder2(table, 0x1aaaa7 ^ BitmapFont.decodeInt(GuardedAccessors.fontDMetricsOffsetSeed()),
                0x1ac985 ^ BitmapFont.decodeInt(ByteTables.fontDMetricsLengthSeed()), 0x1ac01c ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontEImageKeySeed());
        imageName = BitmapFont.decodeWithGuardedAccessors(table, 0x1abbc2 ^ BitmapFont.decodeInt(ByteTables.fontEImageOffsetSeed()),
                0x1ab69c ^ BitmapFont.decodeInt(StringDecoder.fontEImageLengthSeed()), 0x1ac44e ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(ByteTables.fontEMetricsKeySeed());
        BitmapFont.fontE = new BitmapFont(name, imageName,
                BitmapFont.decodeWithDecoder(table, 0x1ab85c ^ BitmapFont.decodeInt(StringTable.fontEMetricsOffsetSeed()),
                0x1ab689 ^ BitmapFont.decodeInt(StringDecoder2.fontEMetricsLengthSeed()), 0x1abcf3 ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontFImageKeySeed());
        imageName = BitmapFont.decodeWithByteTables(table, 0x1ac0e9 ^ BitmapFont.decodeInt(StringDecoder2.fontFImageOffsetSeed()),
                0x1ab2bd ^ BitmapFont.decodeInt(StringDecoder2.fontFImageLengthSeed()), 0x1aaf77 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontFMetricsKeySeed());
        BitmapFont.fontF = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder2(table, 0x1abbc7 ^ BitmapFont.decodeInt(Strings.fontFMetricsOffsetSeed()),
                0x1ac565 ^ BitmapFont.decodeInt(ByteTables.fontFMetricsLengthSeed()), 0xf4b ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(Strings.fontGImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder2(table, 0xda27 ^ BitmapFont.decodeInt(ByteTables.fontGImageOffsetSeed()),
                0x1abdd4 ^ BitmapFont.decodeInt(Strings.fontGImageLengthSeed()), 0x1ab1ae ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontGMetricsKeySeed());
        BitmapFont.fontG = new BitmapFont(name, imageName,
                BitmapFont.decodeWithGuardedAccessors(table, 0x1aa680 ^ BitmapFont.decodeInt(ByteTables.fontGMetricsOffsetSeed()),
                0x1ac96b ^ BitmapFont.decodeInt(StringTable.fontGMetricsLengthSeed()), 0x1ac0cf ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontHImageKeySeed());
        imageName = BitmapFont.decodeWithGuardedAccessors(table, 0x1ac043 ^ BitmapFont.decodeInt(GuardedAccessors.fontHImageOffsetSeed()),
                0x1ac25a ^ BitmapFont.decodeInt(Strings.fontHImageLengthSeed()), 0x1ab850 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontHMetricsKeySeed());
        // Each font's two strings can go through different helpers. For fontH the image name uses
        // GuardedAccessors and the metrics use StringDecoder.
        BitmapFont.fontH = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder(table, 0x1ac76a ^ BitmapFont.decodeInt(StringDecoder2.fontHMetricsOffsetSeed()),
                0x1aa78c ^ BitmapFont.decodeInt(GuardedAccessors.fontHMetricsLengthSeed()), 0x1ab57d ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontIImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder(table, 0x1aad2b ^ BitmapFont.decodeInt(StringTable.fontIImageOffsetSeed()),
                0x1ac27c ^ BitmapFont.decodeInt(Strings.fontIImageLengthSeed()), 0x1ac200 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(ByteTables.fontIMetricsKeySeed());
        BitmapFont.fontI = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder2(table, 0x1ac433 ^ BitmapFont.decodeInt(StringDecoder.fontIMetricsOffsetSeed()),
                0x1aabb6 ^ BitmapFont.decodeInt(StringDecoder.fontIMetricsLengthSeed()), 0x1aa919 ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder2.fontJImageKeySeed());
        imageName = BitmapFont.decodeWithByteTables(table, 0xde1b ^ BitmapFont.decodeInt(Strings.fontJImageOffsetSeed()),
                0x1abeb8 ^ BitmapFont.decodeInt(GuardedAccessors.fontJImageLengthSeed()), 0x1aa6ad ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder2.fontJMetricsKeySeed());
        BitmapFont.fontJ = new BitmapFont(name, imageName,
                BitmapFont.decodeWithByteTables(table, 0x1ac77a ^ BitmapFont.decodeInt(StringDecoder.fontJMetricsOffsetSeed()),
                0x1ac8c6 ^ BitmapFont.decodeInt(Strings.fontJMetricsLengthSeed()), 0x1aab02 ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(Strings.fontKImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder(table, 0x1ac3e6 ^ BitmapFont.decodeInt(StringDecoder2.fontKImageOffsetSeed()),
                0x1ac1f0 ^ BitmapFont.decodeInt(ByteTables.fontKImageLengthSeed()), 0x1abe6c ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontKMetricsKeySeed());
        BitmapFont.fontK = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder(table, 0xde8e ^ BitmapFont.decodeInt(ByteTables.fontKMetricsOffsetSeed()),
                0x1ab668 ^ BitmapFont.decodeInt(GuardedAccessors.fontKMetricsLengthSeed()), 0x1ab008 ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontBMetricsKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder(table, 0x1aadbc ^ BitmapFont.decodeInt(GuardedAccessors.fontLImageOffsetSeed()),
                0x1ab717 ^ BitmapFont.decodeInt(StringTable.fontLImageLengthSeed()), 0x1ab0f2 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(ByteTables.fontLMetricsKeySeed());
        BitmapFont.fontL = new BitmapFont(name, imageName,
                BitmapFont.decodeWithByteTables(table, 0x1abf35 ^ BitmapFont.decodeInt(GuardedAccessors.fontLMetricsOffsetSeed()),
                0x1abeaa ^ BitmapFont.decodeInt(GuardedAccessors.fontLMetricsLengthSeed()), 0x1abaa7 ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontMImageKeySeed());
        imageName = BitmapFont.decodeWithDecoder(table, 0x1aac09 ^ BitmapFont.decodeInt(StringDecoder2.fontMImageOffsetSeed()),
                0x1aaf35 ^ BitmapFont.decodeInt(GuardedAccessors.fontMImageLengthSeed()), 0xd559 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(Strings.fontMMetricsKeySeed());
        BitmapFont.fontM = new BitmapFont(name, imageName,
                BitmapFont.decodeWithDecoder(table, 0x1ab801 ^ BitmapFont.decodeInt(GuardedAccessors.fontMMetricsOffsetSeed()),
                0x1aaf0e ^ BitmapFont.decodeInt(GuardedAccessors.fontMMetricsLengthSeed()), 0x1aaaae ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(ByteTables.fontNImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder2(table, 0x1ab4da ^ BitmapFont.decodeInt(ByteTables.fontNImageOffsetSeed()),
                0x1aaf05 ^ BitmapFont.decodeInt(StringTable.fontNImageLengthSeed()), 0x1aced2 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontNMetricsKeySeed());
        BitmapFont.fontN = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder2(table, 0x1ab4e0 ^ BitmapFont.decodeInt(ByteTables.fontNMetricsOffsetSeed()),
                0x1ab648 ^ BitmapFont.decodeInt(StringTable.fontNMetricsLengthSeed()), 0x1acbff ^ key), 0);

        name = BitmapFont.getTitle();
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontOImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder2(table, 0x1aadf5 ^ BitmapFont.decodeInt(StringDecoder.fontOImageOffsetSeed()),
                0x1aba4c ^ BitmapFont.decodeInt(ByteTables.fontOImageLengthSeed()), 0x1ab8e3 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontOMetricsKeySeed());
        // fontO alone is given spacing -1, so each advance is the glyph width minus one. Example:
        // glyphs 5 pixels wide are placed 4 pixels apart and overlap by one column.
        BitmapFont.fontO = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder(table, 0x1ab16f ^ BitmapFont.decodeInt(StringDecoder.fontOMetricsOffsetSeed()),
                0x1aaf2f ^ BitmapFont.decodeInt(Strings.fontOMetricsLengthSeed()), 0x1abe21 ^ key), -1);

        // From fontP on, each font decodes its own name instead of reusing the title, so these
        // fonts have their own character sets.
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontPNameKeySeed());
        name = BitmapFont.decodeWithByteTables(table, 0x1ab15a ^ BitmapFont.decodeInt(GuardedAccessors.fontPNameOffsetSeed()),
                0xdc2c ^ BitmapFont.decodeInt(StringDecoder.fontPNameLengthSeed()), 0x1acaf7 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontPImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder2(table, 0x1abead ^ BitmapFont.decodeInt(Strings.fontPImageOffsetSeed()),
                0x1ab654 ^ BitmapFont.decodeInt(ByteTables.fontPImageLengthSeed()), 0x1aa783 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontPMetricsKeySeed());
        BitmapFont.fontP = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder(table, 0x1ab5c7 ^ BitmapFont.decodeInt(ByteTables.fontPMetricsOffsetSeed()),
                0x1aaf76 ^ BitmapFont.decodeInt(StringDecoder.fontPMetricsLengthSeed()), 0x1aa581 ^ key), 0);

        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontQNameKeySeed());
        // fontQ's name is decoded with decodeWithGuardedAccessors and its image name with
        // decodeWithStringDecoder, keeping the same order of name, image, then metrics.
        name = BitmapFont.decodeWithGuardedAccessors(table, 0x1ac681 ^ BitmapFont.decodeInt(StringTable.fontQNameOffsetSeed()),
                0x1ac22d ^ BitmapFont.decodeInt(ByteTables.fontQNameLengthSeed()), 0x1ab765 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(ByteTables.fontQImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder(table, 0xdfd4 ^ BitmapFont.decodeInt(ByteTables.fontQImageOffsetSeed()),
                0x1ac615 ^ BitmapFont.decodeInt(ByteTables.fontQImageLengthSeed()), 0x1aca45 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(ByteTables.fontQMetricsKeySeed());
        BitmapFont.fontQ = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder2(table, 0x1ab50f ^ BitmapFont.decodeInt(GuardedAccessors.fontKMetricsLengthSeed()),
                0x1ab317 ^ BitmapFont.decodeInt(GuardedAccessors.fontQNameKeySeed()), 0x1aaece ^ key), 0);

        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontIMetricsLengthSeed());
        name = BitmapFont.decodeWithStringDecoder2(table, 0x1abdf0 ^ BitmapFont.decodeInt(StringTable.fontRNameOffsetSeed()),
                0x1aa72e ^ BitmapFont.decodeInt(GuardedAccessors.fontRNameLengthSeed()), 0x1aa873 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringTable.fontRImageKeySeed());
        imageName = BitmapFont.decodeWithStringDecoder2(table, 0x1ac1c3 ^ BitmapFont.decodeInt(Strings.fontRImageOffsetSeed()),
                0x1ab6cb ^ BitmapFont.decodeInt(StringTable.fontRImageLengthSeed()), 0x1ac9b4 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontRMetricsKeySeed());
        BitmapFont.fontR = new BitmapFont(name, imageName,
                BitmapFont.decodeWithGuardedAccessors(table, 0x1abddc ^ BitmapFont.decodeInt(Strings.fontRMetricsOffsetSeed()),
                0x1ac90b ^ BitmapFont.decodeInt(StringTable.fontRMetricsLengthSeed()), 0x1ac97d ^ key), 0);

        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontSNameKeySeed());
        // fontS's name goes through decodeWithStringTable, whose guard needs a negative
        // ByteTables.check().
        name = BitmapFont.decodeWithStringTable(table, 0x1ab921 ^ BitmapFont.decodeInt(GuardedAccessors.fontSNameOffsetSeed()),
                0x1ab2e9 ^ BitmapFont.decodeInt(StringTable.fontSNameLengthSeed()), 0x1abc05 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(StringDecoder.fontSImageKeySeed());
        imageName = BitmapFont.decodeWithByteTables(table, 0x1abe3d ^ BitmapFont.decodeInt(StringTable.fontSImageOffsetSeed()),
                0x1aaeb5 ^ BitmapFont.decodeInt(GuardedAccessors.fontSImageLengthSeed()), 0x1acd02 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(ByteTables.fontSMetricsKeySeed());
        BitmapFont.fontS = new BitmapFont(name, imageName,
                BitmapFont.decodeWithDecoder(table, 0x1ac26d ^ BitmapFont.decodeInt(StringTable.fontSMetricsOffsetSeed()),
                0xdbee ^ BitmapFont.decodeInt(StringTable.fontSMetricsLengthSeed()), 0x1ac628 ^ key), 0);

        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontTNameKeySeed());
        name = BitmapFont.decodeWithStringDecoder(table, 0x1aa86b ^ BitmapFont.decodeInt(StringDecoder.fontIMetricsLengthSeed()),
                0x1ac544 ^ BitmapFont.decodeInt(ByteTables.fontTNameLengthSeed()), 0x1ab3f7 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(Strings.fontIImageLengthSeed());
        imageName = BitmapFont.decodeWithDecoder(table, 0x1aa462 ^ BitmapFont.decodeInt(GuardedAccessors.fontHMetricsLengthSeed()),
                0x1ab2b1 ^ BitmapFont.decodeInt(ByteTables.fontTImageLengthSeed()), 0x1ac684 ^ key);
        table = BitmapFont.getGlyphTable();
        key = BitmapFont.decodeInt(GuardedAccessors.fontTMetricsKeySeed());
        // fontT is created last, completing the twenty font fields that clears resets.
        BitmapFont.fontT = new BitmapFont(name, imageName,
                BitmapFont.decodeWithStringDecoder(table, 0x1aabe0 ^ BitmapFont.decodeInt(GuardedAccessors.fontTMetricsOffsetSeed()),
                0x1ab605 ^ BitmapFont.decodeInt(StringTable.fontTMetricsLengthSeed()), 0x1aa50a ^ key), 0);
    }

  }
