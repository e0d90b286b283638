/*
 * Sets up and drives the upload of voice recording files to an MSS bucket, using static entry
 * points over shared singletons. init gives MssClient its bucket and path prefix, installs an
 * MssAuthSigner into the MSS SDK, and points UploadManager and MssUrlManager at an xvoice folder.
 * startUpload applies remote config, builds the upload thread pool and starts a cache-trimming
 * thread. uploadFile queues single segments, and stopUpload halts both. Each method first offers
 * its arguments to a PatchProxy redirect; when a patch takes the call, the local body is skipped.
 */
package com.meituan.mss;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mss.manager.MssManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.rtmp.base.config.ConfigManager;
import com.meituan.rtmp.base.config.XVoiceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class XVoiceUploader {
    /**
     * Redirect handed to PatchProxy at the top of every static method here, deciding whether a
     * patch replaces that method's body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must run before startUpload, because startUpload gives up when UploadManager.dirPath is
     * still empty, and only this method sets it.
     */
    public static void init(Context context,  String bucketName, String basePath) {
        Object[] objArr = {context, bucketName, basePath};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "655b27a6ad3517f3b727e55b5cf0ea03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "655b27a6ad3517f3b727e55b5cf0ea03");
            return;
        }
        MssClient client = MssClient.getInstance();
        Object[] clientArgs = {context, bucketName, basePath};
        ChangeQuickRedirect clientRedirect = MssClient.changeQuickRedirect;
        // The MssClient setup has its own redirect check; if a patch handles it, the bucket and
        // prefix below are not assigned here, but the voice directory is still set up afterwards.
        if (PatchProxy.isSupport(clientArgs, client, clientRedirect, false, "b345209d27ba03667517e52d77c6e612", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clientArgs, client, clientRedirect, false, "b345209d27ba03667517e52d77c6e612");
        } else {
            // An empty or null bucket name aborts init with an exception before any SDK state is
            // touched.
            if (TextUtils.isEmpty(bucketName)) {
                throw new IllegalArgumentException("bucket name is null");
            }
            // The signer wraps this client so the SDK can obtain request signing from it.
            MssAuthSigner callback = new MssAuthSigner(client);
            Object[] sdkArgs = {context, callback};
            ChangeQuickRedirect sdkRedirect = com.meituan.android.mss.MssClient.changeQuickRedirect;
            if (PatchProxy.isSupport(sdkArgs, null, sdkRedirect, true, "20e74052ce47a50c40618371c98ab653", 4611686018427387904L)) {
                PatchProxy.accessDispatch(sdkArgs, null, sdkRedirect, true, "20e74052ce47a50c40618371c98ab653");
            } else {
                com.meituan.android.mss.MssClient.accessKey = "";
                com.meituan.android.mss.MssClient.secretKey = "";
                // The signer is placed on the MssManager singleton before initClient runs, so the
                // SDK client is created after its signing config is in place.
                MssManager.SingletonHolder.INSTANCE.config = callback;
                com.meituan.android.mss.MssClient.initClient(context);
            }
            // These fields are assigned only on the local path, after the SDK client exists.
            client.bucketName = bucketName;
            client.pathPrefix = basePath;
        }
        UploadManager manager = UploadManager.getInstance();
        String voiceDir = getVoiceDir(context);
        Object[] managerArgs = {voiceDir};
        ChangeQuickRedirect managerRedirect = UploadManager.patchRedirect;
        // When a patch handles this step, init returns before MssUrlManager gets its cachePath as
        // well.
        if (PatchProxy.isSupport(managerArgs, manager, managerRedirect, false, "4a1b695cee4b3ab227d46106a0a37b92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(managerArgs, manager, managerRedirect, false, "4a1b695cee4b3ab227d46106a0a37b92");
            return;
        }
        manager.dirPath = voiceDir;
        // UploadManager and MssUrlManager share one directory, so URL records are cached beside
        // the voice files.
        MssUrlManager.getInstance().cachePath = manager.dirPath;
    }

    private static String getVoiceDir(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Builds the app-private folder, e.g. a files dir of /data/app/files becomes
        // /data/app/files/xvoice/.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "55229f9ea8407fd94f721b2962eeba93", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "55229f9ea8407fd94f721b2962eeba93") : ensureTrailingSlash(context.getFilesDir().getAbsolutePath()) + "xvoice/";
    }

    private static String ensureTrailingSlash(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "98e61ec1bac00cab68dbe6e281656d12", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "98e61ec1bac00cab68dbe6e281656d12");
        }
        // Appends a slash only when missing: "/a/b" becomes "/a/b/", "/a/b/" stays as is, and an
        // empty or null path is returned unchanged.
        return (TextUtils.isEmpty(path) || path.lastIndexOf("/") == path.length() - 1) ? path : path + "/";
    }

    /**
     * Applies current config, ensures the executor and cache exist, marks the manager running, and
     * starts the cleanup thread if it is not already running; calling it again reuses the same
     * executor.
     */
    public static void startUpload(String streamId) {
        Object[] objArr = {streamId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ee7ec67bca1a3277029274d38b1bed4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ee7ec67bca1a3277029274d38b1bed4f");
            return;
        }
        UploadManager manager = UploadManager.getInstance();
        Object[] managerArgs = {streamId};
        ChangeQuickRedirect managerRedirect = UploadManager.patchRedirect;
        if (PatchProxy.isSupport(managerArgs, manager, managerRedirect, false, "375a12c7338a30e74e4fe5e63bf365be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(managerArgs, manager, managerRedirect, false, "375a12c7338a30e74e4fe5e63bf365be");
            return;
        }
        // An empty dirPath means init has not completed, so nothing is started.
        if (TextUtils.isEmpty(manager.dirPath)) {
            XVoiceLogger.logError("[upload] dir path is empty");
            return;
        }
        // Kept in a static field, so stopUpload's log line names the most recent stream.
        MssReporter.streamId = streamId;
        XVoiceConfig config = ConfigManager.getInstance().config;
        // Only positive values override; zero or negative config entries leave the current thread,
        // retry and URL retry settings untouched.
        if (config != null) {
            if (config.uploadThreadSize > 0) {
                manager.config.primaryMode = config.uploadThreadSize;
            }
            if (config.uploadRetryCount > 0) {
                manager.config.secondaryMode = config.uploadRetryCount;
            }
            if (config.urlReportRetryCount > 0) {
                MssUrlManager.getInstance().retryCount = config.urlReportRetryCount;
            }
        }
        // Reassigned on each start so MssUrlManager follows the manager's directory even if init's
        // last step was handled by a patch.
        MssUrlManager.getInstance().cachePath = manager.dirPath;
        if (manager.fileCache == null) {
            manager.fileCache = new LocalCacheManager();
        }
        ModeFlags options = manager.config;
        Object[] optionsArgs = {options};
        ChangeQuickRedirect optionsRedirect = UploadManager.patchRedirect;
        if (PatchProxy.isSupport(optionsArgs, manager, optionsRedirect, false, "9602c62e788823f35d756297eb1d293b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(optionsArgs, manager, optionsRedirect, false, "9602c62e788823f35d756297eb1d293b");
            return;
        }
        // The pool is built once with threadCount taken from the config at that moment; later
        // starts with a different uploadThreadSize do not resize it.
        if (manager.uploadExecutor == null) {
            XVoiceLogger.logInfo("[upload] init executor");
            if (options != null && options.primaryMode > 0) {
                manager.threadCount = options.primaryMode;
            }
            manager.uploadExecutor = Executors.newFixedThreadPool(manager.threadCount);
        }
        // Unlike the thread count, the retry limit is refreshed on every start.
        if (options != null && options.secondaryMode > 0) {
            manager.maxRetryCount = options.secondaryMode;
        }
        manager.running = true;
        final LocalCacheManager watcher = manager.fileCache;
        final String dirPath = manager.dirPath;
        Object[] watcherArgs = {dirPath};
        ChangeQuickRedirect watcherRedirect = LocalCacheManager.patchRedirect;
        if (PatchProxy.isSupport(watcherArgs, watcher, watcherRedirect, false, "31a451ca793002393ed6849051ec2936", 4611686018427387904L)) {
            PatchProxy.accessDispatch(watcherArgs, watcher, watcherRedirect, false, "31a451ca793002393ed6849051ec2936");
            return;
        }
        XVoiceConfig watcherConfig = ConfigManager.getInstance().config;
        // A missing config or a non-positive fileCacheMaxSize keeps the watcher's current size
        // limit.
        if (watcherConfig != null && watcherConfig.fileCacheMaxSize > 0) {
            // Converts MB to bytes in long, capped at the int maximum, e.g. 5 becomes 5242880.
            watcher.maxTotalSize = (int) Math.min((long) watcherConfig.fileCacheMaxSize * 1024 * 1024, Integer.MAX_VALUE);
            XVoiceLogger.logInfo("[file] change cache file max size:" + watcher.maxTotalSize);
        }
        // Files older than this many days become eligible for removal by the trimming thread;
        // non-positive values keep the existing setting.
        if (watcherConfig != null && watcherConfig.fileDeleteDays > 0) {
            watcher.expireDays = watcherConfig.fileDeleteDays;
        }
        // the watcher thread is only started once until it is stopped again
        synchronized (watcher) {
            // stopped doubles as the "no thread running" flag: clearing it inside the lock stops a
            // concurrent start from spawning a second thread.
            if (watcher.stopped) {
                watcher.stopped = false;
                // The thread scans dirPath captured at start time; on an exception it logs and
                // calls markFinished so the watcher can record that the run ended.
                watcher.cleanThread = new Thread(() -> {
                    try {
                        watcher.trimCacheDir(dirPath);
                    } catch (Exception e) {
                        XVoiceLogger.logInfo("[file] cleanup failed:" + e);
                        watcher.markFinished();
                    }
                });
                watcher.cleanThread.setName("xv_file");
                watcher.cleanThread.start();
            }
        }
    }

    public static void cancelUpload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "56f9c4719d4d05add7f3a520c7bd0660", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "56f9c4719d4d05add7f3a520c7bd0660");
        } else {
            UploadManager.getInstance().onStart();
        }
    }

    public static void setLogLevel(int level) {
        Object[] objArr = {Integer.valueOf(level)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8b4fcf044393fba5b2c4c3f4ba02a454", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8b4fcf044393fba5b2c4c3f4ba02a454");
            return;
        }
        // levels above 1 switch the MSS SDK into debug mode
        boolean quiet = level <= 1;
        MssClient client = MssClient.getInstance();
        // The flag travels to the redirect as a byte, 1 for quiet and 0 otherwise.
        Object[] clientArgs = {Byte.valueOf(quiet ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect clientRedirect = MssClient.changeQuickRedirect;
        if (PatchProxy.isSupport(clientArgs, client, clientRedirect, false, "f093b12f9f5dc37a97f1c5dc7b984e65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clientArgs, client, clientRedirect, false, "f093b12f9f5dc37a97f1c5dc7b984e65");
            return;
        }
        com.meituan.android.mss.MssClient.setDebug(!quiet);
    }

    /**
     * Clears the running flag and stops cache cleanup, after which startUpload can start a fresh
     * cleanup thread; the executor itself is left in place.
     */
    public static void stopUpload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2477fdb3ab822aaabf53c0aa9dbed2d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2477fdb3ab822aaabf53c0aa9dbed2d9");
            return;
        }
        UploadManager manager = UploadManager.getInstance();
        Object[] managerArgs = new Object[0];
        ChangeQuickRedirect managerRedirect = UploadManager.patchRedirect;
        if (PatchProxy.isSupport(managerArgs, manager, managerRedirect, false, "c76bf02f72d3032b416dadea04b87bcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(managerArgs, manager, managerRedirect, false, "c76bf02f72d3032b416dadea04b87bcf");
            return;
        }
        Object[] reporterArgs = new Object[0];
        ChangeQuickRedirect reporterRedirect = MssReporter.patchRedirect;
        // The stop log line is skipped when a patch handles this reporter step, but the shutdown
        // below still runs.
        if (PatchProxy.isSupport(reporterArgs, null, reporterRedirect, true, "161ca0e5b7e87c7355cd3115407b2906", 4611686018427387904L)) {
            PatchProxy.accessDispatch(reporterArgs, null, reporterRedirect, true, "161ca0e5b7e87c7355cd3115407b2906");
        } else {
            MssLog.log("mss upload stop , streamId : " + MssReporter.streamId);
        }
        manager.running = false;
        // fileCache exists only after a startUpload, so stopping before any start just clears the
        // flag.
        if (manager.fileCache != null) {
            manager.fileCache.stopCleanup();
        }
    }

    /**
     * Hands callers the UploadManager singleton through its UploadListener interface.
     */
    public static UploadListener getUploader() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ec3847b1af2ccc3348204739dd051b96", 4611686018427387904L) ? (UploadListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ec3847b1af2ccc3348204739dd051b96") : UploadManager.getInstance();
    }

    /**
     * Queues one recorded segment: a null or empty path is ignored, an existing file is parsed and
     * submitted, and a missing file is logged and reported with code -7001.
     */
    public static void uploadFile(String streamId, String path) {
        Object[] objArr = {streamId, path};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "71f05483c819f77189c03d042ab2cc76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "71f05483c819f77189c03d042ab2cc76");
            return;
        }
        UploadManager manager = UploadManager.getInstance();
        Object[] managerArgs = {streamId, path};
        ChangeQuickRedirect managerRedirect = UploadManager.patchRedirect;
        if (PatchProxy.isSupport(managerArgs, manager, managerRedirect, false, "fce0165683fe776818d534484c90b188", 4611686018427387904L)) {
            PatchProxy.accessDispatch(managerArgs, manager, managerRedirect, false, "fce0165683fe776818d534484c90b188");
            return;
        }
        Object[] addArgs = {streamId, path};
        ChangeQuickRedirect addRedirect = UploadManager.patchRedirect;
        if (PatchProxy.isSupport(addArgs, manager, addRedirect, false, "b11721b71a76eb59a3bef4fafdb298dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(addArgs, manager, addRedirect, false, "b11721b71a76eb59a3bef4fafdb298dc");
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                // parse builds the task from the stream id, full path and file name; a null result
                // means the file is not a usable segment and is dropped silently.
                AudioSegment task = AudioSegment.parse(streamId, path, file.getName());
                if (task != null) {
                    manager.submitUpload(task);
                }
                // Returns after an existing file whether or not it was queued, so the missing-file
                // report is reached only when the file is absent.
                return;
            }
            Object[] missingArgs = {streamId, path};
            ChangeQuickRedirect missingRedirect = MssReporter.patchRedirect;
            if (PatchProxy.isSupport(missingArgs, null, missingRedirect, true, "a5553ca986d376d8051715393fcb7112", 4611686018427387904L)) {
                PatchProxy.accessDispatch(missingArgs, null, missingRedirect, true, "a5553ca986d376d8051715393fcb7112");
                return;
            }
            // Each missing-file report carries code -7001 together with the message, stream id and
            // path.
            Object[] errorArgs = {"upload path file not exists", streamId, path, -7001};
            ChangeQuickRedirect errorRedirect = MssReporter.patchRedirect;
            if (PatchProxy.isSupport(errorArgs, null, errorRedirect, true, "58272073d6036c806260cb110efaf077", 4611686018427387904L)) {
                PatchProxy.accessDispatch(errorArgs, null, errorRedirect, true, "58272073d6036c806260cb110efaf077");
                return;
            }
            MssLog.log("upload path file not exists, streamId : " + streamId + ", errMsg : " + path + ", code : -7001");
            // The event map stores the path under errorMsg and the stream id under voice-id.
            Map<String, Object> map = new HashMap<>();
            map.put("errorMsg", path);
            map.put("voice-id", streamId);
            MssReporter.reportEvent(-7001, map);
        }
    }
}
