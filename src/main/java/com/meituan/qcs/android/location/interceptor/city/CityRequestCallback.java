package com.meituan.qcs.android.location.interceptor.city;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.location.client.QcsLocation;

/**
 * 城市信息请求回调
 *
 */
public interface CityRequestCallback<T extends CityInfo> {

    /**
     * 请求回调
     *
     * @param rawLocation 触发城市请求的定位的原始信息
     * @param resolver    城市信息解析接口
     */
    void onCityRequest(@NonNull QcsLocation rawLocation, @NonNull CityResolver<T> resolver);
}
