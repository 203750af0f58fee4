// Stand-in.
package thunderheadeng.image;

public interface IImage extends java.io.Serializable
{
    String getFilename();
}
