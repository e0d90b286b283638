/*
 * Keeps a service's foreground notification in step with the driver's work status. onStart creates
 * the notification channel, shows the idle notification and registers for work status changes, and
 * onStop unregisters and hides the notification. Each status change builds a new UIStrategy and
 * shows it. A working driver gets the working notification. An idle driver gets an idle
 * notification on Android 8 and above, while on older versions the service simply leaves the
 * foreground. The service passed to onStart is kept for the status callbacks, which receive none.
 */
package com.meituan.qcs.r.service;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.splash.api.SplashRouter;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.WorkStatusListener;

public final class ServiceUIStrategy implements OnRoadService.OnRoadServiceCallback, WorkStatusListener {

    private static final String TAG = "ServiceUIStrategy";

    /**
     * Used both to create the channel and to build notifications on Android 8 and above, so the
     * two must stay the same.
     */
    public static final String CHANNEL_ID = "com.meituan.qcs.r.android.service_on_road_channel";

    public static final int NOTIFICATION_ID_WORKING = 16;

    public static final int NOTIFICATION_ID_IDLE = 17;

    /**
     * Sharing id 17 with the idle notification means the empty placeholder and the idle
     * notification replace each other rather than showing side by side.
     */
    public static final int NOTIFICATION_ID_FAKE = NOTIFICATION_ID_IDLE;

    /**
     * Null until onStart runs, then replaced on every work status change.
     */
    private UIStrategy strategy;

    private Service service;

    interface UIStrategy {

        void showNotification(Service service);

        void hideNotification(Service service);
    }

    public static boolean isNotificationChannelSupported() {
        return isOreoOrAbove();
    }

    @Override
    public final void onStart(Service service) {
        // Must be set before createNotificationChannel, which reads the system service from it.
        this.service = service;
        createNotificationChannel();
        // Always starts in the idle state; the listener registered below switches to the working
        // notification when a status change arrives.
        strategy = createStrategy(service, false);
        strategy.showNotification(service);
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(this);
    }

