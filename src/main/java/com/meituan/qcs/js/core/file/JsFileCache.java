/*
 * Stores and loads text files under the app cache directory, keyed by a relative path, without
 * blocking the calling thread. readFileAsync and writeFileAsync resolve the relative path with
 * getCachePath and submit a FileReadTask or FileWriteTask to the shared executor. Those tasks call
 * back into readFile or writeFile on a pool thread. Those methods do the disk work and post the
 * outcome through mainHandler, and a read result reaches the callback through ReadSuccessTask or
 * ReadErrorTask and then notifyReadSuccess or notifyReadError. Both fields are set in the
 * constructor and are needed by every async call.
 */
package com.meituan.qcs.js.core.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.js.core.JsManager;
import com.meituan.qcs.r.js.core.tools.StreamUtils;
import com.meituan.qcs.r.js.core.tools.StringUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class JsFileCache {
    /**
     * Hook passed to every PatchProxy check below. Each method first asks PatchProxy whether to
     * dispatch elsewhere, and runs its own body otherwise.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Listener for writeFile. On success it posts a FileReleaseTask to mainHandler; on failure it
     * posts a FileErrorTask carrying the caught exception.
     */
    public interface WriteCallback {
        void onSuccess();

        void onError(@NonNull final Exception e);
    }

    /**
     * Listener for readFile. One of the two methods is reached per read, on the main thread.
     */
    public interface ReadCallback {
        void onSuccess(@NonNull final String content);

        void onError(@NonNull final Exception e);
    }

    /**
     * 根目录
     */
    private static final String ROOT_DIR = "qcsjs";

    /**
     * 默认子目录
     */
    private static final String DEFAULT_SUB_DIR = "common";

    static final String TAG = StringUtils.safeString("JSFileCache");

    /**
     * 线程池
     */
    public ExecutorService executor;

    /**
     * 切换到主线程的工具
     */
    Handler mainHandler;

    /**
     * A cached thread pool starts a new thread when none is idle and reuses idle ones. Several
     * reads and writes can therefore run at once, in no set order, even on the same path.
     */
    public JsFileCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b3e3777e23e24d92dd63e6d66e4fdb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b3e3777e23e24d92dd63e6d66e4fdb5");
            return;
        }
        // Threads are named from a counter that starts at 1: JSFileCache #1, #2 and so on.
        // getAndIncrement keeps the names unique when threads are created concurrently.
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // 线程的个数
            public final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public final Thread newThread(@NonNull final Runnable runnable) {
                if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "f29ae72fedc3e2b73d365baac537bfff", 4611686018427387904L)) {
                    return (Thread) PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "f29ae72fedc3e2b73d365baac537bfff");
                }
                return new Thread(runnable, "JSFileCache #" + threadNumber.getAndIncrement());
            }
        });
        // The handler is bound to the main looper, so anything posted to it runs on the main
        // thread, whichever pool thread posts it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取缓存的路径
     */
    public final String getCachePath(final Context context, final String childPath) {
        if (PatchProxy.isSupport(new Object[]{context, childPath}, this, changeQuickRedirect, false, "cecbc2753b9f1ebf74dc113c4ab6ac24", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, childPath}, this, changeQuickRedirect, false, "cecbc2753b9f1ebf74dc113c4ab6ac24");
        }
        // The app version names the middle directory, so each version gets its own tree. With
        // cache dir C, version "A" and childPath "js/a.js", the result is C/qcsjs/A/js/a.js. A
        // null or empty version gives C/qcsjs/common/js/a.js.
        String appSubDir = JsManager.getInstance().getAppInfo().getAppVersion();
        return new StringBuilder()
                .append(context.getCacheDir())
                .append("/")
                .append(ROOT_DIR)
                .append("/")
                .append((TextUtils.isEmpty(appSubDir) ? DEFAULT_SUB_DIR : appSubDir))
                .append("/")
                .append(childPath)
                .toString();
    }

    /**
     * Returns at once. The path is resolved on the calling thread, and the write happens later.
     * The Future from submit is dropped because writeFile catches its own exceptions.
     */
    public final void writeFileAsync(
            @NonNull final Context context,
            @NonNull final String path,
            @NonNull final String content,
            @NonNull final WriteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, path, content, callback}, this, changeQuickRedirect, false, "9957aaaede7f5fb6c0b42ee015bf94b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, path, content, callback}, this, changeQuickRedirect, false, "9957aaaede7f5fb6c0b42ee015bf94b3");
            return;
        }
        String fullPath = getCachePath(context, path);
        executor.submit(FileWriteTask.newWriteTask(this, fullPath, content, callback));
    }

    /**
     * Runs on a pool thread. Any Exception from writeToFile lands in the catch and is posted to
     * the callback rather than thrown to the executor.
     */
    public final void writeFile(final String fullPath, final String content, final WriteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{fullPath, content, callback}, this, changeQuickRedirect, false, "c4e46675882f7b92a949e0bb8f94f03f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fullPath, content, callback}, this, changeQuickRedirect, false, "c4e46675882f7b92a949e0bb8f94f03f");
            return;
        }
        try {
            writeToFile(fullPath, content);
            Logger.debug(TAG, "write success:" + fullPath);
            mainHandler.post(FileReleaseTask.create(callback));
        } catch (Exception e) {
            mainHandler.post(FileErrorTask.create(callback, e));
            Logger.debug(TAG, "write fail:" + fullPath, e);
        }
    }

    /**
     * Calls onError on the current thread and does no thread switching itself.
     */
    public static void notifyWriteError(final WriteCallback callback, final Exception e) {
        if (PatchProxy.isSupport(new Object[]{callback, e}, null, changeQuickRedirect, true, "0c2bf35d1e5618b872183c8a4409ec38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, e}, null, changeQuickRedirect, true, "0c2bf35d1e5618b872183c8a4409ec38");
            return;
        }
        callback.onError(e);
    }

    /**
     * Same flow as writeFileAsync: the path is resolved here, FileReadTask reads on a pool thread,
     * and the result arrives later on the main thread.
     */
    public final void readFileAsync(
            @NonNull final Context context,
            @NonNull final String path,
            @NonNull final ReadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, path, callback}, this, changeQuickRedirect, false, "649ffe99503895f6d77acf8d18f43f02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, path, callback}, this, changeQuickRedirect, false, "649ffe99503895f6d77acf8d18f43f02");
            return;
        }
        String fullPath = getCachePath(context, path);
        executor.submit(FileReadTask.newReadTask(this, fullPath, callback));
    }

    public final void readFile(final String fullPath, final ReadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{fullPath, callback}, this, changeQuickRedirect, false, "db151fb5b5ea5f707ffe5b9fc155173d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fullPath, callback}, this, changeQuickRedirect, false, "db151fb5b5ea5f707ffe5b9fc155173d");
            return;
        }
        try {
            String content = readFromFile(fullPath);
            // An empty or null result counts as a failure. The IllegalStateException falls into
            // the catch below, so onSuccess only ever gets non-empty content.
            if (TextUtils.isEmpty(content)) {
                throw new IllegalStateException("empty res");
            }
            // Logs the whole file content, not the path.
            Logger.debug(TAG, "read success:" + content);
            mainHandler.post(ReadSuccessTask.newSuccessTask(callback, content));
        } catch (Exception e) {
            mainHandler.post(ReadErrorTask.newErrorTask(callback, e));
            // A missing file is logged by its path alone, with no stack trace. Every other failure
            // logs the exception itself.
            if (e instanceof FileNotFoundException) {
                Logger.debug(TAG, "read fail- FileNotFound: " + fullPath);
            } else {
                Logger.debug(TAG, "read fail", e);
            }
        }
    }

    /**
     * Called from ReadSuccessTask.run on the main thread. It does no thread switching itself.
     */
    public static void notifyReadSuccess(final ReadCallback callback, final String content) {
        if (PatchProxy.isSupport(new Object[]{callback, content}, null, changeQuickRedirect, true, "ff513b8f3d803e137684ed62bbbe2aac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, content}, null, changeQuickRedirect, true, "ff513b8f3d803e137684ed62bbbe2aac");
            return;
        }
        callback.onSuccess(content);
    }

    /**
     * Called from ReadErrorTask.run on the main thread.
     */
    public static void notifyReadError(final ReadCallback callback, final Exception e) {
        if (PatchProxy.isSupport(new Object[]{callback, e}, null, changeQuickRedirect, true, "c7b13abf082bfae3c1c54b4cd8d6b275", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, e}, null, changeQuickRedirect, true, "c7b13abf082bfae3c1c54b4cd8d6b275");
            return;
        }
        callback.onError(e);
    }

    /**
     * Deletes any existing file, creates missing parent directories, creates an empty file and
     * writes content through StreamUtils.writeStream. If the directories do not exist,
     * createNewFile throws IOException, which writeFile reports.
     */
    private void writeToFile(@NonNull final String path, @NonNull final String content) throws IOException {
        if (PatchProxy.isSupport(new Object[]{path, content}, this, changeQuickRedirect, false, "2a223c7bf85a37131a2d96ab614bc248", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, content}, this, changeQuickRedirect, false, "2a223c7bf85a37131a2d96ab614bc248");
            return;
        }
        // 获取缓存文件
        File file = new File(path);
        //如果文件存在则删除该文件
        if (file.exists()) {
            file.delete();
        }
        // 保证parent存在
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
        // 输入
        FileOutputStream outputStream = new FileOutputStream(file);
        StreamUtils.writeStream(outputStream, content);
    }

    /**
     * A missing file makes the FileInputStream constructor throw FileNotFoundException, which
     * readFile logs separately.
     */
    private String readFromFile(@NonNull final String path) throws IOException {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "7b05ea0b64d91f6cdcb30c971701715c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "7b05ea0b64d91f6cdcb30c971701715c");
        }
        // 获取缓存文件
        File file = new File(path);
        // 输出
        FileInputStream inputStream = new FileInputStream(file);
        return StreamUtils.readStream(inputStream);
    }
}
