/*
 * Static helpers for Flutter switches. isEnabled is a constant. isWorkbenchConfigEnabled returns
 * WorkbenchConfig.isEnabled(). isListed checks a city against the remote enableFlutterPage list
 * held by HornConfigFetcher. Apart from isEnabled, each method passes null as the receiver and
 * true as the static flag to PatchProxy, so a Robust patch can replace it.
 */
package com.meituan.qcs.r.android.moduleconfig.flutter;

import com.meituan.qcs.r.android.smart.FlutterBridge;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.workbenconfig.WorkbenchConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class FlutterUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is no patch check, so nothing short of a code change makes this return false.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isWorkbenchConfigEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a90ed32bc7cef56c5d5d381e6eb5514c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a90ed32bc7cef56c5d5d381e6eb5514c");
        }
        return WorkbenchConfig.isEnabled();
    }

    /**
     * The public entry point and isListedInternal each run their own patch check. A patch on
     * either one can change the answer independently of the other.
     */
    public static boolean isListed(String city) {
        if (PatchProxy.isSupport(new Object[]{city}, null, changeQuickRedirect, true, "ac47e47d8460ef00f6a3931a2f8ec8d8", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{city}, null, changeQuickRedirect, true, "ac47e47d8460ef00f6a3931a2f8ec8d8");
        }
        FlutterBridge flutterBridge = new FlutterBridge();
        return isListedInternal(city);
    }

    /**
     * For example, with enableFlutterPage ["A", "B"], a city of "A" returns true. A city of "a" or
     * null returns false.
     */
    private static boolean isListedInternal(String city) {
        if (PatchProxy.isSupport(new Object[]{city}, null, changeQuickRedirect, true, "873f1c32257c7457ca77cd97f811660a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{city}, null, changeQuickRedirect, true, "873f1c32257c7457ca77cd97f811660a");
        }
        // The city must match an entry in the remote enableFlutterPage list exactly; a null list means
        // no city is listed.
        List<String> cities = HornConfigFetcher.getInstance().getConfig().enableFlutterPage;
        return cities != null && cities.contains(city);
    }
}
