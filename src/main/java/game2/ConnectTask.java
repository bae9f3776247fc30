package game2;

public class ConnectTask
{

    public ConnectTask(SocketLink socketLink0, String s1)
    {
        throw new Error("TODO");
    }
}
