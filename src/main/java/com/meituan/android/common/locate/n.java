package com.meituan.android.common.locate;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The SDK's locator settings (obfuscated name): the app context, the HTTP call factory and interceptor its
 * network requests go through, the auth key, and the channel and business ids. Made by {@link p}.
 */
public class n {
    public final Context context;
    public final RawCall.Factory callFactory;
    public final Interceptor interceptor;
    public final String authKey;
    public final int channel;
    public final int business;

    n(Context context, RawCall.Factory callFactory, Interceptor interceptor, String authKey, int channel, int business) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callFactory = callFactory;
        this.interceptor = interceptor;
        this.authKey = authKey;
        this.channel = channel;
        this.business = business;
    }
}
