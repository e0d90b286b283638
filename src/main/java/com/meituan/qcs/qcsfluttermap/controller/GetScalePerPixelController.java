/*
 * Answers a request for the map's scale. onMethodCall wraps target.getScalePerPixel() in a JSON
 * object under the key "meter" and stores its text in mResult, which getState returns afterwards.
 * For a scale of 2.5 the stored string is {"meter":2.5}.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetScalePerPixelController extends MapMethodController {

    public static ChangeQuickRedirect scalePerPixelRedirect;
    public String mResult;

    public GetScalePerPixelController(QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, scalePerPixelRedirect, false, "c4f8b91515cc006e780d2e272cd6375c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, scalePerPixelRedirect, false, "c4f8b91515cc006e780d2e272cd6375c");
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, scalePerPixelRedirect, false, "1427010a0da3dc251306bf02dcb015f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, scalePerPixelRedirect, false, "1427010a0da3dc251306bf02dcb015f5");
            return;
        }
        FlutterLogger.debug("[GetScalePerPixelController] call");
        mResult = null;
        double scalePerPixel = target.getScalePerPixel();
        JSONObject json = new JSONObject();
        // JSONObject.put rejects NaN and infinite doubles with a JSONException. That exception is
        // caught and printed here, and mResult then stays null.
        try {
            json.put("meter", scalePerPixel);
            // Set only after put succeeds, so getState sees either the full object text or null.
            mResult = json.toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        FlutterLogger.debug("[GetScalePerPixelController] call mResult: " + mResult);
    }

    @Override
    public final Object getState() {
        return mResult;
    }
}
