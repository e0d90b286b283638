package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Cloner for the platform ArrayMap, which needs API 19 or higher.
 */
@TargetApi(19)
public final class ArrayMapCloner extends AbstractMapCloner<ArrayMap> {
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
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cca3f3ca9d5620646198b75a79314dfc", 4611686018427387904L)) {
            return (ArrayMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cca3f3ca9d5620646198b75a79314dfc");
        }
        // The copy constructor puts every entry of the source into the new map, so keys and values
        // are shared with the source.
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
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b44e60562e534e419a677007d1dec1b7", 4611686018427387904L)) {
            return (ArrayMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b44e60562e534e419a677007d1dec1b7");
        }
        // Capacity is the source's entry count, so adding that many entries again causes no
        // resize; a source with 5 entries gives capacity 5.
        return new ArrayMap(originCapacity.size());
    }
}
