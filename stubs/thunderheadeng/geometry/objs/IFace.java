// Stand-in.
package thunderheadeng.geometry.objs;

public interface IFace extends IGeom
{
    javax.vecmath.Point3d[][] getLoops();
}
