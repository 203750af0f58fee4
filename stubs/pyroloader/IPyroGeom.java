// Stand-in for the maker's library.
package pyroloader;

public interface IPyroGeom
{
    // 1 composite, 2 transformed, 3 mesh, 4 box, 5 polygon
    int getType();
    // a mesh's: 1 points, 2 lines, 3 triangles, 4 quads
    int getSubType();
    int getNumPrims();
    PyroPoint3d[] getBoundingBox();
    PyroPoint3d[] getCorners();
    PyroPoint3d[][] getLoops();
    PyroPoint3d[] getVerts();
    int[] getIndices();
    IPyroGeom[] getChildren();
    IPyroGeom getBaseGeom();
    double[] getTransform();
}
