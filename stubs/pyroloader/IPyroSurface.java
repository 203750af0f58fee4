// Stand-in.
package pyroloader;

public interface IPyroSurface
{
    String getName();
    java.awt.Color getColor();
    PyroTexture getDiffuseTexture();
    double[] getDimensions();
}
