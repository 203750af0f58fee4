// Stand-in for the maker's library.
package thunderheadeng.geometry.objs.elem;

public interface IElemSource<T> extends java.io.Serializable
{
    default IElemSource<T> getPrimSource(int i) { return this; }
}
