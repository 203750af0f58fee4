/*
 * Declares the typed option key that carries a supplier of the MaterialCache.
 */
package merlin.actions.importgeom;

import java.util.function.Supplier;

import merlin.data.material.MaterialCache;

import thunderheadeng.util.IPropertySet.Prop;

public final class ImportOptions
{
    public static final Prop<Supplier<MaterialCache>> MAT_CACHE = new Prop<>("MAT_CACHE");
}
