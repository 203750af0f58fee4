// Stand-in for the maker's library.
package pyroloader;

import java.util.Collection;

public interface IPyroDataStore
{
    Collection<IPyroSurface> getSurfaces();
    Collection<IPyroGeomSrc> getGeomObjs();
}
