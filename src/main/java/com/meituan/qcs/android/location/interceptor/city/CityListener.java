package com.meituan.qcs.android.location.interceptor.city;

import android.support.annotation.NonNull;

/**
 * 城市变化监听器接口定义
 *
 */
public interface CityListener<T extends CityInfo> {

    /**
     * 城市信息变化的回调
     *
     * @param currCity 最新的城市信息
     */
    void onCityChanged(@NonNull T currCity);
}
