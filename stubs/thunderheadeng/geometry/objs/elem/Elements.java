// Stand-in.
package thunderheadeng.geometry.objs.elem;

import java.util.*;
import javax.vecmath.*;
import thunderheadeng.geometry.nmt.Face;
import thunderheadeng.geometry.objs.*;
import thunderheadeng.scene3d.geom.IPropsSrc;
import thunderheadeng.util.*;
import thunderheadeng.util.IPropertySet.Prop;

public final class Elements
{
    public static final Prop<IElemSource<Boolean>> CREASE = new Prop<>("crease");
    public static final Prop<Boolean> ORIENT = new Prop<>("orient");
    private static final List<Prop> KEYS = List.of(new Prop<>("uv"), new Prop<>("normals"), CREASE, ORIENT);
    public static final Boolean CCW = true;
    public static final IElemSource<Point2d> NO_UV = new ElementPoly<>(new Point2d[0]);
    public static final IElemSource<Boolean> ALL_CREASE = new ElementPoly<>(new Boolean[] { true });

    public static IPropertySet newElements(IElemSource<Point2d> uv, IElemSource<Vector3d> normals, IElemSource<Boolean> creases, Boolean orient)
    {
        return combine(List.of(), uv, normals, creases, orient);
    }

    public static IPropertySet combine(List<IPropertySet> sets, Object... values)
    {
        PropertySet result = new PropertySet();
        for (int i = 0; i < KEYS.size(); i++)
        {
            Prop key = KEYS.get(i);
            List<Object> all = new ArrayList<>(sets.isEmpty() ? Arrays.asList(values[i]) : sets.stream().map(s -> s.get(key)).toList());
            List<Object> given = all.stream().filter(Objects::nonNull).distinct().toList();
            if (!given.isEmpty())
                result.set(key, given.size() == 1 ? given.get(0) : new Parts(all));
        }
        return result;
    }

    // an edge is a crease unless it bounds exactly two facets that lie in one plane and have equal props
    public static IElemSource<Boolean> generateCreasesFromFacets(IGeom geom, IPropsSrc props, Object orient)
    {
        List<IFace> facets = GeomUtil.explode(geom, IFace.class);
        List<Vector3d> normals = facets.stream().map(f -> Face.fromLoops(f.getLoops(), 0).normal).toList();
        List<Set<Point3d>> edges = new ArrayList<>();
        Map<Set<Point3d>, List<Integer>> users = new HashMap<>();
        for (int i = 0; i < facets.size(); i++)
        {
            int facet = i;
            GeomUtil.forEachSegment(facets.get(i).getLoops(), (a, b) ->
            {
                edges.add(Set.of(a, b));
                users.computeIfAbsent(Set.of(a, b), s -> new ArrayList<>()).add(facet);
            });
        }
        List<Boolean> creases = edges.stream().map(users::get).map(u -> u.size() != 2 || !Objects.equals(props.get(u.get(0)), props.get(u.get(1)))
            || !normals.get(u.get(0)).epsilonEquals(normals.get(u.get(1)), 1e-9)).toList();
        return creases.contains(false) ? new ElementPoly<>(creases.toArray(new Boolean[0])) : ALL_CREASE;
    }

    private record Parts<T>(List<IElemSource<T>> parts) implements IElemSource<T>
    {
        public IElemSource<T> getPrimSource(int i) { return parts.get(i); }
    }
}
