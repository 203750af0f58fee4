// Stand-in for the maker's library. Its decryption can't be had: this passes the bytes through unchanged.
package thunderheadeng.io.streamsrc;

import java.io.*;

public record DecryptStreamSrc(IStreamSrc src) implements IStreamSrc
{
    public InputStream open() throws IOException { return src.open(); }
}
