package game2;

public class Ranks
{

    public static int rankOf(Instruction instruction0)
    {
        return instruction0.hp;
    }

    public static int offsetOf(Glyph glyph0)
    {
        return glyph0.start;
    }
}
