// Stand-in.
package thunderheadeng.image;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Arrays;

import thunderheadeng.io.streamsrc.IStreamSrc;

public class Image implements IImage
{
    private final String d_filename;
    final int d_width;
    final int[] d_pixels;

    private Image(String filename, BufferedImage image)
    {
        d_filename = filename;
        d_width = image.getWidth();
        d_pixels = image.getRGB(0, 0, d_width, image.getHeight(), null, 0, d_width);
    }

    public static Image load(String filename, IStreamSrc src) throws IOException
    {
        try (InputStream in = src.open())
        {
            BufferedImage image = javax.imageio.ImageIO.read(in);
            if (image == null)
                throw new IOException(filename + ": not an image");
            return new Image(filename, image);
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

    public String getFilename() { return d_filename; }
    boolean samePixels(Image o) { return d_width == o.d_width && Arrays.equals(d_pixels, o.d_pixels); }
}
