// Stand-in.
package thunderheadeng.image;

public record HashableImage(Image image)
{
    public boolean equals(Object o)
    {
        Image other = o instanceof HashableImage h ? h.image : o instanceof Image i ? i : null;
        return other != null && image.samePixels(other);
    }

    public int hashCode() { return java.util.Arrays.hashCode(image.pixels()); }
}
