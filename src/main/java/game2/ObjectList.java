package game2;

/**
 * The list type under the name some files give it.
 */
public class ObjectList extends ItemList
{
}
