// Stand-in.
package thunderheadeng.geometry.objs;

import java.util.List;

public interface IGeom extends java.io.Serializable
{
    // mask bits: 1 points, 2 lines, 4 faces
    int getNumPrims(int mask);
    IGeom transform(javax.vecmath.Matrix4d m);
    default List<IGeom> getParts() { return List.of(); }
}
