package game2.main;

import app.main.LayoutHelper;

public class TextCalls extends LayoutHelper
{
}
