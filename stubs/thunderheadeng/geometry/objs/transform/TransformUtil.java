// Stand-in.
package thunderheadeng.geometry.objs.transform;

import javax.vecmath.Matrix4d;

public final class TransformUtil
{
    public static final ITransform IDENTITY = new MatrixXform(new Matrix4d(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1));
}
