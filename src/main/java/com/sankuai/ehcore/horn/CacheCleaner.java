/*
 * Deletes stale skeleton cache files and then downloads fresh ones. SkeletonCallback queues it on
 * config.executor after new skeleton data arrives. Files in the cache directory's eh/ folder are
 * deleted when their names contain no key from config.collectKeys(true). Then, for every key from
 * config.collectKeys(false), a skeleton is rebuilt and downloaded. Before each stage, PatchProxy
 * is asked whether a redirect is registered; if one is, that redirect runs instead of the local
 * code. An exception in the delete-and-download stage is logged and reported, and the task ends
 * without retrying.
 */
package com.sankuai.ehcore.horn;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EhDebugLogger;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds only the HornConfig it works on; skeletonData, collectKeys and the download calls all
 * belong to that config.
 */
public final class CacheCleaner implements Runnable {

    /**
     * A static redirect table shared by all instances, checked by every PatchProxy call in this
     * class; a registered entry can replace create, newCallback or run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HornConfig manager;

    public CacheCleaner(final HornConfig manager) {
        this.manager = manager;
    }

    /**
     * SkeletonCallback uses this factory. It returns the redirect's Runnable when a redirect
     * claims the call, and otherwise a new cleaner bound to manager.
     */
    public static Runnable create(final HornConfig manager) {
        Object[] args = {manager};
        ChangeQuickRedirect redirect = CacheCleaner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3b8377bb3b33d9d4332cdc157383729a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "3b8377bb3b33d9d4332cdc157383729a");
        }
        return new CacheCleaner(manager);
    }

    /**
     * Same construction as create, under its own redirect signature.
     */
    private static Runnable newCallback(final HornConfig manager) {
        Object[] args = {manager};
        ChangeQuickRedirect redirect = CacheCleaner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5d7b2bf2de15886392cd91df9ae14949", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "5d7b2bf2de15886392cd91df9ae14949");
        }
        return new CacheCleaner(manager);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = CacheCleaner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9aacda008368f32de0f921bd23ff2df8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9aacda008368f32de0f921bd23ff2df8");
            return;
        }
        // Two HornConfig-level redirects are checked in order. If either claims the call, it
        // replaces the whole cleanup and run returns without touching any file.
        HornConfig config = this.manager;
        // patch hooks of the manager's own cleanup methods
        Object[] configArgs = new Object[0];
        ChangeQuickRedirect configRedirect = HornConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(configArgs, config, configRedirect, false, "76e2fa3ebed92be0aa031e2ae16391e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(configArgs, config, configRedirect, false, "76e2fa3ebed92be0aa031e2ae16391e6");
            return;
        }
        Object[] cleanArgs = new Object[0];
        ChangeQuickRedirect cleanRedirect = HornConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(cleanArgs, config, cleanRedirect, false, "e9548d02c237dd66357139a64b53960f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(cleanArgs, config, cleanRedirect, false, "e9548d02c237dd66357139a64b53960f");
            return;
        }
        try {
            EhDebugLogger.infoWithTag("CACHE_SERVICE", "\u7f13\u5b58\u6e05\u7406\u4e0e\u66f4\u65b0\u4e2d....");
            // The kept keys are matched against file names as substrings, not exact names. For
            // example, a key "home" keeps both "x_home_1" and "x_homepage_1".
            Set<String> keptKeys = config.collectKeys(true);
            Object[] deleteArgs = {keptKeys};
            ChangeQuickRedirect deleteRedirect = CacheFiles.changeQuickRedirect;
            if (PatchProxy.isSupport(deleteArgs, null, deleteRedirect, true, "ba7d078d2c46d3d1b340d11a16e06220", 4611686018427387904L)) {
                PatchProxy.accessDispatch(deleteArgs, null, deleteRedirect, true, "ba7d078d2c46d3d1b340d11a16e06220");
            } else {
                // delete every cache file whose name contains none of the kept keys
                File[] files = new File(CacheFiles.appContext.getCacheDir(), "eh/").listFiles();
                // listFiles returns null when the folder is missing or cannot be read, and the
                // loop condition then runs zero iterations.
                for (int i = 0; files != null && i < files.length; i++) {
                    Iterator<String> iterator = keptKeys.iterator();
                    boolean unused;
                    // The first matching key stops the scan and keeps the file; running out of
                    // keys marks it unused. With an empty key set, every file in the folder is
                    // deleted.
                    while (true) {
                        if (!iterator.hasNext()) {
                            unused = true;
                            break;
                        }
                        String key = iterator.next();
                        if (files[i].getName().contains(key)) {
                            unused = false;
                            break;
                        }
                    }
                    if (unused) {
                        // The boolean result of delete is ignored, so a file that cannot be
                        // removed stays in place without any log.
                        files[i].delete();
                    }
                }
            }
            // Rewriting happens after deletion so the newly saved files are not removed in this
            // pass. skeletonData.get returns null for a key the map lacks, and that null is passed
            // on to buildTaskParams.
            for (String key : config.collectKeys(false)) {
                // An exception for any key jumps to the catch, so the keys after it get no
                // download in this run.
                config.downloadSkeleton(config.buildTaskParams(key, config.skeletonData.get(key)));
            }
            return;
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            // The report is tagged obtainCache, which tells it apart from the loader's
            // obtainCache2.
            com.dianping.codelog.d.b(config.getClass(), "android cache exception", "obtainCache");
            return;
        }
    }
}
