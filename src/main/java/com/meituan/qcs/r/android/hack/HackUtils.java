package com.meituan.qcs.r.android.hack;

import android.database.sqlite.SQLiteDatabase;

/**
 * Memory clean-up the application runs once its start-up work is done, before it asks for a GC.
 */
public final class HackUtils {

    private HackUtils() {
    }

    /**
     * Frees what the start-up left in caches that nothing reads any more: the SQLite page caches
     * of the databases opened while starting.
     */
    public static void cleanup() {
        SQLiteDatabase.releaseMemory();
    }
}
