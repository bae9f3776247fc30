package game2;

public class Ranks
{

    public static int rankOf(Instruction instruction0)
    {
        throw new Error("TODO");
    }

    public static int offsetOf(Glyph glyph0)
    {
        throw new Error("TODO");
    }
}
