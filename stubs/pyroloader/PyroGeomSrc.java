// Stand-in for the maker's pyroloader library.
package pyroloader;

import java.util.*;

public class PyroGeomSrc implements IPyroGeomSrc
{
    private String d_name;
    private int d_type;
    private IPyroGeom d_geom;
    private IPyroSurface[] d_surfs;
    private IPyroPrimProps[] d_props;
    private List<IPyroGeomSrc> d_kids;

    public PyroGeomSrc(String name, int type, IPyroGeom geom, IPyroSurface[] surfaces, IPyroPrimProps[] props, IPyroGeomSrc... children)
    {
        d_name = name;
        d_type = type;
        d_geom = geom;
        d_surfs = surfaces == null ? new IPyroSurface[0] : surfaces;
        d_props = props != null ? props : new IPyroPrimProps[] { new PyroPrimProps(d_surfs.length > 0 ? d_surfs[0] : null) };
        d_kids = Arrays.asList(children);
    }

    @Override
    public TexCoords getTexCoords()
    {
        TexCoords t = new TexCoords();
        t.uv = new PyroPoint2d[0];
        t.uvPrims = new int[d_geom == null ? 0 : d_geom.getNumPrims()][];
        return t;
    }

    @Override public String getName() { return d_name; }
    @Override public int getType() { return d_type; }
    @Override public Collection<IPyroGeomSrc> getChildren() { return d_kids; }
    @Override public IPyroGeom getGeom() { return d_geom; }
    @Override public IPyroPrimProps[] getPrimProps() { return d_props; }
    @Override public IPyroSurface[] getSurfaces() { return d_surfs; }
}
