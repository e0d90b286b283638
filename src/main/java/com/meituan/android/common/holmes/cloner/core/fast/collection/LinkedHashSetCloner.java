/*
 * Supplies the LinkedHashSet steps for CollectionCloner.copy: a shallow clone to iterate and an
 * empty set that receives each copied item.
 */
package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashSet;

public final class LinkedHashSetCloner extends CollectionCloner<LinkedHashSet> {
    @Override
    public final LinkedHashSet copyOf(@NonNull  LinkedHashSet original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect11, false, "3115bcbafba4de7a551c40a83a684232", 4611686018427387904L)) {
            return (LinkedHashSet) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect11, false, "3115bcbafba4de7a551c40a83a684232");
        }
        // The clone keeps insertion order, so copy visits items in the same order as the input.
        return (LinkedHashSet) original.clone();
    }

    @Override
    public final LinkedHashSet createEmpty(@NonNull  LinkedHashSet original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect11, false, "f5a20b02664594398e5769ea1b435506", 4611686018427387904L)) {
            return (LinkedHashSet) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect11, false, "f5a20b02664594398e5769ea1b435506");
        }
        // Adds arrive in snapshot order, so a set holding a, b, c yields copies in order a, b, c;
        // the snapshot's size is not used for capacity.
        return new LinkedHashSet();
    }

    public static ChangeQuickRedirect quickRedirect11;
}
