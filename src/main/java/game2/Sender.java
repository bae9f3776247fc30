package game2;

public class Sender
{

    public Sender(SocketLink socketLink0)
    {
        throw new Error("TODO");
    }
}
