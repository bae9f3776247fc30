package game2;

public class TileSet
{
}
