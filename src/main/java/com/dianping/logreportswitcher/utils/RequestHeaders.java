/*
 * Builds a new map of four headers for each config fetch: the app id, the app version ("" when
 * unknown), the fixed platform name and the SDK level as a number string, such as "26".
 */
package com.dianping.logreportswitcher.utils;

import android.content.Context;
import android.os.Build;

import com.dianping.logreportswitcher.ConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers sent with a config fetch.
 */
public final class RequestHeaders {

    private RequestHeaders() {
    }

    /**
     * configManager must not be null, since its app id is read.
     */
    public static Map<String, String> build(Context context, ConfigManager configManager) {
        Map<String, String> headers = new HashMap<>();
        headers.put("appId", String.valueOf(configManager.getAppId()));
        headers.put("appVersion", PayloadCodec.getAppVersion(context));
        headers.put("platform", "android");
        headers.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        return headers;
    }
}
