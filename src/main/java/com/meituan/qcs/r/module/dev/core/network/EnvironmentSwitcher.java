/*
 * Switches the app between four back-end environments by pushing the matching API base URL, web
 * environment, voice and IM settings, and debug flags to each module in turn. The URL tables are
 * static and indexed 0 for the default case, 1 for STAGE, 2 for TEST and 3 for DEV. Each table can
 * be replaced whole through its setter before a switch.
 */
package com.meituan.qcs.r.module.dev.core.network;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.aop.AopHolder;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.dev.DevManager;
import com.meituan.qcs.r.module.dev.NetEnvironment;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.knb.api.IEnvironmentService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.retrofitfactory.QcsRetrofitFactory;
import com.meituan.qcs.r.module.update.api.IVersionUpdateService;
import com.meituan.qcs.r.module.xvoice.XVoiceManager;

/**
 * 环境切换类
 */
public final class EnvironmentSwitcher {

    /**
     * The index order must match the switches below; any environment other than STAGE, TEST or DEV
     * takes index 0.
     */
    @NonNull
    private static String[] apiUrls = new String[]{"https://api.example/r/api/",
            "https://api-stage.example/r/api/",
            "http://api-test.example/r/api/",
            "http://api-dev.example/r/api/"};

    @NonNull
    private static String[] webUrls = new String[]{"https://web.example",
            "https://web-stage.example",
            "http://web-test.example",
            "http://web-dev.example"};

    /**
     * 设置 API 地址
     */
    public static void setApiUrls(String[] urls) {
        // Only arrays of exactly four entries are accepted; null or any other length throws
        // IllegalArgumentException and keeps the old table. The array is stored as given, not
        // copied.
        if (urls != null && urls.length == 4) {
            apiUrls = urls;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 设置 H5 Web 地址
     */
    public static void setWebUrls(String[] urls) {
        if (urls != null && urls.length == 4) {
            webUrls = urls;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 切换环境配置
     *
     * @param env 环境
     */
    public static void switchEnvironment(@NonNull NetEnvironment env) {
        // Steps run in this fixed order, and services missing from ServiceLocator are skipped.
        switchApiEnvironment(env);
        switchWebEnvironment(env);
        switchVoiceWakeup(env);
        switchIM(env);
        switchAoP(env);
    }

    private static void switchApiEnvironment(@NonNull NetEnvironment env) {
        String baseUrl;
        switch (env) {
            case STAGE:
                baseUrl = apiUrls[1];
                break;
            case TEST:
                baseUrl = apiUrls[2];
                break;
            case DEV:
                baseUrl = apiUrls[3];
                break;
            default:
                baseUrl = apiUrls[0];
                break;
        }
        QcsRetrofitFactory.setBaseUrl(baseUrl);
        IVersionUpdateService service = ServiceLocator.getDefaultService(IVersionUpdateService.class);

        if (service != null) {
            // Version update is enabled only in DEV and TEST.
            service.setUpdateEnabled(env == NetEnvironment.DEV || env == NetEnvironment.TEST);
        }
        NetworkServiceImpl.getInstance().clearCache();
    }

    private static void switchWebEnvironment(@NonNull NetEnvironment env) {
        // Web debug mode follows the same DEV or TEST rule; with no environment service, nothing
        // here changes.
        boolean debugMode = env == NetEnvironment.DEV || env == NetEnvironment.TEST;
        IEnvironmentService service = ServiceLocator.getDefaultService(IEnvironmentService.class);

        if (service != null) {
            service.setDebugMode(debugMode);

            String environment;
            switch (env) {
                case DEV:
                    environment = webUrls[3];
                    break;
                case TEST:
                    environment = webUrls[2];
                    break;
                case STAGE:
                    environment = webUrls[1];
                    break;
                default:
                    environment = webUrls[0];
                    break;
            }

            service.setEnvironmentName(environment);
        }
    }

    private static void switchAoP(@NonNull NetEnvironment env) {
        // The flag comes from DevManager's current environment, not from env, and is true when
        // DevManager reports DEV or TEST.
        AopHolder.getInstance().setDebugMode(DevManager.getInstance().getNetEnvironment() == NetEnvironment.DEV
                || DevManager.getInstance().getNetEnvironment() == NetEnvironment.TEST);
    }

    private static void switchIM(@NonNull NetEnvironment env) {
        IMService service = ServiceLocator.getDefaultService(IMService.class);
        if (service != null) {
            // Maps by ordinal, so the IM environment order has to follow NetEnvironment's
            // declaration order.
            service.setEnvironment(IMService.Environment.valueOf(env.ordinal()));
        }
    }

    private static void switchVoiceWakeup(@NonNull NetEnvironment env) {
        // The voice module receives the raw ordinal.
        XVoiceManager.setEnv(env.ordinal());
    }

    /**
     * Same index lookup as switchApiEnvironment, but it returns the URL without applying it.
     */
    private static String getApiUrl(@NonNull NetEnvironment env) {
        switch (env) {
            case DEV:
                return apiUrls[3];
            case TEST:
                return apiUrls[2];
            case STAGE:
                return apiUrls[1];
            default:
                return apiUrls[0];
        }
    }

    private static String getWebUrl(@NonNull NetEnvironment env) {
        switch (env) {
            case DEV:
                return webUrls[3];
            case TEST:
                return webUrls[2];
            case STAGE:
                return webUrls[1];
            default:
                return webUrls[0];
        }
    }
}
