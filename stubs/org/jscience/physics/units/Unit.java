// Stand-in for JScience 2.x.
package org.jscience.physics.units;

public record Unit(String symbol) implements java.io.Serializable
{
    public String toString() { return symbol; }
}
