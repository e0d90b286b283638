/*
 * Collects the platform, app, user, city and device fields that Horn receives with the map style
 * request into a new map. Device details come from android.os.Build; cityId is stored boxed as an
 * Integer, and the other values are stored as given, even when null.
 */
package com.meituan.qcs.render.map.style.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建horn请求指定参数信息
 */
public final class MapRequestParams {

    public static Map<String, Object> buildRequestParams(String appVersion, String appType, String userId, int cityId,
            String deviceId) {
        // Each call returns a fresh HashMap, so MapStyleManager.init copies values into its own
        // map and the two maps are not shared.
        final Map<String, Object> params = new HashMap<>();
        params.clear();
        // 平台信息
        params.put("platform", "Android");
        // 系统版本
        params.put("platformVersion", Build.VERSION.RELEASE);
        // app类型
        params.put("appType", appType);
        // 当前客户端的版本
        params.put("appVersion", appVersion);
        // 登陆的用户ID
        params.put("user_id", userId);
        // 城市ID
        params.put("city_id", cityId);
        // 设备UUID编号
        params.put("device_id", deviceId);
        // 设备型号
        params.put("device_model", Build.MODEL);
        // 手机品牌
        params.put("brand", Build.BRAND);
        // 手机ROM公司
        params.put("company", Build.MANUFACTURER);
        return params;
    }
}
