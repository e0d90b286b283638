/*
 * Gives PublishInfoProvider implementations the device and SDK fields, leaving user identity,
 * version code and keys to subclasses. Device strings come from android.os.Build, and the network
 * type comes from NetworkUtils using the stored application context. The server URL defaults to
 * the dev address unless a subclass overrides it. Client type, source type and push path are fixed
 * by final methods.
 */
package com.meituan.qcs.xchannel.publish;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.xchannel.util.NetworkUtils;

public abstract class BasePublishInfo implements PublishInfoProvider {
    public static final String DEV_WS_URL = "ws://ws.dev.example";
    public static final String TEST_WS_URL = "ws://ws.test.example";
    public static final String ST_WS_URL = "ws://ws.st.example";
    public static final String PROD_WSS_URL = "wss://ws.prod.example";

    /**
     * Each channel endpoint is its base URL with "/c" appended, for example DEV_WS_URL + "/c".
     */
    public static final String DEV_WS_CHANNEL_URL = DEV_WS_URL + "/c";
    public static final String TEST_WS_CHANNEL_URL = TEST_WS_URL + "/c";
    public static final String ST_WS_CHANNEL_URL = ST_WS_URL + "/c";
    public static final String PROD_WSS_CHANNEL_URL = PROD_WSS_URL + "/c";

    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;

    private Context appContext;

    public BasePublishInfo(@NonNull Context context) {
        // Keeps the application context rather than the caller's, so this object does not hold on
        // to an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public abstract String getUserId();

    @Nullable
    @Override
    public abstract String getDeviceId();

    @Override
    public abstract int getVersionCode();

    @NonNull
    @Override
    public abstract String getAccessKey();

    @NonNull
    @Override
    public abstract String getSecretKey();

    @NonNull
    @Override
    public String getServerUrl() {
        return DEV_WS_URL;
    }

    @Override
    @NonNull
    public int getProtocolVersion() {
        // Overridable; the base class reports protocol version 1.
        return VALUE_ONE;
    }

    @Override
    @NonNull
    public final String getClientType() {
        return "4";
    }

    @NonNull
    @Override
    public final String getBrand() {
        String brand = Build.BRAND;
        // Build fields can be null, so a null becomes an empty string to honour @NonNull.
        return brand == null ? "" : brand;
    }

    @NonNull
    @Override
    public final String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }

    @NonNull
    @Override
    public final String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "" : manufacturer;
    }

    @NonNull
    @Override
    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @NonNull
    @Override
    public final String getSourceType() {
        return "APP";
    }

    @NonNull
    @Override
    public final String getNetworkType() {
        if (appContext != null) {
            return NetworkUtils.getNetworkType(appContext);
        }
        // Reached only when the application context was null at construction.
        return "NONE";
    }

    @NonNull
    @Override
    public String getPlatform() {
        return "QCS";
    }

    @NonNull
    @Override
    public final String getPushPath() {
        return "/notify/push";
    }
}
