// Stand-in.
package pyroloader;

import java.util.Collection;

public interface IPyroGeomSrc
{
    class TexCoords
    {
        public PyroPoint2d[] uv;
        public int[][] uvPrims;
    }

    String getName();
    int getType();
    Collection<IPyroGeomSrc> getChildren();
    IPyroGeom getGeom();
    IPyroPrimProps[] getPrimProps();
    IPyroSurface[] getSurfaces();
    TexCoords getTexCoords();
}
