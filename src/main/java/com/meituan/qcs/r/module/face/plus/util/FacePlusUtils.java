package com.meituan.qcs.r.module.face.plus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.qcs.module.toolkit.AppContextHolder;

import java.util.UUID;

/**
 * The device id the liveness licence is asked for, and the licence data the licence client has
 * stored (none until a licence is granted).
 */
public final class FacePlusUtils {
    private static final String PREFS = "face_plus";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_LICENSE = "license_data";

    private FacePlusUtils() {
    }

    /** A random id made once per install and kept; a fresh one each call when there is no context. */
    public static synchronized String getUuid() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return UUID.randomUUID().toString();
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /** The stored licence data, or null when no licence is held. */
    public static String getLicenseData(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LICENSE, null);
    }
}
