/*
 * Runs a started service that receives user and configuration values in an intent extra and passes
 * them on to ShadowManager. start packs a ShadowServiceIntentExtra into an intent and launches the
 * service through ServiceHelper using the application context. Each onStartCommand reads the extra
 * back, stores the user info with ShadowManager.saveUserInfo, then calls startChannel with the
 * requested interval. The service does not support binding, so onBind returns null.
 */
package com.meituan.banma.shadow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The type Shadow service.
 */
public class ShadowService extends Service {
    /**
     * The constant KEY_SHADOW_INTENT_EXTRA.
     */
    public static final String KEY_SHADOW_INTENT_EXTRA = "KEY_SHADOW_INTENT_EXTRA";
    /**
     * The constant TAG.
     */
    public static final String TAG = "ShadowService";
    /**
     * The constant changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback passed to startChannel when the extra's getConfigInterval is zero or negative.
     */
    private static int DEFAULT_INTERVAL = 5;
    private static final int FOREGROUND_SERVICE_NOTIFICATION_ID = 904;

    public static void start(Context context, ShadowServiceIntentExtra shadowServiceIntentExtra) {
        if (PatchProxy.isSupport(new Object[]{context, shadowServiceIntentExtra}, null, changeQuickRedirect, true, "2bd1e9e80a68c43dba611c6cb7ce0d50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, shadowServiceIntentExtra}, null, changeQuickRedirect, true, "2bd1e9e80a68c43dba611c6cb7ce0d50");
            return;
        }
        try {
            Intent intent = new Intent(context, ShadowService.class);
            intent.putExtra(KEY_SHADOW_INTENT_EXTRA, shadowServiceIntentExtra);
            // ServiceHelper already skips null values and logs its own failures. A null context
            // throws here, while the application context is fetched, and is logged by the catch
            // below.
            ServiceHelper.startService(context.getApplicationContext(), intent);
        } catch (Exception e) {
            ShadowLog.e("shadow", Log.getStackTraceString(e));
        }
    }

    @Override // android.app.Service
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06c4ea77b060dd8305a03e038124ee4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06c4ea77b060dd8305a03e038124ee4a");
        } else {
            super.onCreate();
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, Integer.valueOf(flags), Integer.valueOf(startId)}, this, changeQuickRedirect, false, "471d94ff6239749cf426677d965219b9", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, Integer.valueOf(flags), Integer.valueOf(startId)}, this, changeQuickRedirect, false, "471d94ff6239749cf426677d965219b9")).intValue();
        }
        // A null intent, which the system can pass when it restarts a sticky service, skips all
        // setup.
        if (intent != null) {
            ShadowServiceIntentExtra shadowServiceIntentExtra = (ShadowServiceIntentExtra) intent.getSerializableExtra(KEY_SHADOW_INTENT_EXTRA);
            int getConfigInterval = shadowServiceIntentExtra.getConfigInterval;
            // For example, 0 or -3 become DEFAULT_INTERVAL (5), while 10 passes through unchanged.
            if (getConfigInterval <= 0) {
                getConfigInterval = DEFAULT_INTERVAL;
            }
            // The user info is stored first, so it stays saved even if startChannel then throws.
            ShadowManager.saveUserInfo(shadowServiceIntentExtra.mtuserid, shadowServiceIntentExtra.phone, shadowServiceIntentExtra.token, shadowServiceIntentExtra.cityid, shadowServiceIntentExtra.accessKey, shadowServiceIntentExtra.appKey);
            try {
                ShadowManager.getInstance().startChannel(getConfigInterval);
            } catch (Exception e) {
                // When startChannel fails, the failure is logged as a warning and the service
                // keeps running.
                ShadowLog.w(TAG, e);
            }
        }
        // 1 is Service.START_STICKY, so the system may recreate the service after killing it and
        // call this method again with a null intent.
        return 1;
    }

    @Override // android.app.Service
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0f1a13c48f0175e4951c65d9a75834d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0f1a13c48f0175e4951c65d9a75834d");
        } else {
            super.onDestroy();
        }
    }
}
