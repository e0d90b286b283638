package com.meituan.android.uptodate.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** The downloaded update package kept between runs: its MD5 (sent with a check) and its removal. */
public final class AppFileUtils {

    private AppFileUtils() {
    }

    /** The lower-case hex MD5 of the downloaded package, or "" when there is none. */
    public static String getCacheMd5(Context context) {
        String path = UpdatePrefs.getInstance(context).getString2(UpdatePrefs.downloadFileKey);
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Deletes the downloaded package; unless keepRecord, also forgets where it was and how far it got. */
    public static void clear(Context context, boolean keepRecord) {
        UpdatePrefs prefs = UpdatePrefs.getInstance(context);
        String path = prefs.getString2(UpdatePrefs.downloadFileKey);
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
        if (!keepRecord) {
            prefs.putString2(UpdatePrefs.downloadFileKey, "");
            prefs.putLong2(UpdatePrefs.breakPointKey, 0L);
        }
    }
}
