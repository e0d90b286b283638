/*
 * Gives a map cloner two HashMap operations: a shallow copy made with the map's own clone, and a
 * new empty map. Each first offers the call to the static redirect and returns its result when it
 * takes the call.
 */
package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class HashMapCloner extends AbstractMapCloner<HashMap> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final HashMap cloneMap(@NonNull HashMap origin) {
        Object[] args = {origin};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ff144333055fd9201d758aefcb9c11e1", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ff144333055fd9201d758aefcb9c11e1");
        }
        // Keys and values are the same objects as in the source; only the table holding them is
        // new.
        return (HashMap) origin.clone();
    }

    @Override
    public final HashMap newEmpty(@NonNull HashMap originSize) {
        Object[] args = {originSize};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6ec13b49f613cf7cd0dbaa0b3d06eb19", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6ec13b49f613cf7cd0dbaa0b3d06eb19");
        }
        // The map gets default capacity because the source's size is not used, so refilling it
        // with many entries may resize it several times.
        return new HashMap();
    }
}
