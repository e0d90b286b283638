package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Cloner for the support-library ArrayMap; it differs from ArrayMapCloner only in the class it
 * imports.
 */
public final class SupportArrayMapCloner extends AbstractMapCloner<ArrayMap> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new ArrayMap holding the entries of the origin map.
     *
     * @param originSize origin map
     * @return new populated ArrayMap
     */
    @Override
    public final ArrayMap cloneMap(@NonNull ArrayMap originSize) {
        Object[] args = {originSize};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ba0830f522ef2f72ca28bb6369673612", 4611686018427387904L)) {
            return (ArrayMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ba0830f522ef2f72ca28bb6369673612");
        }
        // The copy constructor copies every entry of the source; keys and values are shared, not
        // cloned.
        return new ArrayMap(originSize);
    }

    /**
     * Returns a new empty ArrayMap with the capacity of the origin map's size.
     *
     * @param originCapacity origin map
     * @return new empty ArrayMap
     */
    @Override
    public final ArrayMap newEmpty(@NonNull ArrayMap originCapacity) {
        Object[] args = {originCapacity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ffcdb050ebc1bc1db62b8deaba5dbee9", 4611686018427387904L)) {
            return (ArrayMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ffcdb050ebc1bc1db62b8deaba5dbee9");
        }
        // Capacity equals the source's entry count, so refilling it with that many entries never
        // resizes.
        return new ArrayMap(originCapacity.size());
    }
}
