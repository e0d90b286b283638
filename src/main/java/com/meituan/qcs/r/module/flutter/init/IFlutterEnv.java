/*
 * Declares what a host app supplies to the Flutter module: its Application, debug flag and build
 * type, loading-page and routing scheme values, business type, app name, and the display and
 * exception-collection configs.
 */
package com.meituan.qcs.r.module.flutter.init;

import android.app.Application;
import android.support.annotation.NonNull;

import java.util.List;

public interface IFlutterEnv {

    @NonNull
    Application getApplication();

    /**
     * Flutter 是否用于从 debug 构建
     */
    boolean isDebug();

    /**
     * Flutter Android 工程的 buildType
     */
    String getBuildType();

    /**
     * 订单加载页 scheme，多个不同入口
     */
    @NonNull
    List<String> loadingPageScheme();

    /**
     * 路由使用的 scheme
     */
    String schemeHost();

    int businessType();

    IFlutterShowConfig flutterShowConfig();

    String appName();

    @NonNull
    IFlutterExceptionConfig flutterExceptionConfig();
}
