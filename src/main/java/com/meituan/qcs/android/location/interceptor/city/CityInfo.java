package com.meituan.qcs.android.location.interceptor.city;

/**
 * 城市信息基础数据接口
 *
 */
public interface CityInfo {

    /**
     * 返回城市编码
     *
     * @return 城市编码
     */
    String getCityCode();

    /**
     * 城市名称
     *
     * @return 城市名称
     */
    String getCityName();
}
