package game2;

public class Category
{
}
