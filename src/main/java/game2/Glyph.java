package game2;

public class Glyph
{
}
