/*
 * Named egress room with its geometry held as a face model.
 */
package merlin.data.egress.geom;

import thunderheadeng.geometry.nmt.Model;

public record EgressRoom(String name, Model model) implements java.io.Serializable { }
