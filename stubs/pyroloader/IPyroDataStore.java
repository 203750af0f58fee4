// Stand-in for the maker's pyroloader library.
package pyroloader;

import java.util.Collection;

public interface IPyroDataStore
{
    Collection<IPyroSurface> getSurfaces();
    Collection<IPyroGeomSrc> getGeomObjs();
}
