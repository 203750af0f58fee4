// Stand-in for the maker's library.
package thunderheadeng.scene3d.geom;

public record UniformProps(IPrimProps props) implements IPropsSrc
{
    @Override public IPrimProps get(int prim) { return props; }
}
