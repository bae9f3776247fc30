package game2;

public class Dispatch extends GuardedAccessors
{
}
