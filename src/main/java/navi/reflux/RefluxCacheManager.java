/*
 * Coordinates recording of engine reflux data and the upload of cache files. The constructor names
 * the current file "reflux<millis>.dat", saves its head in HeadJsonStore and starts a
 * HandlerThread whose WorkHandler drives uploads. recordHead and recordData forward data to
 * RefluxUploader's handler. A what-0 work message uploads the current head and tears the worker
 * down, and a what-1 message uploads an older file that ScanTask found in the background. The
 * uploader's onStart, onSuccess and onFailure callbacks block further uploads through paused, and
 * delete the file and its head record on success or after repeated failure.
 */
package navi.reflux;

import app.navi.device.FileUtil2;
import app.navi.device.StorageUtil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.navi.surport.logutil.TLog;

import java.io.File;
import java.util.Collection;

/**
 * 客户端回流数据缓存
 *
 */
public final class RefluxCacheManager implements RefluxRecorder, RefluxUploader.UploadListener {
    /**
     * Zero-length array used only as a monitor for the worker fields and the callback state.
     */
    private static final byte[] LOCK = new byte[0];

    private final Context appContext;

    private AsyncTask<Void, Void, Void> cleanupTask;
    private HandlerThread workerThread;
    private WorkHandler workHandler;
    private RefluxUploader writer;
    private HeadJsonStore store;

    /**
     * Set by switchFile or stopWorker to the file handed to the uploader. The callbacks use it to
     * delete that file and its head record, then reset it to "".
     */
    private String fileName; // 当前正在回流的文件名
    /**
     * True from onStart until onSuccess or onFailure. While it is set, switchFile and stopWorker
     * post no new upload, so only one upload is requested at a time.
     */
    private boolean paused = false;
    private int retryCount = 0;
    private RefluxHead head;

    public RefluxCacheManager(Context ctx, RefluxHead head) {
        appContext = ctx.getApplicationContext();
        // workerThread is always null at this point, so a worker is always started here, outside
        // LOCK.
        if (workerThread == null) {
            startWorker();
        }
        writer = new RefluxUploader(ctx, this);

        // 生成回流文件名，并写入head记录
        long timestamp = System.currentTimeMillis();
        // For example, a timestamp of 1234 gives "reflux1234.dat", and createTime also becomes
        // 1234.
        head.fileName = "reflux" + timestamp + ".dat";
        head.createTime = timestamp;
        this.head = head;
        store = new HeadJsonStore(ctx);
        // The head is saved before any data arrives, so findStaleFile treats this file as valid
        // and not as rubbish.
        store.saveHead(head);
    }

    /**
     * 采集引擎数据
     */
    @Override
    public final void recordData(byte[] data) {
        // Null data is dropped silently. A missing writer or head is only logged.
        if (writer != null && head != null) {
            if (data != null) {
                final Handler handler = writer.getHandler();
                if (handler != null) {
                    final Message msg = handler.obtainMessage();
                    msg.what = 1;
                    // Sent as what 1 on the uploader's handler, with the head carried alongside
                    // the bytes.
                    msg.obj = new Object[]{data, head};
                    writer.getHandler().sendMessage(msg);
                }
            }
        } else {
            TLog.e("navi", 1, "engine record reflux: no head file of reflux");
        }
    }

    /**
     * 采集引擎head头
     */
    @Override
    public final void recordHead() {
        if (writer != null && head != null) {
            final Handler handler = writer.getHandler();
            if (handler != null && head != null) {
                // Sent as what 0 on the uploader's handler, with the head as the message object.
                final Message msg = handler.obtainMessage(0);
                msg.obj = head;
                writer.getHandler().sendMessage(msg);
            }
        } else {
            TLog.e("navi", 1, "engine record reflux: no head info of reflux");
        }
    }

