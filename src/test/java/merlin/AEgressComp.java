package merlin;

import java.io.Serializable;

// test-only: shaped as the egress component base that files of version 9 and older hold
public abstract class AEgressComp implements Serializable
{
    static final long serialVersionUID = 1L;

    String d_name;
}
