package game2;

public class ListCalls extends MenuModel
{
}
