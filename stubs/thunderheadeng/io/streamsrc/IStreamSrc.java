// Stand-in.
package thunderheadeng.io.streamsrc;

public interface IStreamSrc
{
    java.io.InputStream open() throws java.io.IOException;
}
