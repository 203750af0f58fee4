// Stand-in for the maker's library.
package pyroloader;

import java.awt.Color;

public record PyroPrimProps(IPyroSurface getMaterial) implements IPyroPrimProps
{
    @Override public Color getColor() { return getMaterial == null ? Color.LIGHT_GRAY : getMaterial.getColor(); }
    @Override public double getPointSize() { return 1; }
    @Override public double getEdgeWidth() { return 1; }
    @Override public int getEdgeStipple() { return 0xFFFF; }
}
