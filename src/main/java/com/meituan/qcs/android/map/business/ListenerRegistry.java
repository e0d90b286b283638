/*
 * Keeps a set of OverlayElement listeners that callers add, remove, read and clear. The
 * constructor creates the set as a CopyOnWriteArraySet, so adding the same element twice keeps one
 * entry, and a loop over getListeners() runs on a snapshot that adds or removes made during the
 * loop do not disturb. Each method except the plain getter first asks PatchProxy whether a patch
 * is registered for it; if one is, the call goes to the patch and the body is skipped.
 */
package com.meituan.qcs.android.map.business;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.interfaces.OverlayElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Set<OverlayElement> listeners;

    public final void addListener(@NonNull OverlayElement overlayElement) {
        Object[] objArr = {overlayElement};
        ChangeQuickRedirect changeQuickRedirect = ListenerRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a5673b4158e89bd3fe9eb3135d7c43dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a5673b4158e89bd3fe9eb3135d7c43dc");
        } else {
            // Set.add ignores an element that is already present, so an element registered twice
            // needs only one removal.
            this.listeners.add(overlayElement);
        }
    }

    public final void removeListener(@NonNull OverlayElement overlayElement) {
        Object[] objArr = {overlayElement};
        ChangeQuickRedirect changeQuickRedirect = ListenerRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00e249486323a01b811e45b8848e3df1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00e249486323a01b811e45b8848e3df1");
        } else {
            this.listeners.remove(overlayElement);
        }
    }

    public final Set<OverlayElement> getListeners() {
        // Returns the live set, not a copy, so changes made through it show up in the registry.
        return this.listeners;
    }

    public final void clearListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListenerRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5acc93a6d11c4b269f79abf85cc93cee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5acc93a6d11c4b269f79abf85cc93cee");
        } else {
            // Delegates to the boolean overload with false; both end in the same clear of the set.
            clearListeners(false);
        }
    }

    public final void clearListeners(boolean force) {
        Object[] objArr = {(byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ListenerRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae73c85f08f3d6ee39abf33ecb52bdb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae73c85f08f3d6ee39abf33ecb52bdb4");
        } else {
            this.listeners.clear();
        }
    }

    public ListenerRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListenerRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ec1cc1fd5bab3dd4bbcd4ba1d25e728", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ec1cc1fd5bab3dd4bbcd4ba1d25e728");
        } else {
            // Copy-on-write copies the backing array on each add, remove and clear, while reads
            // and iteration take no lock.
            this.listeners = new CopyOnWriteArraySet<>();
        }
    }
}
