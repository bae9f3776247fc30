package game2;

public class Network
{

    public Network(int i0)
    {
        throw new Error("TODO");
    }
}
