/*
 * Opens the cancel-order page, choosing on each call between the native CancelActivity and a
 * Flutter page. The module config is looked up once at construction, while the Flutter router is
 * looked up on every call. The native page is used when the config is absent, when it reports
 * Flutter as disabled, or when no Flutter router is registered. Clearing the cancel notice is
 * passed on to CancelOrderShowController.
 */
package com.meituan.qcs.r.module.cancelorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderRouter;
import com.meituan.qcs.r.module.cancelorder.notify.CancelOrderShowController;
import com.meituan.qcs.r.module.cancelorder.ui.CancelActivity;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class ICancelOrderRouterImpl implements ICancelOrderRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private ICancelOrderModuleConfig moduleConfig;

    public ICancelOrderRouterImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a replacement registered through changeQuickRedirect, the
        // replacement runs instead and the config lookup below is skipped, which leaves
        // moduleConfig null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f1e90acf7bd2ee04c62a349413f3995", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f1e90acf7bd2ee04c62a349413f3995");
            return;
        }
        this.moduleConfig = ServiceLocator.getDefaultService(ICancelOrderModuleConfig.class);
    }

    @Override
    public final void showCancelPage(Activity activity, int i, String str) {
        Object[] objArr = {activity, new Integer(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c8e7a56779ea7583596e9c1350f9f83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c8e7a56779ea7583596e9c1350f9f83");
            return;
        }
        // Looked up on each call, so a Flutter router registered after construction is still
        // picked up.
        IFlutterRouter iFlutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        if (this.moduleConfig == null || !this.moduleConfig.isFlutterEnabled() || iFlutterRouter == null) {
            // The int argument is passed on only on this native path; the Flutter page receives
            // just the order id.
            CancelActivity.show(activity, i, str);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        // The order id is the only parameter sent, and a null id is stored as a null value in the
        // map.
        hashMap.put("orderId", str);
        // The route literal equals CancelOrderConstants.FlutterRoute.ROUTE.
        iFlutterRouter.startFlutterActivity(activity, "cancelOrder", "c_8i2s30te", hashMap);
    }

    @Override
    public final void clearCancelNotice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ed500264a03bd492b42ba1c1f6f24a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ed500264a03bd492b42ba1c1f6f24a3");
        } else {
            CancelOrderShowController.getInstance().cancelOrderNotification();
        }
    }

    @Override
    public final Intent createCancelIntent(@NonNull Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "341534d9e4280cf511a2beec8968b730", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "341534d9e4280cf511a2beec8968b730");
        }
        IFlutterRouter iFlutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        // This is the same fallback test as in showCancelPage, so both methods pick the same kind
        // of page for the same state.
        if (this.moduleConfig == null || !this.moduleConfig.isFlutterEnabled() || iFlutterRouter == null) {
            Logger.trace("ICancelOrderRouterImpl", "show native cancel page ");
            return CancelActivity.getIntent(context, str);
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("orderId", str);
        Logger.trace("ICancelOrderRouterImpl", "show flutter cancel page ");
        // Returns the Intent without starting it; the caller decides when to launch it.
        return iFlutterRouter.getFlutterIntent(context, "cancelOrder", "c_8i2s30te", hashMap);
    }
}
