/*
 * Forwards map gesture callbacks to the Dart side. Each gesture update or stop becomes one
 * "map#onMapMovedByUser" call on the MethodChannelProxy given at construction, carrying a single
 * isMovedEnd flag. onGestureUpdate sends true, onGestureStop sends false, and clear only logs.
 * Every method first asks PatchProxy whether patchRedirect handles it; if so, it dispatches there
 * and skips its own body.
 */
package com.meituan.qcs.qcsfluttermap.callback;

import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapGestureManager;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class MapDragListenerImpl implements MapGestureManager.MapGestureCallback {

    public static ChangeQuickRedirect patchRedirect;

    private MethodChannelProxy mapBridge;

    /**
     * mapBridge is set only when the redirect does not take the constructor call; otherwise the
     * field keeps its default null.
     */
    public MapDragListenerImpl(MethodChannelProxy mapBridge) {
        if (PatchProxy.isSupport(new Object[]{mapBridge}, this, patchRedirect, false, "2e02c3ff7395568d8daa606ec4efe2c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mapBridge}, this, patchRedirect, false, "2e02c3ff7395568d8daa606ec4efe2c1");
            return;
        }
        this.mapBridge = mapBridge;
    }

    @Override
    public final void onGestureStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5ea2131c55a81372cc3288e8694c5564", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5ea2131c55a81372cc3288e8694c5564");
        } else {
            FlutterLogger.debug("[ViewDraggedListenernImpl] unlock");
            notifyMapMovedByUser(false);
        }
    }

    @Override
    public final void onGestureUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e0c5d3886d2484d28e79a33678aa0e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e0c5d3886d2484d28e79a33678aa0e8");
        } else {
            FlutterLogger.debug("[ViewDraggedListenernImpl] countDown");
            notifyMapMovedByUser(true);
        }
    }

    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "41f8785d516d8f72aa52b5c9f1d95272", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "41f8785d516d8f72aa52b5c9f1d95272");
        } else {
            FlutterLogger.debug("[ViewDraggedListenernImpl] clear");
        }
    }

    private void notifyMapMovedByUser(boolean isMovedEnd) {
        // The boolean goes to the redirect boxed as a Byte: 1 for true, 0 for false.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isMovedEnd ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b2cda06cce982e1a9603039d24905088", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isMovedEnd ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b2cda06cce982e1a9603039d24905088");
            return;
        }
        // A capacity of 1 fits the single entry. The payload that reaches the channel is
        // {isMovedEnd: true} after an update and {isMovedEnd: false} after a stop.
        Map<String, Object> rst = new HashMap<>(1);
        rst.put("isMovedEnd", isMovedEnd);
        mapBridge.invokeMethod("map#onMapMovedByUser", rst);
    }
}
