package com.meituan.android.cipstorage;

/**
 * The kind of storage a cache policy or file-size lookup is about: kept data or clearable cache.
 */
public enum CacheMode {
    DEFAULT,
    CACHE
}
