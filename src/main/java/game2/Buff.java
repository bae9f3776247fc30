package game2;

/** A buff's template: its id and group. */
public class Buff
{
    public int id;
    /**
     * Engine.groupOf reads this field directly.
     */
    public int group;
}
