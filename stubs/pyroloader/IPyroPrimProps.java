// Stand-in.
package pyroloader;

public interface IPyroPrimProps
{
    java.awt.Color getColor();
    double getPointSize();
    double getEdgeWidth();
    int getEdgeStipple();
    IPyroSurface getMaterial();
}
