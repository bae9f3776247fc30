package game2;

public class LoopTask
{

    public LoopTask(SocketLink socketLink0)
    {
        throw new Error("TODO");
    }
}
