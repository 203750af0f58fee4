/*
 * Leaf element pairing a name with display geometry, whose node getGeom returns.
 */
package merlin.data;

import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.scene3d.geom.DisplayGeom;

public record ImportedGeom(String getName, DisplayGeom geom) implements ICompElement
{
    public IGeomNode getGeom() { return geom.node; }
}
