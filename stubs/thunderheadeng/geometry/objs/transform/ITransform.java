// Stand-in.
package thunderheadeng.geometry.objs.transform;

public interface ITransform extends java.io.Serializable
{
    javax.vecmath.Matrix4d matrix();
    default boolean isIdentity() { return equals(TransformUtil.IDENTITY); }
}
