/*
 * Runnable that carries a fragment, a parameter map, a key string and a File, and when run passes
 * them to FaceDetectionLoginFragment.handleFile. Capturing the four values at construction lets
 * the work be posted and run later with the same inputs. create is the factory, and run is guarded
 * by a single patch check for this class.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;

public final class FaceDetectionSaveTask implements Runnable {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectionLoginFragment fragment;
    /**
     * Raw HashMap held by reference and not copied by the constructor, so changes made to the map
     * after construction are visible when run executes.
     */
    private final HashMap params;
    private final String key;
    /**
     * File handed to handleFile as its last argument. This task itself does not open or check it.
     */
    private final File file;

    public FaceDetectionSaveTask(final FaceDetectionLoginFragment fragment, final HashMap params, final String key, final File file) {
        this.fragment = fragment;
        this.params = params;
        this.key = key;
        this.file = file;
    }
    
    /**
     * Factory with the same argument order as the constructor. A patch for it may return a
     * different Runnable.
     */
    public static Runnable create(final FaceDetectionLoginFragment fragment, final HashMap params, final String key, final File file) {
        if (PatchProxy.isSupport(new Object[]{fragment, params, key, file}, null, changeQuickRedirect, true, "c335cd7505a9b67ace5efcdf9bdb16c3", 4611686018427387904L)) {
            return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment, params, key, file}, null, changeQuickRedirect, true, "c335cd7505a9b67ace5efcdf9bdb16c3");
        }
        return new FaceDetectionSaveTask(fragment, params, key, file);
    }
    
    private static Runnable createInstance(final FaceDetectionLoginFragment fragment, final HashMap params, final String key, final File file) {
        if (PatchProxy.isSupport(new Object[]{fragment, params, key, file}, null, changeQuickRedirect, true, "181247b483aeafd92fff30948c09b34f", 4611686018427387904L)) {
            return (Runnable)PatchProxy.accessDispatch(new Object[]{fragment, params, key, file}, null, changeQuickRedirect, true, "181247b483aeafd92fff30948c09b34f");
        }
        return new FaceDetectionSaveTask(fragment, params, key, file);
    }
    
    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b116261142eed0c1aad651b8f049ed0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b116261142eed0c1aad651b8f049ed0e");
            return;
        }
        // The whole task is this call. The argument order fragment, params, key, file follows
        // handleFile's parameters.
        FaceDetectionLoginFragment.handleFile(this.fragment, this.params, this.key, this.file);
    }
}
