// Stand-in.
package thunderheadeng.geometry.objs;

import java.util.*;
import javax.vecmath.Point3d;

public record AABoxGeom(Point3d min, Point3d max, int flags) implements IGeom
{
    // each side counter-clockwise about its outward normal; a digit's bits 1, 2, 4 pick max x, y, z
    public List<IGeom> getParts()
    {
        List<IGeom> sides = new ArrayList<>();
        for (String side : "0462 1375 0154 2673 0231 4576".split(" "))
            sides.add(PolyUtil.newPoly(new Point3d[][] { side.chars().map(c -> c - '0').mapToObj(c ->
                new Point3d((c & 1) == 0 ? min.x : max.x, (c & 2) == 0 ? min.y : max.y, (c & 4) == 0 ? min.z : max.z)).toArray(Point3d[]::new) }));
        return sides;
    }
}
