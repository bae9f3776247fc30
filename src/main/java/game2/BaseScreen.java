package game2;

import app.main.GameCanvas;

/**
 * The screen the canvas shows. Per frame the canvas calls update (input), then advance; paint
 * draws it. Its three soft-key commands are fired by the soft keys and the fire key, or by a
 * pointer release on their labels, and drawn at the bottom of the screen.
 */
public class BaseScreen
{
    /** Left soft key (key index 12). */
    public Command2 direction;
    /** Centre soft key (the fire key, index 5). */
    public Command2 fontMedium;
    /** Right soft key (key index 13). */
    public Command2 fontTitle;

    public void update()
    {
        if (GameCanvas.keyPressed[12]) Engine.fire(direction);
        else if (GameCanvas.keyPressed[5]) Engine.fire(fontMedium);
        else if (GameCanvas.keyPressed[13]) Engine.fire(fontTitle);
        else if (GameCanvas.pointerReleased)
        {
            if (GuardedAccessors.softKeyHit(direction, 0)) Engine.fire(direction);
            else if (GuardedAccessors.softKeyHit(fontMedium, 1)) Engine.fire(fontMedium);
            else if (GuardedAccessors.softKeyHit(fontTitle, 2)) Engine.fire(fontTitle);
        }
    }

    public void advance()
    {
    }

    public void paint(Graphics2 g)
    {
        GuardedAccessors.drawLabel(g, direction, fontMedium, fontTitle);
    }

    public void onShow()
    {
    }

    public void onKey(int keyCode)
    {
    }
}
