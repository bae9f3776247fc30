package game2;

public class Handler
{
}
