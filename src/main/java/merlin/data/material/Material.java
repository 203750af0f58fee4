/*
 * Named material with display attributes, a width and a height.
 */
package merlin.data.material;

import thunderheadeng.scene3d.geom.*;
import thunderheadeng.units.UnitDouble;

public record Material(String name, MatAttrs attrs, UnitDouble width, UnitDouble height) implements IMaterial { }
