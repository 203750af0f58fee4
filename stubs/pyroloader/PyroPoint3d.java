// Stand-in.
package pyroloader;

public class PyroPoint3d
{
    public double x, y, z;

    public PyroPoint3d(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
}
