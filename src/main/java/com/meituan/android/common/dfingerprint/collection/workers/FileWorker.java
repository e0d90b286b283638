package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.android.common.dfingerprint.collection.utils.FileUtils;
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;

/**
 * Readings taken from the package manager and the app's own files.
 */
public final class FileWorker {
    private FileWorker() {
    }

    /** How many apps are installed; -1 when the list cannot be read. */
    public static int getInstalledAppCount(Context context) {
        try {
            return context.getPackageManager().getInstalledPackages(0).size();
        } catch (Throwable unused) {
            return -1;
        }
    }

    /** The size in bytes of the app's cache folder. */
    public static String getAppCache(Context context) {
        return StringUtils.valueOf(FileUtils.getDirectorySize(context.getCacheDir(), true));
    }

    /** When the app was first installed (milliseconds). */
    public static String getFirstLaunchTime(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return StringUtils.valueOf(info.firstInstallTime);
    }
}
