/*
 * Relays gestures from a QcsMap to a set of MapGestureCallback objects. A single
 * MapGestureListener is built and registered on the map in the constructor. It reports scroll,
 * fling and a double-tap, tilt, then down sequence as onGestureUpdate, and reports rotation as
 * onGestureStop plus a halt of map animation. Callbacks join through addListener. release drops
 * them together with the map registration and is meant as the last call. create is the
 * null-tolerant way to build one.
 */
package com.meituan.qcs.qcsfluttermap;

import com.meituan.qcs.android.map.interfaces.MapGestureListener;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public final class MapGestureManager {
    /**
     * Every method below first hands its arguments to PatchProxy with this field. When isSupport
     * matches, accessDispatch handles the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    QcsMap map;

    /**
     * A HashSet, so adding the same callback twice still notifies it once per event, and the order
     * of notification is not fixed.
     */
    Set<MapGestureCallback> listeners;

    MapGestureListener gestureListener;

    /**
     * Returns null for a null map instead of building a manager, because the constructor calls
     * addMapGestureListener on the map at once and a null map would throw NullPointerException.
     */
    public static MapGestureManager create(QcsMap map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6d4827998ef2b83f49c879ebd05cb16d", 4611686018427387904L)) {
            return (MapGestureManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6d4827998ef2b83f49c879ebd05cb16d");
        } else if (map == null) {
            return null;
        } else {
            return new MapGestureManager(map);
        }
    }

    public MapGestureManager(QcsMap map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e85db47413272ee72884761148a62546", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e85db47413272ee72884761148a62546");
            return;
        }
        // The set is created before the listener is built and registered, so dispatch never meets
        // a null set.
        this.listeners = new HashSet();
        this.gestureListener = new MapGestureListener() {
            // pending marks that a tilt came after a double tap. doubleTapped is set by
            // onDoubleTap and is not cleared anywhere in this listener, so after the first double
            // tap every tilt sets pending.
            private boolean pending = false;
            private boolean doubleTapped = false;

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public void onDown() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7601520295acb51a16ca49a8361e8518", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7601520295acb51a16ca49a8361e8518");
                    return;
                }
                // Example: a double tap, then a tilt, sets pending; the next onDown notifies each
                // callback once and clears the flag, and a second onDown with no new tilt notifies
                // no one.
                if (this.pending) {
                    for (MapGestureCallback cb : MapGestureManager.this.listeners) {
                        cb.onGestureUpdate();
                    }
                }
                this.pending = false;
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public void onScroll(float originX, float originY) {
                Object[] objArr = {Float.valueOf(originX), Float.valueOf(originY)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b8905869699000554ecc59991e8dac5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b8905869699000554ecc59991e8dac5");
                    return;
                }
                // Each scroll step reports an update to every callback with no condition; the
                // origin coordinates are not passed on.
                for (MapGestureCallback cb : MapGestureManager.this.listeners) {
                    cb.onGestureUpdate();
                }
            }

            // Zoom is ignored, as single tap is below, so a pinch zoom on its own produces no
            // callback.
            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public void onZoom(float originX, float originY) {
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public void onFling(float originX, float originY) {
                Object[] objArr = {Float.valueOf(originX), Float.valueOf(originY)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b07fc37852f181c159969bd6aad706f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b07fc37852f181c159969bd6aad706f");
                    return;
                }
                for (MapGestureCallback cb : MapGestureManager.this.listeners) {
                    cb.onGestureUpdate();
                }
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public void onRotate(float originX, float originY) {
                Object[] objArr = {Float.valueOf(originX), Float.valueOf(originY)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba1a2a4a5de27424c90f2b12159abe7a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba1a2a4a5de27424c90f2b12159abe7a");
                    return;
                }
                // Callbacks hear of the stop before any running map animation is halted.
                for (MapGestureCallback cb : MapGestureManager.this.listeners) {
                    cb.onGestureStop();
                }
                if (MapGestureManager.this.map != null) {
                    MapGestureManager.this.map.stopAnimation();
                }
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public void onTilt(float originX, float originY) {
                if (this.doubleTapped) {
                    this.pending = true;
                }
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public void onSingleTap(float originX, float originY) {
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public void onDoubleTap(float originX, float originY) {
                this.doubleTapped = true;
            }
        };
        // From here the map drives the listener above until release removes it.
        this.map = map;
        this.map.addMapGestureListener(this.gestureListener);
    }

    public final void addListener(MapGestureCallback listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8afeb1bb05a0a765712d5bddff84dfb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8afeb1bb05a0a765712d5bddff84dfb3");
            return;
        }
        // A callback added after release still enters the set but receives nothing, because the
        // map listener has been removed by then.
        this.listeners.add(listener);
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a41309d8e639b6d5f3b86b62e4f9db77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a41309d8e639b6d5f3b86b62e4f9db77");
            return;
        }
        // Unregisters from the map first, then drops every callback. A second release repeats both
        // steps on an already cleared set.
        this.map.removeMapGestureListener(this.gestureListener);
        this.listeners.clear();
    }

    /**
     * onGestureUpdate comes from scroll, fling and the double-tap tilt sequence; onGestureStop
     * comes only from rotation.
     */
    public interface MapGestureCallback {
        void onGestureStop();

        void onGestureUpdate();
    }
}
