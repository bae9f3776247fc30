package game2;

/** The link's listener: the reader hands it each message it receives. */
public interface Handler
{
    /**
     * Called for each message the reader receives from the link.
     */
    void handle(Packet p);
}
