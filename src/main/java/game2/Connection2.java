package game2;

public class Connection2
{
}
