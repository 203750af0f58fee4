// Stand-in.
package thunderheadeng.geometry.objs.elem;

public record ElementPoly<T>(T[] values) implements IElemSource<T> { }
