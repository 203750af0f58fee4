package merlin;

import java.io.Serializable;

// as older files hold it
public abstract class AEgressComp implements Serializable
{
    static final long serialVersionUID = 1L;

    String d_name;
}
