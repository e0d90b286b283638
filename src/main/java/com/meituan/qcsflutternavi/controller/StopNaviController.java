/*
 * Handles a Flutter method call in three steps: it reports the stopNavi API, removes the traffic
 * progress bar from the NaviView if one is attached, and then calls startNavigation on the
 * navigator when one exists. Entry is onMethodCall, which forwards to stopNavi. As in the sibling
 * controllers, an installed patch replaces a method's body. No state is kept beyond the base
 * class's target view.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviTrafficProgressBar;
import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.QcsMapPlugin;
import com.meituan.qcsflutternavi.NaviEventLogger;
import com.meituan.qcsflutternavi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

import org.json.JSONObject;

/*
停止导航
*/
public final class StopNaviController extends MethodCallController {
    /**
     * Patch redirect checked by the constructor and stopNavi, each with its own id string.
     */
    public static ChangeQuickRedirect patchRedirect67;

    public StopNaviController(NaviView naviView) {
        super(naviView);
        if (PatchProxy.isSupport(new Object[]{naviView}, this, patchRedirect67, false, "bffe4383bcf2a57a5055ad41995e6335", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, patchRedirect67, false, "bffe4383bcf2a57a5055ad41995e6335");
        }
    }

    // Untyped entry point of the base controller; shares the patch id with stopNavi
    @Override
    public final void onMethodCall(MethodCall o) {
        stopNavi((MethodCall) o);
    }

    public final void stopNavi(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, patchRedirect67, false, "894f35ff6c152024f604579dcaea8508", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, patchRedirect67, false, "894f35ff6c152024f604579dcaea8508");
            return;
        }
        super.onMethodCall(methodCall);
        // Report the stopNavi API call
        Object[] logArgs = new Object[0];
        if (PatchProxy.isSupport(logArgs, null, NaviEventLogger.changeQuickRedirect, true, "7219e0aa036f5360e03338dfe156ab92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(logArgs, null, NaviEventLogger.changeQuickRedirect, true, "7219e0aa036f5360e03338dfe156ab92");
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("tag", "flutter_android");
                object.put("api", "stopNavi");
                if (QcsMapPlugin.pluginHelper != null) {
                    QcsMapPlugin.pluginHelper.reportLog("stopNavi", object.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FlutterLogger.debug("[StopNaviController] call");
        // The bar is looked up by id inside the view; a null result means none is attached, and
        // the removal is skipped.
        NaviTrafficProgressBar naviTrafficProgressBar = (NaviTrafficProgressBar) target.findViewById(R.id.traffic_progress_bar);
        if (naviTrafficProgressBar != null) {
            target.removeView(naviTrafficProgressBar);
        }
        // Without a navigator the call ends once the bar is removed, with no error raised.
        Navigator navigator = target.getNavigator();
        if (navigator != null) {
            FlutterLogger.debug("[StopNaviController] tNavigator -> " + String.valueOf(navigator));
            navigator.startNavigation();
        }
    }

}
