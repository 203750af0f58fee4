// Stand-in.
package thunderheadeng.image;

import java.util.HashMap;
import thunderheadeng.io.FileSystem;

public final class ImageManager
{
    private static final HashMap<String, Image> s_images = new HashMap<>();

    public static synchronized Image getImage(String filename, int flags, int x)
    {
        return s_images.computeIfAbsent(filename, f -> Image.loadUnchecked(f, FileSystem.INSTANCE.getStreamSrc(f, flags)));
    }
}
