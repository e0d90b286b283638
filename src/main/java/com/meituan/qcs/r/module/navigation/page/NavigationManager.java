/*
 * Holds the process-wide navigation configuration and stop listener in one eagerly created
 * instance reached through SingletonHolder; NavigationRouterImpl reads both from here.
 */
package com.meituan.qcs.r.module.navigation.page;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 导航信息管理器
 *
 */

public final class NavigationManager {

    public NavigationConfig config;
    NavigationStopListener stopListener;

    /**
     * 单例默认方法
     *
     * @return manager
     */
    public static NavigationManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private NavigationManager() {
    }

    @NonNull
    public final NavigationConfig getConfig() {
        // A null config, whether never set or cleared through setConfig(null), is replaced lazily
        // by InnerNavigationConfig, so callers of this getter always get a non-null value.
        if (config == null) {
            config = new InnerNavigationConfig();
        }
        return config;
    }

    public final void setConfig(@Nullable NavigationConfig config) {
        this.config = config;
    }

    @Nullable
    public final NavigationStopListener getStopListener() {
        return stopListener;
    }

    public final void setStopListener(@Nullable NavigationStopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * 单例
     */
    public static final class SingletonHolder {

        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static NavigationManager instance = new NavigationManager();

        public static NavigationManager getInstance() {
            return instance;
        }
    }
}
