// Stand-in for the maker's pyroloader library.
package pyroloader;

public class PyroGeom implements IPyroGeom
{
    private int d_type, d_sub, d_prims;
    private PyroPoint3d[] d_corners, d_verts;
    private PyroPoint3d[][] d_loops;
    private int[] d_indices;
    private IPyroGeom[] d_parts;
    private IPyroGeom d_base;
    private double[] d_xform;

    private PyroGeom(int type, int prims) { d_type = type; d_prims = prims; }

    public static PyroGeom box(PyroPoint3d min, PyroPoint3d max) { PyroGeom g = new PyroGeom(4, 6); g.d_corners = new PyroPoint3d[] { min, max }; return g; }
    public static PyroGeom polygon(PyroPoint3d[][] loops) { PyroGeom g = new PyroGeom(5, 1); g.d_loops = loops; return g; }
    public static PyroGeom mesh(int subType, PyroPoint3d[] verts, int[] indices) { PyroGeom g = new PyroGeom(3, indices.length / subType); g.d_sub = subType; g.d_verts = verts; g.d_indices = indices; return g; }
    public static PyroGeom transformed(IPyroGeom base, double[] transform) { PyroGeom g = new PyroGeom(2, base.getNumPrims()); g.d_base = base; g.d_xform = transform; return g; }

    public static PyroGeom composite(IPyroGeom... children)
    {
        PyroGeom g = new PyroGeom(1, 0);
        for (IPyroGeom c : children)
            g.d_prims += c.getNumPrims();
        g.d_parts = children;
        return g;
    }

    @Override public int getType() { return d_type; }
    @Override public int getSubType() { return d_sub; }
    @Override public int getNumPrims() { return d_prims; }
    @Override public PyroPoint3d[] getBoundingBox() { return d_corners; }
    @Override public PyroPoint3d[] getCorners() { return d_corners; }
    @Override public PyroPoint3d[][] getLoops() { return d_loops; }
    @Override public PyroPoint3d[] getVerts() { return d_verts; }
    @Override public int[] getIndices() { return d_indices; }
    @Override public IPyroGeom[] getChildren() { return d_parts; }
    @Override public IPyroGeom getBaseGeom() { return d_base; }
    @Override public double[] getTransform() { return d_xform; }
}
