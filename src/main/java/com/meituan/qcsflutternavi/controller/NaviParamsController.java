/*
 * Handles a Flutter method call that carries navigation options: it parses the "options" argument
 * into NaviOptions, keeps it in naviOption, reports it and applies it to the wrapped NaviView. The
 * optional map-loaded proxy supplies the loaded flag passed to applyNaviOptions and then receives
 * the same options. Each method first asks PatchProxy whether to redirect, and if so skips its
 * normal body.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcsflutternavi.NaviEventLogger;
import com.meituan.qcsflutternavi.NaviParamConverter;
import com.meituan.qcsflutternavi.bin.NaviMapLoadedProxy;
import com.meituan.qcsflutternavi.info.NaviOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class NaviParamsController extends NaviViewController<Object> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until onMethodCall runs; replaced on every call with the latest parsed options.
     */
    public NaviOptions naviOption;
    /**
     * May be null, in which case onMethodCall treats the map as loaded and skips setNaviOption.
     */
    private NaviMapLoadedProxy mapLoadedProxy;

    public NaviParamsController(NaviView naviView, NaviMapLoadedProxy naviMapLoadedProxy) {
        super(naviView);
        Object[] objArr = {naviView, naviMapLoadedProxy};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When redirected, mapLoadedProxy is never assigned and stays null, although
        // super(naviView) has already run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f81e732a7deebc9fe3d7f796cf370f91",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "f81e732a7deebc9fe3d7f796cf370f91");
            return;
        }
        this.mapLoadedProxy = naviMapLoadedProxy;
    }

    @Override // com.meituan.qcsflutternavi.controller.NaviViewController
    public final void onMethodCall(Object arguments) {
        // Without a proxy the map is treated as already loaded
        boolean mapLoaded = true;
        Object[] objArr = {arguments};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!(PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3f7bfa9706a4a3c248866da625922fc",
                4611686018427387904L))) {
            super.onMethodCall(arguments);
            FlutterLogger.debug("NaviParamsController call");
            // The cast requires arguments to be a MethodCall, otherwise a ClassCastException is
            // thrown.
            this.naviOption = NaviParamConverter.parseNaviOptions(((MethodCall) arguments).argument("options"));
            NaviEventLogger.reportNaviParams(this.naviOption, false);
            FlutterLogger.debug("NaviParamsController call mInfoNaviOption: " + (this.naviOption == null ?
                    "null" : this.naviOption.toString()) + ", mOnMapLoadedProxy: " + this.mapLoadedProxy);
            NaviView naviView = this.target;
            NaviOptions naviOptions = this.naviOption;
            NaviMapLoadedProxy naviMapLoadedProxy = this.mapLoadedProxy;
            // Only a present proxy can change the default of true to its own mapLoaded value.
            if (naviMapLoadedProxy != null) {
                mapLoaded = naviMapLoadedProxy.mapLoaded;
            }
            NaviParamConverter.applyNaviOptions(naviView, naviOptions, null, mapLoaded);
            if (this.mapLoadedProxy != null) {
                // Runs after applyNaviOptions, so the proxy holds the same options already applied
                // to the view.
                this.mapLoadedProxy.setNaviOption(this.naviOption);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3f7bfa9706a4a3c248866da625922fc");
    }

    public final NaviOptions getNaviOption() {
        return this.naviOption;
    }
}
