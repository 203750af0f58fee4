// Stand-in.
package pyroloader;

import java.awt.Color;

// equal only to itself
public record PyroSurface(String getName, Color getColor, PyroTexture getDiffuseTexture, double[] getDimensions) implements IPyroSurface
{
    public boolean equals(Object o) { return this == o; }
    public int hashCode() { return System.identityHashCode(this); }
}
