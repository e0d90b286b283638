/*
 * Does the reverse of the screen-to-map lookup. onMethodCall parses the "latLng" argument, asks
 * the map's Projection2 for the matching screen point, and stores that point as JSON text in
 * mResult. getState returns the stored string, so it must be called after onMethodCall on the same
 * instance and before the next call replaces it.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;

public final class GetToScreenLocationController extends MapMethodController {

    public static ChangeQuickRedirect toScreenRedirect;
    public String mResult;

    public GetToScreenLocationController(QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, toScreenRedirect, false, "959e3c923906bc2ee888335745bada4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, toScreenRedirect, false, "959e3c923906bc2ee888335745bada4e");
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, toScreenRedirect, false, "37e01dfdccd492aa40bddeb176974cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, toScreenRedirect, false, "37e01dfdccd492aa40bddeb176974cba");
            return;
        }
        FlutterLogger.debug("[GetToScreenLocation] call");
        // Cleared at the start, so any failed step below leaves null rather than the last point.
        mResult = null;
        LatLng latLng = MapArgumentParser.parseLatLng(methodCall.argument("latLng"));
        // When parseLatLng returns null, both the projection and the log line are skipped, and
        // getState yields null.
        if (latLng != null) {
            Projection2 proojection = target.getProjection();
            if (proojection != null) {
                // A null from pointToJson also leaves mResult null.
                JSONObject json = MapArgumentParser.pointToJson(proojection.toScreenLocation(latLng));
                if (json != null) {
                    mResult = json.toString();
                }
            }
            FlutterLogger.debug("[GetToScreenLocation] call mResult: " + mResult);
        }
    }

    @Override
    public final Object getState() {
        return mResult;
    }
}
