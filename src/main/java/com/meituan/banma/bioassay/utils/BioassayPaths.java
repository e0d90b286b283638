/*
 * Resolves the directory used for cached media and sweeps out stale files. initCacheDirs sets the
 * shared static cacheDir, preferring the app's external cache and falling back to the internal
 * one, then deletes files older than one day from its Pictures and videos subfolders.
 * clearExpiredCaches repeats that sweep on its own, so cacheDir must already be set when it runs.
 * Every method first lets PatchProxy take the call when a redirect is registered on
 * changeQuickRedirect.
 */
package com.meituan.banma.bioassay.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.meituan.banma.bioassay.BioassayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class BioassayPaths {
    public static final int CACHE_MAX_AGE_SECONDS = 86400;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until initCacheDirs runs; if the external cache is unavailable on a later call,
     * the earlier value is kept.
     */
    public static String cacheDir;
    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;

    public static void initCacheDirs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8ac7029097a42cec0800f0fb57c9c9c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8ac7029097a42cec0800f0fb57c9c9c4");
            return;
        }
        try {
            File externalCacheDir = BioassayManager.getInstance().application.getExternalCacheDir();
            if (externalCacheDir != null) {
                cacheDir = externalCacheDir.getAbsolutePath();
            }
        } catch (Exception e) {
            // A failure here is only logged; the empty check below then falls back to the internal
            // cache if nothing was set.
            LogUtil2.logThrowable("Constants", e);
        }
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = BioassayManager.getInstance().application.getCacheDir().getAbsolutePath();
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // A redirect at this point skips the sweep, but cacheDir has already been set.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "6046db191bbb441b54564619e09e8a0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "6046db191bbb441b54564619e09e8a0f");
            return;
        }
        File picturesDir = new File(cacheDir, "Pictures");
        File videosDir = new File(cacheDir, "videos");
        deleteExpiredFiles(picturesDir);
        deleteExpiredFiles(videosDir);
    }

    private static void clearExpiredCaches() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6046db191bbb441b54564619e09e8a0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6046db191bbb441b54564619e09e8a0f");
            return;
        }
        File picturesDir = new File(cacheDir, "Pictures");
        File videosDir = new File(cacheDir, "videos");
        deleteExpiredFiles(picturesDir);
        deleteExpiredFiles(videosDir);
    }

    /**
     * Looks only at direct children of dir and does nothing when dir is missing or is not a
     * directory; listFiles can still return null on an I/O error, hence the null check.
     */
    private static void deleteExpiredFiles(File dir) {
        Object[] objArr = {dir};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a5ac6de52cc34fca35aba00b8b098100", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a5ac6de52cc34fca35aba00b8b098100");
        } else if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                int length = children.length;
                int i = 0;
                while (i < length) {
                    File child = children[i];
                    long lastModified = child.lastModified();
                    // DAY_IN_MILLIS is 86,400,000 ms. A file last modified 25 hours ago gives
                    // 90,000,000 and is deleted, while one from 23 hours ago is kept. A child
                    // directory goes only if File.delete succeeds, which needs it to be empty.
                    if (System.currentTimeMillis() - lastModified > DateUtils.DAY_IN_MILLIS) {
                        child.delete();
                    }
                    i++;
                }
            }
        }
    }
}
