/*
 * Opens the private diggers_monitor_data SharedPreferences lazily and only once. It uses
 * double-checked locking on a volatile field, so callers racing on first use all get the same
 * instance.
 */
package com.meituan.qcs.diggers.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.meituan.qcs.diggers.ContextHolder;

public final class MonitorDataPrefs {

    private static volatile SharedPreferences instance;

    @NonNull
    public static SharedPreferences getInstance() {
        if (instance == null) {
            synchronized (MonitorDataPrefs.class) {
                if (instance == null) {
                    instance = ContextHolder.getContext()
                            .getSharedPreferences("diggers_monitor_data", Context.MODE_PRIVATE);
                }
            }
        }

        return instance;
    }
}
