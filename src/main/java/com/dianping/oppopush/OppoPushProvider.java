package com.dianping.oppopush;

import android.content.Context;

import com.dianping.base.push.pushservice.PushProvider;

/**
 * The oppo push channel as PushClient starts it. Tokens and messages come back through the
 * channel's receiver/service, which hands them to PushTokenManager and PushMessageHandler; this
 * provider records whether the channel is registered.
 */
public final class OppoPushProvider implements PushProvider {
    private final String appKey;
    private final String appSecret;
    private boolean registered;

    public OppoPushProvider(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    @Override
    public String getName() {
        return "oppo";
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
