/*
 * Mirrors the polygon controller for polylines on a QcsMap. Changes sent from Flutter under
 * "options" are split into lists of additions, updates and removals, which are dispatched in that
 * order. Each polyline added is wrapped in a PolylineItem and stored in handlers under its Flutter
 * id. Its map id is also stored in idToValue, pointing back to the Flutter id, and the two entries
 * are added and removed together. An update removes the old polyline and then adds a new one built
 * from the same item.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import android.text.TextUtils;

import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;

import io.flutter.plugin.common.MethodCall;

import java.util.List;

public final class PolylinesController extends MapFeatureController<Polyline2> {

    public PolylinesController(final QcsMap targetOfCall) {
        super(targetOfCall);
    }

    @Override
    public void onMethodCall(final MethodCall methodCall) {
        FlutterLogger.debug("[PolylinesController] call");
        // When the parser returns null, nothing is added, updated or removed.
        List<Object>[] invatedList = MapArgumentParser.parsePolylineChanges(methodCall.argument("options"));
        if (invatedList != null) {
            dispatchStart(invatedList[0]);
            dispatchUpdate(invatedList[1]);
            dispatchEnd(invatedList[2]);
        }
    }

    @Override
    public void onStart(final Object objAdd) {
        if (qcsMap == null) {
            FlutterLogger.debug("[PolylinesController] add -> mQcsMap is null");
            return;
        }
        if (objAdd == null) {
            FlutterLogger.debug("[PolylinesController] add -> objAdd is null");
            return;
        }
        FlutterLogger.debug("[PolylinesController] add > objAdd: " + objAdd);
        PolylineOptions2 polylineOptions2 = new PolylineOptions2();

        String mapFlutterId = null;
        // applyPolyline copies the item's settings into polylineOptions2 and returns its Flutter
        // id. If an exception is thrown, the id stays null and the item is dropped by the empty
        // check below.
        try {
            mapFlutterId = MapArgumentParser.applyPolyline(objAdd, polylineOptions2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mapFlutterId)) {
            return;
        }
        // A duplicate id is ignored rather than replaced. Otherwise a second polyline would be
        // drawn while handlers kept only one of them.
        if (handlers.containsKey(mapFlutterId)) {
            FlutterLogger.debug("[PolylinesController] add > mMapFlutterIdAndController.containsKey() : " + mapFlutterId);
            return;
        }
        // A null polyline from the map leaves no entry in either map.
        Polyline2 polyline = qcsMap.addPolyline(polylineOptions2);
        if (polyline != null) {
            PolylineItem polylineItem = new PolylineItem(polyline);
            handlers.put(mapFlutterId, polylineItem);
            idToValue.put(polyline.getId(), mapFlutterId);
        }
    }

    @Override
    public void onUpdate(final Object objUpdate) {
        if (qcsMap == null) {
            FlutterLogger.debug("[PolylinesController] update -> mQcsMap is null");
            return;
        }
        if (objUpdate == null) {
            FlutterLogger.debug("[PolylinesController] update -> objUpdate is null");
            return;
        }
        FlutterLogger.debug("[PolylinesController] update > objUpdate: " + objUpdate);

        PolylineOptions2 polylineOptions2 = new PolylineOptions2();

        String mapFlutterId = null;
        // These options only supply the id, since onStart builds its own options from objUpdate.
        try {
            mapFlutterId = MapArgumentParser.applyPolyline(objUpdate, polylineOptions2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mapFlutterId)) {
            return;
        }
        // The removal must run first, or onStart would see the id still in handlers and skip the
        // add. If the re-add fails, the old polyline is already gone.
        onEnd(mapFlutterId);
        onStart(objUpdate);
    }

    @Override
    public void onEnd(final Object objRemove) {
        if (qcsMap == null) {
            FlutterLogger.debug("[PolylinesController] remove -> mQcsMap is null");
            return;
        }
        if (objRemove == null) {
            FlutterLogger.debug("[PolylinesController] remove -> objRemove is null");
            return;
        }
        FlutterLogger.debug("[PolylinesController] remove > objUpdate: " + objRemove);

        String mapFlutterId = null;
        try {
            // A value that is not a String throws on the cast; the exception is caught, the id
            // stays null, and the method returns at the empty check.
            mapFlutterId = (String) objRemove;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mapFlutterId)) {
            FlutterLogger.debug("[PolylinesController] remove -> id is null");
            return;
        }
        // Nothing happens for an id that was never added. A found item is disposed and its
        // idToValue entry is removed using the map id the item reports.
        PolylineItem item = (PolylineItem) handlers.remove(mapFlutterId);
        if (item != null) {
            item.disposeController();
            idToValue.remove(item.getMapId());
        }
    }
}