    @TargetApi(26)
    private void createNotificationChannel() {
        // Returning early below API 26 also keeps the NotificationChannel class from being touched
        // on versions that lack it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "QCS OnRoadService",
                NotificationManager.IMPORTANCE_LOW);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context
                .NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }


    @Override
    public final void onStop(Service service) {
        DriverManagerImpl.getInstance().getDriver().removeWorkStatusListener(this);
        // Guards against onStop arriving before onStart has chosen a strategy.
        if (strategy != null) {
            strategy.hideNotification(service);
        }
    }

    private UIStrategy createStrategy(Service service, boolean inService) {
        if (inService) {
            return new WorkingUIStrategy(service);
        }
        // For example, a status change to false gives OreoUIStrategy (notification id 17) on API
        // 26 and above, and DefaultUIStrategy (no notification) below it.
        return isOreoOrAbove() ? new OreoUIStrategy() : new DefaultUIStrategy();
    }

    private static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    public final void onWorkStatusChanged(boolean inService) {
        // The previous strategy is not hidden first; the new one is shown straight away with its
        // own notification id or stopForeground call.
        strategy = createStrategy(service, inService);
        strategy.showNotification(service);
    }

    /** A notification builder on the service's channel (channels exist from Android 8 on). */
    static Notification.Builder newBuilder(Service service) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                ? new Notification.Builder(service, CHANNEL_ID) : new Notification.Builder(service);
    }

    // Puts the service in the foreground with an empty, minimum-priority notification.
    public static void showFakeForeground(Service service) {
        // When no config is registered, the notification is built without a small icon.
        OnRoadServiceConfig config = ServiceLocator.getDefaultService(OnRoadServiceConfig.class);
        try {
            Notification.Builder businessNotification = newBuilder(service)
                    .setContentTitle("")
                    .setContentText("")
                    .setPriority(Notification.PRIORITY_MIN);
            if (config != null) {
                int iconRes = config.getNotificationSmallIcon();
                businessNotification.setSmallIcon(iconRes);
            }
            service.startForeground(NOTIFICATION_ID_FAKE, businessNotification.build());
        } catch (Exception e) {
            // Failures are logged and not rethrown, so callers such as hideNotification still go
            // on to call stopForeground.
            Logger.error(TAG, "fake foreground", e);
        }
    }

    static class DefaultUIStrategy implements UIStrategy {

        private DefaultUIStrategy() {
        }

        @Override
        public void showNotification(Service service) {
            // Passing true also removes the notification, so an idle service below Android 8 runs
            // without foreground status.
            service.stopForeground(true);
        }

        @Override
        public void hideNotification(Service service) {
        }
    }

    static final class OreoUIStrategy extends DefaultUIStrategy {

        private OnRoadServiceConfig config;
        private SplashRouter splashRouter;

        private OreoUIStrategy() {
            // Looked up once per strategy; a null result skips the icon or the tap intent when
            // showing.
            config = ServiceLocator.getDefaultService(OnRoadServiceConfig.class);
            splashRouter = ServiceLocator.getDefaultService(SplashRouter.class);
        }

        @Override
        public final void showNotification(Service service) {
            final String appName = service.getString(R.string.app_name);
            final Notification.Builder builder = newBuilder(service)
                    .setContentTitle(appName)
                    .setContentText("点击出车开始听单")
                    .setPriority(Notification.PRIORITY_LOW)
                    .setColor(service.getResources().getColor(R.color.colorPrimary));
            if (config != null) {
                int iconRes = config.getNotificationSmallIcon();
                builder.setSmallIcon(iconRes);
            }
            if (splashRouter != null) {
                Intent intent = splashRouter.getLaunchIntent(service);
                if (intent != null) {
                    // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this
                    // intent's extras instead of keeping the old ones.
                    int requestCode = (int) TimeUtils.currentTimeMillis() / 1000;
                    PendingIntent pendingIntent = PendingIntent.getActivity(service, requestCode,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                }
            }
            try {
                // Calling startForeground again with id 17 updates the same notification rather
                // than adding one.
                service.startForeground(NOTIFICATION_ID_IDLE, builder.build());
            } catch (Exception e) {
                Logger.error(TAG, "work off foreground", e);
            }
        }

        @Override
        public final void hideNotification(Service service) {
            // Enters the foreground with the empty placeholder under the same id as the idle
            // notification, then leaves it and removes the notification.
            showFakeForeground(service);
            service.stopForeground(true);
        }
    }

    static final class WorkingUIStrategy implements UIStrategy {

        private OnRoadServiceConfig config;
        private SplashRouter splashRouter;
        private Service service;

        /**
         * Created once and reused, so each call to showWorkingNotification overwrites the fields
         * on the same builder.
         */
        private Notification.Builder builder;

        private WorkingUIStrategy(Service service) {
            config = ServiceLocator.getDefaultService(OnRoadServiceConfig.class);
            splashRouter = ServiceLocator.getDefaultService(SplashRouter.class);
            this.service = service;
            builder = newBuilder(service);
        }

        public final void showWorkingNotification() {
            final String appName = service.getString(R.string.app_name);
            builder.setContentTitle(appName)
                    .setContentText("服务运行中")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setColor(service.getResources().getColor(R.color.colorPrimary));
            if (config != null) {
                int iconRes = config.getNotificationSmallIcon();
                builder.setSmallIcon(iconRes);
            }
            if (splashRouter != null) {
                Intent intent = splashRouter.getLaunchIntent(service);
                if (intent != null) {
                    int requestCode = (int) TimeUtils.currentTimeMillis() / 1000;
                    PendingIntent pendingIntent = PendingIntent.getActivity(service, requestCode,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                }
            }
            try {
                // Id 16 keeps the working notification separate from the idle and placeholder
                // notifications under id 17.
                service.startForeground(NOTIFICATION_ID_WORKING, builder.build());
            } catch (Exception e) {
                Logger.error(TAG, "work on foreground", e);
            }
        }

        @Override
        public final void showNotification(Service service) {
            showWorkingNotification();
        }

        @Override
        public final void hideNotification(Service service) {
            // Only on Android 8 and above is the placeholder shown before leaving the foreground;
            // older versions just call stopForeground.
            if (isNotificationChannelSupported()) {
                showFakeForeground(service);
            }
            service.stopForeground(true);
        }
    }
}
