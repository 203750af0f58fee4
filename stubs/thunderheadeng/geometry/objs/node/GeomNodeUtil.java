// Stand-in.
package thunderheadeng.geometry.objs.node;

import java.util.*;
import java.util.function.BiFunction;
import javax.vecmath.Matrix4d;
import thunderheadeng.geometry.objs.*;
import thunderheadeng.geometry.objs.elem.Elements;
import thunderheadeng.geometry.objs.transform.*;
import thunderheadeng.util.*;

public final class GeomNodeUtil
{
    public static final IGeomNode EMPTY_NODE = newNode(List.of());

    public static IGeomNode newNode(IGeom geom, IPropertySet elements) { return newNode(TransformUtil.IDENTITY, geom, elements); }
    public static IGeomNode newNode(ITransform transform, IGeom geom, IPropertySet elements) { return geom.getNumPrims(7) == 0 ? EMPTY_NODE : newNode(transform, geom, elements, List.of()); }
    public static IGeomNode newNode(ITransform transform, IGeom geom, IPropertySet elements, List<IGeomNode> children) { return new Node(transform, geom, elements, List.copyOf(children)); }
    public static IGeomNode newNode(List<IGeomNode> children) { return newNode(TransformUtil.IDENTITY, GeomUtil.group(List.of()), new PropertySet(), children); }

    private record Node(ITransform getTransform, IGeom getGeom, IPropertySet getElements, List<IGeomNode> children) implements IGeomNode
    {
        public boolean isLeaf() { return children.isEmpty(); }
        public int getNumPrims(int mask) { return getGeom.getNumPrims(mask) + children.stream().mapToInt(c -> c.getNumPrims(mask)).sum(); }

        public IGeomNode flatten(int flags)
        {
            List<IGeom> geoms = new ArrayList<>();
            List<IPropertySet> elements = new ArrayList<>();
            collect(TransformUtil.IDENTITY.matrix(), geoms, elements);
            return newNode(TransformUtil.IDENTITY, GeomUtil.group(geoms), Elements.combine(elements), List.of());
        }

        private void collect(Matrix4d above, List<IGeom> geoms, List<IPropertySet> elements)
        {
            Matrix4d m = new Matrix4d(above);
            m.mul(getTransform.matrix());
            geoms.add(new MatrixXform(m).isIdentity() ? getGeom : getGeom.transform(m));
            elements.add(getElements);
            children.forEach(c -> ((Node)c).collect(m, geoms, elements));
        }

        public <T> IGeomNode applyElements(IPropertySet.Prop<T> key, BiFunction<Integer, T, T> replace)
        {
            Node replaced = apply(key, replace, new int[1]);
            return replaced.equals(this) ? this : replaced;
        }

        private <T> Node apply(IPropertySet.Prop<T> key, BiFunction<Integer, T, T> replace, int[] leaf)
        {
            PropertySet elements = new PropertySet();
            elements.putAll((PropertySet)getElements);
            elements.set(key, replace.apply(leaf[0]++, getElements.get(key)));
            return new Node(getTransform, getGeom, elements, children.stream().map(c -> (IGeomNode)((Node)c).apply(key, replace, leaf)).toList());
        }

        public IGeomNode prune()
        {
            List<IGeomNode> kept = children.stream().map(IGeomNode::prune).filter(c -> c != EMPTY_NODE).toList();
            return kept.isEmpty() && getGeom.getNumPrims(7) == 0 ? EMPTY_NODE : new Node(getTransform, getGeom, getElements, kept);
        }
    }
}
