package game2;

/** A skill an actor has: its template, reach, target count and cooldown. */
public class ActorSkill
{
    public Skill skill;
    public int rangeX;
    public int rangeY;
    /**
     * Handed out as the cast's target cap by Engine.limit.
     */
    public int targets;
    public long cooldown;
    // when it was last used, and whether that use still runs its cooldown
    public long lastStamp;
    public boolean active;
}
