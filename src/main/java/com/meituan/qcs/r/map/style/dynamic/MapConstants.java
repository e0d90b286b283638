/*
 * Holds the string constants for fetching the custom map style: the key the style archive is
 * registered under in Horn, the platform name, and the names of the request parameters.
 */
package com.meituan.qcs.r.map.style.dynamic;

public interface MapConstants {

    interface HornConfig {
        // 二进制文件key
        String BINARY_FILE_NAME = "qcs_lbs_map_customstyle";
    }

    // 平台常量信息
    interface PlatformConstants {
        // 平台信息
        String PLATFORM_ANDROID = "Android";
    }

    /**
     * These names match the literal keys written by MapRequestParams.buildRequestParams, which
     * uses the strings directly rather than these constants.
     */
    interface ParamKeys {
        // 平台信息
        String PLATFORM = "platform";
        String PLATFORM_VERSION = "platformVersion";
        // app类型
        String APP_TYPE = "appType";
        // 当前客户端的版本
        String APP_VERSION = "appVersion";
        // 登陆的用户ID
        String USER_ID = "user_id";
        // 城市ID
        String CITY_ID = "city_id";
        // 业务类型
        String BIZ_TYPE = "bizType";
        // 设备型号
        String DEVICE_MODEL = "device_model";
        // 设备UUID编号
        String DEVICE_ID = "device_id";
        // 手机品牌
        String BRAND = "brand";
        // 手机ROM公司
        String COMPANY = "company";
    }
}
