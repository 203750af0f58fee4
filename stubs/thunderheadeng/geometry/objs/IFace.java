// Stand-in for the maker's library.
package thunderheadeng.geometry.objs;

public interface IFace extends IGeom
{
    javax.vecmath.Point3d[][] getLoops();
}
