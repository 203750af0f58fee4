/*
 * Legacy texture for tests, serialized by hand as the int 1, then image, width and height.
 */
package merlin.data.image;

import java.io.*;

import thunderheadeng.image.Image;
import thunderheadeng.units.UnitDouble;

// as older files hold it
public class Texture implements Serializable
{
    private static final long serialVersionUID = 1L;

    Image d_image;
    UnitDouble d_width, d_height;

    public Texture(Image image, UnitDouble width, UnitDouble height) { d_image = image; d_width = width; d_height = height; }

    /**
     * Without defaultWriteObject, the fields go out only as these four writes, to be read back in
     * the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(1);
        out.writeObject(d_image);
        out.writeObject(d_width);
        out.writeObject(d_height);
    }
}
