// Stand-in.
package thunderheadeng.geometry.objs;

import java.util.List;

public interface IGeom extends java.io.Serializable
{
    // mask bits: 1 points, 2 lines, 4 faces
    default int getNumPrims(int mask) { return getParts().stream().mapToInt(p -> p.getNumPrims(mask)).sum(); }
    default IGeom transform(javax.vecmath.Matrix4d m) { return GeomUtil.group(getParts().stream().map(p -> p.transform(m)).toList()); }
    default List<IGeom> getParts() { return List.of(); }
}
