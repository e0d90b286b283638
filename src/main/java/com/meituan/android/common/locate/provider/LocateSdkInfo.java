/*
 * Describes the SDK itself: one shared instance holds the host package name, AppInfo's version
 * name, a fixed SDK version and a major version cut from it. getInstance builds it lazily from
 * AppContext.appContext, while init replaces it with one built from the given context.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;

/**
 * 定位 SDK 自身信息
 * 主要用于标记定位 sdk
 */
public class LocateSdkInfo {

    private static volatile LocateSdkInfo instance;

    public static LocateSdkInfo getInstance(){
        if (instance == null){
            synchronized (LocateSdkInfo.class){
                if (instance == null){
                    instance = new LocateSdkInfo(AppContext.appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites any existing instance, so callers of getInstance after this see the new object.
     */
    public static void init(Context context) {
        instance = new LocateSdkInfo(context);
    }

    /**
     * With a null context or no AppInfo, all four fields stay null.
     */
    public LocateSdkInfo(Context context){
        if (context == null){
            return;
        }

        AppInfo appInfo = AppInfo.getInstance(context);
        if (appInfo == null){
            return;
        }

        appId = appInfo.packageName;
        channelName = appInfo.versionName;
        sdkVersion = "1.19.5";

        // Keeps everything before the last dot, so for 1.19.5 the index is 4, giving 1.19. A
        // version with no dot gives index -1, substring throws, and the full version is kept.
        try {
            int index = sdkVersion.lastIndexOf(".");
            majorVersion = sdkVersion.substring(0, index);
        } catch (Throwable th){
            majorVersion = sdkVersion;
        }
    }

    /**
     * 接入该 sdk 的 appId
     */
    private String appId;

    /**
     * appId 对应的渠道号
     */
    private String channelName;

    /**
     * 当前 sdk 版本名
     */
    public String sdkVersion;

    /**
     * 由 sdkVersion 截取生成，例如 sdkVersion 为 1.0.1 majorVersion 则为 1.0
     */
    private String majorVersion;

    public final String getAppId() {
        return appId;
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }

    public final String getMajorVersion() {
        return majorVersion;
    }

    public final String getChannelName() {
        return channelName;
    }
}
