package game2;

/**
 * The worker GameState.launchLevel starts for a level.
 */
public class LevelTask implements Runnable
{
    public int level;

    public LevelTask(int level)
    {
        this.level = level;
    }

    public void run()
    {
        throw new Error("TODO");
    }
}
