/*
 * A process-wide static holder: a navi view installs the factory with setFactory and later
 * getInstance callers receive it, while init stores a context for getContext.
 */
package com.meituan.qcs.android.navi;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.NaviViewFactory;

/**
 * 导航引擎：持有当前 SDK 的视图工厂（最近一次创建的 NaviView 设置），供导航视图、车道视图和路况条创建各自的实现
 */
public final class NaviEngine {

    /**
     * Volatile so a value written on one thread is seen by readers on others; each setFactory call
     * replaces the previous factory.
     */
    private static volatile NaviViewFactory factory;
    private static volatile Context appContext;

    private NaviEngine() {
    }

    public static void setFactory(@NonNull NaviViewFactory naviViewFactory) {
        factory = naviViewFactory;
    }

    public static NaviViewFactory getFactory() {
        return factory;
    }

    /**
     * @return 当前工厂；还没有 NaviView 设置工厂时抛出 IllegalStateException
     */
    @NonNull
    public static NaviViewFactory getInstance() {
        // Read once into a local so the null check and the return see the same factory even if
        // another thread sets the field in between.
        NaviViewFactory current = factory;
        if (current == null) {
            throw new IllegalStateException("NaviEngine: no NaviViewFactory, create a NaviView first");
        }
        return current;
    }

    /**
     * 记住 Application Context（只保留应用级 Context，不持有 Activity）
     */
    public static void init(@NonNull Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        appContext = app != null ? app : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
