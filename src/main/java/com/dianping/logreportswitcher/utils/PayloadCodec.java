/*
 * Turns the config service's response bytes into plain bytes, and supplies the app version string
 * that the request headers carry.
 */
package com.dianping.logreportswitcher.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Reads the config service's response body: gzip bodies are unpacked, others are taken as they are.
 */
public final class PayloadCodec {

    private PayloadCodec() {
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static byte[] decode(byte[] data) {
        // Only data starting with the gzip header bytes 0x1f 0x8b is unpacked; the & 0xff turns a
        // signed byte such as -117 into 139 so it compares with 0x8b. Null, empty or one-byte data
        // comes back unchanged.
        if (isEmpty(data) || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return data;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A truncated or corrupt gzip body yields null, not the original bytes.
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Gives "" for a null context, a missing package or a null versionName.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
