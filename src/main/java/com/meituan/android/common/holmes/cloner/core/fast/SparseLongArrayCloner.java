/*
 * Copies a platform SparseLongArray by taking a shallow clone and putting each key with its long
 * value into a new array of the same size; the values need no CloneContext.
 */
package com.meituan.android.common.holmes.cloner.core.fast;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.util.SparseLongArray;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SparseLongArrayCloner implements CloneStrategy {
    /**
     * SparseLongArray appeared at API 18, and TargetApi only silences lint, so callers must keep
     * this off older devices.
     */
    @Override
    @TargetApi(18)
    public final  Object copy(@NonNull  Object original, @NonNull  CloneContext context,
        @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        if (PatchProxy.isSupport(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "9d27b7268f17612da5a081950efced3d", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "9d27b7268f17612da5a081950efced3d");
        }
        SparseLongArray cast = ((SparseLongArray) original).clone();
        SparseLongArray result = new SparseLongArray(cast.size());
        for (int i = 0; i < cast.size(); i++) {
            int key = cast.keyAt(i);
            // Ascending keys from keyAt mean each put appends at the end of the new array.
            result.put(key, cast.get(key));
        }
        return result;
    }

    public static ChangeQuickRedirect quickRedirect;
}
