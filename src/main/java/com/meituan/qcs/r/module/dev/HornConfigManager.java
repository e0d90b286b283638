/*
 * Manages two Horn debug channels, QA debug-kit and RD, and the binary mock files each one lists.
 * init registers both channels. When one reports an enabled change, its callback parses the JSON
 * into a DevHornConfig, stores it in qaConfig or rdConfig, publishes it on configSubject and
 * registers each valid listed SceneMock as a Horn binary file. Each binary-file change then writes
 * its payload into that SceneMock's label and publishes it on binaryFileSubject. Every Horn
 * registration carries device and app parameters built from the AppInfoProvider.
 */
package com.meituan.qcs.r.module.dev;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornFileCallback;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.dev.api.bean.DevHornConfig;
import com.meituan.qcs.r.module.dev.core.DevConfigManager;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.uuid.UuidManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HornConfigManager {
    /**
     * These are the Horn keys of the two channels; their callbacks stamp version 2 for QA and
     * version 1 for RD.
     */
    private static final String QA_DEBUGKIT_PACKAGE_TYPES = "qa_all_debugkit_package_types"; // QA新通道
    private static final String ALL_PACKAGE_TYPES_KEY = "all_package_types"; // RD通道

    private static final String EMPTY_STRING = "";
    public Context appContext;
    /**
     * Both subjects replay their latest item to new subscribers, and nothing is emitted before the
     * first onNext.
     */
    rx.subjects.BehaviorSubject<DevHornConfig> configSubject = rx.subjects.BehaviorSubject.create();
    rx.subjects.BehaviorSubject<DevHornConfig.SceneMock> binaryFileSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Both start as empty configs, so getConfigs never holds null before a Horn callback. The
     * callbacks replace these objects rather than mutating them.
     */
    DevHornConfig qaConfig = new DevHornConfig();
    DevHornConfig rdConfig = new DevHornConfig();
    public AppInfoProvider appInfoProvider;
    /**
     * Runs during static initialisation of INSTANCE, so AppContextHolder must already hold a
     * context when the class is first used, or this call throws.
     */
    private HornConfigManager() {
        Horn.init(AppContextHolder.getAppContext().getApplicationContext());
    }

    private static HornConfigManager INSTANCE = new HornConfigManager();
    public static HornConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化调试配置的horn
     */
    public final void init(@NonNull final Context context, @Nullable AppInfoProvider appInfoProvider) {
        // Stored before any registration, so binary-file registrations triggered by the callbacks
        // have a context for their parameters.
        this.appContext = context.getApplicationContext();
        this.appInfoProvider = appInfoProvider;
        Horn.debug(context, ALL_PACKAGE_TYPES_KEY, DevConfigManager.getInstance().isHornDebugEnabled()); // 开启调试
        Horn.debug(context, QA_DEBUGKIT_PACKAGE_TYPES, DevConfigManager.getInstance().isHornDebugEnabled()); // 开启调试
        // QA is registered before RD, and each channel gets its own listener bound to this
        // manager.
        registerHorn(context, QA_DEBUGKIT_PACKAGE_TYPES, new DebugKitPackageCallback(this)); // 注册调试通道的horn
        registerHorn(context, ALL_PACKAGE_TYPES_KEY, new AllPackageCallback(this)); // 注册调试通道的horn
    }


    /**
     * 返回qa和rd两个通道的config
     */
    public final List<DevHornConfig> getConfigs() {
        List<DevHornConfig> list = new ArrayList<>();
        list.add(qaConfig);
        list.add(rdConfig);
        return list;
    }

    /**
     * 观察调试配置变化
     */
    public final rx.Observable<DevHornConfig> observeConfigs() {
        return configSubject.asObservable();
    }

    /**
     * 观察二进制文件注册成功的本端回调
     */
    public final rx.Observable<DevHornConfig.SceneMock> observeBinaryFiles() {
        return binaryFileSubject.asObservable();
    }

    /**
     * 注册horn
     */
    public final void registerHorn(@NonNull final Context context, @NonNull final String hornType, @Nullable final ConfigListener configListener) {
        // A null or empty type is ignored without registering.
        if (TextUtils.isEmpty(hornType)) {
            return;
        }

        Logger.trace(EMPTY_STRING, "register horn:" + hornType);
        Horn.register(hornType, HornChangeCallback.create(hornType, configListener), buildDebugParams(context));
    }


    /**
     * Called by BinaryFileCallback. The enable flag is not consulted, so disabled updates also
     * overwrite the label.
     */
    final void onBinaryFileChanged(final DevHornConfig.SceneMock mockInfo, final boolean enable, final String res) {
        Logger.debug("", mockInfo.type + " ---  registerBinaryFile:" + res);
        // String.valueOf turns a null payload into the text "null" instead of leaving label null.
        mockInfo.label = String.valueOf(res);
        binaryFileSubject.onNext(mockInfo); // 数据变更, 通知本地
    }


    /**
     * Never returns null. Empty input, a null parse result and a parse exception all yield a fresh
     * DevHornConfig, the last one after logging the message.
     */
    DevHornConfig parseConfig(final String res) {
        if (TextUtils.isEmpty(res)) {
            return new DevHornConfig();
        }

        DevHornConfig tempConfig = new DevHornConfig();
        try {
            tempConfig = GsonHolder.getGson().fromJson(res, DevHornConfig.class);
            if (tempConfig == null) {
                tempConfig = new DevHornConfig();
            }
        } catch (Exception e) {
            Logger.debug(EMPTY_STRING, "e:" + e.getMessage());
        }
        return tempConfig;
    }

    /**
     * 注册
     */
    void registerBinaryFiles(final DevHornConfig config) {
        // A config with a null or empty type list registers nothing.
        if(config.allTypes == null || config.allTypes.isEmpty()){
            return;
        }

        for (DevHornConfig.SceneMock file : config.allTypes) {
            // Entries missing a name or type are logged and skipped. Each remaining entry gets its
            // own callback bound to that entry.
            if (TextUtils.isEmpty(file.name) || TextUtils.isEmpty(file.type)) {
                Logger.debug(EMPTY_STRING, "empty  horn   config!!!!");
            } else {
                final HornFileCallback binaryFileCallback = com.meituan.qcs.r.module.dev.BinaryFileCallback.create(this, file);
                Horn.debug(appContext, file.type, DevConfigManager.getInstance().isHornDebugEnabled());
                Horn.registerBinaryFile(file.type, binaryFileCallback, buildDebugParams(appContext));
            }
        }
    }

    /**
     * Returns null params for a null context. Otherwise the map holds app values from getAppInfo
     * plus the channel, the APK hash and device Build fields.
     */
    private Map<String, Object> buildDebugParams(Context context) {
        if (context == null) {
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        String channel = com.meituan.android.common.channel.ChannelUtils.getChannel(context);
        String apkHash = com.meituan.android.common.channel.ChannelUtils.readValue(context, "mthash");
        AppInfoProvider appInfo = getAppInfo();

        // A null city or user ID is sent as "-1"; other provider values go in as returned.
        map.put("cityId", appInfo.getCityId() == null ? "-1" : appInfo.getCityId());
        map.put("userId", appInfo.getUserId() == null ? "-1" : appInfo.getUserId());
        map.put("mtId", appInfo.getMtId());
        map.put("vendor", appInfo.getVendor());
        map.put("appType", appInfo.getAppType());
        map.put("appVersion", appInfo.getAppVersion());

        map.put("channel", channel);
        map.put("apkHash", apkHash);
        map.put("platform", "Android");
        map.put("platformVersion", Build.VERSION.RELEASE);
        map.put("device_id", UuidManager.getInstance().getUuid(context));
        map.put("device_model", Build.MODEL);
        map.put("brand", Build.BRAND);
        map.put("company", Build.MANUFACTURER);
        return map;
    }

    /**
     * 获取当前APP信息
     */
    @NonNull
    public final AppInfoProvider getAppInfo() {
        // When no provider was given, a default one returning empty values is created and kept for
        // later calls, which keeps the @NonNull promise.
        if (appInfoProvider == null) {
            appInfoProvider = new AppInfoProvider() {
                @NonNull
                @Override
                public String getMtId() {
                    return EMPTY_STRING;
                }

                @NonNull
                @Override
                public String getVendor() {
                    return EMPTY_STRING;
                }

                @NonNull
                @Override
                public String getAppType() {
                    return EMPTY_STRING;
                }

                @NonNull
                @Override
                public String getAppVersion() {
                    return EMPTY_STRING;
                }

                @Nullable
                @Override
                public String getUserId() {
                    return EMPTY_STRING;
                }

                @Nullable
                @Override
                public String getCityId() {
                    return EMPTY_STRING;
                }
            };
        }
        return appInfoProvider;
    }

    /**
     * horn的回调监听
     */
    public interface ConfigListener {
        /**
         * Receives the raw payload of an enabled change, which may be null.
         */
        void onConfigChanged(@Nullable final String res);
    }


    /**
     * 用户信息提供者
     */
    public interface AppInfoProvider {

        /**
         * These values feed buildDebugParams. Only getUserId and getCityId may return null, and
         * each null becomes "-1".
         */
        @NonNull
        String getMtId();

        @NonNull
        String getVendor();

        @NonNull
        String getAppType();

        @NonNull
        String getAppVersion();

        @Nullable
        String getUserId();

        @Nullable
        String getCityId();
    }

}
