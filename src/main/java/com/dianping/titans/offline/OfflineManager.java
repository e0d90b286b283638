package com.dianping.titans.offline;

import android.util.Log;

import com.dianping.titans.offline.entity.BundleConfig;
import com.dianping.titans.offline.entity.BundleResource;
import com.dianping.titans.offline.entity.CachedBundle;
import com.dianping.titans.offline.entity.UpdateTask;
import com.dianping.titans.service.FileUtils;
import com.sankuai.meituan.android.knb.debug.entity.OfflineInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offline web cache: the bundles the server offers (bundleInfoMap), the installed bundles by name
 * and by package url, the resources they serve by url, and the update queue (BundleUpdater).
 */
public final class OfflineManager {
    public static final String TAG = "knb_offline";

    private static final OfflineManager INSTANCE = new OfflineManager();

    /** Offered bundles by bundle name, from the server's bundle config. */
    public final Map<String, BundleConfig.BundleInfo> bundleInfoMap = new ConcurrentHashMap<>();
    /** One entry per registered resource, for the debug screens. */
    public final List<OfflineInfo> offlineInfos = new ArrayList<>();

    private final Map<String, CachedBundle> cachedBundles = new ConcurrentHashMap<>();
    private final Map<String, CachedBundle> bundlesByUrl = new ConcurrentHashMap<>();
    private final Map<String, BundleResource> resources = new ConcurrentHashMap<>();
    private File bundleDir;

    private OfflineManager() {
    }

    public static OfflineManager getInstance() {
        return INSTANCE;
    }

    public static void reportError(String type, String message) {
        Log.e(TAG, type + ": " + message);
    }

    /** Installed bundles live under the temp folder (the app's cache folder on Android). */
    public synchronized File getBundleDir() {
        if (bundleDir == null) {
            bundleDir = new File(System.getProperty("java.io.tmpdir"), "knb_offline");
        }
        if (!bundleDir.exists()) {
            bundleDir.mkdirs();
        }
        return bundleDir;
    }

    /** Installed bundles by bundle name. */
    public Map<String, CachedBundle> getCachedBundles() {
        return cachedBundles;
    }

    /** Installed bundles by bundle name (the scope a page names). */
    public Map<String, CachedBundle> getCachedBundleMap() {
        return cachedBundles;
    }

    /** Preset bundles by package url. */
    public Map<String, CachedBundle> getBundles() {
        return bundlesByUrl;
    }

    public void putBundle(String url, CachedBundle bundle) {
        bundlesByUrl.put(url, bundle);
        if (bundle.resources != null) {
            for (BundleResource resource : bundle.resources) {
                registerResource(resource.url, resource);
            }
        }
    }

    public void removeBundle(String url) {
        CachedBundle bundle = bundlesByUrl.remove(url);
        if (bundle != null) {
            unregisterResources(bundle);
        }
    }

    public CachedBundle findBundle(String bundleName) {
        return bundleName == null ? null : cachedBundles.get(bundleName);
    }

    /** Forgets an installed bundle and its resources and deletes its files. */
    public void clearBundle(CachedBundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.bundleName != null) {
            cachedBundles.remove(bundle.bundleName);
        }
        unregisterResources(bundle);
        if (bundle.resources != null) {
            for (BundleResource resource : bundle.resources) {
                if (resource.localPath != null) {
                    FileUtils.delete(new File(resource.localPath));
                }
            }
        }
    }

    public void registerResource(String url, BundleResource resource) {
        if (url == null || resource == null) {
            return;
        }
        resources.put(url, resource);
        OfflineInfo info = new OfflineInfo();
        info.url = url;
        info.scope = resource.bundleName;
        info.hash = resource.resourceName;
        synchronized (offlineInfos) {
            offlineInfos.add(info);
        }
    }

    public void registerBundle(String bundleName, CachedBundle bundle) {
        cachedBundles.put(bundleName, bundle);
    }

    public void onInstallFailed(String bundleName) {
        clearBundle(findBundle(bundleName));
    }

    public void onFullDownloadFailed(String bundleName) {
        clearBundle(findBundle(bundleName));
    }

    /**
     * Queues the bundles a page asks for (by scope) and runs the updater. Test (non-production)
     * environments take full packages only.
     */
    public void updateWebBundle(List<UpdateTask> tasks, boolean debug) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        for (UpdateTask task : tasks) {
            if (task.bundleName == null) {
                task.bundleName = task.scope;
            }
            if (debug) {
                task.diffEnabled = false;
            }
        }
        BundleUpdater.getInstance().enqueue(tasks).run();
    }

    /** Drops the offline bundle installed for the scope. */
    public void unregisterServiceWorker(String scope) {
        clearBundle(findBundle(scope));
    }

    private void unregisterResources(CachedBundle bundle) {
        if (bundle.resources == null) {
            return;
        }
        for (BundleResource resource : bundle.resources) {
            if (resource.url != null) {
                resources.remove(resource.url);
                synchronized (offlineInfos) {
                    for (int i = offlineInfos.size() - 1; i >= 0; i--) {
                        if (resource.url.equals(offlineInfos.get(i).url)) {
                            offlineInfos.remove(i);
                        }
                    }
                }
            }
        }
    }
}
