package game2;

/**
 * The worker GameState.startTask hands over for a screen id.
 */
public class Network implements Runnable
{
    public int screenId;

    public Network(int screenId)
    {
        this.screenId = screenId;
    }

    public void run()
    {
        throw new Error("TODO");
    }
}
