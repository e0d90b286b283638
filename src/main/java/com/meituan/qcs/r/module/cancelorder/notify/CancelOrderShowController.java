/*
 * Turns order-cancel pushes into voice, notification, toast and main-screen alerts for the
 * driver's current or pre-booked order. register subscribes the singleton to both the going-order
 * manager and the notice dispatcher for the on-going and pre-order types. onOrderCanceled matches
 * the cancelled id against the current order of each type and picks the on-going path or the
 * pre-order path. The on-going path fills missing texts and plays a sound. In the background it
 * posts notification 20 and launches the main screen; in the foreground it only opens the main
 * screen. New orders and on-road state changes dismiss notification 20.
 */
package com.meituan.qcs.r.module.cancelorder.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.annotation.path.SnifferForward;
import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.commonpush.utils.NotificationHelper;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.andorid.order.datasource.OrderNoticeDispatcher;
import com.meituan.qcs.rider.module.base.ActivityUtils2;
import com.meituan.qcs.r.module.bean.order.cancel.OrderCancelNotice;
import com.meituan.qcs.r.module.cancelorder.ICancelOrderModuleConfig;
import com.meituan.qcs.r.module.cancelorder.R;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.order.going.GoingOrder;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;

/**
 * Cancel order push show controller
 *
 */
public final class CancelOrderShowController implements OrderNoticeDispatcher.OrderCancelListener, GoingOrderManager.Callback2 {

    /**
     * Built eagerly when the class loads, so the constructor's two service lookups run once.
     */
    private static CancelOrderShowController INSTANCE = new CancelOrderShowController();

    private static final String TAG = "CancelOrderShowController";

    /**
     * Supplies the sound type; when null, neither cancel path plays any voice.
     */
    @Nullable
    private ICancelOrderModuleConfig config;

    /**
     * Builds the main-screen intent; when null, all three main-screen methods do nothing, so the
     * on-going path yields no notification or screen.
     */
    @Nullable
    private IMainActivityRouter mainActivityRouter;

    public static CancelOrderShowController getInstance() {
        return INSTANCE;
    }

    public CancelOrderShowController() {
        config = ServiceLocator.getDefaultService(ICancelOrderModuleConfig.class);
        mainActivityRouter = ServiceLocator.getDefaultService(IMainActivityRouter.class);
    }

