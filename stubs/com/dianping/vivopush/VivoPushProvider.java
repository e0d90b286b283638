// Stand-in for the Dianping push SDK's Vivo channel bridge (com.dianping.vivopush), not in the tree.
package com.dianping.vivopush;

import android.content.Context;

import com.dianping.base.push.pushservice.PushProvider;

/**
 * The vivo push channel as PushClient starts it. Tokens and messages come back through the
 * channel's receiver/service, which hands them to PushTokenManager and PushMessageHandler; this
 * provider records whether the channel is registered.
 */
public final class VivoPushProvider implements PushProvider {

    private boolean registered;

    public VivoPushProvider() {
    }

    @Override
    public String getName() {
        return "vivo";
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
