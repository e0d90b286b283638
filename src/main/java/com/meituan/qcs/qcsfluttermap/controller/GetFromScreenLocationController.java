/*
 * Converts a screen pixel point sent from Flutter into a map coordinate. onMethodCall parses the
 * "point" argument, projects it through the map's Projection2, and stores the JSON text of the
 * resulting LatLng in mResult; the caller then reads it through getState. The two calls must run
 * in that order on the same instance, because the result lives only in the field until the next
 * call overwrites it.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import android.graphics.Point;

import com.meituan.qcs.android.map.interfaces.Projection2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;

public final class GetFromScreenLocationController extends MapMethodController {

    public static ChangeQuickRedirect screenRedirect;
    public String mResult;

    public GetFromScreenLocationController(QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, screenRedirect, false, "6b9c272c0fbc22b287e4c942525beeed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, screenRedirect, false, "6b9c272c0fbc22b287e4c942525beeed");
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, screenRedirect, false, "7df2a4144d9f6eaf0b3180c779730af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, screenRedirect, false, "7df2a4144d9f6eaf0b3180c779730af1");
            return;
        }
        FlutterLogger.debug("[GetFromScreenLocation] call");
        // Cleared first, so a failed lookup makes getState return null rather than the previous
        // call's answer.
        mResult = null;
        Point point = MapArgumentParser.parsePoint(methodCall.argument("point"));
        // When parsePoint returns null, mResult stays null and nothing is logged.
        if (point != null) {
            Projection2 proojection = target.getProjection();
            // getProjection can give null, and then no conversion is attempted.
            if (proojection != null) {
                JSONObject json = MapArgumentParser.latLngToJson(proojection.fromScreenLocation(point));
                if (json != null) {
                    mResult = json.toString();
                }
            }
            FlutterLogger.debug("[GetFromScreenLocation] call mResult: " + mResult);
        }
    }

    @Override
    public final Object getState() {
        return mResult;
    }
}
