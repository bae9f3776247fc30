package app.main;

public class ArrayUtil extends Checks
{
}
