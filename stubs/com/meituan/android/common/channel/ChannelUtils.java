// Stand-in for the channel SDK (com.meituan.android.common.channel): reads the distribution channel and build values the APK carries as manifest meta-data.
package com.meituan.android.common.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ChannelUtils {

    /** The meta-data key of the distribution channel. */
    static final String KEY_CHANNEL = "channel";

    private ChannelUtils() {
    }

    /** The distribution channel, or "" when the APK names none. */
    public static String getChannel(Context context) {
        return getMetaString(context, KEY_CHANNEL);
    }

    public static String getChannelValue(Context context, String key) {
        return getMetaString(context, key);
    }

    public static String getMetaData(Context context, String key) {
        return getMetaString(context, key);
    }

    public static String getMetaValue(Context context, String key) {
        return getMetaString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getMetaString(context, key);
    }

    public static String readValue(Context context, String key) {
        return getMetaString(context, key);
    }

    /** The application meta-data value named {@code key} as text, or "" when it is absent. */
    public static String getMetaString(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
