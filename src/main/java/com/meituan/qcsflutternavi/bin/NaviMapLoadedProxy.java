/*
 * Holds navigation view settings until the map counts as loaded, then applies them once. A caller
 * sets options with setNaviOption and may arm startTimeout. The first of onMapLoaded,
 * forceMapLoaded or the main-looper timeout message applies the custom style and the map mode to
 * the NaviView. The mapLoaded flag turns every later call into a log line only, and reset cancels
 * a pending timeout and drops the view and the options. naviOption and mapLoaded are volatile, so
 * a value written on one thread is seen by the main-thread handler.
 */
package com.meituan.qcsflutternavi.bin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.enums.NaviMapMode;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcsflutternavi.NaviConstants;
import com.meituan.qcsflutternavi.info.NaviOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviMapLoadedProxy {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delay after startTimeout before the map is treated as loaded even if no load callback has
     * come.
     */
    private static final long TIMEOUT_MS = 1500;
    /**
     * Same value as the literal 0 that removeMessages, sendEmptyMessageDelayed and handleMessage
     * use as the message's what.
     */
    private static final int MSG_TIMEOUT = 0;

    public NaviView naviView;
    public volatile NaviOptions naviOption;
    public volatile boolean mapLoaded;
    /**
     * Bound to the main looper, so the timeout path calls onMapLoaded on the main thread, whatever
     * thread armed the timer.
     */
    public Handler timeoutHandler;

    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee301744da6a2ff96332a34afdcf03fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee301744da6a2ff96332a34afdcf03fd");
            return;
        }
        // Removing message 0 first stops a queued timeout from calling onMapLoaded after the view
        // is dropped. mapLoaded is left unchanged, so a proxy that has already loaded stays
        // loaded.
        this.timeoutHandler.removeMessages(0);
        this.naviView = null;
        this.naviOption = null;
    }

    public final void startTimeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abce2f9609ba2e9cfed18fd06d718c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abce2f9609ba2e9cfed18fd06d718c23");
        } else if (this.naviView != null && this.naviView.getType() == NaviSDKType.TENCENT) {
            this.timeoutHandler.sendEmptyMessageDelayed(0, (long) TIMEOUT_MS);
        }
    }

    public final void forceMapLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "52ca3376400f255ca0e7ce951c049a67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "52ca3376400f255ca0e7ce951c049a67");
            return;
        }
        // Cancelling the pending timeout first means the settings are applied now instead of up to
        // 1500 ms later; if loading has already happened, onMapLoaded only logs.
        this.timeoutHandler.removeMessages(0);
        onMapLoaded();
    }

    public NaviMapLoadedProxy(NaviView naviView) {
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69d0101605daa5e38c57aef80123cdfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69d0101605daa5e38c57aef80123cdfb");
            return;
        }
        // The handler is created before the fields are set, but it reads them only when a message
        // arrives, which is after the constructor returns.
        this.timeoutHandler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.os.Handler
            public final void handleMessage(Message message) {
                Object[] objArr = {message};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "199bb6f9cdc0f0c1d48ffa35d078325a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "199bb6f9cdc0f0c1d48ffa35d078325a");
                    return;
                }
                // Only message 0, the timeout, is handled; any other what value is ignored.
                if (message.what == 0) {
                    FlutterLogger.debug("OnMapLoadedProxy callback time out");
                    NaviMapLoadedProxy.this.onMapLoaded();
                }
            }
        };
        this.naviView = naviView;
        this.mapLoaded = false;
    }

    /**
     * Options set after onMapLoaded has run are never applied, because onMapLoaded does nothing
     * once mapLoaded is true.
     */
    public final void setNaviOption(NaviOptions naviOptions) {
        this.naviOption = naviOptions;
    }

    public final boolean isMapLoaded() {
        return this.mapLoaded;
    }

    public final void onMapLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fa2bf85afe3292c6036a5289ec0ec3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fa2bf85afe3292c6036a5289ec0ec3c");
            return;
        }
        FlutterLogger.debug("OnMapLoadedProxy onMapLoaded");
        if (!this.mapLoaded) {
            // The flag is set before the null checks, so a load with no options or no view still
            // counts as the one load, and options set later are not applied.
            this.mapLoaded = true;
            if (this.naviOption == null || this.naviView == null) {
                FlutterLogger.debug("OnMapLoadedProxy onMapLoaded mInfoNaviOption: " + this.naviOption + ", mNaviView: " + this.naviView);
            } else if (this.naviView.getNaviViewSetting() != null) {
                if (this.naviOption.naviViewStyle != null) {
                    FlutterLogger.debug("OnMapLoadedProxy onMapLoaded naviViewStyle");
                    // As in NaviParamConverter, the flag handed on is the inverse of isNight.
                    this.naviView.getNaviViewSetting().setCustomMapStyle(!this.naviOption.naviViewStyle.isNight, this.naviOption.naviViewStyle.stylePath, this.naviOption.naviViewStyle.trafficStylePath);
                }
                if (this.naviOption.naviMode != null) {
                    FlutterLogger.debug("OnMapLoadedProxy onMapLoaded naviMode： " + this.naviOption.naviMode);
                    // NAVIGATION_3D is the default and stays for any naviMode other than the three
                    // checked below; for example, MODE_2D becomes OVERVIEW_2D and
                    // MODE_2D_REMAINING becomes OVERVIEW_REMAINING_2D.
                    NaviMapMode mapMode = NaviMapMode.NAVIGATION_3D;
                    if (this.naviOption.naviMode == NaviConstants.NaviMode.MODE_2D) {
                        mapMode = NaviMapMode.OVERVIEW_2D;
                    } else if (this.naviOption.naviMode == NaviConstants.NaviMode.MODE_3D) {
                        mapMode = NaviMapMode.NAVIGATION_3D;
                    } else if (this.naviOption.naviMode == NaviConstants.NaviMode.MODE_2D_REMAINING) {
                        mapMode = NaviMapMode.OVERVIEW_REMAINING_2D;
                    }
                    this.naviView.getNaviViewSetting().setMapMode(mapMode);
                }
            }
        } else {
            FlutterLogger.debug("OnMapLoadedProxy onMapLoaded true return");
        }
    }
}