    /**
     * 触发回流请求
     *
     */
    @Override
    public final void scheduleUpdate() {
        // Recreates the worker if onSuccess or stopWorker has discarded it. removeMessages(0)
        // merges repeated calls into one pending request, which is delivered at once.
        final WorkHandler handler;
        synchronized (LOCK) {
            if (workHandler == null) {
                startWorker();
            }
            handler = workHandler;
        }
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public final void scanStaleFiles() {
        // Allows at most one ScanTask at a time. The slot is freed in onPostExecute, or in
        // doInBackground if queuing fails.
        synchronized (LOCK) {
            if (cleanupTask == null) {
                cleanupTask = new ScanTask();
                ((ScanTask) cleanupTask).setContext(appContext);
                cleanupTask.execute();
            }
        }
    }

    @Override
    public final void onStart() {
        synchronized (LOCK) {
            this.paused = true;
        }
    }

    @Override
    public final void onSuccess() {
        synchronized (LOCK) {
            // 成功后删除缓存文件、取消工作线程并重置变量
            FileUtil2.deleteFile(FileUtil2.getEngineFilePath(appContext, "reflux" + File.separator + this.fileName));
            // 删除json中对应的head记录
            if (store != null) {
                // Removes every head entry with this file name.
                store.removeHead(this.fileName);
            }

            this.paused = false;
            this.fileName = "";
            this.retryCount = 0;
            // The worker is dropped after a success, so the next scheduleUpdate starts a new
            // HandlerThread. quit stops its looper.
            this.workHandler = null;
            if (workerThread != null && !workerThread.isInterrupted()) {
                workerThread.quit();
            }
            workerThread = null;
        }
    }

    @Override
    public final void onFailure() {
        synchronized (LOCK) {
            // 失败后重新触发请求，最多3次，仍失败则删除缓存并重置文件名
            this.paused = false;
            // retryCount reaches 3 after three failures, and the fourth failure takes the else
            // branch.
            if (this.retryCount < 3) {
                this.retryCount += 1;
                if (this.workHandler == null) {
                    startWorker();
                }
                // The retry starts a worker if none exists. Each retry waits
                // 3000 ms, so there are three retries before the file is discarded.
                if (this.head != null && this.fileName != null && this.fileName.equals(this.head.fileName)) {
                    // The failed file is the current session's file, so a what-0 message makes
                    // stopWorker post the current head again.
                    this.workHandler.removeMessages(0);
                    this.workHandler.sendEmptyMessageDelayed(0, 3000);
                } else {
                    // For an older file, a what-1 message sends the same name back through
                    // switchFile.
                    this.workHandler.sendMessageDelayed(this.workHandler.obtainMessage(1, this.fileName), 3000);
                }
            } else {
                // Resets the count so the next file starts with a fresh set of retries.
                this.retryCount = 0;
                // 删除缓存文件
                FileUtil2.deleteFile(FileUtil2.getEngineFilePath(appContext, "reflux" + File.separator + this.fileName));
                // 删除json中对应的head记录
                if (store != null) {
                    store.removeHead(this.fileName);
                }
                this.fileName = "";
            }
        }
    }

    /**
     * Runs on the worker thread. Unless an upload is in progress, it records name and asks the
     * uploader to upload with the head found in the store, which can be null. It always clears any
     * queued what-1 messages, so a switch that arrives while paused drops the pending stale-file
     * requests.
     */
    private void switchFile(String name) {
        if (!paused) {
            if (writer != null) {
                this.fileName = name;

                writer.postPreUploadRequest(store.findHead(this.fileName));
            }
        }

        if (workHandler != null) {
            workHandler.removeMessages(1);
        }
    }

    private void startWorker() {
        workerThread = new HandlerThread("update_cache_of_reflux_list");
        workerThread.start();
        // HandlerThread.getLooper blocks until the new thread has prepared its looper.
        workHandler = new WorkHandler(workerThread.getLooper());
    }

    /**
     * Runs on the worker thread for a what-0 message. It first posts the current head for upload
     * unless paused, then quits the worker's own looper. The next scheduleUpdate or retry creates
     * a new worker.
     */
    private void stopWorker() {
        if (!paused && writer != null && head != null) {
            this.fileName = head.fileName;
            writer.postPreUploadRequest(head);
        }

        synchronized (LOCK) {
            if (workHandler != null) {
                workHandler.removeMessages(0);
            }
            workHandler = null;
            if (workerThread != null && !workerThread.isInterrupted()) {
                workerThread.quit();
            }
            workerThread = null;
        }
    }

    /**
     * Deletes each listed file that has no head record and returns the first name that does have
     * one, skipping the current session's file.
     */
    private String findStaleFile(Context Context) {
        File file = new File(StorageUtil.getRefluxDir(Context));
        if (!file.isDirectory()) {
            return null;
        }
        Collection<File> rubbishFiles = com.tencent.map.fileutils.a_2.a(file, com.tencent.map.fileutils.a_2.af("dat"), null);
        if (rubbishFiles == null || rubbishFiles.size() == 0) {
            return null;
        }
        for (File f : rubbishFiles) {
            // With no current head, every file is skipped, so nothing is deleted or returned.
            if (f.getName() == null || this.head == null) {
                continue;
            }
            if (f.getName().equals(this.head.fileName)) {
                continue;
            }

            // 根据文件名获取对应json中head内容，如有响应，正常文件，无则删除
            RefluxHead info = store.findHead(f.getName());
            if (info == null) {
                // 删除缓存文件
                FileUtil2.deleteFile(FileUtil2.getEngineFilePath(Context, "reflux" + File.separator + f.getName()));
                continue;
            }
            return f.getName();
        }
        return null;
    }

    /**
     * 工作线程Handler（触发请求和切换回流文件）
     *
     */
    final class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                // Exceptions are caught and logged so that one bad message does not end the
                // worker's looper.
                if (msg.what == 0) {
                    // 触发请求
                    stopWorker();
                } else if (msg.what == 1) {
                    // 切换到新文件
                    String fileName = (String) msg.obj;
                    switchFile(fileName);
                }
            } catch (Exception e) {
                TLog.e("navi", 1, "engine record reflux: update cache of reflux list" + e.getMessage());
            }
        }
    }

    /**
     * Runs findStaleFile off the main thread. It queues a what-1 switch with a 1500 ms delay only
     * if a worker exists, so the file is left for a later scan if there is none.
     */
    final class ScanTask extends AsyncTask<Void, Void, Void> {
        Context context;

        public final void setContext(Context context) {
            this.context = context;
        }
        @Override
        protected final Void doInBackground(Void... paramVarArgs) {
            String fileName = findStaleFile(context);
            if (fileName != null && !fileName.isEmpty()) {
                try {
                    if (workHandler != null) {
                        Message msg = Message.obtain();
                        msg.obj = fileName;
                        msg.what = 1;
                        workHandler.sendMessageDelayed(msg, 1500);
                    }
                } catch (Exception err) {
                    // Frees the slot so a later scanStaleFiles call can start a new scan.
                    cleanupTask = null;
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void paramVoid) {
            // Called on the main thread after doInBackground and frees the scan slot under LOCK.
            clearTask(paramVoid);
        }

        private void clearTask(Void paramVoid) {
            synchronized (LOCK) {
                cleanupTask = null;
            }
        }
    }
}
