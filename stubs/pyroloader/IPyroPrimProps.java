// Stand-in for the maker's pyroloader library.
package pyroloader;

import java.awt.Color;

public interface IPyroPrimProps
{
    Color getColor();
    double getPointSize();
    double getEdgeWidth();
    int getEdgeStipple();
    IPyroSurface getMaterial();
}
