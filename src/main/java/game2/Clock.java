package game2;

public class Clock extends GuardedAccessors
{
}
