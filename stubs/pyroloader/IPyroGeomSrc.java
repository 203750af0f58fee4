// Stand-in for the maker's pyroloader library.
package pyroloader;

import java.util.Collection;

public interface IPyroGeomSrc
{
    String getName();
    int getType();
    Collection<IPyroGeomSrc> getChildren();
    IPyroGeom getGeom();
    IPyroPrimProps[] getPrimProps();
    IPyroSurface[] getSurfaces();
    TexCoords getTexCoords();

    class TexCoords
    {
        public PyroPoint2d[] uv;
        public int[][] uvPrims;
    }
}
