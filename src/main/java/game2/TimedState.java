package game2;

/** A target that runs against the clock from start. */
public class TimedState extends Target
{
    public long start;
}
