// Stand-in for the maker's pyroloader library.
package pyroloader;

import java.awt.Color;

public interface IPyroSurface
{
    String getName();
    Color getColor();
    PyroTexture getDiffuseTexture();
    double[] getDimensions();
}
