// Stand-in for the maker's library.
package thunderheadeng.units;

public record UnitDouble(double value, org.jscience.physics.units.Unit unit) implements java.io.Serializable
{
    @Override public String toString() { return value + " " + unit; }
}
