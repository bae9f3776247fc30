package game2;

public class PageKey
{
}
