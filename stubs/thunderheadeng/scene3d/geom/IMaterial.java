// Stand-in.
package thunderheadeng.scene3d.geom;

public interface IMaterial extends java.io.Serializable { }
