package game2;

public class Cell
{

    public Object kind;

    public int amount;
}
