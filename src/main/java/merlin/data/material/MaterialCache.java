package merlin.data.material;

import thunderheadeng.util.HashPool;

public class MaterialCache
{
    private final HashPool<Material> d_pool = new HashPool<>();

    public Material add(Material m) { return d_pool.getExisting(m); }
}
