// Stand-in.
package thunderheadeng.units;

public record UnitDouble(double value, org.jscience.physics.units.Unit unit) implements java.io.Serializable
{
    public String toString() { return value + " " + unit; }
}
