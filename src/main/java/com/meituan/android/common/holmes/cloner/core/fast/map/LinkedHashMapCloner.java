/*
 * Gives a map cloner two LinkedHashMap operations: a shallow copy made with the map's own clone,
 * and a new empty map. Each first offers the call to the static redirect and returns its result
 * when it takes the call.
 */
package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;

public final class LinkedHashMapCloner extends AbstractMapCloner<LinkedHashMap> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final LinkedHashMap cloneMap(@NonNull LinkedHashMap origin) {
        Object[] args = {origin};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1095adfe328a1ff7e7d235abe0865305", 4611686018427387904L)) {
            return (LinkedHashMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1095adfe328a1ff7e7d235abe0865305");
        }
        // The copy iterates in the same order as the source and shares every key and value object
        // with it.
        return (LinkedHashMap) origin.clone();
    }

    @Override
    public final LinkedHashMap newEmpty(@NonNull LinkedHashMap originSize) {
        Object[] args = {originSize};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e218fbc952e7549089f18e41bcf79928", 4611686018427387904L)) {
            return (LinkedHashMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e218fbc952e7549089f18e41bcf79928");
        }
        // The map is insertion-ordered with default capacity, and the source's size and settings
        // are not read.
        return new LinkedHashMap();
    }
}
