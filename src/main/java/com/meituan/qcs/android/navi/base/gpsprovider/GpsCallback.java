package com.meituan.qcs.android.navi.base.gpsprovider;

import com.meituan.qcs.android.navi.base.entry.NaviLocation;

/**
 * 定位的callback
 *
 */
public interface GpsCallback {
    /**
     * 定位的回调
     *
     * @param naviLocation 定位的结果
     * @param errorCode    错误码
     * @param errorInfo    错误信息
     */
    void onLocationUpdate(NaviLocation naviLocation, int errorCode, String errorInfo);

    /**
     * 定位的回调
     *
     * @param from      位置来源
     * @param errorCode    错误码
     * @param errorInfo    错误信息
     */
    void onError(String from, int errorCode, String errorInfo);

}
