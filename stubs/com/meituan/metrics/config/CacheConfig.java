// Stand-in for the Metrics SDK (com.meituan.metrics.config): which pages are sampled; with no page switch-off list here, every named page is.
package com.meituan.metrics.config;

import android.text.TextUtils;

public final class CacheConfig {

    private static final CacheConfig INSTANCE = new CacheConfig();

    private CacheConfig() {
    }

    public static CacheConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String page) {
        return !TextUtils.isEmpty(page);
    }
}
