// Stand-in.
package thunderheadeng.util;

public class HashPool<T> extends java.util.HashMap<T, T>
{
    public T getExisting(T p) { return computeIfAbsent(p, k -> k); }
}
