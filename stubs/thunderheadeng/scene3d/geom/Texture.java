// Stand-in.
package thunderheadeng.scene3d.geom;

import thunderheadeng.image.IImage;

public record Texture(IImage image, String uvSetName, boolean repeat) implements java.io.Serializable
{
    public static Texture repeated(IImage image, String uvSetName) { return new Texture(image, uvSetName, true); }
}
