/*
 * A map view for the Flutter side that reuses QcsMapView's construction and changes only the map
 * object it builds. The constructor passes every argument straight to QcsMapView. createQcsMap is
 * the override point: it returns a NaviMapView, built from the same context, registrar, string, id
 * and creation map, as the QcsMap2.
 */
package com.meituan.qcsflutternavi;

import android.content.Context;

import com.meituan.qcs.qcsfluttermap.QcsMap2;
import com.meituan.qcs.qcsfluttermap.QcsMapView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

public final class NaviPlatformViewFactory extends QcsMapView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NaviPlatformViewFactory(Context context, PluginRegistry.Registrar registrar, int id, Map<String, Object> creationParams) {
        // Java requires super to run first, so the PatchProxy check happens only after the parent
        // has been built with these arguments; a dispatched patch cannot skip that construction.
        super(context, registrar, id, creationParams);
        Object[] objArr = {context, registrar, new Integer(id), creationParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a95a52d852616242e4d651cf84c580da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a95a52d852616242e4d651cf84c580da");
        }
    }

    @Override // com.meituan.qcs.qcsfluttermap.QcsMapView
    public final QcsMap2 createQcsMap(Context context, PluginRegistry.Registrar registrar, String str, int i, Map<String, Object> map) {
        Object[] objArr = {context, registrar, str, new Integer(i), map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When no patch takes over, each call creates a new NaviMapView, so every call returns a
        // separate map object.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "268068d4d07b2bd0c93a11a3fa6420da", 4611686018427387904L) ? (QcsMap2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "268068d4d07b2bd0c93a11a3fa6420da") : new NaviMapView(context, registrar, str, i, map);
    }
}
