package game2;

public class Event
{
}
