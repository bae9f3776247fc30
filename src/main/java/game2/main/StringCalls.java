package game2.main;

import app.main.StringPool;

public class StringCalls extends StringPool
{
}
