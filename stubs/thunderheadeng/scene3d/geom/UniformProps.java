// Stand-in.
package thunderheadeng.scene3d.geom;

public record UniformProps(IPrimProps props) implements IPropsSrc
{
    public IPrimProps get(int prim) { return props; }
}
