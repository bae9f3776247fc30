package game2;

import app.main.GameCanvas;
import app.main.StringPool;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A text field typed on the keypad, multi-tap style: repeated presses of one key cycle through its
 * letters, and a pause or another key keeps the letter shown. Its clear command deletes the last
 * character. The character screen's name field and the registration form's fields are these.
 */
public class MultiTapEditor implements Listener
{
    /** The letters each keypad key 0-9 cycles through. */
    private static final String[] LETTERS = {" 0", ".,?!1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
    /** Frames after a press in which the same key cycles the letter instead of adding one. */
    private static final int TAP_FRAMES = 20;

    /** The field's name. */
    public String initialText;
    /** Shown in the box while the text is empty. */
    public String label;
    /** The input mode the screens set (0 for the name field, 3 for the form's fields). */
    public int mode;
    public int x;
    public int y;
    public int width;
    public int height;
    /** The field has the focus: it shows its cursor. */
    public boolean selected;
    public final StringBuffer text = new StringBuffer();

    private int lastKey = -1;
    private int letter;
    private int tapFrames;
    private Command2 clear;

    public Command2 clearCommand()
    {
        // Made once and reused; its message deletes the last character (onMessage).
        if (clear == null) clear = new Command2(StringPool.emptyString(), this, 1, null);
        return clear;
    }

    public void onMessage(int id, Object data)
    {
        if (text.length() > 0) text.setLength(text.length() - 1);
        // Ends the cycling, so the next press of the same key appends rather than overwriting the
        // character before the one deleted.
        tapFrames = 0;
    }

    public void keyPressed(int keyCode)
    {
        int key = keyCode - Canvas.KEY_NUM0;
        // Only keys 0-9 type; any other key code is ignored.
        if (key < 0 || key > 9) return;
        String letters = LETTERS[key];
        // The last letter is cycled only when the same key is pressed again within TAP_FRAMES
        // frames and there is a letter to replace; otherwise a new letter is added.
        if (key == lastKey && tapFrames > 0 && text.length() > 0)
        {
            // Wraps around: on key 2, presses give a, b, c, 2, then a again.
            letter = (letter + 1) % letters.length();
            text.setCharAt(text.length() - 1, letters.charAt(letter));
        }
        else
        {
            letter = 0;
            text.append(letters.charAt(0));
        }
        lastKey = key;
        tapFrames = TAP_FRAMES;
    }

    /** One frame: the time to cycle the last letter runs out. */
    public void tick()
    {
        if (tapFrames > 0) tapFrames--;
    }

    public void paint(Graphics g)
    {
        Font font = Font.fontMenu;
        // Centres the text vertically. For example, height 20 with font height 12 puts it 4 pixels
        // below y.
        int textY = y + (height - font.getHeight()) / 2;
        g.setColor(0xffffff);
        g.drawRect(x, y, width - 1, height - 1);
        font.drawString(g, text.length() == 0 && label != null ? label : text.toString(), x + 3, textY, 0);
        // the cursor blinks after the text
        if (selected && (GameCanvas.tick & 8) == 0) g.fillRect(x + 3 + font.stringWidth(text.toString()), textY, 1, font.getHeight());
    }
}
