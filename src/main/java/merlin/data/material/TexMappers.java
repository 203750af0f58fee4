package merlin.data.material;

import javax.vecmath.Point2d;
import javax.vecmath.Point3d;

import thunderheadeng.geometry.objs.elem.IElemSource;

public final class TexMappers
{
    // texture coordinates of a vertex: its position in its face's plane, relative to origin
    public static IElemSource<Point2d> newPlanarCoordMapper(Point3d origin) { return new PlanarCoordMapper(origin); }

    private record PlanarCoordMapper(Point3d origin) implements IElemSource<Point2d> { }
}
