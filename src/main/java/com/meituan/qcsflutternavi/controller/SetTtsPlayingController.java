/*
 * Handles one Flutter method call that reads a boolean "isPlaying" argument and passes it to the
 * navigator's scene settings through setHighwayMode. The call enters through onMethodCall, which
 * forwards to setTtsPlaying. Each public method first asks the patch proxy whether a replacement
 * is installed and, if so, runs that replacement instead of its own body. The work goes through
 * the NaviView that the base class holds as target. It does nothing, and raises no error, when
 * that view has no navigator or no settings yet.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.NaviSceneSettings;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

/*
设置是否语音播报
*/
public final class SetTtsPlayingController extends MethodCallController {
    /**
     * Patch redirect shared by the constructor, release and setTtsPlaying; each checks it with its
     * own id string before running its body.
     */
    public static ChangeQuickRedirect patchRedirect65;

    public SetTtsPlayingController(NaviView naviView) {
        super(naviView);
        // The base constructor has already run at this point, so a dispatched patch can only
        // replace the rest of construction, which is empty here.
        if (PatchProxy.isSupport(new Object[]{naviView}, this, patchRedirect65, false, "89947f1a04d570c9784b2a26512858e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, patchRedirect65, false, "89947f1a04d570c9784b2a26512858e0");
        }
    }

    // Untyped entry point of the base controller; shares the patch id with setTtsPlaying
    @Override
    public final void onMethodCall(MethodCall o) {
        setTtsPlaying((MethodCall) o);
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect65, false, "d27ba40b471bfc021fc16d56b954efed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect65, false, "d27ba40b471bfc021fc16d56b954efed");
        } else {
            super.release();
        }
    }

    public final void setTtsPlaying(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, patchRedirect65, false, "363c776fdd2cbb4b225cb80149000c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, patchRedirect65, false, "363c776fdd2cbb4b225cb80149000c6c");
            return;
        }
        // The base controller's handling runs before the argument is read, so it happens even when
        // the navigator turns out to be missing.
        super.onMethodCall(methodCall);
        // The converter turns the raw channel value into a boolean; how a missing or non-boolean
        // value maps is decided inside the converter.
        boolean parseIsPlaying = NaviParamConverter.isPlaying((Object) methodCall.argument("isPlaying"));
        FlutterLogger.debug("[SetTtsPlayingController] tIsPlaying -> " + String.valueOf(parseIsPlaying));
        Navigator navigator = target.getNavigator();
        if (navigator != null) {
            FlutterLogger.debug("[SetTtsPlayingController] tNavigator");
            NaviSceneSettings naviSettings = navigator.getNaviSettings();
            if (naviSettings != null) {
                FlutterLogger.debug("[SetTtsPlayingController] tNavigationSetting");
                naviSettings.setHighwayMode(parseIsPlaying);
            }
        }
    }

}
