// Stand-in for the maker's library.
package thunderheadeng.image;

public interface IImage extends java.io.Serializable
{
    String getFilename();
}
