package com.meituan.crtmp;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.qcs.carrier.AppInfo;
import com.meituan.qcs.carrier.Carrier;

public final class XVoiceManager {
    private static boolean initialized;
    private static String serviceTag;
    public static final String PREFIX = "qcs.xvoice";

    /**
     * The service tag is refreshed on every call, but Carrier is initialised only once, with the
     * first config and context.
     */
    public static void init(Context context, final XVoiceConfig config) {
        serviceTag = PREFIX + "." + config.getAppToken();
        if (initialized) {
            return;
        }
        Carrier.init(context, new AppInfo() {
            private volatile String cachedMtHash;
            private volatile String cachedChannel;

            @Nullable
            @Override
            public final String getUid() {
                // The uid reported to Carrier is the config channel, and the app version below is
                // the device id.
                return config.getChannel();
            }

            @Nullable
            @Override
            public final String getAppVersion() {
                return config.getDeviceId();
            }

            @Nullable
            @Override
            public final String getChannel() {
                // Empty results are not cached, so the lookup is retried on each call until it
                // returns a value.
                if (TextUtils.isEmpty(cachedChannel)) {
                    cachedChannel = ChannelUtils.getChannel(context);
                }
                return cachedChannel;
            }

            @Nullable
            @Override
            public final String getDeviceId() {
                // Reads the "mthash" channel value instead of config.getMtHash(), caching it once
                // a value is found.
                if (TextUtils.isEmpty(cachedMtHash)) {
                    cachedMtHash = ChannelUtils.getChannelValue(context, "mthash");
                }
                return cachedMtHash;
            }
        });
        initialized = true;
    }

    /**
     * Events with an empty code are dropped; before init, serviceTag is null.
     */
    public static void sendLog(String message, String code) {
        if (!TextUtils.isEmpty(code)) {
            Carrier.logEvent(serviceTag, message, code);
        }
    }
}
