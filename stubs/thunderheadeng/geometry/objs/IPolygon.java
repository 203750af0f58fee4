// Stand-in.
package thunderheadeng.geometry.objs;

public interface IPolygon extends IFace { }
