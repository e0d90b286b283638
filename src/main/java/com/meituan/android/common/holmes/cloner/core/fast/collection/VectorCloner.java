/*
 * Gives a collection cloner two Vector operations: a shallow copy made with the vector's own
 * clone, and an empty vector sized for refilling. Both first offer the call to the static redirect
 * and return its result when it takes the call.
 */
package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Vector;

public final class VectorCloner extends CollectionCloner<Vector> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Vector copyOf(@NonNull Vector value) {
        Object[] args = {value};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8b92c8cce9f2a9e34ecc81599e8e402c", 4611686018427387904L)) {
            return (Vector) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8b92c8cce9f2a9e34ecc81599e8e402c");
        }
        // The copy shares each element object with the source.
        return (Vector) value.clone();
    }

    @Override
    public final Vector createEmpty(@NonNull Vector origin) {
        Object[] args = {origin};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9bbea215822507a1ef652031a76b3e11", 4611686018427387904L)) {
            return (Vector) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9bbea215822507a1ef652031a76b3e11");
        }
        // The initial capacity equals the source's size. A 5-element source gives an empty vector
        // with room for 5, so copying its elements back needs no growth. An empty source gives
        // capacity 0.
        return new Vector(origin.size());
    }
}
