package game2;

public class Position extends MenuModel
{
}
