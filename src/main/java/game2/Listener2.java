package game2;

public class Listener2
{
}
