// Stand-in.
package thunderheadeng.util;

public class Pair<A, B>
{
    public A v1;
    public B v2;

    public Pair(A a, B b) { v1 = a; v2 = b; }
}
