// Stand-in.
package thunderheadeng.geometry.objs;

import java.util.*;
import java.util.function.BiConsumer;
import javax.vecmath.*;

public final class GeomUtil
{
    public static IGeom group(List<IGeom> parts) { return new Group(List.copyOf(parts)); }

    public static <T> List<T> explode(IGeom geom, Class<T> type)
    {
        List<T> result = new ArrayList<>();
        if (type.isInstance(geom))
            result.add(type.cast(geom));
        else
            for (IGeom part : geom.getParts())
                result.addAll(explode(part, type));
        return result;
    }

    public static void forEachSegment(Point3d[][] loops, BiConsumer<Point3d, Point3d> action)
    {
        for (Point3d[] l : loops)
            for (int i = 0; i < l.length; i++)
                if (!l[i].equals(l[(i + 1) % l.length]))
                    action.accept(l[i], l[(i + 1) % l.length]);
    }

    static Point3d[] transform(Matrix4d m, Point3d[] points)
    {
        return Arrays.stream(points).map(p -> { Point3d q = new Point3d(); m.transform(p, q); return q; }).toArray(Point3d[]::new);
    }

    public record Group(List<IGeom> getParts) implements IGeom { }
}
