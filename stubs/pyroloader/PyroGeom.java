// Stand-in.
package pyroloader;

import java.util.Arrays;

public record PyroGeom(int getType, int getSubType, int getNumPrims, PyroPoint3d[] getCorners, PyroPoint3d[][] getLoops, PyroPoint3d[] getVerts,
    int[] getIndices, IPyroGeom[] getChildren, IPyroGeom getBaseGeom, double[] getTransform) implements IPyroGeom
{
    public static PyroGeom box(PyroPoint3d min, PyroPoint3d max) { return new PyroGeom(4, 0, 6, new PyroPoint3d[] { min, max }, null, null, null, null, null, null); }
    public static PyroGeom polygon(PyroPoint3d[][] loops) { return new PyroGeom(5, 0, 1, null, loops, null, null, null, null, null); }
    public static PyroGeom mesh(int subType, PyroPoint3d[] verts, int[] indices) { return new PyroGeom(3, subType, indices.length / subType, null, null, verts, indices, null, null, null); }
    public static PyroGeom composite(IPyroGeom... children) { return new PyroGeom(1, 0, Arrays.stream(children).mapToInt(IPyroGeom::getNumPrims).sum(), null, null, null, null, children, null, null); }
    public static PyroGeom transformed(IPyroGeom base, double[] transform) { return new PyroGeom(2, 0, base.getNumPrims(), null, null, null, null, null, base, transform); }
    public PyroPoint3d[] getBoundingBox() { return getCorners; }
}
