/*
 * Deep-copies a platform android.util.LongSparseArray: a shallow clone fixes the entries, then a
 * new array of the same size receives each key with its value copied through the CloneContext and
 * the shared reference cache.
 */
package com.meituan.android.common.holmes.cloner.core.fast;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.util.LongSparseArray;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class LongSparseArrayCloner implements CloneStrategy {
    /**
     * TargetApi(16) matches the level where the platform LongSparseArray appeared; it only
     * silences lint, so callers must not reach this on older devices.
     */
    @Override
    @TargetApi(16)
    public final Object copy(@NonNull  Object original, @NonNull CloneContext context,
        @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        // When PatchProxy reports a replacement, that dispatched result is returned in place of
        // the body.
        if (PatchProxy.isSupport(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "9fe6f26652c83220fa47c9f36ab056d3", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "9fe6f26652c83220fa47c9f36ab056d3");
        }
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
