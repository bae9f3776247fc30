package game2;

public class Receiver
{

    public Object send(Packet packet0)
    {
        throw new Error("TODO");
    }

    public Object reset()
    {
        throw new Error("TODO");
    }

    public Receiver(SocketLink socketLink0)
    {
        throw new Error("TODO");
    }
}
