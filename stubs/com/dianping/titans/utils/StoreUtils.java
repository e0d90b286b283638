// Stand-in for the Titans web container's page storage writer (com.dianping.titans.utils.StoreUtils): keeps a page's value in the app's "jsbridge_storage" preferences.
package com.dianping.titans.utils;

import android.content.Context;

public final class StoreUtils {
    private StoreUtils() {
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(JsStorageUtils.STORAGE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
