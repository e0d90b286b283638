package com.meituan.qcs.r.module.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.config.util.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

public final class ConfigInitializer {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 初始化参数.
     */
    public interface ConfigParams {
        /**
         * 必传，Horn 注册使用的 key.
         *
         * @return app key
         */
        @NonNull
        String getAppKey();

        /**
         * 必传，mt id.
         *
         * @return mtId
         */
        @NonNull
        String getMtId();

        /**
         * 必传，app secret.
         *
         * @return app secret
         */
        @NonNull
        String getAppSecret();

        /**
         * 必传，vendor
         *
         * @return vendor
         */
        @NonNull
        String getVendor();

        /**
         * 必传，user id
         *
         * @return user id
         */
        @NonNull
        String getUserId();

        /**
         * 必传，city id.
         *
         * @return city id
         */
        @NonNull
        String getCityId();

        /**
         * 必传，app version
         *
         * @return app version
         */
        @NonNull
        String getAppVersion();

        /**
         * 必传，app type.
         *
         * @return app type
         */
        @NonNull
        String getAppType();

        /**
         * 必传.
         *
         * @return context
         */
        @NonNull
        Context getContext();

        /**
         * 必传，耗时操作，会放在该线程池执行.
         *
         * @return ExecutorService
         */
        @NonNull
        ExecutorService getExecutor();
    }

    /**
     * Entry point for the config module. The fetcher is initialised before the params are stored
     * in the common manager, so a Horn callback that arrives during registration can still run; it
     * reads only the fetcher's own copy of the params.
     */
    public static void init(@NonNull ConfigParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, quickRedirect, true, "ded6520fa00cc7facd7ac33ed2164972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, null, quickRedirect, true, "ded6520fa00cc7facd7ac33ed2164972");
            return;
        }
        // This registers the Horn callback and starts the command scheduler, so every required
        // field of params must already return a usable value here.
        HornConfigFetcher.getInstance().init(params);
        CommonConfigManager.getInstance().setProvider(params);
        // Preferences are set up last, so code run from the fetcher's init cannot rely on them
        // yet.
        PreferenceHelper.initPrefs(params.getContext());
    }

}
