/*
 * Gives a collection cloner two LinkedList operations: a shallow copy made with the list's own
 * clone, and a new empty list to fill. Each method first lets the static redirect take the call
 * and returns the redirect's result when it does.
 */
package com.meituan.android.common.holmes.cloner.core.fast.collection;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public final class LinkedListCloner extends CollectionCloner<LinkedList> {
    // Set by a Robust patch; a method dispatches to the patch when it supports that method.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final LinkedList copyOf(@NonNull LinkedList value) {
        Object[] args = {value};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c0198f684413a4eea862fc9ad0e00c04", 4611686018427387904L)) {
            return (LinkedList) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c0198f684413a4eea862fc9ad0e00c04");
        }
        // The copy has its own nodes but shares every element object with the source.
        return (LinkedList) value.clone();
    }

    @Override
    public final LinkedList createEmpty(@NonNull LinkedList value) {
        Object[] args = {value};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "eadabff46c7467e6f9ad821a4b8ddc42", 4611686018427387904L)) {
            return (LinkedList) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "eadabff46c7467e6f9ad821a4b8ddc42");
        }
        // The source is only passed to the redirect; its size and contents are not read here.
        return new LinkedList();
    }
}
