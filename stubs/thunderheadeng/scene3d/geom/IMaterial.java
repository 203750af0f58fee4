// Stand-in for the maker's library.
package thunderheadeng.scene3d.geom;

public interface IMaterial extends java.io.Serializable { }
