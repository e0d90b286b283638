/*
 * Lazily creates one shared Gson on the first call and returns that same instance on later calls.
 */
package com.meituan.qcs.android.lbsconfig.tools;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

public final class GsonHolder {

    private static Gson gson;

    @NonNull
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

}
