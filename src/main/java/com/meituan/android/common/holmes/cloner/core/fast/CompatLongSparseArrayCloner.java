/*
 * Deep-copies a support-library LongSparseArray by taking a shallow clone, then filling a new
 * array of equal size with each long key and its value copied through the CloneContext with the
 * shared reference cache.
 */
package com.meituan.android.common.holmes.cloner.core.fast;

import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class CompatLongSparseArrayCloner implements CloneStrategy {
    @Override
    public final Object copy(@NonNull  Object original, @NonNull  CloneContext context,
        @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        // If PatchProxy reports a replacement for this method, the result from accessDispatch is
        // returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "d91b871aea6120461671f8cc6c147bef", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "d91b871aea6120461671f8cc6c147bef");
        }
        // The loop reads from this clone, so its size and keys stay fixed even if the input
        // changes while values are copied.
        LongSparseArray<?> cast = ((LongSparseArray<?>) original).clone();
        LongSparseArray<Object> result = new LongSparseArray<Object>(cast.size());
        for (int i = 0; i < cast.size(); i++) {
            long key = cast.keyAt(i);
            result.put(key, context.copy(cast.get(key), referenceCache));
        }
        return result;
    }

    public static ChangeQuickRedirect quickRedirect;
}
