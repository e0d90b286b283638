/*
 * Chooses, on each call, between the page registered with IFlutterRouter under sosInTrip and the
 * native SosActivity. SosConfig is looked up once in the constructor, but IFlutterRouter is looked
 * up again on every showSos or getSosIntent call. The IFlutterRouter route is used only when
 * SosConfig reports the route name as enabled and a router is found; in every other case the
 * native path is taken. showSos starts the chosen page, and getSosIntent only builds an Intent for
 * it.
 */
package com.meituan.qcs.r.android.module.sos.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.sos.api.ISosRouter;
import com.meituan.qcs.r.android.module.sos.api.SosConfig;
import com.meituan.qcs.r.android.module.sos.ui.SosActivity;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SosRouter implements ISosRouter {
    private static final String TAG = "SosRouter";
    private static final String FLUTTER_ROUTE_NAME = "sosInTrip";
    /**
     * Page id passed to IFlutterRouter together with the route name in both methods.
     */
    public static final String FLUTTER_PAGE_ID = "c_lu23i8he";
    /**
     * Null when no SosConfig service is registered; isSosInTripEnabled then returns false, which
     * forces the native page.
     */
    @Nullable
    private SosConfig sosConfig;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SosRouter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0d351a4344abf4d4a605a240c255592", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0d351a4344abf4d4a605a240c255592");
        } else {
            // Looked up only here, so this instance never sees a service that is registered after
            // it is constructed.
            sosConfig = ServiceLocator.getDefaultService(SosConfig.class);
        }
    }

    @Override
    public final void showSos(@NonNull Context context, String orderId, String naviProvider) {
        Object[] objArr = {context, orderId, naviProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9103bc38675b0d5670547478982e9ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9103bc38675b0d5670547478982e9ac");
            return;
        }
        IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);

        // Both conditions must hold: a missing router falls back to the native page even when the
        // config enables the route, and orderId and naviProvider are not passed on the
        // IFlutterRouter path.
        if (isSosInTripEnabled() && flutterRouter != null) {
            Logger.trace(TAG, "show flutter page");
            flutterRouter.startFlutterActivity(context, FLUTTER_ROUTE_NAME, FLUTTER_PAGE_ID);
        } else {
            Logger.trace(TAG, "show native page");
            SosActivity.show(context, orderId, naviProvider);
        }
    }

    @Override
    @NonNull
    public final Intent getSosIntent(@NonNull Context context, @NonNull String orderId, String naviProvider) {
        Object[] objArr = {context, orderId, naviProvider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e8250d8b666533eb9e298ef557a46d0", 4611686018427387904L)) {
            // A patched implementation supplies the returned Intent directly.
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e8250d8b666533eb9e298ef557a46d0");
        }
        IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        if (isSosInTripEnabled() && flutterRouter != null) {
            Logger.trace(TAG, "get flutter intent");
            return flutterRouter.getFlutterIntent(context, FLUTTER_ROUTE_NAME, FLUTTER_PAGE_ID);
        } else {
            Logger.trace(TAG, "get native intent");
            // The native fallback builds an implicit Intent whose action is SosActivity and
            // carries the order id and navigation provider as extras.
            Intent intent = new Intent("SosActivity");
            // Limits resolution of the implicit Intent to components in the calling app's own
            // package.
            intent.setPackage(context.getPackageName());
            intent.putExtra("extra_order_id", orderId);
            intent.putExtra("extra_navi_provider", naviProvider);
            return intent;
        }
    }

    private boolean isSosInTripEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7438a241d178608df7b75426a3ae8ab9", 4611686018427387904L)) {
            // A patch supplies the boolean result directly.
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7438a241d178608df7b75426a3ae8ab9");
        }
        SosConfig sosConfig = this.sosConfig;
        // Returns false when no config service was found; otherwise the config decides, asked with
        // the route name sosInTrip.
        return sosConfig != null && sosConfig.isSosEnabled(FLUTTER_ROUTE_NAME);
    }
}
