/*
 * Asks MainActivity to open the on-road trip page for an order. launchOnRoad puts an on-road flag,
 * the order id and the dispatch id on an Intent and starts MainActivity. handleOnRoadIntent reads
 * them back from the Intent MainActivity received and passes them to the IOnRoadRouter service
 * from ServiceLocator. When PatchProxy reports support, each method runs the patch instead of its
 * own body.
 */
package com.meituan.qcs.r.module.homepage.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.onroad.api.IOnRoadRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnRoadLauncher {

    public static final String EXTRA_ORDER_ON_ROAD = "extra_order_on_road";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_ORDER_DISPATCH_ID = "extra_order_dispatch_id";
    /**
     * Patch hook that both methods pass to PatchProxy before running their own logic.
     */
    public static ChangeQuickRedirect changeRedirect;



    //跳转至 MainActivity
    public static void launchOnRoad(@NonNull Activity activity, @NonNull String orderId, @Nullable String dispatchId) {
        // The patch hook is handed dispatchId along with the other arguments, so a patched body
        // sees the real dispatch id too.
        if (PatchProxy.isSupport(new Object[]{activity, orderId, dispatchId}, null, changeRedirect, true, "388fdcb6c701d677025c9a746dc0fb90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, orderId, dispatchId}, null, changeRedirect, true, "388fdcb6c701d677025c9a746dc0fb90");
            return;
        }
        // The on-road flag, the order id and the dispatch id are written.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_ORDER_ON_ROAD, true);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_DISPATCH_ID, dispatchId);
        activity.startActivity(intent);
    }

    //在 MainActivity 中接收 Intent 跳转至行程页
    public static boolean handleOnRoadIntent(@NonNull Activity activity, @NonNull Intent intent) {
        if (PatchProxy.isSupport(new Object[]{activity, intent}, null, changeRedirect, true, "a5e36894c2cd1149142a8ee7d93c9b74", 4611686018427387904L)) {
            // The patch result comes back as an Object and is cast and unboxed to boolean.
            return (Boolean) PatchProxy.accessDispatch(new Object[]{activity, intent}, null, changeRedirect, true, "a5e36894c2cd1149142a8ee7d93c9b74");
        }
        // A missing flag reads as false, so ordinary launches return false untouched.
        if (intent.getBooleanExtra(EXTRA_ORDER_ON_ROAD, false)) {
            String orderId = intent.getStringExtra(EXTRA_ORDER_ID);
            String dispatchId = intent.getStringExtra(EXTRA_ORDER_DISPATCH_ID);
            IOnRoadRouter onRoadRouter = ServiceLocator.getDefaultService(IOnRoadRouter.class);
            // With no router registered nothing opens, yet the method still returns true and
            // clears the flag.
            if (onRoadRouter != null) {
                onRoadRouter.openPageWithArgs(activity, orderId, dispatchId);
            }
            // Only the flag is removed, so a second call with the same Intent returns false while
            // the id extras stay.
            intent.removeExtra(EXTRA_ORDER_ON_ROAD);
            return true;
        }
        return false;
    }
}
