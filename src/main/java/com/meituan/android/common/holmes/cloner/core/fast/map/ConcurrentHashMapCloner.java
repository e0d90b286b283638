package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Cloner for ConcurrentHashMap; unlike the other map cloners, neither method here dispatches to a
 * patch on the populated path.
 */
public final class ConcurrentHashMapCloner extends AbstractMapCloner<ConcurrentHashMap> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the origin map itself instead of a copy.
     *
     * @param origin origin map
     * @return the origin map
     */
    @Override
    public final ConcurrentHashMap cloneMap(@NonNull ConcurrentHashMap origin) {
        // No new map is made, so callers get the same instance and any write to the result also
        // changes the source.
        return origin;
    }

    /**
     * Returns a new empty ConcurrentHashMap.
     *
     * @param originCapacity origin map
     * @return new empty ConcurrentHashMap
     */
    @Override
    public final ConcurrentHashMap newEmpty(@NonNull ConcurrentHashMap originCapacity) {
        Object[] args = {originCapacity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6ef5f9fbb18038ea8970487f83034a97", 4611686018427387904L)) {
            return (ConcurrentHashMap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6ef5f9fbb18038ea8970487f83034a97");
        }
        // The source is used only for its type; its size has no effect on the new map.
        return new ConcurrentHashMap();
    }
}
