package com.sankuai.ehcore.horn;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The skeleton/config files EhCore keeps in the app's cache folder "eh/". A file is named
 * "eh_cache_&lt;scope&gt;_&lt;tag&gt;", so its third '_'-part is the scope it is looked up by.
 */
public final class CacheFiles {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Set by HornConfig.init before any cache task runs. */
    public static Context appContext;

    private CacheFiles() {
    }

    static File cacheDir() {
        File dir = new File(appContext.getCacheDir(), "eh/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The text of the named cache file; "" when it cannot be read. */
    public static String readCacheFile(String fileName) {
        try (InputStream in = new FileInputStream(new File(cacheDir(), fileName))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /**
     * Keeps content for [scope, tag, force]: earlier files of the scope are replaced. Gives whether
     * the file was written.
     */
    public static boolean writeCacheFile(String[] preference, String content) {
        if (preference == null || preference.length < 2 || content == null) {
            return false;
        }
        File dir = cacheDir();
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            if (old[i].getName().startsWith("eh_cache_" + preference[0] + "_")) {
                old[i].delete();
            }
        }
        File file = new File(dir, "eh_cache_" + preference[0] + "_" + preference[1]);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
