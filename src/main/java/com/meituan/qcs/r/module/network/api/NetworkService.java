/*
 * Contract for setting up the network layer, binding service interfaces to RetrofitFactory
 * classes, creating services and adapting a Call to an rx Observable.
 */
package com.meituan.qcs.r.module.network.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.retrofit2.Call;

/**
 * 网络服务
 */
public interface NetworkService {
    void init(@NonNull Context applicationContext);

    /**
     * The class given here becomes the factory for interfaces that have no registration.
     */
    void init(@NonNull Context applicationContext, @NonNull Class<? extends RetrofitFactory> defaultFactoryClass);

    /**
     * 注册Factory
     * @param factoryClass  clz对应的Service使用该Factory构造
     */
    void registerFactory(@NonNull Class clz, @NonNull Class<? extends RetrofitFactory> factoryClass);

    /**
     * 创建Service
     */
    <T> T create(@NonNull Class<T> clazz);

    /**
     * 清除Factory实例缓存
     */
    void clearCache();

    <R> rx.Observable<R> toObservable(Call<R> call);
}
