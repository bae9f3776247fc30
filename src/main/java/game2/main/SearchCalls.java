package game2.main;

import app.main.Layout;

public class SearchCalls extends Layout
{
}
