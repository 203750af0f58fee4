package merlin.data.egress.geom;

import java.io.Serializable;

import thunderheadeng.geometry.nmt.Model;

public class EgressRoom implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String d_name;
    private final Model d_geometry;

    public EgressRoom(String name, Model geometry) { d_name = name; d_geometry = geometry; }
    public String getName() { return d_name; }
    public Model getModel() { return d_geometry; }
}
