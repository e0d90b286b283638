package com.dianping.titans.service;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One service worker per web host.
 */
public final class ServiceWorkerManager {
    private static final Map<String, ServiceWorker> WORKERS = new ConcurrentHashMap<>();

    private ServiceWorkerManager() {
    }

    /** The host's worker, created on first use; null for a page without a host. */
    public static ServiceWorker getWorker(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        ServiceWorker worker = WORKERS.get(host);
        if (worker == null) {
            worker = new ServiceWorker(host);
            ServiceWorker old = ((ConcurrentHashMap<String, ServiceWorker>) WORKERS).putIfAbsent(host, worker);
            if (old != null) {
                worker = old;
            }
        }
        return worker;
    }
}
