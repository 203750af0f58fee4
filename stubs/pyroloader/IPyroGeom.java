// Stand-in.
package pyroloader;

public interface IPyroGeom
{
    int getType();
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
