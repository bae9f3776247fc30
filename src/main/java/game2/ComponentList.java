package game2;

/** The game's list type under a third name; an ObjectList too, so one list serves both. */
public class ComponentList extends ObjectList
{
}
