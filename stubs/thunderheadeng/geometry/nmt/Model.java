// Stand-in.
package thunderheadeng.geometry.nmt;

import java.util.*;
import javax.vecmath.Point3d;
import thunderheadeng.geometry.objs.GeomUtil;

public class Model implements java.io.Serializable
{
    public final List<Face> faces = new ArrayList<>();
    private List<Edge> d_edges;

    public void addFace(Face face)
    {
        if (face.getLoops().length > 0)
        {
            faces.add(face);
            d_edges = null;
        }
    }

    public void deleteFace(Face face, boolean... flags)
    {
        faces.remove(face);
        d_edges = null;
    }

    public Model getGroup(int group, boolean... flags)
    {
        Model result = new Model();
        faces.stream().filter(f -> f.group == group).forEach(result.faces::add);
        return result;
    }

    public List<Edge> getEdges()
    {
        if (d_edges == null)
        {
            Map<Set<Point3d>, Edge> edges = new LinkedHashMap<>();
            for (Face f : faces)
                GeomUtil.forEachSegment(f.getLoops(), (a, b) -> edges.computeIfAbsent(Set.of(a, b), k -> new Edge(a, b)));
            d_edges = new ArrayList<>(edges.values());
        }
        return d_edges;
    }
}
