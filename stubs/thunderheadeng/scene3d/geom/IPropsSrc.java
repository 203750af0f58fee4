// Stand-in.
package thunderheadeng.scene3d.geom;

public interface IPropsSrc extends java.io.Serializable
{
    IPrimProps get(int prim);
}
