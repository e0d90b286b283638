/*
 * Android service that stays alive while the driver is on the road and passes its lifecycle on to
 * a fixed set of callbacks. The constructor builds the list of OnRoadServiceCallback instances
 * (ServiceUIStrategy, LocateServiceManager, AppStatusUploader). onCreate calls onStart on each in
 * that order and then subscribes to login-state changes; onDestroy calls onStop on each in the
 * same order and unsubscribes. A logout stops the service from inside, and the static start and
 * stop helpers let other code control it, using startForegroundService on API 26 and above.
 */
package com.meituan.qcs.r.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class OnRoadService extends Service {

    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "OnRoadService";
    private LoginStateListener logoutListener;

    /**
     * Service 创建和销毁时的回调
     */
    public interface OnRoadServiceCallback {
        void onStart(Service service);
        void onStop(Service service);
    }
    /**
     * Filled once in the constructor and never changed, so onCreate and onDestroy notify the same
     * callbacks in the same order.
     */
    private List<OnRoadServiceCallback> lifecycleListeners;

    public OnRoadService() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d1ba4ed26d344801addbea98a90e9477", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d1ba4ed26d344801addbea98a90e9477");
            return;
        }
        // Only onLogout acts; the other three LoginStateListener methods are empty.
        logoutListener = new LoginStateListener() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onLogUpdate() {
            }

            @Override
            public void onLogout() {
                Logger.trace(TAG, "receive_logout");
                // On API 26+ the service was started with startForegroundService, and the platform
                // expects startForeground to follow, so ServiceUIStrategy.showFakeForeground is
                // called before stopping on those versions.
                if (needsForeground()) {
                    ServiceUIStrategy.showFakeForeground(OnRoadService.this);
                }
                // stopSelf leads to onDestroy, which runs every callback's onStop and removes this
                // listener.
                OnRoadService.this.stopSelf();
            }

            @Override
            public void onLogCancel() {
            }
        };
        lifecycleListeners = new ArrayList<>();
        // Order matters: onStart and onStop both walk this list from first to last.
        lifecycleListeners.add(new ServiceUIStrategy());
        lifecycleListeners.add(new LocateServiceManager());
        lifecycleListeners.add(new AppStatusUploader());
    }

    private void registerLogoutListener() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0408d6f0f69001058f684f3d3c850b6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0408d6f0f69001058f684f3d3c850b6f");
            return;
        }
        // Added in onCreate and removed in onDestroy, so the listener is attached only while the
        // service exists.
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(logoutListener);
    }

    @Override
    public void onCreate() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "defe2d5ea9a6131f18b821cca2e98de4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "defe2d5ea9a6131f18b821cca2e98de4");
            return;
        }
        super.onCreate();
        // Callbacks start before the logout listener is added; AppStatusUploader.onStart, for
        // example, registers its broadcast receiver at this point.
        for (OnRoadServiceCallback callback : lifecycleListeners) {
            callback.onStart(this);
        }
        registerLogoutListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. The intent is
        // ignored, so repeated start calls only reach this method; the setup in onCreate runs once
        // per instance.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "04b3abe023fafdaefeab633a853ad296", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "04b3abe023fafdaefeab633a853ad296");
            return;
        }
        super.onDestroy();
        // Callbacks are stopped in the order they were started, not in reverse.
        for (OnRoadServiceCallback callback : lifecycleListeners) {
            callback.onStop(this);
        }
        DriverManagerImpl.getInstance().getDriver().removeLoginStateListener(logoutListener);
    }

    public static void start(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "4c2fcab137bc3d141496aaacdbb49294", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "4c2fcab137bc3d141496aaacdbb49294");
            return;
        }
        Intent i = new Intent(context, OnRoadService.class);
        try {
            // From API 26 a background app may not call startService, so startForegroundService is
            // used. Exceptions from either call, such as start restrictions, are only logged, and
            // the service does not start.
            if (isOreoOrAbove()) {
                context.startForegroundService(i);
            } else {
                context.startService(i);
            }
        } catch (Exception e) {
            Logger.trace(TAG, "start_failed: " + e);
        }
    }

    /**
     * Same check as needsForeground.
     */
    private static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static void stop(Context context) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "244cdee327ae9f77d922b192a2f64959", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "244cdee327ae9f77d922b192a2f64959");
            return;
        }
        Intent i = new Intent(context, OnRoadService.class);
        // If the service is running this ends in onDestroy; otherwise the call has no effect.
        context.stopService(i);
    }

    /**
     * Public twin of isOreoOrAbove; the logout path uses it to decide whether the foreground step
     * is needed.
     */
    public static boolean needsForeground() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is controlled only through start and
        // stop.
        return null;
    }

}
