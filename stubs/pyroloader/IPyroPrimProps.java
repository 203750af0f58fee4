// Stand-in for the maker's library.
package pyroloader;

public interface IPyroPrimProps
{
    java.awt.Color getColor();
    double getPointSize();
    double getEdgeWidth();
    int getEdgeStipple();
    IPyroSurface getMaterial();
}
