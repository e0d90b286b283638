/*
 * Deletes the app's own storage areas: the files directory, the internal and external caches, the
 * external files directory, and the shared_prefs and databases directories. Every delete goes
 * through one recursive helper, which treats an absent target as success. The public methods share
 * no state and can be called in any order. The shared_prefs and databases paths are built from the
 * parent of the files directory, and only after hasDataDir confirms that both that directory and
 * its parent are known. A true result can mean the target was removed, was already missing, or
 * could not be reached, because the external clears also return true when storage is not mounted
 * or the check throws.
 */
package com.meituan.qcs.r.android.metrics;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class DataCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean hasDataDir(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ce729ba287ed86ac9844be0476c450b9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ce729ba287ed86ac9844be0476c450b9")).booleanValue();
        }
        // Both the files directory and its parent must be non-null, because the shared_prefs and
        // databases paths are built from that parent, the app's data root.
        return context.getFilesDir() != null && context.getFilesDir().getParentFile() != null;
    }

    /**
     * This goes through Context.deleteDatabase, so the platform resolves the named database and
     * removes it along with its companion files, returning false when nothing was deleted.
     */
    public static boolean deleteDatabase(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1a77065ac4f8b74a5f01731641ebf40c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1a77065ac4f8b74a5f01731641ebf40c")).booleanValue();
        }
        return context.deleteDatabase(str);
    }

    /**
     * The files directory itself is deleted along with its contents, not just emptied.
     */
    public static boolean clearFilesDir(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "917f0a5a3259620316567f64640ba945", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "917f0a5a3259620316567f64640ba945")).booleanValue();
        }
        return deleteRecursively(context.getFilesDir());
    }

    public static boolean clearCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "8735b836ebac8dc2e99e777951e83e3e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "8735b836ebac8dc2e99e777951e83e3e")).booleanValue();
        }
        return deleteRecursively(context.getCacheDir());
    }

    public static boolean clearExternalCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "854babbfb74fc62d3ac2563056239d3d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "854babbfb74fc62d3ac2563056239d3d")).booleanValue();
        }
        try {
            // "mounted" is the value the platform reports for usable external storage. In any
            // other state, or if the check throws, the method returns true without deleting
            // anything.
            if (Environment.getExternalStorageState().equals("mounted")) {
                return deleteRecursively(context.getExternalCacheDir());
            }
            return true;
        } catch (Exception unused) {
            return true;
        }
    }

    public static boolean clearExternalFilesDir(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "484a232ef0534fc46390349ef378c6c6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "484a232ef0534fc46390349ef378c6c6")).booleanValue();
        }
        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                // Passing null selects the root of the app's external files directory rather than
                // a typed subfolder.
                return deleteRecursively(context.getExternalFilesDir(null));
            }
            return true;
        } catch (Exception unused) {
            return true;
        }
    }

    public static boolean clearSharedPrefs(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "595f58d3ea95c2708e997890fc63d99d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "595f58d3ea95c2708e997890fc63d99d")).booleanValue();
        }
        // Without a known data root nothing is attempted and true is returned. Otherwise the
        // target is, for example, the data root plus "/shared_prefs". Only files on disk are
        // removed; the SharedPreferences API is not used.
        if (hasDataDir(context)) {
            return deleteRecursively(new File(context.getFilesDir().getParentFile().getPath() + "/shared_prefs"));
        }
        return true;
    }

    public static boolean clearDatabases(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ab5e5ed4c226dcd3ba815551339bb998", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ab5e5ed4c226dcd3ba815551339bb998")).booleanValue();
        }
        // The same data-root check and path building as for shared_prefs, here targeting the
        // "/databases" directory.
        if (hasDataDir(context)) {
            return deleteRecursively(new File(context.getFilesDir().getParentFile().getPath() + "/databases"));
        }
        return true;
    }

    private static boolean deleteRecursively(File file) {
        Object[] objArr = {file};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5076ab478cb20eedce3d8e5e27500f87", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5076ab478cb20eedce3d8e5e27500f87")).booleanValue();
        }
        // A null or missing target counts as success, which is why clearing an area that was never
        // created returns true.
        if (file == null || !file.exists()) {
            return true;
        }
        // Children are deleted first and their results are ignored. If one child cannot be
        // removed, the directory stays non-empty and its own delete then returns false; for
        // example, a folder holding one undeletable file yields false.
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                deleteRecursively(file2);
            }
        }
        return file.delete();
    }

    /**
     * Only the databases directory is cleared here. The result is its outcome followed by a comma,
     * for example "true,".
     */
    public static String getClearResult(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f262e2b49dfc7280133123cbc15e3de6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f262e2b49dfc7280133123cbc15e3de6");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(clearDatabases(context));
        sb.append(",");
        return sb.toString();
    }
}
