package com.meituan.android.cipstorage;

/**
 * Where a storage keeps its data: {@link #DEFAULT} in the app's files, {@link #CACHE} in its cache
 * (the system may clear it), {@link #DIR_MODE} for whole directories a caller manages itself.
 */
public class CipStorageMode {

    public static final CipStorageMode DEFAULT = new CipStorageMode("default", false);
    public static final CipStorageMode CACHE = new CipStorageMode("cache", true);
    public static final CipStorageMode DIR_MODE = new CipStorageMode("dir", false);

    final String name;
    final boolean cache;

    CipStorageMode(String name, boolean cache) {
        this.name = name;
        this.cache = cache;
    }

    @Override
    public String toString() {
        return name;
    }
}
