package game2;

import java.util.Vector;

/**
 * The list type the game hands around: entries of a menu, lines of wrapped text, loaded records.
 */
public class ItemList extends Vector
{
}
