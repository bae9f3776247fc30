package game2;

/** What a task runs under when it runs against the clock: when it started. */
public class TimedState
{
    /**
     * Stays 0 until the running task stores its start time.
     */
    public long start;
}
