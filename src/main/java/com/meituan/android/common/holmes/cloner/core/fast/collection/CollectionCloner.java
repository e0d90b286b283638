/*
 * Shared deep-copy routine for collections: copy takes a snapshot through copyOf, asks createEmpty
 * for an empty collection of the same kind, then adds each item's CloneContext copy in the
 * snapshot's iteration order.
 */
package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.support.annotation.NonNull;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.Map;

public abstract class CollectionCloner<T extends Collection> implements CloneStrategy {
    @Override
    public final Object copy(@NonNull Object original, @NonNull CloneContext context,
        @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        if (PatchProxy.isSupport(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "4e0377da6bbcab510f82111ac788c775", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "4e0377da6bbcab510f82111ac788c775");
        }
        // original must be an instance of T, or a ClassCastException follows once the subclass's
        // copyOf is reached.
        T cast = copyOf((T) original);
        T result = createEmpty(cast);
        for (Object item : cast) {
            Object cloned = context.copy(item, referenceCache);
            // Items whose copy comes back null are dropped, so [a, x, b] with x copying to null
            // gives a two-item result and moves b from index 2 to 1.
            if (cloned != null) {
                result.add(cloned);
            }
        }
        return result;
    }

    /**
     * Called with the snapshot rather than the input, so any presizing follows the snapshot's
     * size.
     */
    public abstract T createEmpty(@NonNull T original);

    public abstract T copyOf(@NonNull T original);

    public static ChangeQuickRedirect quickRedirect;
}
