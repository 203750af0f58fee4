// Stand-in for the maker's pyroloader library.
package pyroloader;

import java.awt.Color;

public class PyroPrimProps implements IPyroPrimProps
{
    private IPyroSurface d_surf;

    public PyroPrimProps(IPyroSurface surface) { d_surf = surface; }

    @Override public Color getColor() { return d_surf == null ? Color.LIGHT_GRAY : d_surf.getColor(); }
    @Override public double getPointSize() { return 1; }
    @Override public double getEdgeWidth() { return 1; }
    @Override public int getEdgeStipple() { return 0xFFFF; }
    @Override public IPyroSurface getMaterial() { return d_surf; }
}
