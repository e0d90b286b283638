package com.meituan.android.paybase.utils;

import com.google.gson.Gson;

/**
 * The one Gson the payment and web modules share.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }
}
