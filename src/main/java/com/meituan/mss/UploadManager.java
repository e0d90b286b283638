package com.meituan.mss;

import android.text.TextUtils;

import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.rtmp.base.config.ConfigManager;
import com.meituan.rtmp.base.config.XVoiceConfig;
import com.meituan.rtmp.base.report.ReportDispatcher;
import com.meituan.rtmp.base.report.TrafficReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uploader for uploading audio segments to the server.
 */
public final class UploadManager implements UploadListener {
    public static ChangeQuickRedirect patchRedirect;
    // Upload thread pool
    public ExecutorService uploadExecutor;
    // Number of configured upload threads
    public int threadCount = 1;
    public int maxRetryCount = 2;

    public LocalCacheManager fileCache;
    // Audio file storage directory
    public String dirPath;

    private boolean enabled = true;

    /**
     * volatile because it is written by onStop and onFail and read from upload callback threads.
     */
    public volatile boolean running = false;

    private UploadManager() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1f20f43a4aa9e20671ca001fcc77e0f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1f20f43a4aa9e20671ca001fcc77e0f9");
            return;
        }
    }

    /**
     * retryQueue and retryCount are updated together. The count is what onStart reads to decide
     * how many segments to drain.
     */
    ConcurrentLinkedQueue<AudioSegment> retryQueue = new ConcurrentLinkedQueue<>();
    AtomicInteger retryCount = new AtomicInteger(0);
    public ModeFlags config = new ModeFlags();

    public final void setDirPath(String dirPath) {
        if(PatchProxy.isSupport(new Object[]{dirPath}, this, patchRedirect, false, "4a1b695cee4b3ab227d46106a0a37b92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dirPath}, this, patchRedirect, false, "4a1b695cee4b3ab227d46106a0a37b92");
            return;
        }

        this.dirPath = dirPath;
        // Keeps the URL manager's cache path the same as the audio directory.
        MssUrlManager.getInstance().cachePath = this.dirPath;
    }
    // Upload result callback
    MssClient.UploadCallback uploadCallback = new MssClient.UploadCallback() {
        public static ChangeQuickRedirect patchRedirect;
        @Override
        public final void onSuccess(String fileUrl, AudioSegment item) {
            if(PatchProxy.isSupport(new Object[]{fileUrl,item}, this, patchRedirect, false, "8405bbc901e9d530935136f6bbf4ea5c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{fileUrl,item}, this, patchRedirect, false, "8405bbc901e9d530935136f6bbf4ea5c");
                return;
            }
            if (item == null) {
                return;
            }
            MssUrlManager.getInstance().submitMssUrl(fileUrl, item.streamId, item.startTime, item.endTime);
            File uploadFile = new File(item.filePath);
            ReportDispatcher.reportEvent(1, HttpURLConnection.HTTP_OK, 0);
            // startTime is multiplied by 1000 before reporting. For example, 12 is reported as
            // 12000.
            TrafficReporter.getInstance().recordTraffic(uploadFile.length(), 0, item.streamId,
                    (item.startTime * 1000), 1);
            // The local file is deleted only after the server accepted it and the URL was
            // submitted. A failed upload keeps the file so a retry can read it.
            if (uploadFile.exists()) {
                uploadFile.delete();
            }
        }

        @Override
        public final void onFailure(String fileUrl, AudioSegment item, boolean isHttp, MssClient.ServerErrorInfo errInfo) {
            if(PatchProxy.isSupport(new Object[]{fileUrl,item,new Byte(isHttp?(byte)1:(byte)0),errInfo}, this, patchRedirect, false, "cf1ac308499eeda7a4fe6e754c598d63", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{fileUrl,item,new Byte(isHttp?(byte)1:(byte)0),errInfo}, this, patchRedirect, false, "cf1ac308499eeda7a4fe6e754c598d63");
                return;
            }
            if (item == null) {
                return;
            }
            // status counts failed attempts. With maxRetryCount 2, failures 1 and 2 are
            // resubmitted at once, and failure 3 parks the segment in the retry queue.
            item.status += 1;
            long sentBytes = new File(item.filePath).length();

            // Exceeded maximum retry count
            if (item.status > maxRetryCount) {
                MssReporter.reportMaxRetry(item.streamId, item.filePath, item.status);
                // A parked segment waits until the next onStart drains the retry queue. requeue
                // resets its status to 0, so it gets a fresh set of attempts there.
                requeue(item);
            } else {
                // Re-submit task
                MssReporter.reportRetry(item.streamId, item.filePath, item.status);
                // Resubmitting runs the same checks as a new upload. If the file has vanished or
                // the manager is stopped, the segment is dropped here.
                submitUpload(item);
            }
            if (isHttp) {
                if (errInfo != null && errInfo.httpCode > 0) {
                    ReportDispatcher.reportEvent(1, errInfo.httpCode, 0);

                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put("httpcode", errInfo.httpCode);
                    extra.put("scode", errInfo.serverCode);
                    extra.put("sfile", errInfo.serverFile);
                    ReportDispatcher.reportCode("xvoice_common", 2006, extra);
                }
                // Traffic is recorded for HTTP failures as well as successes, because the bytes
                // were sent either way.
                TrafficReporter.getInstance().recordTraffic(sentBytes, 0, item.streamId,
                        (item.startTime * 1000), 1);
            }
        }


    };

    static final class SingletonHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Created when SingletonHolder is first loaded, which happens on the first getInstance
         * call.
         */
        private static UploadManager instance = new UploadManager();

        public SingletonHolder() {}

        public static UploadManager getInstance() {
            return instance;
        }
    }

    public static UploadManager getInstance() {
        if(PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "67ef0d041338d7c30c0c6363d6d89a6d", 4611686018427387904L)) {
            return (UploadManager)PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "67ef0d041338d7c30c0c6363d6d89a6d");
        }
        return SingletonHolder.getInstance();
    }

    @Override
    public final void onUploadSuccess(String eventId, String filePath) {
        if(PatchProxy.isSupport(new Object[]{eventId,filePath}, this, patchRedirect, false, "fce0165683fe776818d534484c90b188", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventId,filePath}, this, patchRedirect, false, "fce0165683fe776818d534484c90b188");
            return;
        }
        uploadFileChecked(eventId, filePath);
    }

    @Override
    public final void onFail(String eventId) {
        if(PatchProxy.isSupport(new Object[]{eventId}, this, patchRedirect, false, "375a12c7338a30e74e4fe5e63bf365be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventId}, this, patchRedirect, false, "375a12c7338a30e74e4fe5e63bf365be");
            return;
        }
        // Without a directory, nothing below runs: no executor, no cache worker, and running stays
        // false.
        if (TextUtils.isEmpty(dirPath)) {
            XVoiceLogger.logWarn("[upload] dir path is empty");
            return;
        }
        MssReporter.streamId = eventId;
        XVoiceConfig xVoiceConfig = ConfigManager.getInstance().config;
        if (xVoiceConfig != null) {
            // Only positive config values override the defaults. Zero or negative values keep the
            // previous setting.
            if (xVoiceConfig.uploadThreadSize > 0) {
                config.primaryMode = xVoiceConfig.uploadThreadSize;
            }
            if (xVoiceConfig.uploadRetryCount > 0) {
                config.secondaryMode = xVoiceConfig.uploadRetryCount;
            }
            if (xVoiceConfig.urlReportRetryCount > 0) {
                MssUrlManager.getInstance().retryCount = xVoiceConfig.urlReportRetryCount;
            }
        }
        MssUrlManager.getInstance().cachePath = dirPath;
        // fileCache must exist before applyConfig, which starts its cleanup unconditionally.
        if (fileCache == null) {
            fileCache = new LocalCacheManager();
        }
        applyConfig(config);
    }

    @Override
    public final void onStart() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6d0a56675444cc8a8b9fb27387726560", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6d0a56675444cc8a8b9fb27387726560");
            return;
        }
        try {
            // Take the count once, so a drain pass polls at most the number of segments parked
            // before it began.
            int cnt = retryCount.get();
            if (cnt > 0) {
                XVoiceLogger.logInfo("[fup] begin to query cnt:" + cnt);
                MssReporter.logReUploadCount(cnt);
                for (int i = 0; i < cnt; i++) {
                    AudioSegment segment = retryQueue.poll();
                    if (segment == null) {
                        break;
                    }
                    // Decrement only after poll returned a segment, so the counter stays in step
                    // with the queue.
                    retryCount.getAndDecrement();
                    submitUpload(segment);
                }
            }
        } catch (Exception ignore) {
            // ignore queue exception
        }
    }

    @Override
    public final void onStop() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c76bf02f72d3032b416dadea04b87bcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c76bf02f72d3032b416dadea04b87bcf");
            return;
        }
        MssReporter.reportStop();
        // Running is cleared before cleanup stops. New submissions are refused, but tasks already
        // in the pool still run and report.
        running = false;
        LocalCacheManager cacheManager = fileCache;
        if (cacheManager != null) {
            cacheManager.stopCleanup();
        }
    }

    public final void uploadFileChecked(String eventId, String filePath) {
        if(PatchProxy.isSupport(new Object[]{eventId,filePath}, this, patchRedirect, false, "b11721b71a76eb59a3bef4fafdb298dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventId,filePath}, this, patchRedirect, false, "b11721b71a76eb59a3bef4fafdb298dc");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File audioFile = new File(filePath);
        if (audioFile.exists()) {
            // parse may return null for a name it cannot read. Such files are skipped without a
            // report.
            AudioSegment segment = AudioSegment.parse(eventId, filePath, audioFile.getName());
            if (segment != null) {
                submitUpload(segment);
            }
        } else {
            // A missing file is reported but not retried.
            MssReporter.reportFileNotExists(eventId, filePath);
        }
    }

    public final void dispatchUpload(AudioSegment task) {
        if(PatchProxy.isSupport(new Object[]{task}, this, patchRedirect, false, "686f81c38cec96752e55dda40d3e69c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, patchRedirect, false, "686f81c38cec96752e55dda40d3e69c5");
            return;
        }
        // Just upload, no file handling.
        MssClient.getInstance().uploadFile(task, uploadCallback);
    }

    public final void submitUpload(AudioSegment task) {
        if(PatchProxy.isSupport(new Object[]{task}, this, patchRedirect, false, "6dc696766bcd7fbebbce4f5895bbbb78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, patchRedirect, false, "6dc696766bcd7fbebbce4f5895bbbb78");
            return;
        }
        // A null executor means setup in onFail has not completed. Uploads submitted before then
        // are dropped.
        if (task == null || uploadExecutor == null) {
            return;
        }
        if (TextUtils.isEmpty(task.filePath)) {
            return;
        }
        if (!new File(task.filePath).exists()) {
            return;
        }
        // While stopped, the segment is not queued. Only a report is sent, and its file is left on
        // disk.
        if (!running) {
            MssReporter.reportStart();
            return;
        }
        uploadExecutor.submit(new UploadTask(task));
    }

    private void requeue(AudioSegment task) {
        if(PatchProxy.isSupport(new Object[]{task}, this, patchRedirect, false, "ebed9772deaa8b48828e6e4ead37bc12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, patchRedirect, false, "ebed9772deaa8b48828e6e4ead37bc12");
            return;
        }
        try {
            task.status = 0;
            retryCount.getAndIncrement();
            retryQueue.offer(task);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
            // ignore
        } catch (Exception ignored) {
            // ignore
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void applyConfig(ModeFlags modeFlags) {
        if(PatchProxy.isSupport(new Object[]{modeFlags}, this, patchRedirect, false, "9602c62e788823f35d756297eb1d293b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{modeFlags}, this, patchRedirect, false, "9602c62e788823f35d756297eb1d293b");
            return;
        }
        // The pool is built once. Later thread-count changes in the config do not resize it.
        if (uploadExecutor == null) {
            XVoiceLogger.logInfo("[upload] init executor");
            if (modeFlags != null && modeFlags.primaryMode > 0) {
                threadCount = modeFlags.primaryMode;
            }
            uploadExecutor = Executors.newFixedThreadPool(threadCount);
        }
        // Unlike the thread count, the retry limit is refreshed every time this runs.
        if (modeFlags != null && modeFlags.secondaryMode > 0) {
            maxRetryCount = modeFlags.secondaryMode;
        }
        // Set running before cleanup starts, so segments found after this point are accepted by
        // submitUpload.
        running = true;

        // Start the cache file worker for the directory
        fileCache.startCleanup(this.dirPath);
    }

    final class UploadTask implements Runnable {
        public static ChangeQuickRedirect patchRedirect;
        private AudioSegment task;

        public UploadTask(AudioSegment task) {
            if(PatchProxy.isSupport(new Object[]{UploadManager.this,task}, this, patchRedirect, false, "ab70cb034480d8ea158fd2e6e32319fb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{UploadManager.this,task}, this, patchRedirect, false, "ab70cb034480d8ea158fd2e6e32319fb");
                return;
            }
            this.task = task;
        }

        @Override
        public final void run() {
            if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b3c1e7ee87950f30297836ce8b4cd51d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b3c1e7ee87950f30297836ce8b4cd51d");
                return;
            }
            // Runs on a pool thread. The callback, and any resubmission it makes, happens on
            // whatever thread MssClient uses to report.
            MssClient.getInstance().uploadFile(task, uploadCallback);
        }
    }
}
