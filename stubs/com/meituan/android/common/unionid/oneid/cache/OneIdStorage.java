// Stand-in for the OneID SDK's shared storage (com.meituan.android.common.unionid.oneid.cache): reads the app id kept on external storage.
package com.meituan.android.common.unionid.oneid.cache;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class OneIdStorage {

    static final String DIR = ".oneid";
    static final String APP_ID_FILE = "appid";

    private OneIdStorage() {
    }

    /** The app id in the shared file on external storage, or null. */
    @SuppressWarnings("deprecation")
    public static String getAppIdBySdcard() {
        File root = Environment.getExternalStorageDirectory();
        File file = root == null ? null : new File(new File(root, DIR), APP_ID_FILE);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] bytes = new byte[(int) Math.min(file.length(), 256)];
                int read = in.read(bytes);
                return read <= 0 ? null : new String(bytes, 0, read, Charset.forName("UTF-8")).trim();
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
