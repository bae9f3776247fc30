package game2;

public class Cell3
{
}
