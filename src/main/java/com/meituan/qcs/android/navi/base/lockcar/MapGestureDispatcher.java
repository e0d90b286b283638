/*
 * Turns raw map touch events into two callbacks for registered MapGestureCallback objects. The
 * constructor attaches one anonymous MapGestureListener to the map. That listener keeps two flags
 * across a touch. A scroll, zoom, rotate or tilt sets ready, touch up turns ready into moved, and
 * onMapStable sends onGestureMove only while moved holds. A touch down clears both flags, calls
 * onGestureEnd on every callback and stops the map's animation. Instances come from create,
 * callbacks are added with addListener, and release detaches everything from the map.
 */
package com.meituan.qcs.android.navi.base.lockcar;

import com.meituan.qcs.android.map.interfaces.MapGestureListener;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.navi.base.util.SafeHashSet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public final class MapGestureDispatcher {
    /**
     * Callbacks notified by the gesture listener; as a Set it keeps one entry when the same
     * callback is added twice.
     */
    Set<MapGestureCallback> listeners;
    /**
     * Map the listener is attached to; onDown checks it for null before stopping its animation.
     */
    QcsMap map;
    private MapGestureListener gestureListener;
    /**
     * Redirect handed to PatchProxy at the top of the constructor, create, addListener and
     * release.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public interface MapGestureCallback {
        void onGestureEnd();

        void onGestureMove();
    }

    public MapGestureDispatcher(QcsMap qcsMap) {
        Object[] objArr = {qcsMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, it goes to accessDispatch instead, and no
        // listener is built, no callback set is created and nothing is registered on the map.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c35ee888ee8b10eb3dec6d7c14c19de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c35ee888ee8b10eb3dec6d7c14c19de");
            return;
        }
        this.listeners = new SafeHashSet();
        this.gestureListener = new MapGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // True once a touch that changed the view has ended, until onMapStable reports it or
            // the next touch down clears it.
            private boolean moved = false;
            // True once a scroll, zoom, rotate or tilt has happened since the last touch down.
            private boolean ready = false;

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public final void onDoubleTap(float x, float y) {
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public final void onSingleTap(float x, float y) {
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public final void onFling(float x, float y) {
            }

            // The map reports a touch start without coordinates.
            @Override
            public final void onDown() {
                onDown(0f, 0f);
            }

            @Override
            public final void onZoom(float x, float y) {
                // Zoom, rotate, tilt and scroll only mark that the current touch changed the view;
                // callbacks hear nothing until onUp.
                this.ready = true;
            }

            @Override
            public final void onRotate(float x, float y) {
                this.ready = true;
            }

            @Override
            public final void onTilt(float x, float y) {
                this.ready = true;
            }

            @Override // com.meituan.qcs.android.map.interfaces.MapGestureListener
            public final void onScroll(float x, float y) {
                this.ready = true;
            }

            public final void onLongPress(float x, float y) {
            }

            public final void onDown(float x, float y) {
                Object[] objArr2 = {Float.valueOf(x), Float.valueOf(y)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3f90d15951b08da7a30d9bd1cf3287de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3f90d15951b08da7a30d9bd1cf3287de");
                    return;
                }
                // Clearing both flags starts a fresh touch, so a move left over from an earlier
                // gesture is not reported by a later onMapStable.
                this.moved = false;
                this.ready = false;
                // At touch down each callback gets onGestureEnd, not onGestureMove.
                for (MapGestureCallback callback : MapGestureDispatcher.this.listeners) {
                    callback.onGestureEnd();
                }
                if (MapGestureDispatcher.this.map != null) {
                    // Any running map animation is stopped as soon as the finger touches down.
                    MapGestureDispatcher.this.map.stopAnimation();
                }
            }

            public final void onUp(float x, float y) {
                Object[] objArr2 = {Float.valueOf(x), Float.valueOf(y)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "68763bdc18d661a52b40d2f597cab4ee", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "68763bdc18d661a52b40d2f597cab4ee");
                    return;
                }
                // Example: down, scroll, up leaves moved true, while down then up with no scroll
                // leaves it false; either way every callback gets onGestureMove below.
                if (this.ready) {
                    this.moved = true;
                }
                for (MapGestureCallback callback : MapGestureDispatcher.this.listeners) {
                    callback.onGestureMove();
                }
            }

            public final void onMapStable() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3578c709c9c19c31afee5990bd570a3a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3578c709c9c19c31afee5990bd570a3a");
                    return;
                }
                // Only a touch that moved the view sends a second onGestureMove once the map
                // settles; moved is cleared afterwards, so a later stable event with no new move
                // sends nothing.
                if (this.moved) {
                    for (MapGestureCallback mapGestureCallback2 : MapGestureDispatcher.this.listeners) {
                        mapGestureCallback2.onGestureMove();
                    }
                }
                this.moved = false;
            }
        };
        // The map is stored and the listener registered only after the listener object exists, so
        // the map never receives a null listener.
        this.map = qcsMap;
        this.map.addMapGestureListener(this.gestureListener);
    }

    public static MapGestureDispatcher create(QcsMap qcsMap) {
        Object[] objArr = {qcsMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "51fecb7726a9f09c126f71915e2ef98b", 4611686018427387904L)) {
            return (MapGestureDispatcher) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "51fecb7726a9f09c126f71915e2ef98b");
        }
        // A null map yields null rather than a dispatcher, so callers must check the result before
        // calling addListener or release.
        if (qcsMap == null) {
            return null;
        }
        return new MapGestureDispatcher(qcsMap);
    }

    public final void addListener(MapGestureCallback mapGestureCallback) {
        Object[] objArr = {mapGestureCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d611f474b66d635cf81135aa822e83d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d611f474b66d635cf81135aa822e83d");
        } else {
            this.listeners.add(mapGestureCallback);
        }
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b4fb5db876cee7cb89385ad04655f2cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b4fb5db876cee7cb89385ad04655f2cb");
            return;
        }
        // Detaches from the map first, then drops all callbacks; the map field stays set after
        // release.
        this.map.removeMapGestureListener(this.gestureListener);
        this.listeners.clear();
    }
}
