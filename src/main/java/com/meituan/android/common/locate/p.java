/*
 * Passes its arguments straight to the package-private constructor of n, so code outside this
 * package can build locator settings only through this method.
 */
package com.meituan.android.common.locate;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/** Builds the SDK's locator settings (obfuscated name). */
public class p {
    public n a(Context context, RawCall.Factory callFactory, Interceptor interceptor, String authKey, int channel, int business) {
        return new n(context, callFactory, interceptor, authKey, channel, business);
    }
}
