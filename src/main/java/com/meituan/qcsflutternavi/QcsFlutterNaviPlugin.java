/*
 * Registers the navigation platform view with the Flutter registrar's platform view registry and
 * keeps the created factory in a static field for later lookup. Until registerWith runs,
 * getViewFactory returns null, and each later call replaces the stored factory. getViewType
 * returns the same string the factory is registered under.
 */
package com.meituan.qcsflutternavi;

import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.PluginRegistry;

public final class QcsFlutterNaviPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String NAVI_VIEW_TYPE = "qcs.meituan.com/navi_view";

    public static NaviViewFactory viewFactory;

    public static void registerWith(final PluginRegistry.Registrar registrar) {
        Object[] objArr = {registrar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2d98cc633e72d51db08e0671c21a2d9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2d98cc633e72d51db08e0671c21a2d9a");
            return;
        }
        FlutterLogger.debug("[QcsFlutterNaviPlugin] registerWith");
        viewFactory = new NaviViewFactory(registrar);
        FlutterLogger.debug("[QcsFlutterNaviPlugin] register");
        // Flutter code must request exactly this view type string to get views built by this
        // factory.
        registrar.platformViewRegistry().registerViewFactory(NAVI_VIEW_TYPE, viewFactory);
    }

    public static NaviViewFactory getViewFactory() {
        return viewFactory;
    }

    public static String getViewType() {
        return NAVI_VIEW_TYPE;
    }
}
