package game2;

public class TimedState
{
}
