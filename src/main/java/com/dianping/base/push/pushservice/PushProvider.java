package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * A vendor push channel (Huawei, Xiaomi, ...) that PushClient starts next to its own; the vendor
 * delivers tokens and messages through its receiver, which hands them to PushTokenManager and
 * PushMessageHandler.
 */
public interface PushProvider {
    /** Name of the channel, for logs. */
    String getName();

    void register(Context context);

    void unregister(Context context);
}
