/*
 * Fills config.cacheMap from the files in the cache directory's eh/ folder and creates that folder
 * if it is absent. Each file name is cut down to a key, the contents from CacheFiles.readCacheFile
 * are parsed as JSON, and the result is stored under that key. The final map size is then logged.
 * PatchProxy redirects can replace the listing and key steps, and two HornConfig-level redirects
 * checked first can replace the whole load. An exception stops the load partway, leaves the
 * entries already put, and is reported as obtainCache2.
 */
package com.sankuai.ehcore.horn;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.util.JsonUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only the manager. Entries go into the manager's ConcurrentHashMap, so other threads can
 * read the map while loading goes on.
 */
public final class CacheLoader implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final HornConfig manager;

    public CacheLoader(final HornConfig manager) {
        this.manager = manager;
    }

    /**
     * Returns the redirect's Runnable when a redirect claims the call, and otherwise a loader
     * bound to manager.
     */
    public static Runnable create(final HornConfig manager) {
        Object[] args = {manager};
        ChangeQuickRedirect redirect = CacheLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1baf4a8158945e89b6045dfc4dfce053", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "1baf4a8158945e89b6045dfc4dfce053");
        }
        return new CacheLoader(manager);
    }

    /**
     * Same construction as create, under its own redirect signature.
     */
    private static Runnable newCallback(final HornConfig manager) {
        Object[] args = {manager};
        ChangeQuickRedirect redirect = CacheLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "88853e81d848e34a6a2ca1de89d45f4c", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(args, null, redirect, true, "88853e81d848e34a6a2ca1de89d45f4c");
        }
        return new CacheLoader(manager);
    }

    @Override
    public final void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = CacheLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cc3e1c8b7061f565d6aeef107d430625", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cc3e1c8b7061f565d6aeef107d430625");
            return;
        }
        // If either HornConfig redirect claims the call, it stands in for the entire load and
        // leaves cacheMap as it was.
        HornConfig config = this.manager;
        // patch hooks of the manager's own cache loading methods
        Object[] configArgs = new Object[0];
        ChangeQuickRedirect configRedirect = HornConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(configArgs, config, configRedirect, false, "d29daba5a83d98388109e0435d539c54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(configArgs, config, configRedirect, false, "d29daba5a83d98388109e0435d539c54");
            return;
        }
        Object[] loadArgs = new Object[0];
        ChangeQuickRedirect loadRedirect = HornConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(loadArgs, config, loadRedirect, false, "83899aa342b44cd54a8e983460fdccf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(loadArgs, config, loadRedirect, false, "83899aa342b44cd54a8e983460fdccf2");
            return;
        }
        try {
            Object[] listArgs = new Object[0];
            ChangeQuickRedirect listRedirect = CacheFiles.changeQuickRedirect;
            String[] fileNames;
            if (PatchProxy.isSupport(listArgs, null, listRedirect, true, "e634f35301244f7c42122e958860d0d7", 4611686018427387904L)) {
                fileNames = (String[]) PatchProxy.accessDispatch(listArgs, null, listRedirect, true, "e634f35301244f7c42122e958860d0d7");
            } else {
                File dir = new File(CacheFiles.appContext.getCacheDir(), "eh/");
                // The folder is created before listing, so a first run lists an empty folder. If
                // mkdirs fails, list returns null and the loop sees no files.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                fileNames = dir.list();
            }
            // fileNames holds bare names from list(), not full paths, and those names are what
            // readCacheFile receives.
            for (int i = 0; fileNames != null && i < fileNames.length; i++) {
                ConcurrentHashMap<String, JsonElement> cache = config.cacheMap;
                String fileName = fileNames[i];
                Object[] keyArgs = {fileName};
                ChangeQuickRedirect keyRedirect = CacheFiles.changeQuickRedirect;
                String key;
                if (PatchProxy.isSupport(keyArgs, null, keyRedirect, true, "50f449f27dfd7c4c2ad76f6e483e8fd8", 4611686018427387904L)) {
                    key = (String) PatchProxy.accessDispatch(keyArgs, null, keyRedirect, true, "50f449f27dfd7c4c2ad76f6e483e8fd8");
                } else {
                    // the cache key is the third of four "_"-separated parts of the file name
                    String[] parts = fileName.split("_");
                    // Example: "a_b_home_c" splits into four parts and gives the key "home".
                    // "a_home" or "a_b_c_d_e" gives "", so all such files share the empty key.
                    key = parts != null && parts.length == 4 ? parts[2] : "";
                }
                // put replaces any earlier entry with the same key, so files sharing a key leave
                // only the one listed last. ConcurrentHashMap rejects null values, so a null parse
                // result throws and ends the load in the catch.
                cache.put(key, JsonUtils.parseJson(CacheFiles.readCacheFile(fileNames[i])));
            }
            EhDebugLogger.infoWithTag("CACHE_SERVICE",
                    "\u521d\u59cb\u5316\u7f13\u5b58\uff0c\u6587\u4ef6\u4e2a\u6570\u4e3a " + config.cacheMap.size());
            return;
        } catch (Exception e) {
            EhDebugLogger.error(e.getMessage());
            // The report is tagged obtainCache2, which tells it apart from the cleaner's
            // obtainCache.
            com.dianping.codelog.d.b(config.getClass(), "android cache exception", "obtainCache2");
            return;
        }
    }
}
