/*
 * The whole model as saved: materials, element tree roots and egress rooms, each list starting
 * empty and mutable in the no-argument form.
 */
package merlin.data;

import java.util.*;

import merlin.data.egress.geom.EgressRoom;
import merlin.data.material.Material;

public record MerlinData(List<Material> materials, List<ICompElement> elements, List<EgressRoom> rooms) implements java.io.Serializable
{
    public MerlinData() { this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()); }
}
