package app.main;

/**
 * Every int method here returns 1 on each call. Every method taking a short table returns an empty
 * string whatever it is given. No table, offset, length or key is read, so a null table is
 * accepted too.
 */
public class Checks
{

    public static int getLength()
    {
        return 1;
    }

    public static int gate()
    {
        return 1;
    }

    public static String decode(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int getFlag()
    {
        return 1;
    }

    public static String decodeA(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int level()
    {
        return 1;
    }

    public static int state()
    {
        return 1;
    }

    public static int getState()
    {
        return 1;
    }

    public static int countValue()
    {
        return 1;
    }

    public static String decodeAt(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int count()
    {
        return 1;
    }

    public static int checkValue()
    {
        return 1;
    }

    public static int guard()
    {
        return 1;
    }

    public static int guardD()
    {
        return 1;
    }

    public static String readChars(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int getLevel()
    {
        return 1;
    }

    public static String decodeCheckString(short[] table, int offset, int length, int key)
    {
        return "";
    }

    public static int checkState()
    {
        return 1;
    }
}
