/*
 * Applies heat-map changes sent from Flutter to the map. The "options" argument is parsed into
 * three lists, which are passed to the inherited dispatchStart, dispatchUpdate and dispatchEnd in
 * that order. onStart adds an overlay under the id returned by parsing its payload. It records two
 * entries: handlers maps that id to the wrapper, and idToValue maps the overlay's map id back to
 * it. onEnd takes an id string and clears both entries. onUpdate removes the overlay under the
 * payload's id, then adds it again.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import android.text.TextUtils;

import com.meituan.qcs.android.map.interfaces.HeatOverlay2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.HeatMapOptions;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.qcs.qcsfluttermap.base.ControllerHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import java.util.List;

public final class HeatMapsController extends MapFeatureController<HeatOverlay2> {
    public static ChangeQuickRedirect patchRedirect33;

    public HeatMapsController(final QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect33,
                false, "e88d2837c0dc2b8f12cc9e44271d6e1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect33,
                    false, "e88d2837c0dc2b8f12cc9e44271d6e1e");
        }
    }

    @Override
    public void onMethodCall(final MethodCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, patchRedirect33, false,
                "ddf823dce181283a17a42d1af30f2620", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, patchRedirect33, false,
                    "ddf823dce181283a17a42d1af30f2620");
            return;
        }
        FlutterLogger.debug("[HeatMapsController] call");
        // When parsing returns null nothing is dispatched; otherwise elements 0, 1 and 2 always go
        // out in this fixed order.
        final List<Object>[] tInsertUpdateDeleteObj = MapArgumentParser.parseHeatMapChanges(call.argument("options"));

        if (tInsertUpdateDeleteObj != null) {
            dispatchStart(tInsertUpdateDeleteObj[0]);
            dispatchUpdate(tInsertUpdateDeleteObj[1]);
            dispatchEnd(tInsertUpdateDeleteObj[2]);
        }
    }

    @Override
    public void onStart(Object objAdd) {
        if (PatchProxy.isSupport(new Object[]{objAdd}, this, patchRedirect33, false,
                "ba52e91f44ef1bb0192959d989db2b2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objAdd}, this, patchRedirect33, false,
                    "ba52e91f44ef1bb0192959d989db2b2c");
            return;
        }
        if (qcsMap == null) {
            FlutterLogger.debug("[HeatMapsController] add -> mQcsMap is null");
            return;
        }
        if (objAdd == null) {
            FlutterLogger.debug("[HeatMapsController] add -> objAdd is null");
            return;
        }
        FlutterLogger.debug("[HeatMapsController] add > objAdd: " + objAdd);
        final HeatMapOptions heatMapOptions = new HeatMapOptions();
        String currentId = null;
        try {
            // applyHeatMap fills heatMapOptions from the payload and returns its id. If it throws,
            // the id stays null and the add is dropped by the empty check below.
            currentId = MapArgumentParser.applyHeatMap(objAdd, heatMapOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(currentId)) {
            return;
        }
        // An id that is already registered is ignored rather than getting a second overlay;
        // changing one goes through onUpdate, which removes it first.
        if (handlers.containsKey(currentId)) {
            FlutterLogger.debug("[HeatMapsController] add > mMapFlutterIdAndController.containsKey() : " + currentId);
            return;
        }
        final HeatOverlay2 overlay2 = qcsMap.addHeatOverlay(heatMapOptions);
        // addHeatOverlay may return null, in which case nothing is recorded and a later remove of
        // this id finds nothing.
        if (overlay2 != null) {
            final HeatMapOverlayWrapper wrapper = new HeatMapOverlayWrapper(overlay2);
            // Both maps are filled so that onEnd can find the wrapper by its Flutter id and then
            // drop the reverse entry by the holder's map id.
            handlers.put(currentId, wrapper);
            idToValue.put(overlay2.getId(), currentId);
        }
    }

    @Override
    public void onUpdate(Object objUpdate) {
        if (PatchProxy.isSupport(new Object[]{objUpdate}, this, patchRedirect33, false,
                "ae3021a3320f1f632c4fdf1ce22cb0d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objUpdate}, this, patchRedirect33, false,
                    "ae3021a3320f1f632c4fdf1ce22cb0d8");
            return;
        }
        if (qcsMap == null) {
            FlutterLogger.debug("[HeatMapsController] update -> mQcsMap is null");
            return;
        }
        if (objUpdate == null) {
            FlutterLogger.debug("[HeatMapsController] update -> objUpdate is null");
            return;
        }
        FlutterLogger.debug("[HeatMapsController] update > objUpdate: " + objUpdate);
        final HeatMapOptions heatMapOptions = new HeatMapOptions();
        String currentId = null;
        try {
            // The payload is parsed here only to learn its id. These options are thrown away, and
            // onStart parses the payload again.
            currentId = MapArgumentParser.applyHeatMap(objUpdate, heatMapOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(currentId)) {
            return;
        }
        // An update replaces the overlay registered under the same id
        onEnd(currentId);
        // The order matters: onStart skips ids still present in handlers, so adding before
        // removing would keep the old overlay and drop the new settings.
        onStart(objUpdate);
    }

    @Override
    public void onEnd(Object objRemove) {
        if (PatchProxy.isSupport(new Object[]{objRemove}, this, patchRedirect33, false,
                "38b9264cdea25f9ed9e7c377c11abbe5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objRemove}, this, patchRedirect33, false,
                    "38b9264cdea25f9ed9e7c377c11abbe5");
            return;
        }
        if (qcsMap == null) {
            FlutterLogger.debug("[HeatMapsController] remove -> mQcsMap is null");
            return;
        }
        if (objRemove == null) {
            FlutterLogger.debug("[HeatMapsController] remove -> objRemove is null");
            return;
        }
        FlutterLogger.debug("[HeatMapsController] remove > objRemove: " + objRemove);
        String objRemove2Id = null;
        try {
            // The removal payload must be the id string itself. Any other type fails the cast,
            // which is caught and leaves the id null.
            objRemove2Id = (String) objRemove;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(objRemove2Id)) {
            FlutterLogger.debug("[HeatMapsController] remove -> id is null");
            return;
        }

        // An unknown id yields null and nothing else changes.
        final ControllerHolder<HeatOverlay2> remove = handlers.remove(objRemove2Id);
        if (remove != null) {
            remove.disposeController();
            idToValue.remove(remove.getMapId());
        }
    }

}
