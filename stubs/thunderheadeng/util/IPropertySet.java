// Stand-in.
package thunderheadeng.util;

public interface IPropertySet
{
    record Prop<T>(String name) implements java.io.Serializable { }

    <T> void set(Prop<T> key, T data);
    <T> void remove(Prop<T> key);
    <T> T get(Prop<T> key);
    <T> boolean isDefined(Prop<T> key);
}
