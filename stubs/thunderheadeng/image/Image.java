// Stand-in.
package thunderheadeng.image;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Arrays;
import thunderheadeng.io.streamsrc.IStreamSrc;

public record Image(String getFilename, int width, int[] pixels) implements IImage
{
    public static Image load(String filename, IStreamSrc src) throws IOException
    {
        try (InputStream in = src.open())
        {
            BufferedImage image = javax.imageio.ImageIO.read(in);
            if (image == null)
                throw new IOException(filename + ": not an image");
            return new Image(filename, image.getWidth(), image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
        }
    }

    public static Image loadUnchecked(String filename, IStreamSrc src)
    {
        try
        {
            return load(filename, src);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    boolean samePixels(Image o) { return width == o.width && Arrays.equals(pixels, o.pixels); }
}
