/*
 * Caches one RawCall.Factory for the process. It is fetched by key from the singleton provider
 * class that has the same simple name.
 */
package com.sankuai.android.share.request;

import android.content.Context;

import com.sankuai.meituan.retrofit2.raw.RawCall;

public class RawCallFactoryProvider {

    private static RawCall.Factory rawCallFactory;

    public static RawCall.Factory getRawCallFactory(Context context) {

        // The second null check inside the lock stops threads racing on the first call from each
        // fetching a factory.
        if (rawCallFactory == null) {
            synchronized (RawCallFactoryProvider.class) {
                if (rawCallFactory == null) {
                    rawCallFactory = com.meituan.android.singleton.RawCallFactoryProvider.getByKey("oknv");

                }
            }
        }

        return rawCallFactory;
    }

}
