/*
 * Copies a SparseBooleanArray entry by entry into a new array presized to a shallow clone's size;
 * the values are primitives, so the CloneContext and reference cache go unused.
 */
package com.meituan.android.common.holmes.cloner.core.fast;

import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;

import com.meituan.android.common.holmes.cloner.core.CloneContext;
import com.meituan.android.common.holmes.cloner.core.CloneStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SparseBooleanArrayCloner implements CloneStrategy {
    @Override
    public final  Object copy(@NonNull  Object original, @NonNull  CloneContext context,
        @NonNull Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        if (PatchProxy.isSupport(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "9ae49f2367bc8988541fe8c2ee207f8e", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{original, context, referenceCache}, this, quickRedirect, false, "9ae49f2367bc8988541fe8c2ee207f8e");
        }
        // Copying from a clone keeps the loop's size fixed if the input changes meanwhile.
        SparseBooleanArray cast = ((SparseBooleanArray) original).clone();
        SparseBooleanArray result = new SparseBooleanArray(cast.size());
        for (int i = 0; i < cast.size(); i++) {
            int key = cast.keyAt(i);
            // get is only called with stored keys, so its false default for missing keys never
            // applies; a key 4 stored as true stays true.
            result.put(key, cast.get(key));
        }
        return result;
    }

    public static ChangeQuickRedirect quickRedirect;
}
