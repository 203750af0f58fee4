/*
 * Legacy base for egress objects; readResolve replaces each deserialized one with the subclass's
 * fromLegacy result.
 */
package merlin.legacy.v0009;

import java.io.Serializable;

public abstract class AEgressComp implements Serializable
{
    static final long serialVersionUID = 1L;

    private String d_name;

    public String getName() { return d_name; }
    public abstract Object fromLegacy();
    protected <T> T fromLegacy(T current) { return current; }
    protected Object readResolve() { return fromLegacy(); }
}
