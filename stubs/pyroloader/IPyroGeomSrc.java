// Stand-in for the maker's library.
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
    // 1 group, 2 vent, 3 obstruction, 4 hole, 5 grid
    int getType();
    Collection<IPyroGeomSrc> getChildren();
    IPyroGeom getGeom();
    IPyroPrimProps[] getPrimProps();
    IPyroSurface[] getSurfaces();
    TexCoords getTexCoords();
}
