package game2.main;

import app.main.Checks;

public class GuardCalls extends Checks
{
}
