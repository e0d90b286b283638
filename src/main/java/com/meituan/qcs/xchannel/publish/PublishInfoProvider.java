/*
 * Describes what the client reports about the user, app, server and device. Identity and keys come
 * from the app. BasePublishInfo supplies the device fields from android.os.Build and fixed values
 * for client type, source type and push path. Only the user ID and device ID are declared
 * nullable.
 */
package com.meituan.qcs.xchannel.publish;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface PublishInfoProvider {

    /**
     * 终端用户的uid
     */
    @Nullable
    String getUserId();

    /**
     * 终端用户的Device ID
     */
    @Nullable
    String getDeviceId();

    /**
     * 业务版本号
     */
    int getVersionCode();

    /**
     * 终端用户的token
     */
    @NonNull
    String getAccessKey();

    /**
     * 终端用户的secret
     */
    @NonNull
    String getSecretKey();

    /**
     * 服务地址(需要区分开发、测试和正式环境)
     */
    @NonNull
    String getServerUrl();

    /**
     * 服务端协议版本号(默认是1)
     */
    @NonNull
    int getProtocolVersion();

    /**
     * 终端类型
     */
    @NonNull
    String getClientType();

    /**
     * 推送路径
     */
    @NonNull
    String getPushPath();

    @NonNull
    String getPlatform();

    @NonNull
    String getBrand();

    @NonNull
    String getModel();

    @NonNull
    String getManufacturer();

    @NonNull
    String getOsVersion();

    @NonNull
    String getSourceType();

    @NonNull
    String getNetworkType();
}
