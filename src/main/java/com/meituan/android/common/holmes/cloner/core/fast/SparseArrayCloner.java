/*
 * Deep-copies an android.util.SparseArray: a shallow clone fixes the int keys and entries, and
 * each value is copied through the CloneContext with the shared reference cache into a new array
 * presized to the clone's size.
 */
package com.meituan.android.common.holmes.cloner.core.fast;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SparseArrayCloner implements CloneStrategy {
    @Override
    public final  Object copy(@NonNull  Object original, @NonNull  CloneContext context,
        @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        // When PatchProxy reports a replacement for this method, its dispatched result is returned
        // and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "cf40f50e17d6436d611954a4f716b7fe", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "cf40f50e17d6436d611954a4f716b7fe");
        }
        SparseArray<?> cast = ((SparseArray<?>) original).clone();
        SparseArray<Object> result = new SparseArray<Object>(cast.size());
        for (int i = 0; i < cast.size(); i++) {
            int key = cast.keyAt(i);
            // keyAt yields keys in ascending order, so each put appends rather than inserts; keys
            // 2 and 9 give a result holding 2 and then 9.
            result.put(key, context.copy(cast.get(key), referenceCache));
        }
        return result;
    }

    public static ChangeQuickRedirect quickRedirect;
}
