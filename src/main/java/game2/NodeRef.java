package game2;

public class NodeRef
{
}
