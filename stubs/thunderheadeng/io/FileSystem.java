// Stand-in.
package thunderheadeng.io;

import java.io.FileInputStream;
import thunderheadeng.io.streamsrc.IStreamSrc;

public enum FileSystem
{
    INSTANCE;

    public IStreamSrc getStreamSrc(String path, int flags) { return () -> new FileInputStream(path); }
}
