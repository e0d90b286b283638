package com.tencent.map.search;

/** API URL 配置 */
public class ApiUrls {

    /** 路线规划 API */
    public static String routeUrl = "https://gateway.example/nav/route";

    /**
     * Each Boolean flag pairs with the URL above it; all are public static and mutable at runtime.
     */
    public static Boolean routeEnabled = Boolean.TRUE;

    /** 单点登录 API */
    public static String ssoUrl = "https://sso.example";

    public static Boolean ssoEnabled = Boolean.TRUE;

    /** 离线导航 API */
    public static String offlineNavUrl = "https://offline.example";

    public static Boolean offlineNavEnabled = Boolean.TRUE;

    /** API Key 校验 */
    public static String apiKeyCheckUrl = "https://apikey.example/mkey/index.php/mkey/check";

    /** 实时路况 API */
    public static String trafficUrl = "https://gateway.example/nav/traffic";

    public static Boolean trafficEnabled = Boolean.TRUE;

    /** 回流数据上传 API */
    public static String refluxUrl = "https://gateway.example/nav/reflux";

    /** Engine-data upload stays off unless the host turns it on. */
    public static Boolean refluxEnabled = Boolean.FALSE;

    /**
     * Debug is off by default, unlike the service flags.
     */
    public static Boolean debugEnabled = Boolean.FALSE;
}
