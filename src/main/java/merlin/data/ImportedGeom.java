package merlin.data;

import thunderheadeng.geometry.objs.node.IGeomNode;
import thunderheadeng.scene3d.geom.DisplayGeom;

public class ImportedGeom implements ICompElement
{
    private static final long serialVersionUID = 1L;

    private final String d_name;
    private final DisplayGeom d_geom;

    public ImportedGeom(String name, DisplayGeom geom) { d_name = name; d_geom = geom; }
    @Override public String getName() { return d_name; }
    public IGeomNode getGeom() { return d_geom.node; }
}
