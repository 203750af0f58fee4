/*
 * Tree node holding a name and ordered children; the one-argument constructor starts a mutable
 * empty list for add.
 */
package merlin.data;

import java.util.*;

public record GeomComposite<T extends ICompElement>(String getName, List<T> getChildren) implements ICompElement
{
    public GeomComposite(String name) { this(name, new ArrayList<>()); }
    public void add(T child) { getChildren.add(child); }
    public boolean isEmpty() { return getChildren.isEmpty(); }
}
