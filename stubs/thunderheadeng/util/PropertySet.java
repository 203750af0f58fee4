// Stand-in.
package thunderheadeng.util;

import java.util.HashMap;

public class PropertySet extends HashMap<IPropertySet.Prop<?>, Object> implements IPropertySet
{
    public <T> void set(Prop<T> key, T data) { put(key, data); }
    public <T> void remove(Prop<T> key) { super.remove(key); }
    public <T> T get(Prop<T> key) { return (T)super.get(key); }
    public <T> boolean isDefined(Prop<T> key) { return containsKey(key); }
}
