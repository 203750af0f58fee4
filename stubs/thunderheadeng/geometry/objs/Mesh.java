// Stand-in.
package thunderheadeng.geometry.objs;

import java.util.*;
import javax.vecmath.*;

// type: 0 points, 1 lines, 2 triangles, 3 quads
public record Mesh(Point3d[] verts, int[] indices, byte type) implements IGeom
{
    public static int getNumVertsPerElement(byte type) { return type + 1; }
    public int getNumPrims(int mask) { return (mask & (type < 2 ? 1 << type : 4)) != 0 ? indices.length / (type + 1) : 0; }
    public IGeom transform(Matrix4d m) { return new Mesh(GeomUtil.transform(m, verts), indices, type); }

    public List<IGeom> getParts()
    {
        List<IGeom> facets = new ArrayList<>();
        for (int i = 0; type >= 2 && i < indices.length; i += type + 1)
            facets.add(PolyUtil.newPoly(new Point3d[][] { Arrays.stream(indices, i, i + type + 1).mapToObj(v -> verts[v]).toArray(Point3d[]::new) }));
        return facets;
    }
}
