package game2;

/**
 * The link's worker loop: while it runs, it connects the link again to the last server it was
 * given whenever the link is down, then waits on the link's lock until its period ends or
 * startWorker wakes it.
 */
public class LoopTask implements Runnable
{
    private final SocketLink link;

    public LoopTask(SocketLink link)
    {
        this.link = link;
    }

    public void run()
    {
        // The flag is checked only after each wait, so a stop can take up to 5000 ms unless the
        // wait is woken.
        while (SocketLink.connecting) {
            // No reconnect happens until an address is set, nor while the link is still active.
            if (SocketLink.address != null && !link.active) {
                link.connect(SocketLink.address, SocketLink.port);
            }
            SocketLink.waitMillis(5000L);
        }
    }
}
