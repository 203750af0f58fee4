/*
 * Creates planar two-dimensional coordinate sources, each keeping the 3D origin it was made with.
 */
package merlin.data.material;

import javax.vecmath.*;

import thunderheadeng.geometry.objs.elem.IElemSource;

public final class TexMappers
{
    public static IElemSource<Point2d> newPlanarCoordMapper(Point3d origin) { return new PlanarCoordMapper(origin); }

    private record PlanarCoordMapper(Point3d origin) implements IElemSource<Point2d> { }
}
