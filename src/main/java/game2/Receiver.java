package game2;

import java.util.Vector;

/** The outgoing queue: send() queues a packet, the writer thread writes them out in order. */
public class Receiver implements Runnable
{
    private final SocketLink link;
    final Vector queue = new Vector();

    public Receiver(SocketLink link)
    {
        this.link = link;
    }

    public void send(Packet p)
    {
        synchronized (queue) {
            queue.addElement(p);
            queue.notifyAll();
        }
    }

    public void reset()
    {
        synchronized (queue) {
            queue.removeAllElements();
            // Wakes the writer; with the queue now empty it goes back to waiting.
            queue.notifyAll();
        }
    }

    public void run()
    {
        try {
            // Loops only while this thread is the link's writer. Once another thread, or none, is
            // set, it ends after the current packet.
            while (SocketLink.getWriterThread(link) == Thread.currentThread()) {
                Packet p;
                synchronized (queue) {
                    // Waits under the queue lock until send() adds a packet and wakes it.
                    while (queue.isEmpty()) {
                        queue.wait();
                    }
                    p = (Packet) queue.elementAt(0);
                    queue.removeElementAt(0);
                }
                // Written outside the lock, so send() never waits on the socket.
                SocketLink.sendPacket(link, p);
            }
        } catch (InterruptedException e) {
        }
    }
}
