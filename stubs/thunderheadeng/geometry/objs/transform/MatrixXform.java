// Stand-in.
package thunderheadeng.geometry.objs.transform;

public record MatrixXform(javax.vecmath.Matrix4d matrix) implements ITransform { }
