// Stand-in.
package thunderheadeng.geometry.nmt;

public class Triangulation
{
    public javax.vecmath.Point3d[] verts;
    public int[] tris;
}
