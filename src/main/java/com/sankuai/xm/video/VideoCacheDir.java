/*
 * Holds one process-wide video cache directory path behind a lazily created singleton. Callers get
 * the instance with getInstance, register a directory with setCacheDirectory, and read it back
 * with getCacheDirectory, which returns null until a set has succeeded.
 */
package com.sankuai.xm.video;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class VideoCacheDir {
    /**
     * Patch hook checked at the top of each method: when PatchProxy.isSupport accepts a call,
     * accessDispatch supplies the result and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static VideoCacheDir instance;
    public String cacheDirectory;

    /**
     * Creates the instance on first use under the class lock; the second null check inside the
     * lock stops two threads that both passed the first check from each creating an instance.
     */
    public static VideoCacheDir getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "00f0e65db58cab1c623b119ab632f1c0", 4611686018427387904L)) {
            return (VideoCacheDir) PatchProxy.accessDispatch(args, null, redirect, true, "00f0e65db58cab1c623b119ab632f1c0");
        }
        if (instance == null) {
            synchronized (VideoCacheDir.class) {
                if (instance == null) {
                    instance = new VideoCacheDir();
                }
            }
        }
        return instance;
    }

    /**
     * Accepts only a non-empty path naming an existing directory; on rejection it returns false
     * and leaves any earlier value untouched.
     */
    public final boolean setCacheDirectory(@NonNull String directory) {
        Object[] args = {directory};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2bdebdda42d2fd36ab55d0455f846d5a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "2bdebdda42d2fd36ab55d0455f846d5a")).booleanValue();
        } else if (TextUtils.isEmpty(directory) || !new File(directory).isDirectory()) {
            return false;
        } else {
            // The separator is appended so file names can be concatenated directly, e.g.
            // "/sdcard/v" is stored as "/sdcard/v/".
            this.cacheDirectory = directory + File.separator;
            return true;
        }
    }

    public final String getCacheDirectory() {
        return this.cacheDirectory;
    }
}
