package game2;

public class ComponentList
{
}
