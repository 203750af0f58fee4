package merlin.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import merlin.data.egress.geom.EgressRoom;
import merlin.data.material.Material;

public class MerlinData implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List<Material> d_materials = new ArrayList<>();
    private final List<ICompElement> d_elements = new ArrayList<>();
    private final List<EgressRoom> d_rooms = new ArrayList<>();

    public List<Material> getMaterials() { return d_materials; }
    public List<ICompElement> getElements() { return d_elements; }
    public List<EgressRoom> getRooms() { return d_rooms; }
}
