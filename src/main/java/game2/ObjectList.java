package game2;

public class ObjectList
{
}
