// Stand-in.
package thunderheadeng.util;

import java.util.Collection;

public final class theUtil
{
    public static <T> T[] toArray(Collection<T> c, Class<T> type) { return c.toArray((T[])java.lang.reflect.Array.newInstance(type, 0)); }
}
