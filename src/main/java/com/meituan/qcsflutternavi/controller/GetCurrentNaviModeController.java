/*
 * Reports the navigation view's current map mode to Flutter as a small JSON string. onMethodCall
 * forwards the call to any children and reads the map mode from the view's settings. It maps that
 * mode onto the plugin's NaviMode enum and stores {"naviMode": ordinal} in naviModeJson, which
 * getState returns. Before the first successful call getState returns null, and when the view has
 * no settings object the previous string stays.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcsflutternavi.NaviConstants.NaviMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetCurrentNaviModeController extends MethodCallController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cached result shared between onMethodCall and getState; it is replaced only when the JSON is
     * built without an exception.
     */
    public String naviModeJson;

    public GetCurrentNaviModeController(NaviView naviView) {
        super(naviView);
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2fc889986c61de2b1ecaf7bb26f979b", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2fc889986c61de2b1ecaf7bb26f979b");
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        Object[] objArr = {methodCall};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56cdc4dcae7de93bd01da7187bd9aa5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56cdc4dcae7de93bd01da7187bd9aa5d");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[GetCurrentNaviModeController] call ");
        NaviViewSetting naviViewSetting = target.getNaviViewSetting();
        if (naviViewSetting != null) {
            FlutterLogger.debug("[GetCurrentNaviModeController] tNaviViewSetting");
            NaviMapMode mapMode = naviViewSetting.getMapMode();
            // Any other map mode is reported as 3D
            NaviMode naviMode = NaviMode.MODE_3D;
            // For example, OVERVIEW_2D becomes NaviMode.MODE_2D, and the value sent is that
            // constant's position in NaviMode, not the SDK enum's position.
            switch (mapMode) {
                case NAVIGATION_3D:
                    naviMode = NaviMode.MODE_3D;
                    break;
                case OVERVIEW_REMAINING_2D:
                    naviMode = NaviMode.MODE_2D_REMAINING;
                    break;
                case OVERVIEW_2D:
                    naviMode = NaviMode.MODE_2D;
                    break;
            }
            // The wire value depends on the declaration order of NaviMode, so reordering its
            // constants changes what Dart receives.
            int ordinal = naviMode.ordinal();
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("naviMode", ordinal);
                this.naviModeJson = jSONObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9b4fafe18d755bf47695c589c9da245", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9b4fafe18d755bf47695c589c9da245");
            return;
        }
        super.release();
    }

    @Override
    public final Object getState() {
        // There is no patch check here, unlike the other methods, so this body always runs.
        return this.naviModeJson;
    }
}
