/*
 * Legacy texture that reads its own fields in a fixed order. Through readResolve it is replaced by
 * a Material once deserialized, so readers get a Material instead of a Texture.
 */
package merlin.legacy.v0030.data.image;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

import merlin.data.material.Material;

import thunderheadeng.image.Image;
import thunderheadeng.scene3d.geom.MatAttrs;
import thunderheadeng.units.UnitDouble;

public class Texture implements Serializable
{
    private static final long serialVersionUID = 1L;

    protected Image d_image;
    protected UnitDouble d_width, d_height;
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // stored version number is not used
        in.readInt();
        // Image, width and height must be read in exactly the order they were written.
        d_image = (Image)in.readObject();
        d_width = (UnitDouble)in.readObject();
        d_height = (UnitDouble)in.readObject();
    }
    
    private Object readResolve() throws ObjectStreamException
    {
        // The material takes its name from the image's file name and keeps the stored width and
        // height.
        return new Material(
            d_image.getFilename(),
            new MatAttrs(Color.white, 
                thunderheadeng.scene3d.geom.Texture.repeated(d_image, "teciuv0x193fa"), 1d),
            d_width, d_height);
    }
}
