/*
 * Keeps the screen monitor configuration fetched through Horn in one shared instance. init records
 * the environment and registers a Horn callback whose query carries city, driver and mt ids. Each
 * changed payload is parsed into a new configuration, which replaces the current one and is pushed
 * to subscribers. Requests read the current snapshot through getScreenMonitorConfig, while
 * getObservable lets callers react to later updates on the main thread. Before the first callback,
 * and after any payload that fails to parse, the configuration is a freshly constructed
 * ScreenMonitorConfig.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.config;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.screenmonitor.config.model.ScreenMonitorConfig;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * 使用horn配置拉取
 */
public class ScreenMonitorHornConfigFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScreenMonitorConfigInitor.IScreenConfigEnvironment mEnvironment;
    private static final String HORN_TYPE = "qcsr_screen_monitor";
    /**
     * Replaced as a whole on each update rather than changed in place, so anyone holding an older
     * reference keeps the older values.
     */
    private ScreenMonitorConfig mScreenMonitorConfig;
    /**
     * A PublishSubject replays nothing, so a subscriber sees only configurations published after
     * it subscribes.
     */
    private PublishSubject<ScreenMonitorConfig> mScreenMonitorConfigPublishSubject;


    private ScreenMonitorHornConfigFetcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2136cc22d6b61f203499f03e9535494", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2136cc22d6b61f203499f03e9535494");
            return;
        }
        // Starting with a default object lets getScreenMonitorConfig return a config before Horn
        // has delivered anything.
        mScreenMonitorConfig = new ScreenMonitorConfig();
        this.mScreenMonitorConfigPublishSubject = PublishSubject.create();
    }

    public static ScreenMonitorHornConfigFetcher getInstance() {
        // Holder-class idiom: the instance is created when Instance is first initialized, which
        // the JVM performs once and thread-safely.
        return ScreenMonitorHornConfigFetcher.Instance.sInstance;
    }


    public void init(Context context, ScreenMonitorConfigInitor.IScreenConfigEnvironment screenConfigEnvironment) {
        if (PatchProxy.isSupport(new Object[]{context, screenConfigEnvironment}, this, changeQuickRedirect, false, "4d1d2dcf7e30b393bde61c58a4b2a96d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, screenConfigEnvironment}, this, changeQuickRedirect, false, "4d1d2dcf7e30b393bde61c58a4b2a96d");
            return;
        }
        // The environment must be stored before register, because makeQueryMap reads it when the
        // callback is registered.
        this.mEnvironment = screenConfigEnvironment;
        com.meituan.android.common.horn.Horn.init(context);
        register();
    }


    public Observable<ScreenMonitorConfig> getObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "612cde62c4fc4a4b1791ae3b4bc3f672", 4611686018427387904L)) {
            return (Observable<ScreenMonitorConfig>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "612cde62c4fc4a4b1791ae3b4bc3f672");
        }
        // onBackpressureDrop discards updates that a slow subscriber cannot take, and observeOn
        // moves delivery to the Android main thread.
        return mScreenMonitorConfigPublishSubject.asObservable().onBackpressureDrop().observeOn(AndroidSchedulers.mainThread());
    }

    public ScreenMonitorConfig getScreenMonitorConfig() {
        return mScreenMonitorConfig;
    }

    /*注册horn回调*/
    public void register() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "168acbe0036d897a238b7c86034a79c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "168acbe0036d897a238b7c86034a79c0");
            return;
        }
        Horn.register(HORN_TYPE, new HornCallback() {
            @Override
            public void onChanged(boolean b, String config) {
                if (PatchProxy.isSupport(new Object[]{b, config}, this, changeQuickRedirect, false, "10bd32ab908f6f397f000818ce906cc7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{b, config}, this, changeQuickRedirect, false, "10bd32ab908f6f397f000818ce906cc7");
                    return;
                }
                // A false flag ends the callback here, leaving the stored configuration and the
                // subscribers untouched.
                if (!b) {
                    return;
                }
                // The update runs even for an empty payload; Gson returns null for empty input,
                // which resets the configuration to the default.
                updateHornConfig(config);
                if (!TextUtils.isEmpty(config)) {
                    Logger.trace("horn", config);
                }
            }
        }, makeQueryMap());
    }

    /**
     * Synchronized so that overlapping callbacks replace and publish one at a time; every failure
     * path resets to defaults rather than keeping the previous configuration.
     */
    private synchronized void updateHornConfig(String config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "2c87d940df0078b2210d98480cfeb1c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "2c87d940df0078b2210d98480cfeb1c2");
            return;
        }
        try {
            mScreenMonitorConfig = GsonHolder.getGson().fromJson(config, ScreenMonitorConfig.class);
            if (mScreenMonitorConfig == null) {
                mScreenMonitorConfig = new ScreenMonitorConfig();
            }
        } catch (Exception e) {
            mScreenMonitorConfig = new ScreenMonitorConfig();
        }
        mScreenMonitorConfigPublishSubject.onNext(mScreenMonitorConfig);
    }

    private Map<String, Object> makeQueryMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65d75e4a86ffbf0e3baa5f0db32993f6", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65d75e4a86ffbf0e3baa5f0db32993f6");
        }
        Map<String, Object> map = new HashMap<>();
        // Without an environment, as when register runs before init, defaults are sent: city id
        // "0" and empty user and mt ids.
        if (mEnvironment == null) {
            map.put("cityId", "0");
            map.put("userId", "");
            map.put("mtId", "");
        } else {
            map.put("cityId", mEnvironment.getCityId());
            // The driver id is sent under the userId key.
            map.put("userId", mEnvironment.getDriverId());
            map.put("mtId", mEnvironment.getMtId());
        }

        return map;
    }

    static final class Instance {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static ScreenMonitorHornConfigFetcher sInstance = new ScreenMonitorHornConfigFetcher();

        public Instance() {
        }
    }
}
