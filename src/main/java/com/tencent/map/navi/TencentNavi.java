package com.tencent.map.navi;

import android.content.Context;
import android.provider.Settings;

/** Process-wide set-up of the navigation SDK: the app hands in its settings once with {@link #init}. */
public final class TencentNavi {

    private static volatile Config sConfig;

    private static volatile Context sContext;

    private TencentNavi() {
    }

    public static void init(Context context, Config config) {
        sContext = context == null ? null : context.getApplicationContext();
        sConfig = config;
    }

    /** The device id the app gave in its {@link Config}, else the device's ANDROID_ID ("" if none). */
    public static String getDeviceId(Context context) {
        Config config = sConfig;
        if (config != null && config.deviceId != null && !config.deviceId.isEmpty()) {
            return config.deviceId;
        }
        Context c = context != null ? context : sContext;
        if (c == null) {
            return "";
        }
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The app's settings for the SDK. */
    public static final class Config {

        private String deviceId;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
