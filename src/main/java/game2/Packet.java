package game2;

public class Packet
{
}
