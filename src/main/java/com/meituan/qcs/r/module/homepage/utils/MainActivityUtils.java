/*
 * Brings MainActivity forward carrying an OrderInfo under extra key extra_order_finish_by_cc,
 * choosing the launch path from whether ActivityTracker reports the app as backgrounded. In the
 * foreground it starts the activity directly from the application context. In the background it
 * sends a PendingIntent and falls back to a direct start if the send is cancelled. Both paths
 * build the same intent through MainActivity.getIntent.
 */
package com.meituan.qcs.r.module.homepage.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MainActivityUtils {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "MainActivityUtils";

    public static void showMainActivity(@NonNull OrderInfo orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5cd892351df92211bb5a4561a96b4124", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5cd892351df92211bb5a4561a96b4124");
            return;
        }
        // The background state is read once, logged, and used to pick the launch path.
        boolean isBackground = ActivityTracker.getInstance().isBackground();
        Logger.trace(TAG, "showMainActivityWithOrderInfo isBack:" + isBackground);
        if (isBackground) {
            showMainActivityFromBack(orderInfo);
        } else {
            startMainActivity(orderInfo);
        }
    }

    private static void startMainActivity(OrderInfo orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c5b169ba99160d71c4e6564e0961a1e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c5b169ba99160d71c4e6564e0961a1e8");
            return;
        }
        Context context = AppContextHolder.appContext;
        Intent intent = MainActivity.getIntent(context);
        // putExtra resolves to its Parcelable or Serializable overload, so OrderInfo must be one
        // of these.
        intent.putExtra("extra_order_finish_by_cc", orderInfo);
        context.startActivity(intent);
    }

    private static void showMainActivityFromBack(OrderInfo orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7c15d77c05bca2d55625a1049af5f0a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7c15d77c05bca2d55625a1049af5f0a7");
            return;
        }
        Context context = AppContextHolder.appContext;
        Intent intent = MainActivity.getIntent(context);
        intent.putExtra("extra_order_finish_by_cc", orderInfo);
        try {
            // Request code 1 and the flag value are passed as given. send throws CanceledException
            // when the PendingIntent can no longer be sent.
            PendingIntent.getActivity(context, 1, intent, 1073741824).send();
        } catch (PendingIntent.CanceledException e) {
            // On cancellation the same intent is started directly. A failure of that fallback is
            // logged and swallowed rather than passed to the caller.
            Logger.error(TAG, "q4 flutter,showActivityFromBack - PendingIntent.CanceledException: " + e.getMessage());
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                Logger.error(TAG, "q4 flutter,showActivityFromBack - startActivities.Exception: " + e2.getMessage());
            }
        }
    }
}
