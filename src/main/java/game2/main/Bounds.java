package game2.main;

public class Bounds
{
}
