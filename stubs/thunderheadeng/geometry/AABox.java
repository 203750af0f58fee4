// Stand-in.
package thunderheadeng.geometry;

import javax.vecmath.Point3d;

public record AABox(Point3d min, Point3d max) implements java.io.Serializable { }
