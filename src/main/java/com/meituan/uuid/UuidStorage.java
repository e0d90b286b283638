package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Where UUIDs are kept: this app's preferences, and a shared directory on external storage with one
 * file per package, so apps of one family can find each other's UUID. Other apps' UUID providers
 * are asked through their content URI.
 */
public final class UuidStorage {

    static final String SHARED_DIR = ".mtuuid";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private UuidStorage() {
    }

    public static boolean isValid(String uuid) {
        return UuidManager.isValid(uuid);
    }

    /** Only apps signed with this app's certificate may hand it a UUID. */
    public static boolean isCallerAllowed(ContentProvider provider) {
        Context context = provider.getContext();
        String caller = provider.getCallingPackage();
        if (context == null || caller == null) {
            return false;
        }
        if (caller.equals(context.getPackageName())) {
            return true;
        }
        return context.getPackageManager().checkSignatures(context.getPackageName(), caller)
                == PackageManager.SIGNATURE_MATCH;
    }

    /** The UUID this app stored, or null. */
    public static String readStoredUuid(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(UuidManager.PREFS, Context.MODE_PRIVATE).getString(UuidManager.KEY_UUID, null);
    }

    public static String readUuid(Context context) {
        return readStoredUuid(context);
    }

    public static String getUuid(Context context) {
        return readStoredUuid(context);
    }

    /** The stored UUID, made now when there is none. */
    public static String obtainUuid(Context context, String fallback) {
        if (context == null) {
            return fallback;
        }
        String uuid = UuidManager.getInstance().getUuid(context);
        return TextUtils.isEmpty(uuid) ? fallback : uuid;
    }

    /** Takes {@code uuid} as this app's own when it has none yet. */
    public static void saveSelf(Context context, String uuid) {
        if (isValid(uuid) && !isValid(readStoredUuid(context))) {
            writePrefs(context, uuid);
        }
    }

    /** Takes {@code uuid} as this app's own, in its preferences and its shared file. */
    public static void saveAll(Context context, String uuid) {
        if (!isValid(uuid)) {
            return;
        }
        writePrefs(context, uuid);
        writeShared(context.getPackageName(), uuid);
    }

    /** The UUID in the shared file of {@code packageName}, or null. */
    public static String readUuidOfPackage(String packageName) {
        File file = sharedFile(packageName);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] bytes = new byte[(int) Math.min(file.length(), 256)];
                int read = in.read(bytes);
                return read <= 0 ? null : new String(bytes, 0, read, UTF8).trim();
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The UUID the provider of {@code packageName} answers with, or null. */
    public static String queryUuidOfPackage(Context context, String packageName) {
        Uri uri = MTCommonDataProvider.buildUri(packageName, 1);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static void writePrefs(Context context, String uuid) {
        context.getSharedPreferences(UuidManager.PREFS, Context.MODE_PRIVATE).edit()
                .putString(UuidManager.KEY_UUID, uuid).apply();
    }

    private static void writeShared(String packageName, String uuid) {
        File file = sharedFile(packageName);
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(uuid.getBytes(UTF8));
            } finally {
                out.close();
            }
        } catch (IOException | SecurityException e) {
            // external storage is not writable: the UUID stays in the app's preferences only
        }
    }

    @SuppressWarnings("deprecation")
    private static File sharedFile(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        File root = Environment.getExternalStorageDirectory();
        return root == null ? null : new File(new File(root, SHARED_DIR), packageName);
    }
}
