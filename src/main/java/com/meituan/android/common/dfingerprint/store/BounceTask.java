package com.meituan.android.common.dfingerprint.store;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences store of the security SDK (short name kept as the tree uses it). */
public class BounceTask {
    private final SharedPreferences prefs;

    public BounceTask(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The long stored under the key, 0 when there is none. */
    public long readLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void writeLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
