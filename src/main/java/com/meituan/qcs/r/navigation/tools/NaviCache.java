/*
 * Keeps navigation state shared across the process in static fields: a weak handle to the most
 * recently stored NaviView and two flags that select Flutter-based navigation. Callers store the
 * view with setLastNavi and read it back with getLastNavi. getLastNavi returns null when no view
 * was stored or when the view has since been garbage collected. The flags stay false until
 * setFlutterOptions assigns them.
 */
package com.meituan.qcs.r.navigation.tools;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class NaviCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NaviCache";
    private static boolean flutterNavView;
    private static boolean flutterNavigation;
    /**
     * Weak, so this cache never keeps a view alive; null until the first setLastNavi call.
     */
    @Nullable
    private static WeakReference<NaviView> lastNavi;

    public static void setLastNavi(@NonNull NaviView naviView) {
        Object[] obj = new Object[]{naviView};
        ChangeQuickRedirect changeQuickRedirect = NaviCache.changeQuickRedirect;
        // When a redirect is installed and PatchProxy reports support for this method, the call
        // goes to accessDispatch and the body below is skipped; the same guard opens each method
        // here.
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "cb24f070eb9fed21e14da07f2efbfd26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "cb24f070eb9fed21e14da07f2efbfd26");
            return;
        }
        Logger.debug(TAG, "setLastNaviAide lastNavi:" + naviView);
        // Each call replaces the previous handle, so only the latest view can be fetched.
        lastNavi = new WeakReference<>(naviView);
    }

    public static boolean isFlutterNavView() {
        return flutterNavView;
    }

    public static boolean isFlutterNavigation() {
        return flutterNavigation;
    }

    public static void setFlutterOptions(boolean createNavView, boolean openNavigation) {
        // The booleans are boxed as Byte for the redirect, 1 for true and 0 for false.
        Object[] obj = new Object[]{Byte.valueOf(createNavView ? (byte) 1 : 0), Byte.valueOf(openNavigation ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = NaviCache.changeQuickRedirect;
        if (PatchProxy.isSupport(obj, null, changeQuickRedirect, true, "ba556ffde3f4e87fae2624e2702f4553", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, null, changeQuickRedirect, true, "ba556ffde3f4e87fae2624e2702f4553");
            return;
        }
        Logger.trace(TAG, "createFlutterNavView: " + createNavView + " open flutter Navigation: " + openNavigation);
        flutterNavView = createNavView;
        flutterNavigation = openNavigation;
    }

    @Nullable
    public static NaviView getLastNavi() {
        ChangeQuickRedirect changeQuickRedirect = NaviCache.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bb3ea086f81a1bccd5085f4d1fe496ee", 4611686018427387904L)) {
            return (NaviView) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bb3ea086f81a1bccd5085f4d1fe496ee");
        }
        WeakReference<NaviView> weakReference = lastNavi;
        // This covers the never-set case; a stored reference whose view was collected returns null
        // from get() instead.
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }
}
