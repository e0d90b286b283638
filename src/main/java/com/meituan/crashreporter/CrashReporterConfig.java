/*
 * Supplies the settings a crash reporter reads. Subclasses must give a report key and version,
 * while the other values fall back to defaults: empty strings, a timeout of -1, a fresh
 * CrashReportLimiter strategy, and fixed limits of 500 and 10. The app name comes from the
 * APP_NAME entry of the manifest metadata, read through the context held by AppContextHolder. The
 * PatchProxy check at the top of getAppName and getSnareHandler can hand the call to the redirect
 * and return its result instead.
 */
package com.meituan.crashreporter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashReportLimiter;
import com.meituan.snare.CrashStrategy;

public abstract class CrashReporterConfig {
    /**
     * A static hook shared by every instance and read by the PatchProxy checks in getAppName and
     * getSnareHandler.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int MAX_CRASH_LENGTH = 500;
    public static final int MAX_RETRY_COUNT = 10;

    public abstract String getReportKey();

    public String getDescription() {
        return "";
    }
    public String getUserName() {
        return "";
    }
    public String getTag() {
        return "";
    }
    public String getUrl() {
        return "";
    }

    public String getAppName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4da3aabcb3f2d362bc71e99e96584083", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "4da3aabcb3f2d362bc71e99e96584083");
        }
        // If no context has been stored yet, the package metadata can't be read, so the empty
        // default is returned.
        Context context = AppContextHolder.getInstance().context;
        if (context == null) {
            return "";
        }
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // If the manifest has no metadata, the failure is swallowed; with no metadata or no
            // APP_NAME entry the empty default stays.
            appName = appInfo.metaData.getString("APP_NAME", "");
        } catch (Throwable e) {
        }
        return appName;
    }

    public long getTimeout() {
        return -1L;
    }

    public CrashStrategy getSnareHandler() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7ed9defe0243c87d353346d306ea8af7", 4611686018427387904L)) {
            return (CrashStrategy) PatchProxy.accessDispatch(args, this, redirect, false, "7ed9defe0243c87d353346d306ea8af7");
        }
        // Each call builds a new limiter, so callers don't share one unless a subclass overrides
        // this.
        return new CrashReportLimiter();
    }


    public abstract String getReportVersion();

    public String getExtra() {
        return "";
    }

    /**
     * This method and the ones below are final, so subclasses can't change these checks or the 500
     * and 10 limits.
     */
    public final boolean isValid() {
        return true;
    }

    public final boolean isEnabled() {
        return true;
    }

    public final int getMinValue() {
        return 0;
    }

    public final int getMaxLength() {
        return MAX_CRASH_LENGTH;
    }

    public final int getMaxCount() {
        return MAX_RETRY_COUNT;
    }

}
