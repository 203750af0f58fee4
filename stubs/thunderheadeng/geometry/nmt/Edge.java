// Stand-in.
package thunderheadeng.geometry.nmt;

import javax.vecmath.Point3d;

public class Edge implements java.io.Serializable
{
    public final Point3d a, b;
    public int[] groups;

    Edge(Point3d a, Point3d b) { this.a = a; this.b = b; }
}
