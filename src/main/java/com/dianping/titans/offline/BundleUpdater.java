/*
 * Downloads and installs offline web bundles in batches: callers enqueue lists of update tasks,
 * and running this singleton works through the queue one batch at a time. Each task is matched by
 * bundle name to the bundle info held by OfflineManager. The bundle is then fetched through
 * BundleDownloader, either as a patch against the cached copy or as a full package. A successful
 * download is moved into the bundle directory, each resource listed in its bundle.json is
 * registered with OfflineManager, and the task's listener is told the outcome. The updating flag
 * and the two shared collections link enqueue, run and the download callbacks.
 */
package com.dianping.titans.offline;

import android.text.TextUtils;

import com.dianping.titans.offline.entity.BundleConfig;
import com.dianping.titans.offline.entity.BundleResource;
import com.dianping.titans.offline.entity.CachedBundle;
import com.dianping.titans.offline.entity.UpdateTask;
import com.dianping.titans.service.FileUtils;
import com.dianping.titans.service.ResourceUtils;
import com.dianping.titans.utils.Logger;
import com.google.gson.Gson;
import com.sankuai.meituan.android.knb.util.KnbDebug;
import com.sankuai.meituan.bundle.service.BundleDownloader;
import com.sankuai.meituan.bundle.service.BundleOptions;
import com.sankuai.meituan.bundle.service.BundleRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bundle Updater which download and install bundles
 */
public final class BundleUpdater implements Runnable {
    /**
     * Batches waiting to run, in enqueue order; a batch leaves the queue only when processNext
     * starts it.
     */
    private ConcurrentLinkedQueue<List<UpdateTask>> pendingQueue;
    /**
     * Latest task per bundle name across all enqueued batches. dispatchUpdates reads tasks from
     * here rather than from the batch, so a later enqueue for the same bundle replaces the
     * listener and diff flag that get used.
     */
    private ConcurrentHashMap<String, UpdateTask> bundleMap;
    /**
     * Set while a batch is being dispatched so that a nested run does not start a second batch; it
     * is cleared once dispatch returns, without waiting for the download callbacks.
     */
    private boolean updating;
    private static final String TAG = "knb_offline_update";

    /**
     * Holder class, so the single instance is built on the first getInstance call through class
     * initialisation.
     */
    static final class SingletonHolder {
        private static final BundleUpdater INSTANCE = new BundleUpdater();
    }

    private BundleUpdater() {
        pendingQueue = new ConcurrentLinkedQueue<>();
        bundleMap = new ConcurrentHashMap<>();
        updating = false;
    }

    public static BundleUpdater getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** The update tasks asked for so far, one per bundle (the latest request wins). */
    public List<UpdateTask> getTasks() {
        return new ArrayList<>(bundleMap.values());
    }

    /**
     * Null or empty lists are ignored. The whole list is queued as one batch, and each task
     * overwrites any earlier entry for its bundle name; returning this lets calls be chained
     * before run.
     */
    public BundleUpdater enqueue(List<UpdateTask> tasks) {
        if (tasks == null || tasks.size() == 0) {
            return this;
        }
        pendingQueue.add(tasks);
        for (UpdateTask updateTask : tasks) {
            bundleMap.put(updateTask.bundleName, updateTask);
        }
        return this;
    }

    @Override
    public final void run() {
        processNext();
    }

    /**
     * Starts the oldest batch unless one is in progress. Peeking before removing leaves the batch
     * queued when updating is set, so a later run picks it up; processBundles calls back here, so
     * one run goes through the whole queue.
     */
    private void processNext() {
        List<UpdateTask> updateTasks = pendingQueue.peek();
        if (updateTasks == null) {
            return;
        }
        if (updating) {
            return;
        }
        updating = true;
        pendingQueue.remove(updateTasks);
        processBundles(updateTasks);
    }

    /**
     * Keeps only tasks whose bundle name has info in OfflineManager's map; for example, tasks for
     * a, b and c with info only for a and c dispatch a and c. If the map is null or empty, the
     * batch, already taken off the queue, is dropped and the flag is cleared without moving on to
     * the next batch.
     */
    private void processBundles(List<UpdateTask> updateTasks) {
        List<BundleConfig.BundleInfo> bundleInfos = new ArrayList<>();
        Map<String, BundleConfig.BundleInfo> bundleInfoMaps = OfflineManager.getInstance().bundleInfoMap;
        if (bundleInfoMaps == null || bundleInfoMaps.size() == 0) {
            updating = false;
            return;
        }
        for (UpdateTask t : updateTasks) {
            if (t == null) {
                continue;
            }
            BundleConfig.BundleInfo b = bundleInfoMaps.get(t.bundleName);
            if (b == null) {
                continue;
            }
            bundleInfos.add(b);
        }
        dispatchUpdates(bundleInfos);
        // Cleared before the recursive call so that processNext can start the next batch.
        updating = false;
        processNext();
    }

