/*
 * Keeps polygons drawn on a QcsMap in step with a list of items sent from Flutter. onMethodCall
 * parses the "options" argument into three lists and passes them to dispatchStart, dispatchUpdate
 * and dispatchEnd, in that order. Each polygon added is recorded in two maps from the base class.
 * handlers maps the Flutter id to a holder that wraps the map polygon, and idToValue maps the
 * polygon's own map id back to that Flutter id. An update is done as a removal followed by a fresh
 * addition, so every change rebuilds the polygon.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import android.text.TextUtils;

import com.meituan.qcs.android.map.interfaces.Polygon2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;

import io.flutter.plugin.common.MethodCall;

import java.util.List;

public final class PolygonsController extends MapFeatureController<Polygon2> {

    public PolygonsController(final QcsMap target) {
        super(target);
    }

    @Override
    public void onMethodCall(final MethodCall methodCall) {
        FlutterLogger.debug("[PolygonsController] call");
        // A null result means none of the three lists is dispatched.
        List<Object>[] invatedList = MapArgumentParser.parsePolygonChanges(methodCall.argument("options"));
        if (invatedList != null) {
            dispatchStart(invatedList[0]);
            dispatchUpdate(invatedList[1]);
            dispatchEnd(invatedList[2]);
        }
    }

    @Override
    public void onStart(final Object objAdd) {
        if (qcsMap == null) {
            FlutterLogger.debug("[PolygonsController] add -> mQcsMap is null");
            return;
        }
        if (objAdd == null) {
            FlutterLogger.debug("[PolygonsController] add -> objAdd is null");
            return;
        }
        FlutterLogger.debug("[PolygonsController] add > objAdd: " + objAdd);
        final PolygonOptions2 polygonOptions2 = new PolygonOptions2();

        String mapFlutterId = null;
        // applyPolygon fills polygonOptions2 from the raw item and returns its Flutter id. If
        // parsing throws, the id stays null and the item is skipped below.
        try {
            mapFlutterId = MapArgumentParser.applyPolygon(objAdd, polygonOptions2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mapFlutterId)) {
            return;
        }
        // A Flutter id that is already on the map is not added a second time, and the existing
        // polygon is left as it was. Changes to an item must therefore arrive through onUpdate.
        if (handlers.containsKey(mapFlutterId)) {
            FlutterLogger.debug("[PolygonsController] add > mMapFlutterIdAndController.containsKey() : " + mapFlutterId);
            return;
        }
        // If the map returns null, no entry is stored, so a later removal of this id finds nothing
        // to do.
        Polygon2 polygon = qcsMap.addPolygon(polygonOptions2);
        if (polygon != null) {
            OverlayHolder holder = new OverlayHolder(polygon);
            handlers.put(mapFlutterId, holder);
            // The reverse entry is keyed on the map's polygon id. onEnd removes it later through
            // the holder's getMapId.
            idToValue.put(polygon.getId(), mapFlutterId);
        }
    }

    @Override
    public void onUpdate(final Object objUpdate) {
        if (qcsMap == null) {
            FlutterLogger.debug("[PolygonsController] update -> mQcsMap is null");
            return;
        }
        if (objUpdate == null) {
            FlutterLogger.debug("[PolygonsController] update -> objUpdate is null");
            return;
        }
        FlutterLogger.debug("[PolygonsController] update > objUpdate: " + objUpdate);

        final PolygonOptions2 polygonOptions2 = new PolygonOptions2();

        // These parsed options are used only to read the id. onStart parses the same item again
        // into a new options object of its own.
        String mapFlutterId = null;
        try {
            mapFlutterId = MapArgumentParser.applyPolygon(objUpdate, polygonOptions2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mapFlutterId)) {
            return;
        }
        // The old polygon must be removed first, because onStart ignores any id still present in
        // handlers. If the re-add then fails, the id is left with no polygon at all.
        onEnd(mapFlutterId);
        onStart(objUpdate);
    }

    @Override
    public void onEnd(final Object objRemove) {
        if (qcsMap == null) {
            FlutterLogger.debug("[PolygonsController] remove -> mQcsMap is null");
            return;
        }
        if (objRemove == null) {
            FlutterLogger.debug("[PolygonsController] remove -> objRemove is null");
            return;
        }
        FlutterLogger.debug("[PolygonsController] remove > objUpdate: " + objRemove);

        String mapFlutterId = null;
        try {
            // onEnd receives a Flutter id string, both from the removal list and from onUpdate. A
            // non-String value makes the cast throw; the exception is caught, the id stays null
            // and nothing is removed.
            mapFlutterId = (String) objRemove;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mapFlutterId)) {
            FlutterLogger.debug("[PolygonsController] remove -> id is null");
            return;
        }
        // An unknown id leaves both maps untouched. Otherwise the holder is disposed and its
        // reverse entry is dropped.
        OverlayHolder holder = (OverlayHolder) handlers.remove(mapFlutterId);
        if (holder != null) {
            holder.disposeController();
            idToValue.remove(holder.getMapId());
        }
    }
}
