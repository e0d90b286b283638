// Stand-in for the Titans web container's page storage reader (com.dianping.titans.utils.JsStorageUtils): the values pages keep in the app's "jsbridge_storage" preferences.
package com.dianping.titans.utils;

import android.content.Context;

public final class JsStorageUtils {
    public static final String STORAGE = "jsbridge_storage";

    private JsStorageUtils() {
    }

    /** The value kept under key; null when there is none. */
    public static String retrieve(Context context, String key) {
        return context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE).getString(key, null);
    }
}
