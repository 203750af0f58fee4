package merlin.legacy.v0009;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class AEgressComp implements Serializable
{
    static final long serialVersionUID = 1L;

    private String d_name;

    public String getName() { return d_name; }

    // today's component of this legacy one
    public abstract Object fromLegacy();

    // the legacy base holds only the name, which today's component takes when it is made
    protected <T> T fromLegacy(T current) { return current; }

    protected Object readResolve() throws ObjectStreamException { return fromLegacy(); }
}
