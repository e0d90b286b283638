/*
 * Provides CollectionCloner with the platform ArraySet steps: a snapshot built with the copy
 * constructor and an empty set presized to it, which copy then fills with the copied items.
 */
package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.util.ArraySet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The android.util ArraySet appeared at API 23; TargetApi only silences lint, so this must not be
 * used on older devices.
 */
@TargetApi(23)
public final class ArraySetCloner extends CollectionCloner<ArraySet> {
    @Override
    public final ArraySet copyOf(@NonNull  ArraySet original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect8, false, "a1e286bafb3d70502508c57d3841de3c", 4611686018427387904L)) {
            return (ArraySet) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect8, false, "a1e286bafb3d70502508c57d3841de3c");
        }
        return new ArraySet<>(original);
    }

    @Override
    public final ArraySet createEmpty(@NonNull  ArraySet original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect8, false, "71b5dfabc82b1acb6fc13363c13cbc92", 4611686018427387904L)) {
            return (ArraySet) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect8, false, "71b5dfabc82b1acb6fc13363c13cbc92");
        }
        return new ArraySet(original.size());
    }

    /**
     * Static hook for the PatchProxy checks in this class, separate from the one CollectionCloner
     * uses to guard copy.
     */
    public static ChangeQuickRedirect quickRedirect8;
}
