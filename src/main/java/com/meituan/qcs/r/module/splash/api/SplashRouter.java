package com.meituan.qcs.r.module.splash.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Entry points for opening the splash Activity from other modules.
 */
public interface SplashRouter {
    /**
     * 启动闪屏 Activity
     *
     * @param context 上下文
     */
    void launch(@NonNull Context context);

    /**
     * 以特定 Intent 启动 Splash Activity
     * @param context 上下文
     * @param intent 启动用的 Intent
     */
    void launchWithIntent(@NonNull Context context, @NonNull Intent intent);

    /**
     * 获得启动 Splash Activity 的 Intent
     * @param context 上下文
     * @return Intent
     */
    Intent getLaunchIntent(@NonNull Context context);
}
