/*
 * Keeps an ordered list of LocationListener2 instances with no duplicates, and delivers each
 * location to them in the order they were added. Every change to the list is made while holding
 * the list's own monitor. Notification copies the list under that lock, then calls out after
 * releasing it, so callbacks can add or remove listeners without disturbing the loop in progress.
 * Null listeners are ignored on both add and remove.
 */
package com.meituan.qcs.android.location.client;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and guarded by its own monitor; code reaching it outside these methods has
     * to synchronize on it as well.
     */
    List<LocationListener2> listeners;

    public ListenerRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77d6b32164d6c9e900365ae9fa929222", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77d6b32164d6c9e900365ae9fa929222");
            return;
        }
        this.listeners = new ArrayList<>();
    }

    public final void addListener(LocationListener2 locationListener2) {
        if (PatchProxy.isSupport(new Object[]{locationListener2}, this, changeQuickRedirect, false, "940793488c93c12c7636d2c71fdce96d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locationListener2}, this, changeQuickRedirect, false, "940793488c93c12c7636d2c71fdce96d");
        } else if (locationListener2 != null) {
            synchronized (this.listeners) {
                // contains compares with equals, so a listener equal to one already present is not
                // stored twice and gets each location only once.
                if (!this.listeners.contains(locationListener2)) {
                    this.listeners.add(locationListener2);
                }
            }
        }
    }

    public final void removeListener(LocationListener2 locationListener2) {
        if (PatchProxy.isSupport(new Object[]{locationListener2}, this, changeQuickRedirect, false, "8068042c14443c7783d5bae18e87d001", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locationListener2}, this, changeQuickRedirect, false, "8068042c14443c7783d5bae18e87d001");
        } else if (locationListener2 != null) {
            synchronized (this.listeners) {
                // Removes the first equal entry, which is enough because add never stores
                // duplicates; removing an absent listener changes nothing.
                this.listeners.remove(locationListener2);
            }
        }
    }

    public final void notifyListeners(@NonNull QcsLocation qcsLocation) {
        List<LocationListener2> arrayList;
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "ee79801bfac3bb93200041ff15049cec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "ee79801bfac3bb93200041ff15049cec");
            return;
        }
        // Iterate over a snapshot so listeners may register or unregister during dispatch
        synchronized (this.listeners) {
            arrayList = new ArrayList<>(this.listeners);
        }
        // A listener removed during this loop still gets this location, because the copy was taken
        // first; one added now gets only later locations. There is no catch, so an exception from
        // one listener stops delivery to those after it.
        for (LocationListener2 listener : arrayList) {
            listener.onLocationChanged(qcsLocation);
        }
    }

    public final void clearListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d0afbacad22d842498db1d6f056fd39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d0afbacad22d842498db1d6f056fd39");
            return;
        }
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }
}
