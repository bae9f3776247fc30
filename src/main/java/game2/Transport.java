package game2;

/** What sends packets to the server: SocketLink. */
public interface Transport
{
    /**
     * No checked exception is declared, so send cannot report failure by throwing IOException.
     */
    void send(Packet p);
}
