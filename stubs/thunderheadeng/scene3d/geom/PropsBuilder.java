// Stand-in.
package thunderheadeng.scene3d.geom;

public class PropsBuilder extends java.util.ArrayList<IPrimProps> implements IPropsSrc
{
    public void add(IPropsSrc src, int n) { for (int i = 0; i < n; i++) add(src.get(i)); }
    public IPropsSrc finalizeProps() { return this; }
}
