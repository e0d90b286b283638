package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Facts of the installed APK.
 */
public final class ApkUtils {

    private static volatile String apkHash;

    private ApkUtils() {
    }

    /** When the installed APK was last updated (epoch ms as text), or "" when unknown. */
    public static String getLastUpdateTime(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** MD5 of the installed APK file as lowercase hex, read once per process; "" when unreadable. */
    public static String getApkHash(Context context) {
        String hash = apkHash;
        if (hash != null) {
            return hash;
        }
        try (InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            hash = hex.toString();
        } catch (Exception | Error e) {
            return "";
        }
        apkHash = hash;
        return hash;
    }
}
