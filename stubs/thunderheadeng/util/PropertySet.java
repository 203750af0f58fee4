// Stand-in for the maker's library.
package thunderheadeng.util;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class PropertySet extends HashMap<IPropertySet.Prop<?>, Object> implements IPropertySet
{
    @Override public <T> void set(Prop<T> key, T data) { put(key, data); }
    @Override public <T> void remove(Prop<T> key) { super.remove(key); }
    @Override public <T> T get(Prop<T> key) { return (T)super.get(key); }
    @Override public <T> boolean isDefined(Prop<T> key) { return containsKey(key); }
}
