/*
 * Registers the map platform view with Flutter. registerWith builds a QcsMapViewFactory, registers
 * it under the view type that getViewType returns, and then sets up a QcsReportMethodChannel. Both
 * objects live in static fields, so each call to registerWith replaces the previous ones, and
 * getViewFactory returns null before the first call.
 */
package com.meituan.qcs.qcsfluttermap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.PluginRegistry;

public final class QcsMapPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static QcsMapViewFactory mapViewFactory;
    public static QcsReportMethodChannel pluginHelper;
    private static final String viewTypeId = "qcs.meituan.com/map_view";

    public static QcsMapViewFactory getViewFactory() {
        return mapViewFactory;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        Object[] objArr = {registrar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cae106f3ef5ec460c6bef77116188457", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cae106f3ef5ec460c6bef77116188457");
            return;
        }
        FlutterLogger.debug("[QcsFlutterMapPlugin] registerWith");
        mapViewFactory = new QcsMapViewFactory(registrar);
        FlutterLogger.debug("[QcsFlutterMapPlugin] register");
        // The Dart side must request this same view type string, or Flutter will not use this
        // factory to create the map view.
        registrar.platformViewRegistry().registerViewFactory("qcs.meituan.com/map_view", mapViewFactory);
        initPlugin(registrar);
    }

    private static void initPlugin(PluginRegistry.Registrar registrar) {
        Object[] objArr = {registrar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c7b274eed2b3007c38569534319f57b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c7b274eed2b3007c38569534319f57b7");
            return;
        }
        // Runs after the view factory is registered, and the helper's init receives the same
        // registrar.
        pluginHelper = new QcsReportMethodChannel();
        pluginHelper.init(registrar);
    }

    public static String getViewType() {
        return "qcs.meituan.com/map_view";
    }
}
