package merlin.data.material;

import java.util.Objects;

import thunderheadeng.scene3d.geom.IMaterial;
import thunderheadeng.scene3d.geom.MatAttrs;
import thunderheadeng.units.UnitDouble;

public class Material implements IMaterial
{
    private static final long serialVersionUID = 1L;

    private final String d_name;
    private final MatAttrs d_attrs;
    private final UnitDouble d_width, d_height;

    public Material(String name, MatAttrs attrs, UnitDouble width, UnitDouble height)
    {
        d_name = name;
        d_attrs = attrs;
        d_width = width;
        d_height = height;
    }

    public String getName() { return d_name; }
    public MatAttrs getAttrs() { return d_attrs; }
    public UnitDouble getWidth() { return d_width; }
    public UnitDouble getHeight() { return d_height; }

    @Override public boolean equals(Object o)
    {
        return o instanceof Material m && d_name.equals(m.d_name) && d_attrs.equals(m.d_attrs)
            && d_width.equals(m.d_width) && d_height.equals(m.d_height);
    }

    @Override public int hashCode() { return Objects.hash(d_name, d_attrs, d_width, d_height); }
}
