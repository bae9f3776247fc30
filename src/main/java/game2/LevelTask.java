package game2;

public class LevelTask
{

    public LevelTask(int i0)
    {
        throw new Error("TODO");
    }
}
