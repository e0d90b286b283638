package com.sankuai.meituan.location.collector.io;

import android.content.Context;

import java.io.File;

/** Where the collector keeps its cache: the lock file the collecting process holds. */
public final class CacheConfig {
    static final String DIR_NAME = "locate_collector";
    static final String LOCK_FILE_NAME = "collector.lock";

    private CacheConfig() {
    }

    /** The lock file in the app's files directory, or null without a context. */
    public static File getCacheFile(Context context) {
        if (context == null || context.getFilesDir() == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), DIR_NAME), LOCK_FILE_NAME);
    }
}
