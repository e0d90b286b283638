/*
 * Gives a map cloner two Hashtable operations: a shallow copy made with the table's own clone, and
 * a new empty table. Each first offers the call to the static redirect and returns its result when
 * it takes the call.
 */
package com.meituan.android.common.holmes.cloner.core.fast.map;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Hashtable;

public final class HashtableCloner extends AbstractMapCloner<Hashtable> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Hashtable cloneMap(@NonNull Hashtable origin) {
        Object[] args = {origin};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "21d3ea993dbdead77e1e4b89bb7f7aef", 4611686018427387904L)) {
            return (Hashtable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "21d3ea993dbdead77e1e4b89bb7f7aef");
        }
        // The new table shares every key and value object with the source; only the buckets are
        // new.
        return (Hashtable) origin.clone();
    }

    @Override
    public final Hashtable newEmpty(@NonNull Hashtable originSize) {
        Object[] args = {originSize};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "005745005d793b39340983f8aeda8777", 4611686018427387904L)) {
            return (Hashtable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "005745005d793b39340983f8aeda8777");
        }
        // The table gets default capacity whatever the source's size, so a large refill grows it
        // by rehashing.
        return new Hashtable();
    }
}
