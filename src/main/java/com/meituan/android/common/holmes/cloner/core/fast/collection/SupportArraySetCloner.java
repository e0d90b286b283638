/*
 * Supplies the support-library ArraySet steps for CollectionCloner.copy: a copy-constructed
 * snapshot and an empty set presized to it.
 */
package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.support.annotation.NonNull;
import android.support.v4.util.ArraySet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SupportArraySetCloner extends CollectionCloner<ArraySet> {
    @Override
    public final ArraySet copyOf(@NonNull  ArraySet original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect9, false, "924006e1b70250642db5919ae4c6ffb4", 4611686018427387904L)) {
            return (ArraySet) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect9, false, "924006e1b70250642db5919ae4c6ffb4");
        }
        // The copy constructor gives a separate set holding the same item references, which the
        // copy loop iterates.
        return new ArraySet<>(original);
    }

    @Override
    public final ArraySet createEmpty(@NonNull  ArraySet original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect9, false, "d9847242c2551a515a18f5c310438507", 4611686018427387904L)) {
            return (ArraySet) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect9, false, "d9847242c2551a515a18f5c310438507");
        }
        // Presizing to the snapshot's size gives a 6-item set room for 6 copies up front.
        return new ArraySet(original.size());
    }

    public static ChangeQuickRedirect quickRedirect9;
}
