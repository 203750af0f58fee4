package merlin.data;

import java.util.ArrayList;
import java.util.List;

public class GeomComposite<T extends ICompElement> implements ICompElement
{
    private static final long serialVersionUID = 1L;

    private final String d_name;
    private final List<T> d_children = new ArrayList<>();

    public GeomComposite(String name) { d_name = name; }
    @Override public String getName() { return d_name; }
    public void add(T child) { d_children.add(child); }
    public boolean isEmpty() { return d_children.isEmpty(); }
    public List<T> getChildren() { return d_children; }
}
