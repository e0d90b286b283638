/*
 * Wraps PackageManager lookups to read an installed app's label or version name and to test
 * whether a package is installed. The lookup methods return null on failure, and only
 * NameNotFoundException is caught in each of them. The three named checks pass a fixed package
 * name to isPackageInstalled and add no logic of their own.
 */
package com.sankuai.android.share.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PackageUtils {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns null when the package manager is null, the package is not found, or the info is
     * null. Other exceptions, such as from a null context, are not caught and reach the caller.
     */
    public static String getAppLabel(final Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, null, patchRedirect, true, "4dffa2c7169b522c773f4b47dc3014a2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, packageName}, null, patchRedirect, true, "4dffa2c7169b522c773f4b47dc3014a2");
        }
        String strAppName = null;
        try {
            final PackageManager pm = context.getPackageManager();
            if (null != pm) {
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                if (null != pi) {
                    // loadLabel returns a CharSequence, which String.valueOf turns into a String
                    // for the return type.
                    strAppName = String.valueOf(pi.applicationInfo.loadLabel(pm));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strAppName;
    }

    public static String getAppVersionName(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, null, patchRedirect, true, "e05ff1f0f59e23c7732eda0702c168a6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, packageName}, null, patchRedirect, true, "e05ff1f0f59e23c7732eda0702c168a6");
        }
        String versionName = null;
        try {
            // A missing package throws NameNotFoundException, leaving versionName null. Unlike
            // getAppLabel, the package manager is used without a null check.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isPackageInstalled(final Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, null, patchRedirect, true, "82944c0a1a55cdbf1b2ca64756f9be55", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, packageName}, null, patchRedirect, true, "82944c0a1a55cdbf1b2ca64756f9be55");
        }
        boolean isInstalled = false;
        // A null or empty name returns false without querying the package manager.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // The returned info is ignored: reaching the next line without
                // NameNotFoundException is what marks the package as installed.
                context.getPackageManager().getPackageInfo(packageName, 0);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isInstalled = false;
            }
        }
        return isInstalled;
    }

    public static boolean isWeixinInstalled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "bbc572a632fe75f6960db9d086539c9d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "bbc572a632fe75f6960db9d086539c9d");
        }
        // Same result as isPackageInstalled for this fixed name; the two methods below follow the
        // same pattern with their own names.
        return isPackageInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "229ae51ec79dbbd82993d5f238b4b92c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "229ae51ec79dbbd82993d5f238b4b92c");
        }
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "941f1e9fbb19c4fdc3cd53d432f0345d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "941f1e9fbb19c4fdc3cd53d432f0345d");
        }
        return isPackageInstalled(context, "com.sina.weibo");
    }
}
