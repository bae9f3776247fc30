package game2;

/**
 * The worker GameState.launchLevel starts for a level: walks the route to that map
 * (GameState.findRoute).
 */
public class LevelTask implements Runnable
{
    public int level;

    public LevelTask(int level)
    {
        this.level = level;
    }

    /**
     * Runs the route search for the level given at construction, on this worker's thread.
     */
    public void run()
    {
        GameState.findRoute(level);
    }
}
