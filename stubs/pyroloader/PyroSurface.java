// Stand-in for the maker's library.
package pyroloader;

import java.awt.Color;

// equal only to itself: each surface record is a surface of its own
public record PyroSurface(String getName, Color getColor, PyroTexture getDiffuseTexture, double[] getDimensions) implements IPyroSurface
{
    @Override public boolean equals(Object o) { return this == o; }
    @Override public int hashCode() { return System.identityHashCode(this); }
}
