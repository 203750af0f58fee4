// Stand-in.
package thunderheadeng.geometry.objs.elem;

public interface IElemSource<T> extends java.io.Serializable
{
    default IElemSource<T> getPrimSource(int i) { return this; }
}
