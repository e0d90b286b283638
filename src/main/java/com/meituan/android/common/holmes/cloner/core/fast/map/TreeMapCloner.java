/*
 * Creates empty or copied TreeMap instances for the map-cloning code, overriding newEmpty and
 * cloneMap from AbstractMapCloner and adding TreeMap-typed counterparts, newTree and cloneTree.
 * Empty maps reuse the source's comparator. Copies come from TreeMap.clone, a shallow copy that
 * shares keys and values with the source. Every method first passes its arguments and an id string
 * to PatchProxy.isSupport and, when that returns true, returns PatchProxy.accessDispatch's result
 * instead.
 */
package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.TreeMap;

/**
 * @see TreeMap
 */
public final class TreeMapCloner extends AbstractMapCloner {

    /**
     * Passed to every PatchProxy call in this class; being public and static, whatever is assigned
     * here applies to all instances at once.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * @see TreeMap#TreeMap()
     */
    @Override
    public final TreeMap newEmpty(@NonNull Map input) {
        // The cast happens while building the argument array, so a Map that is not a TreeMap fails
        // with ClassCastException before any patch check.
        if (PatchProxy.isSupport(new Object[]{(TreeMap) input}, this, patchRedirect, false, "b1b54fd2165f1c7ec1dff703508373fc", 4611686018427387904L)) {
            return (TreeMap) PatchProxy.accessDispatch(new Object[]{(TreeMap) input}, this, patchRedirect, false, "b1b54fd2165f1c7ec1dff703508373fc");
        }
        // The source's comparator is carried over, so the copy keeps the same ordering.
        return new TreeMap(((TreeMap) input).comparator());
    }

    /**
     * @see TreeMap#clone()
     */
    @Override
    public final TreeMap cloneMap(@NonNull Map input) {
        TreeMap origin = (TreeMap) input;
        if (PatchProxy.isSupport(new Object[]{origin}, this, patchRedirect, false, "1814755e4c08cabdd049b0510cc5dcdb", 4611686018427387904L)) {
            return (TreeMap) PatchProxy.accessDispatch(new Object[]{origin}, this, patchRedirect, false, "1814755e4c08cabdd049b0510cc5dcdb");
        }
        return (TreeMap) origin.clone();
    }

    /**
     * @see TreeMap#clone()
     */
    public final TreeMap cloneTree(@NonNull TreeMap origin) {
        // Uses the same id string as cloneMap, so a dispatch registered for one also answers the
        // other.
        if (PatchProxy.isSupport(new Object[]{origin}, this, patchRedirect, false, "1814755e4c08cabdd049b0510cc5dcdb", 4611686018427387904L)) {
            return (TreeMap) PatchProxy.accessDispatch(new Object[]{origin}, this, patchRedirect, false, "1814755e4c08cabdd049b0510cc5dcdb");
        }
        return (TreeMap) origin.clone();
    }

    /**
     * @see TreeMap#TreeMap()
     */
    public final TreeMap newTree(@NonNull TreeMap origin) {
        // This uses the same patch id as newEmpty and also keeps the origin's comparator.
        if (PatchProxy.isSupport(new Object[]{origin}, this, patchRedirect, false, "b1b54fd2165f1c7ec1dff703508373fc", 4611686018427387904L)) {
            return (TreeMap) PatchProxy.accessDispatch(new Object[]{origin}, this, patchRedirect, false, "b1b54fd2165f1c7ec1dff703508373fc");
        }
        return new TreeMap(origin.comparator());
    }
}
