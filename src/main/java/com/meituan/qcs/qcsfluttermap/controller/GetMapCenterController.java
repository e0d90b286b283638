/*
 * Reports the current map centre. onMethodCall reads target.getMapCenter(), turns it into JSON
 * through MapArgumentParser, and keeps the string in mResult for getState to return afterwards. No
 * argument of the MethodCall is read.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;

public final class GetMapCenterController extends MapMethodController {

    public static ChangeQuickRedirect mapCenterRedirect;
    public String mResult;

    public GetMapCenterController(QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, mapCenterRedirect, false, "5d24b96c6880367fb33b5dff9643859c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, mapCenterRedirect, false, "5d24b96c6880367fb33b5dff9643859c");
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, mapCenterRedirect, false, "5899aa0de03195feb3a3253770f690c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, mapCenterRedirect, false, "5899aa0de03195feb3a3253770f690c7");
            return;
        }
        FlutterLogger.debug("[GetMapCenterController] call");
        // Reset before each call, so a null from latLngToJson leaves null for getState instead of
        // a stale centre.
        mResult = null;
        JSONObject json = MapArgumentParser.latLngToJson(target.getMapCenter());
        if (json != null) {
            mResult = json.toString();
        }
        FlutterLogger.debug("[GetMapCenterController] call mResult: " + mResult);
    }

    /**
     * Returns null until onMethodCall has produced a result, and after any call whose conversion
     * failed.
     */
    @Override
    public final Object getState() {
        return mResult;
    }
}
