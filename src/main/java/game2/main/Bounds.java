package game2.main;

import game2.Instruction;

public class Bounds
{

    public static int spanOf(Instruction instruction0)
    {
        return instruction0.maxHp;
    }
}