    /**
     * Picks a full or diff install for each bundle, using the task stored in bundleMap. A bundle
     * with no task there ends the loop, so the remaining bundles in this batch are not dispatched.
     */
    private void dispatchUpdates(List<BundleConfig.BundleInfo> bundleInfos) {
        int length = bundleInfos.size();
        for (int i = 0; i < length; i++) {
            BundleConfig.BundleInfo bundleInfo = bundleInfos.get(i);
            UpdateTask task = bundleMap.get(bundleInfo.bundleName);
            if (task == null) {
                return;
            }
            // A patch is fetched only when patch info with a non-empty URL exists and the task
            // allows diffs; every other case takes the full install.
            if (bundleInfo.patch == null || TextUtils.isEmpty(bundleInfo.patch.patchUrl) || !task.diffEnabled) {
                Logger.log("full bundle update",task.bundleName);
                installFullBundle(bundleInfo, task);
            } else {
                Logger.log("diff bundle update",task.bundleName);
                startDiffUpdate(bundleInfo, task);
                // A diff update moves on to the next bundle; later bundles in the same batch are
                // still dispatched by this call.
                continue;
            }

        }
    }

    /**
     * Builds three requests for BundleDownloader.downloadDiff: the patch with its name and MD5
     * checksum, the bundle's target file name, and the file name of the cached copy the patch
     * applies to.
     */
    private void startDiffUpdate(final BundleConfig.BundleInfo bundleInfo, final UpdateTask task) {
        BundleRequest patch = new BundleRequest();
        patch.url = bundleInfo.patch.patchUrl;
        patch.identifier = bundleInfo.patch.patchName;
        patch.checksum = bundleInfo.patch.patchMd5;

        CachedBundle cachedBundle = (CachedBundle) OfflineManager.getInstance().getCachedBundles().get(bundleInfo.bundleName);
        BundleRequest old = new BundleRequest();
        // With no cached copy, the old request gets an empty URL.
        old.url = cachedBundle != null ? cachedBundle.fileName : "";
        BundleRequest update = new BundleRequest();
        update.url = bundleInfo.fileName;

        BundleOptions options = new BundleOptions();
        options.enabled = true;
        options.tag = toSafeName(bundleInfo.bundleName);
        BundleDownloader.downloadDiff(100, patch, update, old, options, new BundleDownloader.Callback() {
            @Override
            public void onSuccess(File file) {
                if(KnbDebug.DebugHolder.INSTANCE.isDebugMode()){
                    String tag = OfflineManager.TAG;
                    new StringBuilder().append(bundleInfo.displayName).append("增量包下载成功");
                }
                Logger.log("diff bundle patch success",bundleInfo.bundleName+" bundle: "+bundleInfo.version);
                // Records the installed bundle as diff-based.
                installBundle(bundleInfo, file, task, true);
            }

            @Override
            public void onFailure(int errorCode) {
                OfflineManager.reportError("diff", bundleInfo.bundleName + ": errorCode" + errorCode + " bundle: " + bundleInfo.version);
                if(KnbDebug.DebugHolder.INSTANCE.isDebugMode()){
                    String tag = OfflineManager.TAG;
                    new StringBuilder().append(bundleInfo.displayName).append("增量包安装失败");
                }
                // A failed patch falls back to a full download for the same task, so the listener
                // hears only the result of that full attempt.
                installFullBundle(bundleInfo, task);
            }
        });
    }

    /**
     * The installed copy is cleared before the full download starts, not after it succeeds.
     */
    private void installFullBundle(final BundleConfig.BundleInfo bundleInfo, final UpdateTask task) {
        OfflineManager.getInstance().clearBundle(OfflineManager.getInstance().findBundle(bundleInfo.bundleName));
        BundleRequest full = new BundleRequest();
        full.url = bundleInfo.fullUrl;
        // The bundle version serves as the full package's identifier.
        full.identifier = bundleInfo.version;
        BundleRequest b = new BundleRequest();
        b.url = bundleInfo.fileName;
        BundleOptions options = new BundleOptions();
        options.enabled = true;
        options.tag = toSafeName(bundleInfo.bundleName);
        BundleDownloader.downloadFull(100, full, b, options, new BundleDownloader.Callback() {
            @Override
            public void onSuccess(File file) {
                Logger.log("full bundle install success",bundleInfo.bundleName+" bundle: "+bundleInfo.version);
                installBundle(bundleInfo, file, task, false);
            }

            @Override
            public void onFailure(int errorCode) {
                OfflineManager.reportError("full", bundleInfo.bundleName + ": errorCode" + errorCode + " bundle: " + bundleInfo.version);
                if(KnbDebug.DebugHolder.INSTANCE.isDebugMode()){
                    String tag = OfflineManager.TAG;
                    new StringBuilder().append(bundleInfo.displayName).append("全量包安装失败");
                }
                if (task.listener != null) {
                    // The listener receives the downloader's error code as the Error message.
                    task.listener.onWebBundleUpdated(task, new Error(String.valueOf(errorCode)));
                }
                OfflineManager.getInstance().onFullDownloadFailed(bundleInfo.bundleName);
            }
        });
    }

