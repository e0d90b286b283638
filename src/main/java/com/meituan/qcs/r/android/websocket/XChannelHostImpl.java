/*
 * Supplies the channel SDK with its connection settings. These are identity and key values read
 * partly from the current driver, the WebSocket server URL, and a SignatureInterceptor built on
 * the app context.
 */
package com.meituan.qcs.r.android.websocket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.xchannel.adapter.mtguard.SignatureInterceptor;
import com.meituan.qcs.xchannel.publish.BasePublishInfo;
import com.meituan.qcs.xchannel.publish.PublishConfigProvider;
import com.meituan.qcs.xchannel.publish.PublishInfoProvider;
import com.meituan.qcs.xchannel.publish.RequestInterceptor;
import com.meituan.uuid.UuidProvider;

public final class XChannelHostImpl implements PublishConfigProvider {
    private static final String hostTag = "XChannelHost";

    String wsUrl;

    Context context;

    public XChannelHostImpl(Context context) {
        // Read only once here, so getServerUrl keeps returning this value even if the configured
        // URL changes later.
        wsUrl = AppConstants.WebSocketUrls.getWsUrl();
        this.context = context;
    }

    @NonNull
    @Override
    public PublishInfoProvider getPublishInfo() {
        // A new provider is built on every call, and its user and device methods query the driver
        // manager each time, so they reflect later logins.
        return new BasePublishInfo(context) {
            @Nullable
            @Override
            public String getUserId() {
                Driver driver = DriverManagerImpl.getInstance().getDriver();
                return driver.getUid();
            }

            @Nullable
            @Override
            public String getDeviceId() {
                // The device id reported here is the driver's vehicle model.
                return DriverManagerImpl.getInstance().getDriver().getVehicleModel();
            }

            @NonNull
            @Override
            public String getAccessKey() {
                // The access key is the app's version code as text.
                return String.valueOf(AppInfo.getVersionCode());
            }

            @NonNull
            @Override
            public String getSecretKey() {
                String uuid =
                        UuidProvider.getInstance().getUuid(XChannelHostImpl.this.context);
                // A null UUID becomes an empty string so the NonNull contract holds.
                return uuid == null ? "" : uuid;
            }

            @NonNull
            @Override
            public String getPlatform() {
                return "TAXI";
            }

            @Override
            public int getVersionCode() {
                return 276;
            }

            @NonNull
            @Override
            public String getServerUrl() {
                return XChannelHostImpl.this.wsUrl;
            }

            @NonNull
            @Override
            public int getProtocolVersion() {
                return 4;
            }
        };
    }

    @NonNull
    @Override
    public RequestInterceptor getInterceptor() {
        // A new interceptor is created on each call.
        return new SignatureInterceptor(context);
    }
}
