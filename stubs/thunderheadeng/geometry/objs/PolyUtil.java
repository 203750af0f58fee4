// Stand-in.
package thunderheadeng.geometry.objs;

import java.util.Arrays;
import javax.vecmath.*;

public final class PolyUtil
{
    public static IPolygon newPoly(Point3d[][] loops) { return new Poly(loops); }

    private record Poly(Point3d[][] getLoops) implements IPolygon
    {
        public int getNumPrims(int mask) { return (mask & 4) != 0 ? 1 : 0; }
        public IGeom transform(Matrix4d m) { return new Poly(Arrays.stream(getLoops).map(l -> GeomUtil.transform(m, l)).toArray(Point3d[][]::new)); }
    }
}
