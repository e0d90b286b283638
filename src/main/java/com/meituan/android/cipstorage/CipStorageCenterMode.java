package com.meituan.android.cipstorage;

/**
 * The storage modes of {@link CipStorageCenter}: {@link #DEFAULT} keeps data with the app's files,
 * {@link #CACHE} in its cache.
 */
public final class CipStorageCenterMode extends CipStorageMode {

    public static final CipStorageCenterMode CACHE = new CipStorageCenterMode("cache", true);
    public static final CipStorageCenterMode DEFAULT = new CipStorageCenterMode("default", false);

    private CipStorageCenterMode(String name, boolean cache) {
        super(name, cache);
    }
}
