/*
 * Turns order-cancellation events into user-facing alerts: depending on whether the app is in the
 * background, it opens the main screen with the cancel notice attached, posts a system
 * notification, or shows a toast. A single shared instance registers with GoingOrderManager for
 * on-going and pre orders, and its added and state-changed callbacks clear the cancel notification
 * with id 20. Notices come from an OrderInfo in showCancelOrder or from plain texts in
 * showCancelReminder. Notices whose status is not driver cancel get default texts, and then each
 * goes to the foreground or background path. Most methods first ask the quickRedirect hook whether
 * to dispatch elsewhere, and return early if it does.
 */
package com.meituan.qcs.r.module.cancelorder.cancerorderflutterimpl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.annotation.path.SnifferForward;
import com.meituan.qcs.commonpush.utils.NotificationHelper;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.cancelorder.R;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements Callback2 so GoingOrderManager can report order changes; those callbacks only arrive
 * after registerOrderListeners has been called on this instance.
 */
public final class CancelOrderNotifier implements GoingOrderManager.Callback2 {
    /**
     * Static hook passed to each PatchProxy.isSupport check; when a check succeeds, the method
     * body is replaced by PatchProxy.accessDispatch and its own logic is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "CancelOrderShowController";
    /**
     * Eagerly created shared instance returned by getInstance; the constructor is public, so other
     * instances can still be made, and each resolves its own router.
     */
    private static CancelOrderNotifier instance = new CancelOrderNotifier();
    /**
     * Router that builds the intent for the main screen; it may be null, and each path that opens
     * or notifies through it then skips that step silently.
     */
    @Nullable
    IMainActivityRouter mainActivityRouter;

