package com.meituan.android.cipstorage;

/**
 * The storage modes of the {@link LocateStorageCenter} entry: {@link #DEFAULT} keeps data with the app's
 * files.
 */
public final class LocateStorageMode extends CipStorageMode {

    public static final LocateStorageMode DEFAULT = new LocateStorageMode("default", false);

    private LocateStorageMode(String name, boolean cache) {
        super(name, cache);
    }
}
