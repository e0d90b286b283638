/*
 * Supplies the HashSet steps for CollectionCloner.copy: a shallow clone to iterate and a fresh set
 * that receives the copied items.
 */
package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;

public final class HashSetCloner extends CollectionCloner<HashSet> {
    @Override
    public final HashSet copyOf(@NonNull HashSet original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect10, false, "b86ee7e0aaea17c5b9e227be3a78f8a5", 4611686018427387904L)) {
            return (HashSet) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect10, false, "b86ee7e0aaea17c5b9e227be3a78f8a5");
        }
        // The clone shares its items with the input; only the set from createEmpty receives deep
        // copies.
        return (HashSet) original.clone();
    }

    @Override
    public final HashSet createEmpty(@NonNull HashSet original) {
        if (PatchProxy.isSupport(new Object[]{original}, this, quickRedirect10, false, "0cd26c8ae3d2ff2a890e685badef10a4", 4611686018427387904L)) {
            return (HashSet) PatchProxy.accessDispatch(new Object[]{original}, this, quickRedirect10, false, "0cd26c8ae3d2ff2a890e685badef10a4");
        }
        // The argument is ignored, so the set starts at default capacity and grows as items are
        // added; the result's iteration order follows hashing.
        return new HashSet();
    }

    public static ChangeQuickRedirect quickRedirect10;
}
