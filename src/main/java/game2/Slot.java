package game2;

public class Slot
{
}
