/*
 * Reads saved models after a header made of the file's version, the number 14 and one discarded
 * object. Classes of older files are resolved to legacy copies.
 */
package merlin.io;

import java.io.*;

import merlin.data.MerlinData;

public class MerlinOIS extends ObjectInputStream
{
    private final int d_version;

    public MerlinOIS(InputStream in) throws IOException, ClassNotFoundException
    {
        super(in);
        d_version = readInt();
        if (readInt() != 14)
            throw new IOException("not a MERLIN file");
        readObject();
    }

    public MerlinData readModel() throws IOException, ClassNotFoundException { return (MerlinData)readObject(); }
    /**
     * Works only on a MerlinOIS; a file of version 9 is prior to VER_0030, since 9 < 30.
     */
    public static boolean isPrior(ObjectInputStream in, MerlinIO.Version version) { return ((MerlinOIS)in).d_version < version.num; }

    // merlin.X of a file of version n is merlin.legacy.vNNNN.X of the lowest NNNN >= n that has one
    @Override protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
    {
        String name = desc.getName();
        // Versions are tried oldest first from the file's own. For version 5,
        // merlin.data.image.Texture tries merlin.legacy.v0006.data.image.Texture, then v0009 and
        // so on, and otherwise falls back to the class as named.
        for (MerlinIO.Version v : MerlinIO.Version.values())
            if (v.num >= d_version && name.startsWith("merlin."))
                try
                {
                    return Class.forName("merlin.legacy.v" + v.name().substring(4) + name.substring(6), false, getClass().getClassLoader());
                }
                catch (ClassNotFoundException e)
                {
                }
        return super.resolveClass(desc);
    }
}
