// Stand-in.
package thunderheadeng.scene3d.geom;

import java.util.ArrayList;
import thunderheadeng.geometry.objs.elem.Elements;
import thunderheadeng.util.IPropertySet;

public final class DisplayGeomBuilder
{
    public static class ElementsBuilder extends ArrayList<IPropertySet>
    {
        public void add(IPropertySet elements, int prims) { add(elements); }
        public IPropertySet finish() { return Elements.combine(this); }
    }
}
