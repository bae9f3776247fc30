package game2;

public class Card
{
}