    /**
     * Splits on runs of non-word characters and joins the pieces with underscores:
     * "group/my-page.v2" gives group, my, page and v2, and so "group_my_page_v2". Trailing
     * separators vanish because split drops trailing empty strings, while a leading separator
     * yields a leading underscore.
     */
    private String toSafeName(String key) {
        String[] k = key.split("\\W+");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < k.length; i++) {
            sb.append(k[i]);
            if (i != k.length - 1) {
                sb.append("_");
            }
        }
        return sb.toString();
    }

    /**
     * file is the unpacked download directory. Its bundle.json lists the resources, and each
     * resource's body sits in a file named by its array index. The bundle directory is wiped and
     * recreated first, so a failure midway leaves it partly filled; any exception is reported,
     * passed to the listener and sent to onInstallFailed.
     */
    private void installBundle(BundleConfig.BundleInfo bundleInfo, File file, UpdateTask task, boolean isDiff) {
        String fileName = file.getName();
        String bundleName = ResourceUtils.getBundleDirName(bundleInfo.bundleName);
        try {
            File bundleDirectory = new File(OfflineManager.getInstance().getBundleDir(), bundleName);
            if (bundleDirectory.exists()) {
                FileUtils.delete(bundleDirectory);
            }
            // mkdirs returns false when it cannot create the directory; this is turned into an
            // IOException so the catch block handles it.
            if (!bundleDirectory.mkdirs()) {
                throw new IOException("mkdir fail");
            }
            File configFile = new File(file, "bundle.json");
            if (!configFile.exists()) {
                throw new IOException("Bundle JSON File required");
            }
            JSONArray json = new JSONArray(readFile(configFile));
            List<BundleResource> resources = new ArrayList<>();
            for (int j = 0; j < json.length(); j++) {
                JSONObject response = json.getJSONObject(j);
                Logger.log("write bundle info"+bundleInfo.bundleName,response.toString());
                String url = response.optString("url");
                boolean noQuery = response.optBoolean("noQuery");
                // headers is a JSON string nested inside the entry, so Gson parses it separately
                // into a map.
                HashMap<String, String> headers = new Gson().fromJson(response.optString("headers"), HashMap.class);
                String contentType = headers.get("Content-Type");
                // Only content types containing html count as text, which changes the key
                // ResourceUtils builds for the URL.
                boolean isTextFile = !TextUtils.isEmpty(contentType) && contentType.contains("html");
                String keyName = ResourceUtils.getResourceKey(url, isTextFile);
                //从bundle文件中拷贝过来的资源文件使用index作为名字存储，写入bundle.json时变成url-->file这样的映射
                File resourceFile = new File(file, String.valueOf(j));
                File rename = new File(bundleDirectory, String.valueOf(j));
                //重命名移动文件
                resourceFile.renameTo(rename);

                BundleResource resource = new BundleResource();
                resource.resourceName = keyName;
                resource.noQuery = noQuery;
                resource.url = url;
                resource.headers = headers;
                resource.contentType = headers.get("Content-Type");
                resource.localPath = rename.getAbsolutePath();
                resource.bundleName = bundleInfo.bundleName;
                resource.fileName = bundleInfo.fileName;
                resources.add(resource);

                // Each resource is registered by URL as soon as it is built, before the bundle
                // itself is registered.
                OfflineManager.getInstance().registerResource(url, resource);
            }

            CachedBundle cachedBundle = new CachedBundle();
            cachedBundle.displayName = bundleInfo.displayName;
            cachedBundle.bundleName = bundleInfo.bundleName;
            // Stores the unpacked directory's name; startDiffUpdate reads a cached bundle's
            // fileName as the old copy for a patch.
            cachedBundle.fileName = fileName;
            cachedBundle.resources = resources;
            cachedBundle.timestamp = System.currentTimeMillis();
            cachedBundle.diff = isDiff;
            cachedBundle.group = bundleInfo.group;
            OfflineManager.getInstance().registerBundle(bundleInfo.bundleName, cachedBundle);
            if (task.listener != null) {
                task.listener.onWebBundleUpdated(task, null);
            }
            if(KnbDebug.DebugHolder.INSTANCE.isDebugMode()){
                String tag = OfflineManager.TAG;
                new StringBuilder().append(bundleInfo.bundleName).append("资源解析成功");
            }
            // The unpacked download is deleted only on success; when an exception occurs it stays
            // on disk.
            FileUtils.delete(file);
            Logger.log("write bundle info finish",cachedBundle.toString());
        } catch (Exception e) {
            OfflineManager.reportError("register", bundleInfo.bundleName + " bundle:" + bundleInfo.version + " ex: " + e.getMessage());
            if (task.listener != null) {
                task.listener.onWebBundleUpdated(task, new Exception(e));
            }
            OfflineManager.getInstance().onInstallFailed(bundleInfo.bundleName);
        }
    }

    /**
     * Concatenates the lines without their line breaks, which leaves the JSON in bundle.json
     * parseable.
     */
    private String readFile(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader br = new BufferedReader(new FileReader(file));
        String line;
        while ((line = br.readLine()) != null) {
            text.append(line);
        }
        br.close();
        return text.toString();
    }

}