    public CancelOrderNotifier() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eceedffdc239bdd1f6c271963808a5b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eceedffdc239bdd1f6c271963808a5b0");
            return;
        }
        // Resolved once here; later methods read this field and never look the service up again.
        this.mainActivityRouter = ServiceLocator.getDefaultService(IMainActivityRouter.class);
    }

    public static CancelOrderNotifier getInstance() {
        return instance;
    }

    public final void registerOrderListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0528d20390b398d0c567339b20b8eac8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0528d20390b398d0c567339b20b8eac8");
            return;
        }
        // Registers for both on-going and pre order types, so changes to either kind reach the
        // callbacks below.
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_PRE);
    }

    /**
     * Any newly added order of a registered type clears the cancel notification.
     */
    @Override // com.meituan.qcs.r.module.order.going.GoingOrderManager.Callback2
    public final void onOrderAdded(@NonNull GoingOrder orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28d28772d275711f94493ff0690677aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28d28772d275711f94493ff0690677aa");
            return;
        }
        showOnRoadNotification();
    }

    /**
     * Removal needs no reaction; a posted cancel notification is left as it is.
     */
    @Override // com.meituan.qcs.r.module.order.going.GoingOrderManager.Callback2
    public final void onOrderRemoved(@NonNull GoingOrder orderInfo) {
    }

    /**
     * Clears the cancel notification only when the order's status reports it is on the road; other
     * transitions leave it in place.
     */
    @Override // com.meituan.qcs.r.module.order.going.GoingOrderManager.Callback2
    public final void onStateChanged(@NonNull GoingOrder orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d02482b4acf69bb66794421b5c94f8c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d02482b4acf69bb66794421b5c94f8c4");
            return;
        }
        if (orderInfo.getStatus().isOnRoad()) {
            showOnRoadNotification();
        }
    }

    /**
     * Posts notification 21 as a pre-order reminder. A null title or subtitle falls back to the
     * pre-order string resources. An empty but non-null string is kept, unlike fillDefaultTexts,
     * which also replaces empty text. Tapping reopens the class of the current top activity; with
     * no tracked activity, a null PendingIntent is passed.
     */
    private void showPreOrderNotification(OrderCancelNotice orderCancelNotice) {
        PendingIntent pendingIntent;
        Object[] objArr = {orderCancelNotice};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ae86233d8f4e520952d7d979dd78a67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ae86233d8f4e520952d7d979dd78a67");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        String title = orderCancelNotice.title != null ? orderCancelNotice.title : appContext.getString(R.string.cancel_pre_order_reminder_title);
        String content = orderCancelNotice.subtitle != null ? orderCancelNotice.subtitle : appContext.getString(R.string.cancle_pre_order_reminder_content);
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity != null) {
            // reopen the current top activity without stacking a new instance
            Intent intent = new Intent(AppContextHolder.getAppContext(), topActivity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call for the same activity
            // class reuses and updates the existing PendingIntent rather than creating a second
            // one.
            pendingIntent = PendingIntent.getActivity(AppContextHolder.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = null;
        }
        NotificationHelper.showNotification(appContext, 21, title, content, pendingIntent, -2);
    }

    /**
     * Shows nothing; it cancels notification 20, the id showCancelNotification posts, so a stale
     * cancel alert goes away once an order is added or on the road.
     */
    public final void showOnRoadNotification() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32e610c3629e99f9aa816c247b30627d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32e610c3629e99f9aa816c247b30627d");
        } else {
            NotificationHelper.cancelNotification(AppContextHolder.getAppContext(), 20);
        }
    }

    /**
     * Opens the main screen with the notice in the "extra_order_canceled" extra while the app is
     * in the background. It first sends a PendingIntent with request code 1, which differs from
     * the 0 used for notifications, so the two never share a PendingIntent. If that PendingIntent
     * was cancelled, it falls back to a direct start, and a failure there is only logged.
     */
    @SnifferForward(business = "onroad", module = "order_cancel_notify", targetClass = "com.meituan.qcs.r.module.homepage.mainpage.MainActivity", type = "type_show_background")
    final void showCancelFromBackground(@NonNull OrderCancelNotice orderCancelNotice) {
        Object[] objArr = {orderCancelNotice};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1643e698c61e5d5ed95b03459ebafa1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1643e698c61e5d5ed95b03459ebafa1b");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        IMainActivityRouter router = this.mainActivityRouter;
        if (router != null) {
            Intent intent = router.createIntent(appContext);
            intent.putExtra("extra_order_canceled", orderCancelNotice);
            // launching through a PendingIntent first, falling back to a direct start
            try {
                // send() with no arguments fires the intent at once; returning here skips the
                // fallback.
                PendingIntent.getActivity(appContext, 1, intent, 1073741824).send();
                return;
            } catch (PendingIntent.CanceledException canceledException) {
                Logger.error(TAG, "q4 flutter,showActivityFromBack - PendingIntent.CanceledException: " + canceledException.getMessage());
                try {
                    // Fallback start from the application context; any exception is caught and
                    // logged below, so the caller never sees it.
                    appContext.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    Logger.error(TAG, "q4 flutter,showActivityFromBack - startActivities.Exception: " + exception.getMessage());
                    return;
                }
            }
        }
    }

    /**
     * Starts the main screen directly with the notice attached. Unlike the background path there
     * is no try/catch, so an exception from startActivity reaches the caller.
     */
    @SnifferForward(business = "onroad", module = "order_cancel_notify", targetClass = "com.meituan.qcs.r.module.homepage.mainpage.MainActivity", type = "type_show_foreground")
    public final void showCancelInForeground(@NonNull OrderCancelNotice orderCancelNotice) {
        Object[] objArr = {orderCancelNotice};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a475b786f7a58dbc3f1ccfee37a3d26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a475b786f7a58dbc3f1ccfee37a3d26");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        IMainActivityRouter router = this.mainActivityRouter;
        if (router != null) {
            Intent intent = router.createIntent(appContext);
            intent.putExtra("extra_order_canceled", orderCancelNotice);
            appContext.startActivity(intent);
        }
    }

    /**
     * Posts notification 20 carrying the notice; tapping it opens the main screen with the notice.
     * Title and subtitle are passed unchanged, so callers must fill them first.
     */
    private void showCancelNotification(@NonNull OrderCancelNotice orderCancelNotice) {
        Object[] objArr = {orderCancelNotice};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "822d8b3a6147cfe6d4bf0cab0b0b35fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "822d8b3a6147cfe6d4bf0cab0b0b35fa");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        IMainActivityRouter router = this.mainActivityRouter;
        if (router != null) {
            Intent intent = router.createIntent(appContext);
            intent.putExtra("extra_order_canceled", orderCancelNotice);
            // Request code 0 with FLAG_UPDATE_CURRENT lets a newer notice replace the extras of an
            // earlier pending one for the same target, so the tap shows the latest cancel.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.showNotification(appContext, 20, orderCancelNotice.title, orderCancelNotice.subtitle, pendingIntent, -2);
        }
    }

    /**
     * Replaces a null or empty title, subtitle and broadcasting text with the generic cancel-order
     * strings, changing the notice in place; non-empty values are kept.
     */
    private void fillDefaultTexts(OrderCancelNotice orderCancelNotice) {
        Object[] objArr = {orderCancelNotice};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "567af3a7f715925a355a72263e481842", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "567af3a7f715925a355a72263e481842");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        if (TextUtils.isEmpty(orderCancelNotice.title)) {
            orderCancelNotice.title = appContext.getString(R.string.cancelorder_reminder_title);
        }
        if (TextUtils.isEmpty(orderCancelNotice.subtitle)) {
            orderCancelNotice.subtitle = appContext.getString(R.string.cancelorder_reminder_content);
        }
        if (TextUtils.isEmpty(orderCancelNotice.broadcasting)) {
            orderCancelNotice.broadcasting = appContext.getString(R.string.cancelorder_user_cancel_reminder);
        }
    }

    /**
     * Entry point for an OrderInfo: builds a notice from it, then follows the same steps as
     * handleDartCancel. Each step is written out here rather than called, and each sits behind its
     * own hook check.
     */
    public final void showCancelOrder(OrderInfo orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89056eb494b0ff00a6adf8c815ab81d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89056eb494b0ff00a6adf8c815ab81d0");
            return;
        }
        // The notice is built once and then mutated by the default-text step, so the intent extras
        // carry the filled texts.
        OrderCancelNotice cancelNotice = OrderCancelNotice.buildOrderCancelNotice(orderInfo);
        Object[] objArr2 = {cancelNotice};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d9d4ed4d81bb25ffc6feacc32c2e50c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d9d4ed4d81bb25ffc6feacc32c2e50c8");
        } else {
            // The trace line is logged before the status check, so every call that passes the hook
            // is recorded.
            Logger.trace(TAG, "q4 flutter, show cancel view from dart");
            // A driver-cancelled notice keeps the texts it was built with; any other status gets
            // defaults as in fillDefaultTexts. Example: a user-cancelled order with an empty title
            // gets cancelorder_reminder_title, while the same empty title on a driver cancel stays
            // empty.
            if (cancelNotice.orderStatus != OrderStatus.DRIVER_CANCEL.getValue()) {
                Object[] objArr3 = {cancelNotice};
                ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "567af3a7f715925a355a72263e481842", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "567af3a7f715925a355a72263e481842");
                } else {
                    Context appContext = AppContextHolder.getAppContext();
                    if (TextUtils.isEmpty(cancelNotice.title)) {
                        cancelNotice.title = appContext.getString(R.string.cancelorder_reminder_title);
                    }
                    if (TextUtils.isEmpty(cancelNotice.subtitle)) {
                        cancelNotice.subtitle = appContext.getString(R.string.cancelorder_reminder_content);
                    }
                    if (TextUtils.isEmpty(cancelNotice.broadcasting)) {
                        cancelNotice.broadcasting = appContext.getString(R.string.cancelorder_user_cancel_reminder);
                    }
                }
            }
            // The background flag picks between the PendingIntent route of
            // showCancelFromBackground and the direct start used by showCancelInForeground.
            if (ActivityTracker.getInstance().isBackground()) {
                showCancelFromBackground(cancelNotice);
            } else {
                Object[] objArr4 = {cancelNotice};
                ChangeQuickRedirect changeQuickRedirect4 = quickRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "0a475b786f7a58dbc3f1ccfee37a3d26", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "0a475b786f7a58dbc3f1ccfee37a3d26");
                } else {
                    // Foreground route, the same as showCancelInForeground: a null router means
                    // nothing is opened, and no exception is caught.
                    Context appContext = AppContextHolder.getAppContext();
                    IMainActivityRouter router = this.mainActivityRouter;
                    if (router != null) {
                        Intent intent = router.createIntent(appContext);
                        intent.putExtra("extra_order_canceled", cancelNotice);
                        appContext.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Same flow as showCancelOrder, but for a notice that is already built: fill defaults unless
     * the status is driver cancel, then launch by background state.
     */
    private void handleDartCancel(OrderCancelNotice orderCancelNotice) {
        Object[] objArr = {orderCancelNotice};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9d4ed4d81bb25ffc6feacc32c2e50c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9d4ed4d81bb25ffc6feacc32c2e50c8");
            return;
        }
        Logger.trace(TAG, "q4 flutter, show cancel view from dart");
        if (orderCancelNotice.orderStatus != OrderStatus.DRIVER_CANCEL.getValue()) {
            Object[] objArr2 = {orderCancelNotice};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "567af3a7f715925a355a72263e481842", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "567af3a7f715925a355a72263e481842");
            } else {
                Context appContext = AppContextHolder.getAppContext();
                if (TextUtils.isEmpty(orderCancelNotice.title)) {
                    orderCancelNotice.title = appContext.getString(R.string.cancelorder_reminder_title);
                }
                if (TextUtils.isEmpty(orderCancelNotice.subtitle)) {
                    orderCancelNotice.subtitle = appContext.getString(R.string.cancelorder_reminder_content);
                }
                if (TextUtils.isEmpty(orderCancelNotice.broadcasting)) {
                    orderCancelNotice.broadcasting = appContext.getString(R.string.cancelorder_user_cancel_reminder);
                }
            }
        }
        // The return after the background route keeps the foreground start below from also running
        // for the same notice.
        if (ActivityTracker.getInstance().isBackground()) {
            showCancelFromBackground(orderCancelNotice);
            return;
        }
        // Foreground route, matching showCancelInForeground, including its separate hook check.
        Object[] objArr3 = {orderCancelNotice};
        ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "0a475b786f7a58dbc3f1ccfee37a3d26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "0a475b786f7a58dbc3f1ccfee37a3d26");
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        IMainActivityRouter router = this.mainActivityRouter;
        if (router != null) {
            Intent intent = router.createIntent(appContext);
            intent.putExtra("extra_order_canceled", orderCancelNotice);
            appContext.startActivity(intent);
        }
    }

    /**
     * Builds a notice from plain texts and chooses the alert from message and app state. message
     * is only tested for emptiness; its text is never shown. With an empty or null message this is
     * a pre-order reminder: notification 21 when needNotify is set and the app is backgrounded,
     * otherwise a toast, and in both cases the held pre-order is removed. With a non-empty
     * message, only needNotify plus background acts, posting notification 20. Example: message
     * "x", needNotify true, app in foreground: nothing is shown or removed.
     */
    public final void showCancelReminder(String title, String subtitle, boolean needNotify, String message) {
        // needNotify is packed as a Byte of 1 or 0 to fit the Object array handed to the hook.
        Object[] objArr = {title, subtitle, Byte.valueOf(needNotify ? (byte) 1 : (byte) 0), message};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7d9f4bdbbde3bc5342286d4595c6b1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7d9f4bdbbde3bc5342286d4595c6b1f");
            return;
        }
        OrderCancelNotice orderCancelNotice = new OrderCancelNotice();
        orderCancelNotice.title = title;
        orderCancelNotice.subtitle = subtitle;
        // Read once, so the branches below all see the same background state.
        boolean isBackground = ActivityTracker.getInstance().isBackground();
        if (TextUtils.isEmpty(message)) {
            if (needNotify && isBackground) {
                Object[] objArr2 = {orderCancelNotice};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3ae86233d8f4e520952d7d979dd78a67", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3ae86233d8f4e520952d7d979dd78a67");
                } else {
                    // Pre-order notification, the same steps as showPreOrderNotification.
                    Context appContext = AppContextHolder.getAppContext();
                    // Null-only fallback: an empty title from the caller stays empty here, because
                    // no fillDefaultTexts step runs on this path.
                    String noticeTitle = orderCancelNotice.title != null ? orderCancelNotice.title : appContext.getString(R.string.cancel_pre_order_reminder_title);
                    String noticeContent = orderCancelNotice.subtitle != null ? orderCancelNotice.subtitle : appContext.getString(R.string.cancle_pre_order_reminder_content);
                    Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                    // The tap intent targets the top activity's class; with no tracked activity a
                    // null PendingIntent is passed, as in showPreOrderNotification.
                    NotificationHelper.showNotification(appContext, 21, noticeTitle, noticeContent, topActivity != null ? PendingIntent.getActivity(AppContextHolder.getAppContext(), 0, new Intent(AppContextHolder.getAppContext(), topActivity.getClass()).addFlags(536870912), 134217728) : null, -2);
                }
            } else {
                // Foreground, or no notification requested: an emphasis toast is shown instead of
                // a system notification.
                Activity topActivity2 = ActivityTracker.getInstance().getTopActivity();
                // The toast is skipped when there is no top activity or ActivityUtils2 reports it
                // dead; the order removal below still runs.
                if (topActivity2 != null && !ActivityUtils2.isActivityDead(topActivity2)) {
                    ToastUtils2.showEmphasisRes(topActivity2, R.string.cancel_pre_order_reminder_title);
                }
            }
            // Runs on both reminder branches, whether or not anything was shown. The fresh notice
            // carries no order id, so the held pre-order's id is used.
            GoingOrderManager.getInstance().removeOrder(GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_PRE), OrderType.TYPE_PRE);
            return;
        }
        // Non-empty message: only a backgrounded app with needNotify set gets the cancel
        // notification, and no order is removed on any branch here.
        if (needNotify && isBackground) {
            Object[] objArr3 = {orderCancelNotice};
            ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "822d8b3a6147cfe6d4bf0cab0b0b35fa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "822d8b3a6147cfe6d4bf0cab0b0b35fa");
                return;
            }
            // Cancel notification, the same steps as showCancelNotification; title and subtitle
            // are used exactly as the caller gave them, with no defaults filled, so null texts
            // reach the notification.
            Context appContext = AppContextHolder.getAppContext();
            IMainActivityRouter router = this.mainActivityRouter;
            if (router != null) {
                Intent intent = router.createIntent(appContext);
                intent.putExtra("extra_order_canceled", orderCancelNotice);
                // Request code 0 and update-current match showCancelNotification, so both paths
                // share and refresh one PendingIntent for the main-screen intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showNotification(appContext, 20, orderCancelNotice.title, orderCancelNotice.subtitle, pendingIntent, -2);
            }
        }
    }
}
