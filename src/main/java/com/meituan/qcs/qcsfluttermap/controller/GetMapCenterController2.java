/*
 * Answers a map-method call by reading the map's current visible region and storing its lat/lng
 * bounds as JSON text, which getState then returns. Each call clears the stored result first. So a
 * missing projection, a missing visible region or a null JSON conversion leaves getState returning
 * null rather than an earlier answer. onMethodCall must run before getState is read for the result
 * to reflect the current view.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.VisibleRegion2;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;

public final class GetMapCenterController2 extends MapMethodController {
    public static ChangeQuickRedirect patchRedirect32;

    /**
     * Bounds from the last call as JSON text, or null. It is public and overwritten on every call.
     */
    public String result;

    public GetMapCenterController2(final QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect32,
                false, "f1babf34f034b56a543e28d6642546f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect32,
                    false, "f1babf34f034b56a543e28d6642546f7");
        }
    }

    @Override
    public void onMethodCall(final MethodCall call) {
        // When the patch proxy supports this method, the call is handed to it and the body below
        // is skipped, so result keeps its previous value.
        if (PatchProxy.isSupport(new Object[]{call}, this, patchRedirect32, false,
                "257a7562810e905453696c5061ceb3ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, patchRedirect32, false,
                    "257a7562810e905453696c5061ceb3ae");
            return;
        }
        FlutterLogger.debug("[GetMapCenterController] call");
        // Reset first so that a lookup failing at any step below never hands back the previous
        // call's bounds.
        result = null;
        final Projection2 projection = target.getProjection();
        if (projection != null) {
            final VisibleRegion2 visibleRegion = projection.getVisibleRegion();
            if (visibleRegion != null) {
                final JSONObject latLngBounds2Json = MapArgumentParser.latLngBoundsToJson(visibleRegion.getLatLngBounds());
                if (latLngBounds2Json != null) {
                    result = latLngBounds2Json.toString();
                }
            }
        }
        FlutterLogger.debug("[GetMapCenterController] call mResult: " + result);
    }

    @Override
    public Object getState() {
        return result;
    }

}
