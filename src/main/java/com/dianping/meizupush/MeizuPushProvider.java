package com.dianping.meizupush;

import android.content.Context;

import com.dianping.base.push.pushservice.PushProvider;

/**
 * The meizu push channel as PushClient starts it. Tokens and messages come back through the
 * channel's receiver/service, which hands them to PushTokenManager and PushMessageHandler; this
 * provider records whether the channel is registered.
 */
public final class MeizuPushProvider implements PushProvider {
    private final String appId;
    private final String appKey;
    private boolean registered;

    public MeizuPushProvider(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public String getName() {
        return "meizu";
    }

    @Override
    public void register(Context context) {
        registered = true;
    }

    @Override
    public void unregister(Context context) {
        registered = false;
    }

    public boolean isRegistered() {
        return registered;
    }
}
