/*
 * Copies a SparseIntArray into a new array presized to a shallow clone's size, key by key in
 * ascending order; int values are copied directly, so the context and cache are not used.
 */
package com.meituan.android.common.holmes.cloner.core.fast;

import android.support.annotation.NonNull;
import android.util.SparseIntArray;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SparseIntArrayCloner implements CloneStrategy {
    @Override
    public final  Object copy(@NonNull  Object original, @NonNull  CloneContext context,
        @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        // If PatchProxy reports a replacement, that dispatched result is returned and nothing
        // below runs.
        if (PatchProxy.isSupport(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "28e1e8182fdd2bbae3d7e266040ff3e7", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "28e1e8182fdd2bbae3d7e266040ff3e7");
        }
        SparseIntArray cast = ((SparseIntArray) original).clone();
        SparseIntArray result = new SparseIntArray(cast.size());
        for (int i = 0; i < cast.size(); i++) {
            int key = cast.keyAt(i);
            // Every key comes from keyAt, so get never falls back to its 0 default; an entry such
            // as 5 to 42 is reproduced exactly.
            result.put(key, cast.get(key));
        }
        return result;
    }

    public static ChangeQuickRedirect quickRedirect;
}
