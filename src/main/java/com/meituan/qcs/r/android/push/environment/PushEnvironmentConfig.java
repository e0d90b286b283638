package com.meituan.qcs.r.android.push.environment;

import android.content.Context;

import com.dianping.base.push.pushservice.PushConfig;

/**
 * The app's configuration of the Dianping push channel. The app ships no vendor channel keys, so
 * only the channels that need none (Huawei, Vivo) are added; notifications use the app icon.
 */
public final class PushEnvironmentConfig extends PushConfig {
    private final Context context;

    public PushEnvironmentConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getAppId() {
        return context.getPackageName();
    }

    @Override
    public int getNotificationIcon() {
        return context.getApplicationInfo().icon;
    }
}
