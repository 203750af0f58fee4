// Stand-in for the maker's library.
package pyroloader;

import java.util.List;

// surfaces null: none; props null: one of the first surface
public record PyroGeomSrc(String getName, int getType, IPyroGeom getGeom, IPyroSurface[] getSurfaces, IPyroPrimProps[] getPrimProps, List<IPyroGeomSrc> getChildren) implements IPyroGeomSrc
{
    public PyroGeomSrc
    {
        getSurfaces = getSurfaces == null ? new IPyroSurface[0] : getSurfaces;
        getPrimProps = getPrimProps != null ? getPrimProps : new IPyroPrimProps[] { new PyroPrimProps(getSurfaces.length > 0 ? getSurfaces[0] : null) };
    }

    // FDS gives no texture coordinates
    @Override public TexCoords getTexCoords()
    {
        TexCoords t = new TexCoords();
        t.uv = new PyroPoint2d[0];
        t.uvPrims = new int[getGeom == null ? 0 : getGeom.getNumPrims()][];
        return t;
    }
}
