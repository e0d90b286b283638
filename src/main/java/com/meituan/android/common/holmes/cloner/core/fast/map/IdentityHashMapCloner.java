/*
 * Gives a map cloner two IdentityHashMap operations: a shallow copy made with the map's own clone,
 * and a new empty map. Each first offers the call to the static redirect and returns its result
 * when it takes the call.
 */
package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.IdentityHashMap;

public final class IdentityHashMapCloner extends AbstractMapCloner<IdentityHashMap> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final IdentityHashMap cloneMap(@NonNull IdentityHashMap origin) {
        Object[] args = {origin};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b262a276275dad620dd04ee8f3ea5ddc", 4611686018427387904L)) {
            return (IdentityHashMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b262a276275dad620dd04ee8f3ea5ddc");
        }
        // The copy still compares keys by reference and shares every key and value object with the
        // source.
        return (IdentityHashMap) origin.clone();
    }

    @Override
    public final IdentityHashMap newEmpty(@NonNull IdentityHashMap originSize) {
        Object[] args = {originSize};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "67ba7e5a5d2100a8d77f5fa964d9ca1c", 4611686018427387904L)) {
            return (IdentityHashMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "67ba7e5a5d2100a8d77f5fa964d9ca1c");
        }
        // Keys added to this map are matched by ==, not equals, so two equal but distinct keys
        // stay separate entries.
        return new IdentityHashMap();
    }
}
