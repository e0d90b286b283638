package com.meituan.android.common.horn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What is known of one config type: per source ("from": e.g. the network or the cache) the time
 * and URL of the config it gave, and the last-modified time kept per cache key.
 */
public final class HornConfig {

    /** The app's Horn token, when it registered one. */
    public static volatile String token;

    private final String type;
    private final Map<String, String> times = new ConcurrentHashMap<>();
    private final Map<String, String> urls = new ConcurrentHashMap<>();
    private final Map<String, String> lastModified = new ConcurrentHashMap<>();

    public HornConfig(String type) {
        this.type = type;
    }

    public String getCacheKey() {
        return type;
    }

    /** The UTC time (yyyy-MM-dd'T'HH:mm:ss.SSS'Z') of the config from {@code from}, or null. */
    public String getTime(String from) {
        return from == null ? null : times.get(from);
    }

    public String getUrl(String from) {
        return from == null ? null : urls.get(from);
    }

    /** The last-modified time (epoch ms as text) kept for {@code cacheKey}, or null. */
    public String getLastModified(String cacheKey) {
        return cacheKey == null ? null : lastModified.get(cacheKey);
    }

    public void setSource(String from, String time, String url) {
        if (from != null) {
            if (time != null) {
                times.put(from, time);
            }
            if (url != null) {
                urls.put(from, url);
            }
        }
    }

    public void setLastModified(String cacheKey, String value) {
        if (cacheKey != null && value != null) {
            lastModified.put(cacheKey, value);
        }
    }
}
