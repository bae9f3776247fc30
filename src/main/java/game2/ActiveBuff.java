package game2;

/** A buff on an actor: its template, when it started and how long it lasts, in seconds. */
public class ActiveBuff
{
    public Buff buff;
    /**
     * The buff runs from start until start plus duration, both in seconds.
     */
    public int start;
    public int duration;
}
