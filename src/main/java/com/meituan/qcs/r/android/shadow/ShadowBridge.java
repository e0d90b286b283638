/*
 * Static glue between the app and the shadow SDK. init starts ShadowManager and records whether
 * sniff results are throttled. startShadowService launches ShadowService with the current driver's
 * fields, then keeps ShadowUserInfo in step through login and count listeners. sniff returns an
 * Arbiter environment string, gated by a remote config switch. The post methods forward sniff
 * reports only after init has run, and since all state sits in static fields, sniff reuses results
 * only if init passed true.
 */
package com.meituan.qcs.r.android.shadow;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.android.time.TimeUtils;
import com.meituan.banma.arbiter.Arbiter;
import com.meituan.banma.shadow.ShadowManager;
import com.meituan.banma.shadow.ShadowService;
import com.meituan.banma.shadow.ShadowServiceIntentExtra;
import com.meituan.banma.shadow.ShadowUserInfo;
import com.meituan.banma.shadow.session.LocationRecord;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.LocationTransformer;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.CountChangeListener;
import com.meituan.qcs.r.user.listener.LoginStateListener;

import java.util.ArrayList;

public final class ShadowBridge {
    private static final String TAG = "QcsShadowManager";

    private static boolean initialized;
    private static boolean sniffThrottleEnabled;
    /**
     * Time of the last real Arbiter call, compared against sniffIntervalMillis when throttling; it
     * starts at 0, so the first throttled call always sniffs.
     */
    private static long lastSniffTime;
    private static long sniffIntervalMillis = 60 * 1000;
    /**
     * Result handed back by throttled calls inside the interval; it starts empty.
     */
    private static String lastSniffResult = "";

    /**
     * Fixed values passed as the last and first arguments of ShadowServiceIntentExtra in
     * startShadowService.
     */
    private static final String APP_FLAG = "1";
    private static final int APP_TYPE = 10;

    private static boolean started;

    public static void init(Context context, boolean enableLog, boolean sniffThrottle) {
        //直接走了com.meituan.banma.shadow.ShadowManager.init(android.content.Context, java.lang.String, boolean)
        ShadowManager.init(context, ChannelUtils.getValue(MApplication.getContext(), "mtbuildtime"), enableLog);
        // Only after this flag is set does postSniffAppEnv forward anything to ShadowManager.
        initialized = true;
        // The sniffThrottle argument decides whether sniff reuses its result within one interval.
        sniffThrottleEnabled = sniffThrottle;
        started = true;
    }

    /**
     * Reads the driver once for the initial intent extras, then relies on the registered listeners
     * to push later changes into ShadowUserInfo.
     */
    public static void startShadowService() {
        final Driver driver = DriverManagerImpl.getInstance().getDriver();
        final String mtuserid = driver.getVehicleNo();
        final String token = driver.getVehicleModel();
        // The city id extra is the completed order count as text, for example 42 becomes "42"; the
        // count listener below updates it afterwards.
        String cityId = String.valueOf(driver.getCompletedOrders());
        String rt = "YOUR_SHADOW_RT";
        String uid = "YOUR_SHADOW_UID";
        driver.addLoginStateListener(new LoginStateListener() {
            @Override
            public void onLogin() {
                // Re-reads the driver on login instead of reusing the values captured at start, so
                // the newly logged-in account's fields reach ShadowUserInfo.
                ShadowUserInfo.setMtuserid(driver.getVehicleNo());
                ShadowUserInfo.setToken(driver.getVehicleModel());
                Logger.trace(TAG, "Shadow onLogin");
            }

            @Override
            public void onLogout() {
                ShadowManager.clearUserInfo();
                Logger.trace(TAG, "Shadow onLogout");
            }

            @Override
            public void onLogCancel() {

            }

            @Override
            public void onLogUpdate() {

            }
        });
        driver.addCountChangeListener(new CountChangeListener() {
            @Override
            public void onCountChanged(int old, int n) {
                Logger.trace(TAG, "onDriverCityIdChanged old:" + old + ",new:" + n);
                // Only the city id is updated, again as the string form of the new count.
                ShadowUserInfo.setCityId(String.valueOf(n));
            }
        });

        ShadowService.start(MApplication.getContext(),
                new ShadowServiceIntentExtra(APP_TYPE, mtuserid, "", token, cityId, rt, uid, APP_FLAG));
    }

    /**
     * Adds a pass-through filter to the location client: each location is counted by
     * LocationRecord and returned unchanged, so later consumers see the same object.
     */
    private static void registerLocationListener() {
        LocationStrategy.getClient(MApplication.getContext()).addFilter(new LocationTransformer() {
            @Override
            public QcsLocation transform(@NonNull QcsLocation location, @NonNull LocationOptions options) {
                LocationRecord.countLocation(location);
                return location;
            }
        });
    }

    public static String sniff() {
        // With the remote switch off, returns an empty string without calling Arbiter or changing
        // the cached result.
        if (!HornConfigFetcher.getInstance().getConfig().sniffEnabled) {
            return "";
        }
        try {
            if (sniffThrottleEnabled) {
                long now = TimeUtils.currentTimeMillis();
                // The test is strictly greater than: with the 60 000 ms interval, a call 60 000 ms
                // after the last sniff reuses the cache and one at 60 001 ms sniffs again;
                // lastSniffTime moves only when a new sniff runs.
                if (now - lastSniffTime > sniffIntervalMillis) {
                    lastSniffResult = Arbiter.sniff(MApplication.getContext(), new ArrayList<String>(), 1);
                    lastSniffTime = now;
                }
            } else {
                lastSniffResult = Arbiter.sniff(MApplication.getContext(), new ArrayList<String>(), 1);
            }
            return lastSniffResult;
        } catch (Error e) {
            return "";
        }
    }

    /**
     * Same report with an empty bill id.
     */
    public static void postSniffEnv(String api) {
        postSniffAppEnv("", api);
    }

    public static void postSniffAppEnv(String billId, String api) {
        // Calls made before init are dropped silently; SDK exceptions are logged, not rethrown.
        if (initialized) {
            try {
                ShadowManager.getInstance().postSniffAppEnv(billId, api);
            } catch (Exception e) {
                Logger.trace(TAG, e.toString());
            }
        }
    }
}
