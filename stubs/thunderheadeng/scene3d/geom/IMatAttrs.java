// Stand-in.
package thunderheadeng.scene3d.geom;

import thunderheadeng.util.IPropertySet.Prop;

public interface IMatAttrs extends java.io.Serializable
{
    Prop<java.awt.Color> DIFFUSE_COLOR = new Prop<>("diffuseColor");
    Prop<Texture> DIFFUSE_TEXTURE = new Prop<>("diffuseTexture");
}
