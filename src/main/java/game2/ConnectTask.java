package game2;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * Opens the link's URL, sets up its streams and starts its reader and writer threads. A failing
 * open is logged and the link torn down with disconnect().
 */
public class ConnectTask implements Runnable
{
    // How the URL is built (Layout.useUrlSuffix, Layout.useAlternateUrl) and the mode the link
    // records at connect (MenuModel.modeOf).
    public static boolean suffix;
    public static boolean alternate;
    public static byte mode;

    /**
     * Each task connects one link to one URL. Both are fixed at construction.
     */
    private final SocketLink link;
    private final String url;

    public ConnectTask(SocketLink link, String url)
    {
        this.link = link;
        this.url = url;
    }

    public void run()
    {
        try {
            // The link is marked active before Connector.open, which can block until the
            // connection is made, so it counts as active during the wait.
            link.active = true;
            SocketConnection s = (SocketConnection) Connector.open(url);
            link.socket = s;
            link.input = s.openDataInputStream();
            link.output = s.openDataOutputStream();
            // Set only once both streams are open.
            link.connected = true;
            Thread reader = new Thread(SocketLink.getSender(link));
            SocketLink.setReaderThread(link, reader);
            Thread writer = new Thread(SocketLink.getReceiver(link));
            SocketLink.setWriterThread(link, writer);
            // Both threads are registered on the link before either starts.
            MenuModel.startThread(reader);
            MenuModel.startThread(writer);
        } catch (Exception e) {
            // This catches IOException and SecurityException from the open, and ClassCastException
            // when the URL yields something other than a socket. Each one tears the link down.
            GuardedAccessors.logError(e);
            link.disconnect();
        }
    }
}
