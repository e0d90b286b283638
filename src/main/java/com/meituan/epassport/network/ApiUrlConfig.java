/*
 * Holds the API base addresses and selects one at runtime: setCurrentBaseUrl(true) picks the
 * development address and false picks production. Production is also the starting value before any
 * call.
 */
package com.meituan.epassport.network;

import com.meituan.robust.ChangeQuickRedirect;

public final class ApiUrlConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 基础url: API域名
    public static final String DEV_API_URL = "http://api.auth.dev.example";
    public static final String BETA_URL = "http://auth.beta.example";
    public static final String PROD_URL = "https://auth.example";

    private static String currentBaseUrl = PROD_URL;

    public static void setCurrentBaseUrl(boolean isFixedMode) {
        if (isFixedMode) {
            ApiUrlConfig.currentBaseUrl = DEV_API_URL;
        } else {
            ApiUrlConfig.currentBaseUrl = PROD_URL;
        }
    }


}
