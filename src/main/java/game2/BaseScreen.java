package game2;

import app.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The screen the canvas shows. Per frame the canvas calls update (input), then advance; paint
 * draws it; onShow runs when it is shown, onKey gets each typed key. Its three soft-key commands are fired by the soft keys and the fire key, or by a
 * pointer release on their labels, and drawn at the bottom of the screen.
 */
public class BaseScreen
{
    /** Left soft key (key index 12). */
    public Command2 leftCommand;
    /** Centre soft key (the fire key, index 5). */
    public Command2 centreCommand;
    /** Right soft key (key index 13). */
    public Command2 rightCommand;

    /**
     * Only one command fires per frame. The left soft key wins over fire, fire over the right key,
     * and any key over a pointer release.
     */
    public void update()
    {
        if (GameCanvas.keyPressed[12]) Engine.fire(leftCommand);
        else if (GameCanvas.keyPressed[5]) Engine.fire(centreCommand);
        else if (GameCanvas.keyPressed[13]) Engine.fire(rightCommand);
        else if (GameCanvas.pointerReleased)
        {
            // Indices 0, 1 and 2 are the left, centre and right label places. An unset command
            // does nothing, because Engine.fire ignores null.
            if (GuardedAccessors.softKeyHit(leftCommand, 0)) Engine.fire(leftCommand);
            else if (GuardedAccessors.softKeyHit(centreCommand, 1)) Engine.fire(centreCommand);
            else if (GuardedAccessors.softKeyHit(rightCommand, 2)) Engine.fire(rightCommand);
        }
    }

    /*
     * The screens name their per-frame, paint, switch-in and typed-key methods differently: the
     * canvas calls the first name of each chain below, and each base method hands on to the next
     * name, so a screen overriding any one of them is reached (and reaches the base when it calls
     * super).
     */

    /** Per frame after update: MenuCanvas's advance, BoardView's step, MainMenu's tick, MainMenu2's advanceFrame. */
    public void advance()
    {
        step();
    }

    public void step()
    {
        tick();
    }

    public void tick()
    {
        advanceFrame();
    }

    /**
     * This is the end of the per-frame chain, so a screen that overrides none of the four names
     * does nothing per frame.
     */
    public void advanceFrame()
    {
    }

    /** Paint: MenuCanvas's and BoardView's paint, MainMenu's draw, MainMenu2's render; the base draws the soft-key bar. */
    public void paint(Graphics g)
    {
        draw(g);
    }

    public void draw(Graphics g)
    {
        render(g);
    }

    /**
     * A screen that overrides paint, draw or render and never calls super leaves the soft-key bar
     * undrawn.
     */
    public void render(Graphics g)
    {
        // a screen may leave the origin moved and the clip set (MainMenu2's scrolled list)
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // A full-screen clip, so a screen's own clip cannot cut off the soft-key bar along the
        // bottom edge.
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        // Drawn last so the bar sits on top of whatever the screen painted.
        GuardedAccessors.drawSoftKeys(g, leftCommand, centreCommand, rightCommand);
    }

    /** Switch-in: MenuCanvas's onShow, BoardView's refresh, MainMenu's reset. */
    public void onShow()
    {
        refresh();
    }

    public void refresh()
    {
        reset();
    }

    public void reset()
    {
    }

    /** A typed key: MainMenu's onKey, MainMenu2's setOpacity. */
    public void onKey(int keyCode)
    {
        setOpacity(keyCode);
    }

    /**
     * This is the end of the typed-key chain, so keys are ignored unless a screen overrides one of
     * the two names.
     */
    public void setOpacity(int keyCode)
    {
    }

    /** Called by the code when it releases the screen (MainMenu2's releases its scroller). */
    public void onExit()
    {
    }
}
