// Stand-in: the maker's decryption can't be had, so bytes pass through unchanged.
package thunderheadeng.io.streamsrc;

import java.io.*;

public record DecryptStreamSrc(IStreamSrc src) implements IStreamSrc
{
    public InputStream open() throws IOException { return src.open(); }
}
