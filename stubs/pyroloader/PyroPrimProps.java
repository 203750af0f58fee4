// Stand-in.
package pyroloader;

import java.awt.Color;

public record PyroPrimProps(IPyroSurface getMaterial) implements IPyroPrimProps
{
    public Color getColor() { return getMaterial == null ? Color.LIGHT_GRAY : getMaterial.getColor(); }
    public double getPointSize() { return 1; }
    public double getEdgeWidth() { return 1; }
    public int getEdgeStipple() { return 0xFFFF; }
}
