package com.meituan.android.cipstorage;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Shared state of the storage module: the app context, whether it was set up, the scan limits, and
 * where findings are reported (the log, as there is no report server in this build).
 */
public final class CipsContext {

    public static volatile Context context;
    /** Non-null once the module was set up. */
    public static volatile Object initState;
    public static volatile CipsConfig config = new CipsConfig();

    private CipsContext() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        initState = Boolean.TRUE;
    }

    public static void report(String key, Map<String, Object> values) {
        Log.i("CIPS", key + " " + values);
    }
}
