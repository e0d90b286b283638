/*
 * Builds one shared holder of host app and locate SDK version data. init(Context) creates it from
 * ApplicationInfos, and the getters then read its fields. getInstance returns null until init has
 * run, and the fields stay null if init got a null context or ApplicationInfos returned none.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于对外提供SDK和宿主的信息，包括sdk的版本号（短版本、长版本）、包名、以及宿主的名字，版本号等信息
 */
public class LocateSdkVersionProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static LocateSdkVersionProvider sInstance;
    private String appPackageName;
    private String appVersion;
    private String fullSdkVersion;
    private String shortSdkVersion;

    public static LocateSdkVersionProvider getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to it and the
        // body below is skipped. A guard of this shape opens most methods in these files.
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "f15fbd3bfb429b8b4df2d71d2cb61669", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "f15fbd3bfb429b8b4df2d71d2cb61669");
            return;
        }
        // Each call builds a new instance and replaces the previous one instead of reusing it.
        sInstance = new LocateSdkVersionProvider(context);
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public LocateSdkVersionProvider(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d26a8bff619b7e40726a1c1c939b83c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d26a8bff619b7e40726a1c1c939b83c");
        } else if (context != null) {
            ApplicationInfos applicationInfos = ApplicationInfos.getInstance(context);
            if (applicationInfos != null) {
                this.appPackageName = applicationInfos.platformName;
                this.appVersion = applicationInfos.platformVersion;
                this.fullSdkVersion = "1.17.9";
                try {
                    // The short version drops the last dot-separated part. For "1.17.9" the last
                    // dot is at index 4, so substring(0, 4) gives "1.17".
                    this.shortSdkVersion = this.fullSdkVersion.substring(0, this.fullSdkVersion.lastIndexOf("."));
                } catch (Throwable th) {
                    // With no dot, lastIndexOf returns -1 and substring throws, so the full
                    // version string is kept.
                    this.shortSdkVersion = this.fullSdkVersion;
                }
            }
        }
    }

    public String getAppPackageName() {
        return this.appPackageName;
    }

    public String getShortSdkVersion() {
        return this.shortSdkVersion;
    }

    public String getFullSDKVersion() {
        return this.fullSdkVersion;
    }
}
