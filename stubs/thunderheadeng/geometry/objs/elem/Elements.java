// Stand-in for the maker's library.
package thunderheadeng.geometry.objs.elem;

import java.util.*;

import javax.vecmath.*;

import thunderheadeng.geometry.nmt.Face;
import thunderheadeng.geometry.objs.*;
import thunderheadeng.scene3d.geom.IPropsSrc;
import thunderheadeng.util.IPropertySet;
import thunderheadeng.util.IPropertySet.Prop;
import thunderheadeng.util.PropertySet;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class Elements
{
    public static final Prop<IElemSource<Boolean>> CREASE = new Prop<>("crease");
    public static final Prop<Boolean> ORIENT = new Prop<>("orient");
    private static final List<Prop> KEYS = List.of(new Prop<>("uv"), new Prop<>("normals"), CREASE, ORIENT);
    public static final Boolean CCW = Boolean.TRUE;
    public static final IElemSource<Point2d> NO_UV = new ElementPoly<>(new Point2d[0]);
    public static final IElemSource<Boolean> ALL_CREASE = new ElementPoly<>(new Boolean[] { true });

    public static IPropertySet newElements(IElemSource<Point2d> uv, IElemSource<Vector3d> normals, IElemSource<Boolean> creases, Boolean orient)
    {
        return combine(List.of(), uv, normals, creases, orient);
    }

    // for each key the value that the sets share, else a source with a part for each set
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
        List<Vector3d> normals = new ArrayList<>();
        Map<Set<Point3d>, List<Integer>> users = new HashMap<>();
        for (IFace facet : GeomUtil.explode(geom, IFace.class))
        {
            int k = normals.size();
            normals.add(Face.fromLoops(facet.getLoops(), 0).normal);
            GeomUtil.forEachSegment(facet.getLoops(), (a, b) -> users.computeIfAbsent(Set.of(a, b), s -> new ArrayList<>()).add(k));
        }
        List<IElemSource<Boolean>> parts = new ArrayList<>();
        boolean all = true;
        for (IGeom part : geom instanceof GeomUtil.Group ? geom.getParts() : List.of(geom))
        {
            List<Boolean> flags = new ArrayList<>();
            for (IFace facet : GeomUtil.explode(part, IFace.class))
                GeomUtil.forEachSegment(facet.getLoops(), (a, b) ->
                {
                    List<Integer> u = users.get(Set.of(a, b));
                    flags.add(u.size() != 2 || !normals.get(u.get(0)).epsilonEquals(normals.get(u.get(1)), 1e-9)
                        || !Objects.equals(props.get(u.get(0)), props.get(u.get(1))));
                });
            all &= !flags.contains(false);
            parts.add(new ElementPoly<>(flags.toArray(new Boolean[0])));
        }
        return all ? ALL_CREASE : geom instanceof GeomUtil.Group ? new Parts(parts) : parts.get(0);
    }

    private record Parts<T>(List<IElemSource<T>> parts) implements IElemSource<T>
    {
        @Override public IElemSource<T> getPrimSource(int i) { return parts.get(i); }
    }
}
