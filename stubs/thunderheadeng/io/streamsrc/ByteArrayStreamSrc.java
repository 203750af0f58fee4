// Stand-in.
package thunderheadeng.io.streamsrc;

import java.io.ByteArrayInputStream;

public record ByteArrayStreamSrc(byte[] data) implements IStreamSrc
{
    public ByteArrayInputStream open() { return new ByteArrayInputStream(data); }
}
