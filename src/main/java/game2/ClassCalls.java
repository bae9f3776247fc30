package game2;

public class ClassCalls extends Engine
{
}
