package game2;

public class RuntimeCheck extends GuardedAccessors
{
}
