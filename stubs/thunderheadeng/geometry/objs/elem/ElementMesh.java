// Stand-in.
package thunderheadeng.geometry.objs.elem;

public record ElementMesh<T>(Mapping mapping, T[] values, int[] indices, int valuesPerPrim) implements IElemSource<T>
{
    public enum Mapping { PER_PRIM_VERTEX }
}
