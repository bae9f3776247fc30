package game2;

public class Frame
{

    public Object stamp;

    public boolean finished;

    public Object lastStamp;

    public boolean active;
}
