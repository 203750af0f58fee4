/*
 * Pool of materials whose add returns getExisting's result for the material given.
 */
package merlin.data.material;

import thunderheadeng.util.HashPool;

public class MaterialCache extends HashPool<Material>
{
    public Material add(Material m) { return getExisting(m); }
}
