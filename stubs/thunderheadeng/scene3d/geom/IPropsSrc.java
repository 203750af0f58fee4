// Stand-in for the maker's library.
package thunderheadeng.scene3d.geom;

public interface IPropsSrc extends java.io.Serializable
{
    IPrimProps get(int prim);
}
