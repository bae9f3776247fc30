package game2;

public class Token
{
}
