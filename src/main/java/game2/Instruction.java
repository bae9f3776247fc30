package game2;

public class Instruction
{

    public Object next;
}
