package game2;

/** The game's list type (ItemList) as the tasks name it. */
public class ObjectList extends ItemList
{
}
