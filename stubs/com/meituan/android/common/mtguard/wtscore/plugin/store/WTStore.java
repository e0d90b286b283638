// Stands in for the MTGuard SDK's encrypted store: each entry is a file of the app's private
// files folder, encrypted with WTCrypt under the given salt.
package com.meituan.android.common.mtguard.wtscore.plugin.store;

import android.content.Context;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class WTStore {
    private static final String FOLDER = "wtstore";

    private WTStore() {
    }

    public static boolean save(String name, byte[] data, String salt) {
        File file = fileOf(name);
        byte[] enc = WTCrypt.crypt(data, salt, WTCrypt.MODE.ENC);
        if (file == null || enc == null) {
            return false;
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(enc);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The stored data; null when there is none or it does not decrypt with the salt. */
    public static byte[] load(String name, String salt) {
        File file = fileOf(name);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] raw = new byte[(int) file.length()];
            int off = 0;
            while (off < raw.length) {
                int n = in.read(raw, off, raw.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return WTCrypt.crypt(raw, salt, WTCrypt.MODE.DEC);
        } catch (IOException e) {
            return null;
        }
    }

    private static File fileOf(String name) {
        Context context = MTGuard.getApplicationContext();
        if (context == null || name == null || name.isEmpty() || name.contains("/")) {
            return null;
        }
        return new File(new File(context.getFilesDir(), FOLDER), name);
    }
}
