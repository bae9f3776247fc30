package game2;

/**
 * The shared screen values under the name the hub and the character screen use for them.
 */
public class GameScreen extends GameConfig
{
    /**
     * GameConfig's statics are inherited, not copied: GameScreen.rowX and GameConfig.rowX are one
     * field.
     */
    public static int rightSlot;
    /**
     * Null until something assigns it.
     */
    public static BaseScreen instance;
}
