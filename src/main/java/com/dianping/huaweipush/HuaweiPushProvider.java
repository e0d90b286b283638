package com.dianping.huaweipush;

import android.content.Context;

import com.dianping.base.push.pushservice.PushProvider;

/**
 * The huawei push channel as PushClient starts it. Tokens and messages come back through the
 * channel's receiver/service, which hands them to PushTokenManager and PushMessageHandler; this
 * provider records whether the channel is registered.
 */
public final class HuaweiPushProvider implements PushProvider {

    private boolean registered;

    public HuaweiPushProvider() {
    }

    @Override
    public String getName() {
        return "huawei";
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
