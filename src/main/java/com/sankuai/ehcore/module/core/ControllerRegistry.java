/*
 * Static registry that builds EhPageController instances and keeps one per activity, keyed by the
 * string EnvironmentUtils.describeObject returns for that activity. createController stores the
 * new controller, getController looks it up and removeController drops it; entries stay in the map
 * until removeController is called for the same activity.
 */
package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.util.EnvironmentUtils;

import java.util.HashMap;
import java.util.Map;

public final class ControllerRegistry {
    public static ChangeQuickRedirect changeRedirect;
    public static final int MODE_DUAL = 102;
    public static final int MODE_QUAD = 104;
    public static final int MODE_SINGLE = 101;
    public static final int MODE_TRIPLE = 103;
    /**
     * Shared static map holding at most one controller per describeObject key.
     */
    private static Map<String, BaseWebController> controllers = new HashMap<>();

    public static BaseWebController createController(Activity activity, View view, WebView webView, int i) {
        Object[] objArr = {activity, view, webView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a660204d24c39d0e6331dc0ee2dad716", 4611686018427387904L)) {
            return (BaseWebController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a660204d24c39d0e6331dc0ee2dad716");
        }
        // The int i is handed to EhPageController unchanged.
        EhPageController ehPageController = new EhPageController(activity, view, webView, i);
        // A second create for an activity with the same key overwrites the earlier entry, so
        // getController then finds only the newest controller.
        controllers.put(EnvironmentUtils.describeObject(activity), ehPageController);
        return ehPageController;
    }

    public static BaseWebController getController(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dc27dafa6af73731510103d53245778e", 4611686018427387904L)) {
            return (BaseWebController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dc27dafa6af73731510103d53245778e");
        }
        // Returns null when nothing is stored under the key, for example after removeController.
        return controllers.get(EnvironmentUtils.describeObject(activity));
    }

    public static void removeController(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "906a0c0761dccb36b6c2da258ea6c39c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "906a0c0761dccb36b6c2da258ea6c39c");
        } else {
            // Removing a key that is absent leaves the map unchanged.
            controllers.remove(EnvironmentUtils.describeObject(activity));
        }
    }
}
