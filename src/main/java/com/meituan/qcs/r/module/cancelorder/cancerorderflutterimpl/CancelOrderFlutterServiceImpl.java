/*
 * Implements the cancel-order bridge in two ways: it passes through two push-handler streams, and
 * it runs CancelOrderNotifier's steps inline, turning a cancel into a toast, a system notification
 * or a launch of the main screen. Each method, and each inlined notifier step, first asks
 * PatchProxy whether a patch handles it; if so, the patch runs in its place. State shared between
 * calls lives outside this class: the ActivityTracker's foreground state and top activity, the
 * notifier's mainActivityRouter, and the pre-order held by GoingOrderManager.
 */
package com.meituan.qcs.r.module.cancelorder.cancerorderflutterimpl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.utils.NotificationHelper;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.andorid.order.datasource.pushhandler.CancelOrderPushHandler;
import com.meituan.qcs.r.andorid.order.datasource.pushhandler.ChangeDestinationHandler;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.cancelorder.R;
import com.meituan.qcs.r.module.cancelorder.api.ICancelOrderFlutterService;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;

public class CancelOrderFlutterServiceImpl implements ICancelOrderFlutterService {
    /**
     * Static hook read by this class's own PatchProxy checks; the inlined notifier steps read
     * CancelOrderNotifier.quickRedirect instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CancelOrderFlutterServiceImpl";

    /**
     * Returns ChangeDestinationHandler's stream unchanged, so subscribers get whatever event maps
     * that handler emits; nothing is cached here.
     */
    @Override
    public final Observable<Map<String, Object>> observeFlutterEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1241d7ef46a1e2355dd5726e7e7eaa6", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1241d7ef46a1e2355dd5726e7e7eaa6");
        }
        return ChangeDestinationHandler.observeChangeDestination();
    }

    /**
     * Returns CancelOrderPushHandler's cancel stream unchanged, in the same way.
     */
    @Override
    public final Observable<OrderCancelNotice> observeCancelNotices() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ecb9cb2f79577c4144d12c9cae3b448", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ecb9cb2f79577c4144d12c9cae3b448");
        }
        return CancelOrderPushHandler.observeCancel();
    }

    @Override
    public final void notifyCancel(String noticeTitle, String noticeSubtitle, boolean background, String schema) {
        // PatchProxy takes its arguments as an Object array, so the boolean is boxed as a Byte;
        // for example, background=true gives {title, subtitle, (byte) 1, schema}.
        Object[] objArr = {noticeTitle, noticeSubtitle, new Byte(background ? (byte) 1 : 0), schema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "229245eab880b8f3c5f5dbe3bf0f44db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "229245eab880b8f3c5f5dbe3bf0f44db");
            return;
        }
        Logger.trace(TAG, "q4 flutter,title" + noticeTitle + "content:" + noticeSubtitle + "isBackground:" + background + "schema:" + schema);
        CancelOrderNotifier instance = CancelOrderNotifier.getInstance();
        Object[] objArr2 = {noticeTitle, noticeSubtitle, new Byte(background ? (byte) 1 : 0), schema};
        // From here on the body is CancelOrderNotifier's notify step, run on its singleton; a
        // patch on this step replaces all of it, including the pre-order removal below.
        ChangeQuickRedirect changeQuickRedirect3 = CancelOrderNotifier.quickRedirect;
        if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect3, false, "f7d9f4bdbbde3bc5342286d4595c6b1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect3, false, "f7d9f4bdbbde3bc5342286d4595c6b1f");
            return;
        }
        OrderCancelNotice orderCancelNotice = new OrderCancelNotice();
        orderCancelNotice.title = noticeTitle;
        orderCancelNotice.subtitle = noticeSubtitle;
        // background is the caller's flag and isBackground is the tracker's live state; a
        // notification is posted only when both are true.
        boolean isBackground = ActivityTracker.getInstance().isBackground();
        // A null or empty schema selects the pre-order path, which always ends by removing the
        // held pre-order; a non-empty schema falls through to the notification-only path below.
        if (TextUtils.isEmpty(schema)) {
            if (!background || !isBackground) {
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                // The toast is skipped when there is no top activity or it is dead, and it shows a
                // fixed resource string rather than noticeTitle.
                if (topActivity != null && !ActivityUtils2.isActivityDead(topActivity)) {
                    ToastUtils2.showEmphasisRes(topActivity, R.string.cancel_pre_order_reminder_title);
                }
            } else {
                // Pre-order cancel notification that brings the current top activity back to front
                Object[] objArr3 = {orderCancelNotice};
                ChangeQuickRedirect changeQuickRedirect4 = CancelOrderNotifier.quickRedirect;
                // A patch here replaces only the notification; control still reaches the pre-order
                // removal after this block.
                if (PatchProxy.isSupport(objArr3, instance, changeQuickRedirect4, false, "3ae86233d8f4e520952d7d979dd78a67", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, instance, changeQuickRedirect4, false, "3ae86233d8f4e520952d7d979dd78a67");
                } else {
                    Context appContext = AppContextHolder.getAppContext();
                    // These fallbacks test for null only: a null title becomes the resource text,
                    // but an empty title is shown as empty.
                    String title = orderCancelNotice.title != null ? orderCancelNotice.title
                            : appContext.getString(R.string.cancel_pre_order_reminder_title);
                    String content = orderCancelNotice.subtitle != null ? orderCancelNotice.subtitle
                            : appContext.getString(R.string.cancle_pre_order_reminder_content);
                    Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                    PendingIntent pendingIntent;
                    // The intent targets the top activity's class, so tapping returns to whatever
                    // screen was last on top; with no top activity the PendingIntent passed on is
                    // null.
                    if (topActivity != null) {
                        Intent intent = new Intent(AppContextHolder.getAppContext(), topActivity.getClass());
                        // With FLAG_ACTIVITY_SINGLE_TOP an existing top instance is
                        // reused.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // With FLAG_UPDATE_CURRENT and request code 0, later notices
                        // replace the earlier intent's extras.
                        pendingIntent = PendingIntent.getActivity(AppContextHolder.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = null;
                    }
                    NotificationHelper.showNotification(appContext, 21, title, content, pendingIntent, -2);
                }
            }
            // orderId was never set on this new notice, so the held pre-order's id is used.
            GoingOrderManager.getInstance().removeOrder(GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE), OrderType.TYPE_PRE);
            return;
        }
        // This point is reached only with a non-empty schema; when the app is in the foreground,
        // or the caller passes false, the method ends with no visible effect.
        if (background && isBackground) {
            Object[] objArr3 = {orderCancelNotice};
            ChangeQuickRedirect changeQuickRedirect4 = CancelOrderNotifier.quickRedirect;
            if (PatchProxy.isSupport(objArr3, instance, changeQuickRedirect4, false, "822d8b3a6147cfe6d4bf0cab0b0b35fa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, instance, changeQuickRedirect4, false, "822d8b3a6147cfe6d4bf0cab0b0b35fa");
                return;
            }
            Context appContext = AppContextHolder.getAppContext();
            // Without a router no notification is posted; with one, the notice object rides in the
            // intent under the key extra_order_canceled.
            if (instance.mainActivityRouter != null) {
                Intent intent = instance.mainActivityRouter.createIntent(appContext);
                intent.putExtra("extra_order_canceled", orderCancelNotice);
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showNotification(appContext, 20, orderCancelNotice.title, orderCancelNotice.subtitle, pendingIntent, -2);
            }
        }
    }

    /**
     * Builds a notice from the order, fills default texts unless the driver cancelled, then either
     * hands it to the background path or opens the main screen in the foreground.
     */
    @Override
    public final void showCancelView(OrderInfo orderInfo) {
        OrderCancelNotice buildOrderCancelNotice;
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bec2fdc59e3ca82be9c1947a21d2f6d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bec2fdc59e3ca82be9c1947a21d2f6d3");
        } else if (orderInfo == null) {
            Logger.error(TAG, "q4 flutter,canceled orderInfo from dart ordercenter is null");
        } else {
            CancelOrderNotifier instance = CancelOrderNotifier.getInstance();
            Object[] objArr2 = {orderInfo};
            ChangeQuickRedirect changeQuickRedirect3 = CancelOrderNotifier.quickRedirect;
            if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect3, false, "89056eb494b0ff00a6adf8c815ab81d0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect3, false, "89056eb494b0ff00a6adf8c815ab81d0");
            } else {
                buildOrderCancelNotice = OrderCancelNotice.buildOrderCancelNotice(orderInfo);
                Object[] objArr4 = {buildOrderCancelNotice};
                ChangeQuickRedirect changeQuickRedirect5 = CancelOrderNotifier.quickRedirect;
                // A patch on this show step replaces the default filling, the background check and
                // the launch together.
                if (PatchProxy.isSupport(objArr4, instance, changeQuickRedirect5, false, "d9d4ed4d81bb25ffc6feacc32c2e50c8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, instance, changeQuickRedirect5, false, "d9d4ed4d81bb25ffc6feacc32c2e50c8");
                } else {
                    Logger.trace("CancelOrderShowController", "q4 flutter, show cancel view from dart");
                    // Defaults apply only when the status differs from DRIVER_CANCEL; for example,
                    // a driver-cancelled order whose built notice has an empty title keeps it
                    // empty.
                    if (buildOrderCancelNotice.orderStatus != OrderStatus.DRIVER_CANCEL.getValue()) {
                        Object[] objArr5 = {buildOrderCancelNotice};
                        ChangeQuickRedirect changeQuickRedirect6 = CancelOrderNotifier.quickRedirect;
                        // A patch here replaces only the default filling; the show logic below
                        // still runs.
                        if (PatchProxy.isSupport(objArr5, instance, changeQuickRedirect6, false, "567af3a7f715925a355a72263e481842", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr5, instance, changeQuickRedirect6, false, "567af3a7f715925a355a72263e481842");
                        } else {
                            Context appContext = AppContextHolder.getAppContext();
                            // isEmpty treats both null and "" as missing, unlike the null-only
                            // fallbacks in notifyCancel.
                            if (TextUtils.isEmpty(buildOrderCancelNotice.title)) {
                                buildOrderCancelNotice.title = appContext.getString(R.string.cancelorder_reminder_title);
                            }
                            if (TextUtils.isEmpty(buildOrderCancelNotice.subtitle)) {
                                buildOrderCancelNotice.subtitle = appContext.getString(R.string.cancelorder_reminder_content);
                            }
                            if (TextUtils.isEmpty(buildOrderCancelNotice.broadcasting)) {
                                buildOrderCancelNotice.broadcasting = appContext.getString(R.string.cancelorder_user_cancel_reminder);
                            }
                        }
                    }
                    // The foreground state is read when the notice is shown, after it has been
                    // built and filled.
                    if (ActivityTracker.getInstance().isBackground()) {
                        instance.showCancelFromBackground(buildOrderCancelNotice);
                        return;
                    }
                    Object[] objArr6 = {buildOrderCancelNotice};
                    ChangeQuickRedirect changeQuickRedirect7 = CancelOrderNotifier.quickRedirect;
                    if (PatchProxy.isSupport(objArr6, instance, changeQuickRedirect7, false, "0a475b786f7a58dbc3f1ccfee37a3d26", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr6, instance, changeQuickRedirect7, false, "0a475b786f7a58dbc3f1ccfee37a3d26");
                        return;
                    }
                    Context appContext2 = AppContextHolder.getAppContext();
                    // Without a router nothing is started; the intent carries the notice under
                    // extra_order_canceled, the same key notifyCancel uses.
                    if (instance.mainActivityRouter != null) {
                        Intent intent = instance.mainActivityRouter.createIntent(appContext2);
                        intent.putExtra("extra_order_canceled", buildOrderCancelNotice);
                        appContext2.startActivity(intent);
                    }
                }
            }
        }
    }
}
