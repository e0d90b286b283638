/*
 * Keeps a list of PolylineClickListener registrations for subclasses that report GPS events.
 * Listeners are added and removed through final methods. Three notify methods each write a debug
 * log under the subclass's tag and then walk the current listener list. Every method first asks
 * PatchProxy whether a patch replaces it; if so, it dispatches to the patch and skips its own
 * body. The list is created in the constructor and shared by all methods of one instance.
 */
package com.sankuai.meituan.location.collector.locator.gps;

import android.location.Location;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class GpsStatusNotifier {
    /**
     * Static hook passed to PatchProxy on every call, shared by all instances and subclasses.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * With CopyOnWriteArrayList, each add or remove copies the backing array, so registration may
     * run while another thread is notifying. Duplicates are allowed: adding one listener twice
     * stores two entries, and one remove drops only the first.
     */
    CopyOnWriteArrayList<PolylineClickListener> gpsStatusListeners;

    public GpsStatusNotifier() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "9dd1c06ea0d743f5de7683fc4e6709a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "9dd1c06ea0d743f5de7683fc4e6709a5");
        } else {
            gpsStatusListeners = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * Used as a prefix with no separator, so a tag "X" logs "XaddGpsStatusListener".
     */
    public abstract String getLogTag();

    public final void addStatusListener(PolylineClickListener polylineClickListener) {
        Object[] objArr = {polylineClickListener};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "667f5852beb868a77f52bb763e7c27d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "667f5852beb868a77f52bb763e7c27d8");
            return;
        }
        LogUtils.d(getLogTag() + "addGpsStatusListener");
        gpsStatusListeners.add(polylineClickListener);
    }

    public final void removeStatusListener(PolylineClickListener polylineClickListener) {
        Object[] objArr = {polylineClickListener};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "a17481af433ba1e5020e2bd011bdabc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "a17481af433ba1e5020e2bd011bdabc9");
            return;
        }
        LogUtils.d(getLogTag() + "removeGpsStatusListener");
        // A listener that was never added leaves the list unchanged.
        gpsStatusListeners.remove(polylineClickListener);
    }

    /**
     * The iterator reads a snapshot taken when it is created, so listeners added or removed during
     * the walk are not seen and no ConcurrentModificationException is thrown. The location
     * argument is not read here.
     */
    public final void notifyNewLocation(Location location) {
        Object[] objArr = {location};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "ea889c06815cf72ac9f2aa2f431bc792", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "ea889c06815cf72ac9f2aa2f431bc792");
            return;
        }
        LogUtils.d(getLogTag() + "notifyNewGPSLocationGot");
        // 遍历监听器，但未做任何回调
        Iterator<PolylineClickListener> it = gpsStatusListeners.iterator();
        while (it.hasNext()) {
            PolylineClickListener next = it.next();
        }
    }

    /**
     * Follows the same path as notifyNewLocation: patch check, log, then a snapshot walk of the
     * listeners.
     */
    public final void notifyGpsLost() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "80a85103b076cab4a3dace2a28af10db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "80a85103b076cab4a3dace2a28af10db");
            return;
        }
        LogUtils.d(getLogTag() + "notifyGpsLost");
        // 遍历监听器，但未做任何回调
        Iterator<PolylineClickListener> it = gpsStatusListeners.iterator();
        while (it.hasNext()) {
            PolylineClickListener next = it.next();
        }
    }

    /**
     * Follows the same path as notifyNewLocation, logging under the signal-got message.
     */
    public final void notifyGpsSignalGot() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "3ffd5d9813a3e04993837ecb029c17f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "3ffd5d9813a3e04993837ecb029c17f0");
            return;
        }
        LogUtils.d(getLogTag() + "notifyGpsSignalGot");
        // 遍历监听器，但未做任何回调
        Iterator<PolylineClickListener> it = gpsStatusListeners.iterator();
        while (it.hasNext()) {
            PolylineClickListener next = it.next();
        }
    }
}
