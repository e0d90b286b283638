package com.meituan.android.cipstorage;

/**
 * The short-named storage modes some callers use: {@link #e} keeps data with the app's files,
 * {@link #b} in its cache.
 */
public final class s extends CipStorageMode {

    public static final s b = new s("cache", true);
    public static final s e = new s("default", false);

    private s(String name, boolean cache) {
        super(name, cache);
    }
}
