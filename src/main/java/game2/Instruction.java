package game2;

public class Instruction
{
    public static Instruction self;

    public Object next;
}
