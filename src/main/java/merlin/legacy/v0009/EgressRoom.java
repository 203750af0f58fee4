/*
 * Legacy serialized egress room that upgrades itself while it is read. For files older than
 * VER_0006, readObject rebuilds the room's model from its stored imported geometry. After that,
 * fromLegacy wraps the room's name and model in the current egress room type.
 */
package merlin.legacy.v0009;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;

import merlin.data.ImportedGeom;
import merlin.io.MerlinIO;
import merlin.io.MerlinOIS;

import thunderheadeng.geometry.nmt.Edge;
import thunderheadeng.geometry.nmt.Model;
import thunderheadeng.geometry.objs.GeomUtil;
import thunderheadeng.geometry.objs.IFace;

public class EgressRoom extends AEgressComp implements Serializable
{
    static final long serialVersionUID = 1L;

    private ImportedGeom d_area;  
    private Model d_geometry;
    
    @SuppressWarnings("deprecation")
    @Override public merlin.data.egress.geom.EgressRoom fromLegacy()
    {
        return super.fromLegacy(new merlin.data.egress.geom.EgressRoom(
                getName(), d_geometry));
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // older files stored the room as imported geometry; convert it to a model
        if (MerlinOIS.isPrior(in, MerlinIO.Version.VER_0006)) {
            d_geometry = new Model();
            // Flattening first lets explode pull every single face out of the imported geometry.
            List<IFace> faces = GeomUtil.explode(
                d_area.getGeom().flatten().getGeom(), IFace.class);
            for (IFace face : faces)
                merlin.geom.GeomUtil.addFaceToModel(face, d_geometry, 0, .1, .1);
            
            // All edges share this one array, so changing its contents later changes every edge's
            // groups.
            int[] groups = {1};
            for (Edge edge : d_geometry.getEdges())
                edge.groups = groups;

            d_area = null;
        }
    }
}
