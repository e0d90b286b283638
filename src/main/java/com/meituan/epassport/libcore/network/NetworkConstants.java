/*
 * Holds the constants for the network layer: auth hosts for each environment, URL schemes, request
 * parameter names and host lookup tables. HostSwitchInterceptor reads ALT_HOST, DEFAULT_HOST,
 * SCHEME_HTTPS and ALT_HOST_ACCOUNT_TYPES, and SignInterceptor reads IS_WAIMAI_LOGIN_PARAM.
 * HOST_CANDIDATES and HOST_PRIORITY_LEVELS are paired by index, so BETA_HOST has level 4,
 * TEST_HOST 5 and DEFAULT_HOST 1. The two arrays must keep the same length and order.
 */
package com.meituan.epassport.libcore.network;

import com.meituan.robust.ChangeQuickRedirect;

public final class NetworkConstants {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Hosts
     */
    public static final String ALT_HOST = "auth-alt.example";
    public static final String DEFAULT_HOST = "auth.example";
    public static final String BETA_HOST = "auth-beta.example";
    public static final String TEST_HOST = "auth-test.example";
    public static final String DEV_HOST = "auth-dev.example";
    public static final String ST_HOST = "auth-st.example";
    /**
     * Same value as DEFAULT_HOST.
     */
    public static final String DEFAULT_HOST_ALIAS = "auth.example";

    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String BASE_URL_HTTPS = SCHEME_HTTPS + "://" + DEFAULT_HOST;

    public static final String PART_KEY_PARAM = "part_key";
    public static final String PART_TYPE_PARAM = "part_type";

    // Type
    public static final String LOGIN_TYPE = "login";
    public static final String PTHD_TYPE = "pthd";

    // Params
    public static final String PASSWORD_PARAM = "password";
    public static final String REMEMBER_PASSWORD_PARAM = "remember_password";
    public static final String MOBILE_PARAM = "mobile";
    public static final String SMS_CODE_PARAM = "sms_code";
    public static final String INTERCODE_PARAM = "intercode";
    public static final String DYNAMIC_BG_SOURCE_PARAM = "dynamic_bg_source";
    /**
     * SignInterceptor removes a form field with this name from the body. The field's presence
     * alone tells it to use the sub-brand app key and secret.
     */
    public static final String IS_WAIMAI_LOGIN_PARAM = "isWaiMaiLogin";

    // 使用备用域名的账号类型
    public static final int[] ALT_HOST_ACCOUNT_TYPES = {10, 11, 12, 13};
    // 按顺序
    public static final String[] HOST_CANDIDATES = {
            BETA_HOST,
            TEST_HOST,
            DEV_HOST,
            ST_HOST,
            DEFAULT_HOST,
    };
    // 按顺序
    public static final int[] HOST_PRIORITY_LEVELS = {
            4,
            5,
            3,
            2,
            1,
    };
}
