// Stand-in.
package thunderheadeng.scene3d.geom;

import java.util.List;
import thunderheadeng.geometry.objs.GeomUtil;
import thunderheadeng.geometry.objs.node.*;
import thunderheadeng.geometry.objs.transform.ITransform;
import thunderheadeng.util.PropertySet;

public class DisplayGeom implements java.io.Serializable
{
    public static final DisplayGeom EMPTY = new DisplayGeom(GeomNodeUtil.EMPTY_NODE, new PropsBuilder());

    public final IGeomNode node;
    public final IPropsSrc props;

    public DisplayGeom(IGeomNode node, IPropsSrc props) { this.node = node; this.props = props; }
    public DisplayGeom transform(ITransform t) { return new DisplayGeom(GeomNodeUtil.newNode(t, GeomUtil.group(List.of()), new PropertySet(), List.of(node)), props); }
}