    /**
     * Must run before cancels can be delivered; it subscribes to both order types in both sources.
     */
    public void register() {
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_ON_GOING);
        GoingOrderManager.getInstance().addCallback(this, OrderType.TYPE_PRE);
        OrderNoticeDispatcher.getInstance().addOrderCancelListener(this, OrderType.TYPE_ON_GOING);
        OrderNoticeDispatcher.getInstance().addOrderCancelListener(this, OrderType.TYPE_PRE);
    }

    @Override
    public void onOrderAdded(@NonNull GoingOrder order) {
        // A newly added order makes an earlier cancel notification (id 20) stale, so it is
        // dismissed; the pre-order reminder (id 21) is left alone.
        cancelOrderNotification();
    }

    @Override
    public void onOrderRemoved(@NonNull GoingOrder order) {
    }

    @Override
    public void onStateChanged(@NonNull GoingOrder order) {
        // Only a move to on-road dismisses the cancel notification; other state changes leave it
        // showing.
        if (order.getStatus().isOnRoad()) {
            cancelOrderNotification();
        }
    }

    @Override
    public void onOrderCanceled(@NonNull String orderId, @NonNull OrderCancelNotice notice) {
        Logger.debug("order", "order canceled:" + orderId);
        GoingOrder gOrder = GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_ON_GOING);
        GoingOrder preOrder = GoingOrderManager.getInstance().getCurrentOrder(OrderType.TYPE_PRE);

        // Checks run in order. Example: on-going order "A" and pre-order "B". Cancelling "A" takes
        // the on-going path, "B" the pre-order path, and "C" is only logged. With no on-going
        // order, an unmatched id such as "C" still takes the on-going path, even if a pre-order
        // exists.
        if (gOrder != null && gOrder.getOrderId().equals(orderId)) {
            notifyOrderCanceled(notice);
        } else if (preOrder != null && preOrder.getOrderId().equals(orderId)) {
            notifyPreOrderCanceled(notice);
        } else if (gOrder == null) {
            notifyOrderCanceled(notice);
        } else {
            Logger.error(TAG, "onOrderCanceled notify fail --- will be canceled order is not same with " +
                    " gOrder or preOrder, orderId: " + orderId +
                    " gOrderId: " + (gOrder == null ? "null" : gOrder.getOrderId()) +
                    "preOrderId: " + (preOrder == null ? "null" : preOrder.getOrderId()));
        }
    }

    /**
     * 通知用户订单已经被取消
     */
    private void notifyOrderCanceled(OrderCancelNotice notice) {
        // Must run first: the sound, the notification and the main-screen extra all read the
        // filled texts, and the notice object itself is changed.
        fillDefaultNoticeText(notice);

        boolean isBackground = ActivityTracker.getInstance().isBackground();
        playVoiceReminder(notice.broadcasting);

        // In the background, both a tappable notification and a direct launch are attempted; in
        // the foreground, only the direct launch.
        if (isBackground) {
            showActivityNotification(notice);
            showActivityInBackground(notice);
        } else {
            showActivityInForeground(notice);
        }
    }

    /**
     * 订单不存在，预约单提醒
     */
    private void notifyPreOrderCanceled(OrderCancelNotice notice) {
        Context context = AppContextHolder.getAppContext();

        // Here the notice may be null; a null or empty broadcasting text falls back to the
        // reminder title string, and the notice is not modified.
        String message = (notice != null && (!TextUtils.isEmpty(notice.broadcasting))) ?
                notice.broadcasting : context.getString(R.string.cancel_pre_order_reminder_title);
        // voice
        SoundSession.Builder builder = new SoundSession.Builder();
        builder.addRawRes(R.raw.cancel_order)
                .addText(2, message);
        // Without config nothing is played, but the notification, toast and order removal below
        // still happen.
        if (config != null) {
            builder.setType(config.getMaxVersion());
            QcsSoundsPlayerHandler.getInstance().play(builder.build());
        }


        if (ActivityTracker.getInstance().isBackground()) {
            notificationOrderNotFoundReminder(notice);
        } else {
            Activity topActivity = ActivityTracker.getInstance().getTopActivity();
            // The toast shows only over a live top activity; otherwise the foreground case gives
            // no visual alert.
            if (topActivity != null && !ActivityUtils2.isActivityDead(topActivity)) {
                ToastUtils2.showEmphasisRes(topActivity, R.string.cancel_pre_order_reminder_title);
            }
        }

        // The pre-order is removed from the manager after the alerts, in both branches; a null
        // notice skips removal.
        if (notice != null) {
            GoingOrderManager.getInstance().removeOrder(notice.orderId, OrderType.TYPE_PRE);
        }
    }

    private void notificationOrderNotFoundReminder(OrderCancelNotice notice) {
        Context context = AppContextHolder.getAppContext();
        // These checks test only for null, not empty, so an empty title or subtitle is shown as
        // is, unlike fillDefaultNoticeText, which replaces empty strings.
        String title = (notice != null && notice.title != null) ?
                notice.title : context.getString(R.string.cancel_pre_order_reminder_title);
        String subtitle = (notice != null && notice.subtitle != null) ?
                notice.subtitle : context.getString(R.string.cancle_pre_order_reminder_content);
        PendingIntent piActivity = null;
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        // Tapping reopens the class of whatever activity was on top, reused via SINGLE_TOP if it
        // is still on top; with no tracked activity, the notification has no tap action.
        if (topActivity != null) {
            Intent intent = new Intent(AppContextHolder.getAppContext(), topActivity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            piActivity = PendingIntent.getActivity(AppContextHolder.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Uses id 21, separate from 20, so cancelOrderNotification never clears this reminder.
        NotificationHelper.showNotification(context, 21, title, subtitle, piActivity, Notification.PRIORITY_MIN);
    }

    /**
     * 取消订单被取消的通知
     */
    public void cancelOrderNotification() {
        Context context = AppContextHolder.getAppContext();
        // Clears only id 20, the notification posted by showActivityNotification.
        NotificationHelper.cancelNotification(context, 20);
    }

    /**
     * 后台时显示弹窗
     *
     * @param notice 取消订单通知
     */
    @SnifferForward(business = "onroad",
            type = "type_show_background",
            module = "order_cancel_notify",
            targetClass = "com.meituan.qcs.r.module.homepage.mainpage.MainActivity")
    private void showActivityInBackground(@NonNull OrderCancelNotice notice) {
        Context context = AppContextHolder.getAppContext();
        // 首页路由
        if (mainActivityRouter != null) {
            Intent intent = mainActivityRouter.createIntent(context);
            intent.putExtra("extra_order_canceled", notice);

            try {
                // Request code 1 keeps this one-shot PendingIntent distinct from the
                // notification's request-code-0 one built from the same intent, so sending it
                // leaves the notification's tap action intact. If it was cancelled, the code falls
                // back to a plain startActivity; any failure is only logged.
                PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT).send();
            } catch (PendingIntent.CanceledException e) {
                Logger.error(TAG, "showActivityFromBack - PendingIntent.CanceledException: " + e.getMessage());

                try {
                    context.startActivity(intent);
                } catch (Exception e1) {
                    Logger.error(TAG, "showActivityFromBack - startActivities.Exception: " + e1.getMessage());
                }
            }
        }
    }

    /**
     * 前台时显示弹窗
     *
     * @param notice 取消通知
     */
    @SnifferForward(business = "onroad",
            type = "type_show_foreground",
            module = "order_cancel_notify",
            targetClass = "com.meituan.qcs.r.module.homepage.mainpage.MainActivity")
    public void showActivityInForeground(@NonNull OrderCancelNotice notice) {
        Context context = AppContextHolder.getAppContext();
        // 首页路由
        if (mainActivityRouter != null) {
            Intent intent = mainActivityRouter.createIntent(context);
            // The notice travels under the "extra_order_canceled" key, the same key the other two
            // main-screen methods use.
            intent.putExtra("extra_order_canceled", notice);
            context.startActivity(intent);
        }
    }

    /**
     * 显示通知
     *
     * @param notice 取消订单通知
     */
    private void showActivityNotification(@NonNull OrderCancelNotice notice) {
        Context context = AppContextHolder.getAppContext();
        // 首页路由
        if (mainActivityRouter != null) {
            Intent intent = mainActivityRouter.createIntent(context);
            intent.putExtra("extra_order_canceled", notice);
            // With request code 0 and FLAG_UPDATE_CURRENT, a later cancel replaces the extras of
            // an existing matching PendingIntent, so tapping opens the newest notice.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Title and subtitle are non-empty here because fillDefaultNoticeText already ran on
            // this notice.
            NotificationHelper.showNotification(context, 20, notice.title, notice.subtitle, pendingIntent, Notification.PRIORITY_MIN);
        }
    }

    /**
     * 播放语音，支持Version
     *
     * @param tts 播放的文本
     */
    private void playVoiceReminder(String tts) {
        SoundSession.Builder builder = new SoundSession.Builder();
        // The cancel tone resource is queued before the spoken text.
        builder.addRawRes(R.raw.cancel_order)
                .addText(2, tts);

        if (config != null) {
            // On-going cancels use getMinVersion as the sound type, while
            // pre-order cancels use getMaxVersion.
            builder.setType(config.getMinVersion());
            QcsSoundsPlayerHandler.getInstance().play(builder.build());
        }
    }

    /**
     * 填充默认消息文案
     *
     * @param notice 取消订单通知
     */
    private void fillDefaultNoticeText(OrderCancelNotice notice) {
        Context context = AppContextHolder.getAppContext();

        // TextUtils.isEmpty treats null and "" alike, so either is replaced with the default
        // string.
        if (TextUtils.isEmpty(notice.title)) {
            notice.title = context.getString(R.string.cancelorder_reminder_title);
        }
        if (TextUtils.isEmpty(notice.subtitle)) {
            notice.subtitle = context.getString(R.string.cancelorder_reminder_content);
        }
        if (TextUtils.isEmpty(notice.broadcasting)) {
            notice.broadcasting = context.getString(R.string.cancelorder_user_cancel_reminder);
        }
    }
}
