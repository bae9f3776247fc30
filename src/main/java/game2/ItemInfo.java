package game2;

public class ItemInfo
{
}
