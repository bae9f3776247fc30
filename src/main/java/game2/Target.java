package game2;

public class Target
{
}
