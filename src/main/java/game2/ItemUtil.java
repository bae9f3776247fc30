package game2;

public class ItemUtil extends Engine
{
}
