// Stand-in.
package pyroloader;

import java.awt.Color;

public record PyroPrimProps(IPyroSurface getMaterial, double getPointSize, double getEdgeWidth, int getEdgeStipple) implements IPyroPrimProps
{
    public PyroPrimProps(IPyroSurface surface) { this(surface, 1, 1, 0xFFFF); }
    public Color getColor() { return getMaterial == null ? Color.LIGHT_GRAY : getMaterial.getColor(); }
}
