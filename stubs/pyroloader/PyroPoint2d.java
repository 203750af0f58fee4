// Stand-in.
package pyroloader;

public class PyroPoint2d
{
    public double x, y;
}
