/*
 * Writes MERLIN model files: the constructor puts a fixed header ahead of any model. The header is
 * the current file version number, an integer class ID and a string. It also carries a property
 * set that callers can fill and query while writing.
 */
package merlin.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import merlin.data.MerlinData;

import thunderheadeng.util.IPropertySet;
import thunderheadeng.util.PropertySet;

public class MerlinOOS extends ObjectOutputStream implements IPropertySet
{
    public MerlinOOS(OutputStream out) throws IOException 
    {
        super(out);

        // always write current version of MERLIN file.
        writeInt(MerlinIO.Version.curr().num);
        
        // write MERLIN class ID.
        writeInt(14);
        
        // write MERLIN compile date next.
        writeObject("2016.1.0229");
    }
    
    /**
     * Returns true in every case, so a write failure shows up only as an IOException.
     */
    public boolean writeModel(MerlinData data) throws IOException
    {
        writeObject(data);
        return true;
    }
    
    private final PropertySet d_props = new PropertySet();
    @Override public <T> void set(Prop<T> key, T data) { d_props.set(key, data); }
    @Override public <T> void remove(Prop<T> key) { d_props.remove(key); }
    @Override public <T> T get(Prop<T> key) { return d_props.get(key); }
    @Override public <T> boolean isDefined(Prop<T> key) { return d_props.isDefined(key); }
}
