/*
 * Old-style room for tests: a name in the base, an imported area and a face model.
 */
package merlin;

import merlin.data.ImportedGeom;

import thunderheadeng.geometry.nmt.Model;

// as older files hold them
public class EgressRoom extends AEgressComp
{
    static final long serialVersionUID = 1L;

    ImportedGeom d_area;
    Model d_geometry;

    EgressRoom(String name, ImportedGeom area, Model geometry) { d_name = name; d_area = area; d_geometry = geometry; }
}

abstract class AEgressComp implements java.io.Serializable
{
    /**
     * UID 1 and d_name match merlin.legacy.v0009.AEgressComp.
     */
    static final long serialVersionUID = 1L;

    String d_name;
}
