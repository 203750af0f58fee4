// Stand-in.
package thunderheadeng.scene3d.geom;

import java.awt.Color;
import thunderheadeng.util.PropertySet;

public final class MatAttrs extends PropertySet implements IMatAttrs
{
    public MatAttrs() { }
    public MatAttrs(Color diffuse, Texture texture, Object third) { set(DIFFUSE_COLOR, diffuse); set(DIFFUSE_TEXTURE, texture); set(new Prop<>("third"), third); }

    public <T> MatAttrs apply(Prop<T> key, T value)
    {
        MatAttrs copy = (MatAttrs)clone();
        copy.set(key, value);
        return copy;
    }
}
