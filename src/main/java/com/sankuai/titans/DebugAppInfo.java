package com.sankuai.titans;

import android.content.Context;

import com.sankuai.meituan.android.knb.KnbEnv;

/**
 * The app facts the web container's debug log carries: the app id, device id and version the app
 * gave KnbEnv.
 */
public final class DebugAppInfo {
    private static final DebugAppInfo INSTANCE = new DebugAppInfo();

    private DebugAppInfo() {
    }

    public static DebugAppInfo getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return String.valueOf(KnbEnv.getInstance().getAppId());
    }

    public String getDeviceId() {
        return KnbEnv.getInstance().getUuid();
    }

    /** The installed version name; null when it cannot be read. */
    public String getAppVersion() {
        Context context = KnbEnv.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
