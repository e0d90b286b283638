/*
 * Receives each parsed push message, decides how to surface it, then hands it to type-specific
 * listeners. onMessage first lets an optional interceptor drop the message; for messageType "1" it
 * then chooses a system notification when the app is in the background, a top banner when it is in
 * the foreground, and separately a modal alert, each either delegated to a PushConfig strategy
 * member or done by the built-in show methods, which return 1 when something was shown and 0
 * otherwise. Those three results go to display statistics, and the message is finally dispatched
 * through the MessageDispatcher by its messageDataType. Listener and model registration only
 * forward to that dispatcher, so they must be done before messages arrive.
 */
package com.meituan.qcs.commonpush.dispatch;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.meituan.qcs.commonpush.PushConfig;
import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.commonpush.interfaces.MessageFilter;
import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonAlert;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.report.PushStatistics;
import com.meituan.qcs.commonpush.ui.CommonDialogBuilder;
import com.meituan.qcs.commonpush.ui.topsnackbar.TSnackbar;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.commonpush.utils.NotificationHelper;
import com.meituan.qcs.commonpush.utils.PushIntentFactory;
import com.meituan.qcs.commonpush.utils.PushLoggerFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonHandler implements MessageHandler<Object> {
    private static final String TAG = "CommonHandler";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to build intents and notifications; the listener classes read it through getContext.
     */
    private Context context;
    /**
     * 声音弹窗委托
     */
    @Nullable
    public PushConfig strategyHandler;
    /**
     * 拦截器
     */
    @Nullable
    public MessageFilter interceptor;
    /**
     * 消息分发中心
     */
    public MessageDispatcher registry;

    /**
     * The dispatcher is created here, so registration calls are valid right after construction;
     * when PatchProxy reports a redirect, the forwarded implementation replaces this whole body,
     * including creating the dispatcher.
     */
    public CommonHandler(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4dc4419f56e3cdd2200acd6d0979dfdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4dc4419f56e3cdd2200acd6d0979dfdb");
        } else {
            registry = new MessageDispatcher();
            this.context = context;
        }
    }

    /**
     * 注册监听消息回调
     *
     * @param type     消息类型(业务层统一定义)
     * @param listener 消息回调
     * @param <T>      消息内容类型
     */
    public final <T> void registerListener(String type, MessageHandler<T> listener) {
        if (PatchProxy.isSupport(new Object[]{type, listener}, this, changeQuickRedirect, false, "af06836afbdc89aa231ecd32f2edd12e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, listener}, this, changeQuickRedirect, false, "af06836afbdc89aa231ecd32f2edd12e");
        } else {
            // Listeners are keyed by the type string, and onMessage dispatches by messageDataType,
            // so the same string must be used on both sides for a listener to be reached.
            registry.registerHandler(type, listener);
        }
    }

    /**
     * 注销监听消息回调
     *
     * @param type     消息类型(业务层统一定义)
     * @param listener 消息回调
     * @param <T>      消息内容类型
     */
    public final <T> void unregisterListener(String type, MessageHandler<T> listener) {
        if (PatchProxy.isSupport(new Object[]{type, listener}, this, changeQuickRedirect, false, "10befd83047314df3e7ee325c3ae4e4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, listener}, this, changeQuickRedirect, false, "10befd83047314df3e7ee325c3ae4e4f");
        } else {
            registry.unregisterHandler(type, listener);
        }
    }

    /**
     * 注册消息内容 model
     *
     * @param type     消息类型(业务层统一定义)
     * @param dataType 消息对应的消息内容model
     */
    public final void registerType(String type, Class<?> dataType) {
        if (PatchProxy.isSupport(new Object[]{type, dataType}, this, changeQuickRedirect, false, "69886ef154f9c1199451ea761ad5706e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, dataType}, this, changeQuickRedirect, false, "69886ef154f9c1199451ea761ad5706e");
        } else {
            // Pairs a type string with the model class for its content; the mapping lives in the
            // dispatcher, not here.
            registry.registerType(type, dataType);
        }
    }

    /**
     * 注销消息内容 model
     *
     * @param type 消息类型(业务层统一定义)
     */
    public final void unregisterType(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "31793a46f4d61a200376b07ed524e789", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "31793a46f4d61a200376b07ed524e789");
        } else {
            registry.unregisterType(type);
        }
    }

    /**
     * 消息通知展示策略派发中心(优先级: 策略派发中心 > 回调)
     *
     * @param handler {@link PushConfig}
     */
    public final void setStrategyHandler(@Nullable PushConfig handler) {
        // Passing null makes every display route use the built-in show methods; a null member
        // inside the strategy does the same for its route only.
        this.strategyHandler = handler;
    }

    /**
     * 消息处理回调(如果设置了 {@link #interceptor} 会先给 interceptor 分发，剩下消息再处理)
     *
     * @param message 消息内容
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void onMessage(final CommonPushMessage<Object> message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "168676a2ea9175663956f232d94d0111", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "168676a2ea9175663956f232d94d0111");
            // The early return keeps a redirected call from also running the body below.
            return;
        }
        // A null message, or one without extra, is only logged: nothing is displayed, reported or
        // dispatched.
        if (message != null && message.extra != null) {
            // A true result from shouldShow drops the message entirely, before display, reporting
            // and dispatch.
            if (interceptor != null && interceptor.shouldShow(message)) {
                PushLoggerFacade.logWarning(TAG, "intercept message");
                return;
            }
            // A null callback counts as permission for every gated route below, so banner, alert
            // and strategy notifier all run when no callback is set.
            com.meituan.qcs.commonpush.interfaces.PushConfig callback = PushManager.getPushCallback();
            // Only messageType "1" goes through display and reporting; every other type skips
            // straight to dispatch.
            if (TextUtils.equals(message.extra.messageType, "1")) {
                //通知栏展示
                int showNotification = 0;
                //顶部bar展示
                int showTopBar = 0;
                //弹窗展示
                int showAlert = 0;
                // Example: show is 1, app in background, no strategy, notification built, alert
                // shown gives reportDisplay(message, 1, 0, 1). Any show value other than 1 skips
                // notification and banner and clears sound, so the alert and notifier steps below
                // see the message without sound.
                if (message.extra.show == 1) {
                    // At most one of showNotification and showTopBar can become non-zero, since
                    // background and foreground are exclusive branches.
                    if (ActivityLifecycleTracker.getInstance().inBackground) {
                        if (strategyHandler != null && strategyHandler.receiver != null) {
                            showNotification = strategyHandler.receiver.getPriority(message);
                        } else {
                            showNotification = showBackgroundNotification(message);
                        }
                    } else {
                        // The banner is attempted only when the callback accepts the message's
                        // banner-forbid strategy through hasTag.
                        if (callback == null || callback.hasTag(message.extra.verifyBannerForbidStrategy)) {
                            if (strategyHandler != null && strategyHandler.filter != null) {
                                showTopBar = strategyHandler.filter.getBadge(message);
                            } else {
                                showTopBar = showForegroundNotification(message);
                            }
                        }
                    }
                } else {
                    message.extra.sound = null;
                }
                // The alert route is independent of show and of background state; it is gated only
                // by isVibrate, and the built-in dialog still needs a live top activity.
                if (callback == null || callback.isVibrate()) {
                    if (strategyHandler != null && strategyHandler.store != null) {
                        showAlert = strategyHandler.store.getImportance(message);
                    } else {
                        showAlert = showCommonDialog(message);
                    }
                }
                // The notifier's return value is ignored and has no counter in the display report.
                if (callback == null || callback.isBlocked(message.extra.ttsForbidStrategy)) {
                    if (strategyHandler != null && strategyHandler.notifier != null) {
                        strategyHandler.notifier.getContent(message);
                    }
                }
                //上报业务统计
                PushStatistics.reportDisplay(message, showNotification, showTopBar, showAlert);
            }
            if (message.extra != null) {
                // Dispatch runs for every valid message, whether or not anything was displayed.
                registry.dispatch(message.extra.messageDataType, message);
                PushLoggerFacade.logInfo(TAG, "dispatch extra data");
            }
        } else {
            PushLoggerFacade.logWarning(TAG, "invalid commonPushMessage");
        }
    }

    /**
     * 展示后台推送
     *
     * @param message push消息
     * @return 1表示展示成功
     */
    @SuppressWarnings("unchecked")
    private int showBackgroundNotification(CommonPushMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "f81fa39e2b27c085936f3e5a5964d4e7", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "f81fa39e2b27c085936f3e5a5964d4e7");
        }
        if (message != null && message.extra != null) {
            // At least one of title or content is required; an empty title with content "Hi" still
            // shows, titled with the callback's channel id.
            if (TextUtils.isEmpty(message.title) && TextUtils.isEmpty(message.content)) {
                return 0;
            } else {
                com.meituan.qcs.commonpush.interfaces.PushConfig callback = PushManager.getPushCallback();
                // Without a callback there is no fallback URL or title, so nothing is shown and 0
                // is reported.
                if (callback == null) {
                    return 0;
                }
                try {
                    // An empty extra url falls back to the callback's channel name as the target;
                    // the intent is tagged with source "notification" and "1".
                    Intent intent = PushIntentFactory.createViewIntent(context,
                            TextUtils.isEmpty(message.extra.url) ? callback.getChannelName() : message.extra.url,
                            "notification",
                            "1",
                            message.extra.messageDataType, message.extraDataMessageId);
                    // Using uptime as the request code makes each PendingIntent distinct, so
                    // FLAG_UPDATE_CURRENT does not overwrite the intent of an earlier notification
                    // still in the tray; the int cast truncates, but only uniqueness between calls
                    // matters.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The message's hashCode is the notification id, so a later message with an
                    // equal hash replaces the shown entry instead of adding another.
                    NotificationHelper.showNotification(
                            context,
                            message.hashCode(),
                            TextUtils.isEmpty(message.title) ? callback.getChannelId() : message.title,
                            message.content,
                            pendingIntent,
                            -1
                    );
                    PushLoggerFacade.logInfo(TAG, "show background notification");
                    return 1;
                } catch (Exception e) {
                    // Any failure yields 0, which is what reportDisplay receives as
                    // showNotification.
                    PushLoggerFacade.logWarning(TAG, e.getMessage());
                    return 0;
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * 展示前台推送
     *
     * @param message push消息
     * @return 1表示展示成功
     */
    @SuppressWarnings("unchecked")
    private int showForegroundNotification(final CommonPushMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "dab44950eac33632d39a5a09ba6a3758", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "dab44950eac33632d39a5a09ba6a3758");
        }
        if (message != null && message.extra != null) {
            if (TextUtils.isEmpty(message.title) && TextUtils.isEmpty(message.content)) {
                return 0;
            } else {
                // The banner attaches to the top activity's content view; with no live activity
                // nothing is shown and 0 is returned.
                Activity activity = ActivityLifecycleTracker.getInstance().getTopActivity();
                if (activity == null || activity.isFinishing()) {
                    return 0;
                }
                TSnackbar banner = TSnackbar.make(
                        activity.findViewById(android.R.id.content),
                        message.title,
                        message.content,
                        0);
                // The image is set only for a non-empty URL, leaving a text-only banner otherwise.
                if (!TextUtils.isEmpty(message.extra.imageUrl)) {
                    banner.setImage(message.extra.imageUrl);
                }
                // The click listener keeps this activity so navigation starts from the screen that
                // showed the banner.
                banner.setAction(new ForegroundClickListener(this, activity, message));
                banner.show();
                PushLoggerFacade.logInfo(TAG, "show foreground notification");
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * 展示弹窗
     *
     * @param message 消息
     * @return 1表示展示成功
     */
    @SuppressWarnings("unchecked")
    private int showCommonDialog(CommonPushMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "061c6dd449420280e6985438594e3c38", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "061c6dd449420280e6985438594e3c38");
        }
        // Messages without commonAlert report showAlert as 0.
        if (message != null && message.extra != null && message.extra.commonAlert != null) {
            CommonAlert alert = message.extra.commonAlert;
            Activity activity = ActivityLifecycleTracker.getInstance().getTopActivity();
            if (activity == null || activity.isFinishing()) {
                return 0;
            }
            AlertDialog.Builder builder = new CommonDialogBuilder(activity);
            // Marked non-cancelable, so back presses and outside taps do not close it; only the
            // buttons added below can.
            builder
                    .setTitle(alert.title)
                    .setMessage(alert.subTitle)
                    .setCancelable(false);
            // Each button is added only when its text is non-empty; left text maps to the negative
            // button and right text to the positive one.
            if (!TextUtils.isEmpty(alert.leftBtnText)) {
                builder.setNegativeButton(alert.leftBtnText, new AlertNegativeListener(this, alert, activity, message));
            }

            if (!TextUtils.isEmpty(alert.rightBtnText)) {
                builder.setPositiveButton(alert.rightBtnText, new AlertPositiveListener(this, alert, activity, message));
            }
            builder.show();
            PushLoggerFacade.logInfo(TAG, "show common alert");
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Replaces any previous interceptor; null turns interception off.
     */
    public final void setInterceptor(MessageFilter interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void onData(Object message) {

    }

    /**
     * Static accessor so the listener classes in this package can reach the private context; a
     * null handler throws NullPointerException.
     */
    public static Context getContext(CommonHandler handler) {
        return handler.context;
    }
}
