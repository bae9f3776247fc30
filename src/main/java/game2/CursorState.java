package game2;

public class CursorState
{
}
