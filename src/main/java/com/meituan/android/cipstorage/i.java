package com.meituan.android.cipstorage;

/**
 * The short-named storage modes of the {@link g} entry: {@link #e} keeps data with the app's
 * files.
 */
public final class i extends CipStorageMode {

    public static final i e = new i("default", false);

    private i(String name, boolean cache) {
        super(name, cache);
    }
}
