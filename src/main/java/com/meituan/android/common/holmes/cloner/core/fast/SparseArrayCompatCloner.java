/*
 * Deep-copies a support-library SparseArrayCompat in the same steps as the platform version: a
 * shallow clone, a new array presized to its size, and each value replaced by its CloneContext
 * copy under the shared reference cache.
 */
package com.meituan.android.common.holmes.cloner.core.fast;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SparseArrayCompatCloner implements CloneStrategy {
    @Override
    public final Object copy(@NonNull  Object original, @NonNull  CloneContext context,
        @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        if (PatchProxy.isSupport(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "5e9a7e272e552728b1f8c2712a65f183", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "5e9a7e272e552728b1f8c2712a65f183");
        }
        // The loop reads from this clone rather than the input, so the bounds and keys it uses
        // cannot shift mid-copy if the input is changed.
        SparseArrayCompat<?> cast = ((SparseArrayCompat<?>) original).clone();
        SparseArrayCompat<Object> result = new SparseArrayCompat<Object>(cast.size());
        for (int i = 0; i < cast.size(); i++) {
            int key = cast.keyAt(i);
            result.put(key, context.copy(cast.get(key), referenceCache));
        }
        return result;
    }

    /**
     * Static hook passed to every PatchProxy check in this class and shared by all instances.
     */
    public static ChangeQuickRedirect quickRedirect;
}
