package game2;

public class MultiTapEditor
{

    public Object initialText;

    public int charCount;

    public int pendingKey;

    public int boxFlags;

    public int blinkState;

    public boolean cursorVisible;

    public Object label;
}
