/*
 * Fetches location settings from Horn, keeps the latest parsed LocationConfig, passes it to an
 * optional ILbsConfig service and publishes it to observers. init must run first: it stores the
 * params that registerHornCallback needs before it will register, then starts the command
 * scheduler. Each Horn update goes through the callback into parseConfig, which replaces the
 * shared config under the instance lock and emits it on the subject. getConfig reads that same
 * field under the same lock, and observeConfig replays the last emitted value to new subscribers.
 */
package com.meituan.qcs.r.module.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.Magnet;
import com.meituan.qcs.r.module.config.commands.ConfigCommandScheduler;
import com.meituan.qcs.r.module.config.communication.ILbsConfig;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过 Horn 获取 config.
 */
public final class HornConfigFetcher {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set only by init; while it is null, registerHornCallback registers nothing and parseConfig
     * skips the LBS update.
     */
    private ConfigInitializer.ConfigParams configParams;
    /**
     * Looked up once in the constructor and may be null, so every use checks it first.
     */
    private ILbsConfig lbsConfig;

    /**
     * Starts as an empty LocationConfig, so getConfig never returns null even before any Horn data
     * arrives.
     */
    private LocationConfig config;
    /**
     * Not seeded in the constructor, so observers receive nothing until the first parseConfig
     * call.
     */
    private rx.subjects.BehaviorSubject<LocationConfig> configSubject;

    /**
     * The instance is created when this nested class is initialised, so the JVM's
     * class-initialisation rules make creation lazy and thread-safe.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect quickRedirect;
        private static HornConfigFetcher instance = new HornConfigFetcher();

        public static HornConfigFetcher getInstance() {
            return instance;
        }
    }

    private HornConfigFetcher() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "95417ddfae72a36dd496d76f02446109", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "95417ddfae72a36dd496d76f02446109");
            return;
        }
        config = new LocationConfig();
        configSubject = rx.subjects.BehaviorSubject.create();
        lbsConfig = Magnet.getService(ILbsConfig.class);
    }

    public static HornConfigFetcher getInstance() {

        // When PatchProxy reports support for this call, its result is returned instead of running
        // the body; every method here begins with the same check.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "24df92fcc39a3f1905f5273558e68bc6", 4611686018427387904L)) {
            return (HornConfigFetcher) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "24df92fcc39a3f1905f5273558e68bc6");
        }
        return InstanceHolder.getInstance();
    }

    @NonNull
    public synchronized LocationConfig getConfig() {
        return config;
    }

    public void init(@NonNull ConfigInitializer.ConfigParams params) {

        if (PatchProxy.isSupport(new Object[]{params}, this, quickRedirect, false, "2067ef3d590cd6b41041a9ce0ae3d49b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, quickRedirect, false, "2067ef3d590cd6b41041a9ce0ae3d49b");
            return;
        }
        // Must be stored before registerHornCallback below, which builds its parameters from this
        // field.
        configParams = params;
        Horn.init(params.getContext());
        if (lbsConfig != null) {
            lbsConfig.init(params.getContext());
        }
        registerHornCallback();
        // Hands the context and the caller's executor to the command scheduler and subscribes it
        // at once.
        new ConfigCommandScheduler(params.getContext(), params.getExecutor()).subscribe();
    }

    public void registerHornCallback() {

        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "91ab1bdf0228f199e5de65778b33f5d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "91ab1bdf0228f199e5de65778b33f5d6");
            return;
        }
        HornCallback hornCallback = new HornCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onChanged(boolean b, String s) {

                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0), s}, this, quickRedirect, false, "f5f80af5a9eed1964d2861b637f5176a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0), s}, this, quickRedirect, false, "f5f80af5a9eed1964d2861b637f5176a");
                    return;
                }
                // An update whose flag is false is ignored, leaving the current config and subject
                // untouched.
                if (!b) {
                    return;
                }
                // Empty or null text is still parsed; Gson yields null for it, so the config is
                // reset to an empty LocationConfig.
                parseConfig(s);
                if (!TextUtils.isEmpty(s)) {
                    Logger.trace("horn", s);
                }
            }
        };

        // Without prior init nothing is registered, so no updates arrive.
        if (configParams != null) {
            final Map<String, Object> params = buildHornParams(configParams.getContext());
            Horn.register(configParams.getAppKey(), hornCallback, params);
        }

    }

    private Map<String, Object> buildHornParams(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "5618e1834e7753dfc43f370a84984feb", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "5618e1834e7753dfc43f370a84984feb");
        }
        final Map<String, Object> map = new HashMap<>();
        final String channel = ChannelUtils.getChannel(context);
        final String mtHash = ChannelUtils.readValue(context, "mthash");

        // Without params, cityId defaults to "0" and the other identity fields to empty strings;
        // channel and device fields are still filled below.
        if (configParams == null) {
            map.put("cityId", "0");
            map.put("userId", "");
            map.put("mtId", "");
            map.put("vendor", "");
            map.put("appType", "");
            map.put("appVersion", "");
        } else {
            map.put("cityId", configParams.getCityId());
            map.put("userId", configParams.getUserId());
            map.put("mtId", configParams.getMtId());
            map.put("vendor", configParams.getVendor());
            map.put("appType", configParams.getAppType());
            map.put("appVersion", configParams.getAppVersion());
        }
        map.put("channel", channel);
        map.put("apkHash", mtHash);
        map.put("platformVersion", android.os.Build.VERSION.RELEASE);
        map.put("device_id", UuidManager.getInstance().getUuid(context));
        map.put("device_model", android.os.Build.MODEL);
        map.put("brand", android.os.Build.BRAND);
        map.put("company", android.os.Build.MANUFACTURER);
        return map;
    }

    /**
     * Synchronized so the config swap, the LBS update and the emission happen as one step relative
     * to getConfig.
     */
    final synchronized void parseConfig(String s) {

        if (PatchProxy.isSupport(new Object[]{s}, this, quickRedirect, false, "8b83a4012faa1267be2ba406d4b3280b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, quickRedirect, false, "8b83a4012faa1267be2ba406d4b3280b");
            return;
        }
        try {
            config = GsonHolder.getGson().fromJson(s, LocationConfig.class);
            if (config == null) {
                config = new LocationConfig();
            }
        } catch (Exception e) {
            config = new LocationConfig();
            Logger.error("HornConfigFetcher", "e:" + e.getMessage());
        }

        // The LBS service gets every result, including fallbacks, but only after init has run.
        if (lbsConfig != null && configParams != null) {
            lbsConfig.updateConfig(configParams.getContext(), config);
        }
        // The fallback config is emitted too, so observers see a reset rather than the stale
        // value.
        configSubject.onNext(config);
    }

    public rx.Observable<LocationConfig> observeConfig() {

        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cb6dbb6cc8fad698a4eff733394306c9", 4611686018427387904L)) {
            return (rx.Observable<LocationConfig>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cb6dbb6cc8fad698a4eff733394306c9");
        }
        // New subscribers get the last config at once; values are dropped under backpressure and
        // delivered on the Android main thread.
        return configSubject.asObservable().onBackpressureDrop().observeOn(AndroidSchedulers.mainThread());
    }

}
