package com.meituan.qcs.android.location.interceptor.city;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.QcsLocation;

/**
 * 通知最新的城市信息的接口
 *
 */
public interface CityResolver<T> {

    /**
     * 通知最新的城市信息
     *
     * @param city        最新的城市信息
     * @param rawLocation 原始定位数据
     */
    void resolve(@NonNull T city, @NonNull QcsLocation rawLocation);
}
