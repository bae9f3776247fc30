package game2;

public interface Transport
{
}
