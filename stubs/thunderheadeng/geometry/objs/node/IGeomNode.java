// Stand-in.
package thunderheadeng.geometry.objs.node;

import java.util.function.BiFunction;
import thunderheadeng.geometry.objs.IGeom;
import thunderheadeng.geometry.objs.transform.ITransform;
import thunderheadeng.util.IPropertySet;

public interface IGeomNode extends java.io.Serializable
{
    IGeom getGeom();
    IPropertySet getElements();
    ITransform getTransform();
    boolean isLeaf();
    int getNumPrims(int mask);
    IGeomNode flatten(int flags);
    default IGeomNode flatten() { return flatten(0); }
    <T> IGeomNode applyElements(IPropertySet.Prop<T> key, BiFunction<Integer, T, T> replace);
    IGeomNode prune();
}
