// Stand-in for the maker's library.
package thunderheadeng.io.streamsrc;

import java.io.ByteArrayInputStream;

public record ByteArrayStreamSrc(byte[] data) implements IStreamSrc
{
    @Override public ByteArrayInputStream open() { return new ByteArrayInputStream(data); }
}
