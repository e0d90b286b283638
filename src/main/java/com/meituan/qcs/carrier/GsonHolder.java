/*
 * Shares one Gson, built once at class load, that serializes only fields marked with Expose, as in
 * EventReport and MetricItem.
 */
package com.meituan.qcs.carrier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;

public final class GsonHolder {
    public static ChangeQuickRedirect quickRedirect;

    public static Gson getGson() {
        return gson;
    }

    private final static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
}
