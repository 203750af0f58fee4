package merlin.io;

public final class MerlinIO
{
    public enum Version
    {
        VER_0006(6), VER_0009(9), VER_0030(30), VER_0031(31);

        public final int num;

        Version(int num) { this.num = num; }
        public static Version curr() { return values()[values().length - 1]; }
    }
}
