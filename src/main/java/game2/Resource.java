package game2;

public class Resource
{
}
