// Stand-in for the maker's library.
package thunderheadeng.geometry.objs.elem;

public record ElementPoly<T>(T[] values) implements IElemSource<T> { }
