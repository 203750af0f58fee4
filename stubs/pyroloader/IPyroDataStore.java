// Stand-in.
package pyroloader;

import java.util.Collection;

public interface IPyroDataStore
{
    Collection<IPyroSurface> getSurfaces();
    Collection<IPyroGeomSrc> getGeomObjs();
}
