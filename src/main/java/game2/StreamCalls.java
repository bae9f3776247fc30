package game2;

public class StreamCalls extends GuardedAccessors
{
}
