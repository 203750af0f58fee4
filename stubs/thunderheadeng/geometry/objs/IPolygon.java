// Stand-in for the maker's library.
package thunderheadeng.geometry.objs;

public interface IPolygon extends IFace { }
