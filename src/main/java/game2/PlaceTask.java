package game2;

/**
 * The worker GameState.startTask starts for an id: walks the player next to that place of the map
 * (GameState.scrollToItem).
 */
public class PlaceTask implements Runnable
{
    /**
     * The id handed to GameState.scrollToItem when the task runs.
     */
    public int screenId;

    public PlaceTask(int screenId)
    {
        this.screenId = screenId;
    }

    public void run()
    {
        GameState.scrollToItem(screenId);
    }
}
