/*
 * Ordered file versions; num takes the digits after VER_, 30 for VER_0030, and curr is the last.
 */
package merlin.io;

public final class MerlinIO
{
    public enum Version
    {
        VER_0006, VER_0009, VER_0030, VER_0031;

        public final int num = Integer.parseInt(name().substring(4));

        public static Version curr() { return values()[values().length - 1]; }
    }
}
