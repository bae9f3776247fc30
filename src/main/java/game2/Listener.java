package game2;

/**
 * Receives the command a Command2 carries when it is fired: its id and its data.
 */
public interface Listener
{
    /**
     * Receives the id and the data of the command that fired.
     */
    void onMessage(int id, Object data);
}
