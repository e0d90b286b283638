package com.meituan.android.cipstorage;

import android.content.Context;

import java.io.File;

/**
 * The storage module's own directories: files/cips inside the app, and cips in the app's external
 * files directory.
 */
public final class CipsPaths {

    private CipsPaths() {
    }

    /** The module's directory, external or internal; null when it is not available. */
    public static String getPath(boolean external) {
        Context context = CipsContext.context;
        if (context == null) {
            return null;
        }
        File base = external ? context.getExternalFilesDir(null) : context.getFilesDir();
        return base == null ? null : new File(base, CipStorage.DIR).getPath();
    }

    /** The app's external root directory, or null when external storage is not available. */
    public static File getDirectory() {
        Context context = CipsContext.context;
        File files = context == null ? null : context.getExternalFilesDir(null);
        return files == null ? null : files.getParentFile();
    }
}
