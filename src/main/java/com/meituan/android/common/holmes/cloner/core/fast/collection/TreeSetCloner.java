package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TreeSet;

/**
 * Cloner for TreeSet: copy gives a shallow clone, createEmpty gives a fresh empty set.
 */
public final class TreeSetCloner extends CollectionCloner<TreeSet> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final TreeSet copyOf(@NonNull TreeSet source) {
        Object[] args = {source};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "33a31dbdab90636aa1b707a2431d2e31", 4611686018427387904L)) {
            return (TreeSet) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "33a31dbdab90636aa1b707a2431d2e31");
        }
        // TreeSet.clone keeps the source's comparator; elements are shared, not copied.
        return (TreeSet) source.clone();
    }

    @Override
    public final TreeSet createEmpty(@NonNull TreeSet value) {
        Object[] args = {value};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c6afd7f1a2ee07d9cb473c6e06bb9c79", 4611686018427387904L)) {
            return (TreeSet) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c6afd7f1a2ee07d9cb473c6e06bb9c79");
        }
        // This set keeps the source's comparator, or natural ordering when it has none.
        return new TreeSet(value.comparator());
    }
}
