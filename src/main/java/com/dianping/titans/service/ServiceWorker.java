package com.dianping.titans.service;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service worker of one web host: the scripts its pages registered, by scope.
 */
public class ServiceWorker {
    public interface RegisterCallback {
        /** code 0 is success; otherwise message says why. */
        void onResult(String scope, int code, String message);
    }

    private final String host;
    private final Map<String, String> scripts = new ConcurrentHashMap<>();

    public ServiceWorker(String host) {
        this.host = host;
    }

    public void register(String scope, String script, RegisterCallback callback) {
        if (TextUtils.isEmpty(scope) || TextUtils.isEmpty(script)) {
            callback.onResult(scope, -1, "scope and script required");
            return;
        }
        scripts.put(scope, script);
        callback.onResult(scope, 0, null);
    }
}
