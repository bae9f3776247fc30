package game2;

/**
 * Has no members, so its instances carry no state.
 */
public class MapPanel
{
}
