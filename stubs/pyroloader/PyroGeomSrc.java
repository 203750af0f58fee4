// Stand-in.
package pyroloader;

import java.util.List;

public record PyroGeomSrc(String getName, int getType, IPyroGeom getGeom, IPyroSurface[] getSurfaces, IPyroPrimProps[] getPrimProps, List<IPyroGeomSrc> getChildren) implements IPyroGeomSrc
{
    public PyroGeomSrc
    {
        getSurfaces = getSurfaces == null ? new IPyroSurface[0] : getSurfaces;
        getPrimProps = getPrimProps != null ? getPrimProps : new IPyroPrimProps[] { new PyroPrimProps(getSurfaces.length > 0 ? getSurfaces[0] : null) };
    }

    public TexCoords getTexCoords()
    {
        TexCoords t = new TexCoords();
        t.uvPrims = new int[getGeom == null ? 0 : getGeom.getNumPrims()][];
        return t;
    }
}
