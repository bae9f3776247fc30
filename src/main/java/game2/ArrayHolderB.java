package game2;

public class ArrayHolderB
{
}
