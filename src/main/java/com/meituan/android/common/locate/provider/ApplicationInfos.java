/*
 * Keeps identity data shared across the process. A lazily created singleton records the host
 * package name and its version name from PackageManager. Static setters and getters hold uuid,
 * user id, auth key and process id independently of any instance. Each method first asks
 * PatchProxy whether a replacement is registered and, if so, returns that result instead of
 * running its own body.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApplicationInfos {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static ApplicationInfos applicationInfos = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * uuid and userid start as empty strings, but AppAuthkey starts null and processId 0, so
     * readers see different defaults before the setters run.
     */
    private static String uuid = "";
    private static String userid = "";
    private static String AppAuthkey = null;
    private static int processId = 0;
    public String platformName;
    public String platformVersion;

    public ApplicationInfos(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = ApplicationInfos.changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, accessDispatch runs it and
        // the field setup below is skipped.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "e55c1bfe7dafa357b412fa985796d069",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "e55c1bfe7dafa357b412fa985796d069");
            return;
        }

        // A null context leaves both platform fields null.
        if (context == null) {
            return;
        }
        this.platformName = context.getPackageName();

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(platformName, 0);
            platformVersion = packInfo.versionName;
        } catch (Exception e) {
            LogUtils.log(getClass(),e);
        }
    }

    /**
     * Synchronized on the class so concurrent first calls build a single instance; only the first
     * call's context sets the fields, and later contexts are ignored.
     */
    public synchronized static ApplicationInfos getInstance(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = ApplicationInfos.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "192508b836dca5c922b5992233c086de",
                4611686018427387904L)) {
            return (ApplicationInfos) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "192508b836dca5c922b5992233c086de");
        }
        if (applicationInfos == null) {
            applicationInfos = new ApplicationInfos(context);
        }
        return applicationInfos;
    }

    public static String getAppAuthkey() {
        return AppAuthkey;
    }

    public static void setAppAuthkey(String appAuthkey) {
        AppAuthkey = appAuthkey;
    }

    public static String getUserid() {
        return userid;
    }


    public static void setUserid(String userid) {
        ApplicationInfos.userid = userid;
    }

    public static String getUuid() {
        return uuid;
    }

    public static void setUuid(String uuid) {
        ApplicationInfos.uuid = uuid;
    }

    public static int getProcessId() {
        return processId;
    }

    public static void setProcessId(int processId) {
        ApplicationInfos.processId = processId;
    }
}
