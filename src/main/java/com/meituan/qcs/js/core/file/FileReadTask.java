/*
 * Holds one pending read so that JsFileCache.readFileAsync can hand it to the executor. On a pool
 * thread, run calls cache.readFile with the full path, which was already resolved, and with the
 * caller's callback. readFile then posts the result to the main thread, so this task never calls
 * the callback itself.
 */
package com.meituan.qcs.js.core.file;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FileReadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final JsFileCache cache;
    private final String path;
    private final JsFileCache.ReadCallback callback;

    @Override
    public final void run() {
        // If PatchProxy.isSupport reports a redirect for this method, accessDispatch runs instead
        // and readFile is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6baa4e520eaac8360af93b2e77c06f1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6baa4e520eaac8360af93b2e77c06f1f");
        } else {
            cache.readFile(path, callback);
        }
    }

    public FileReadTask(final JsFileCache cache, final String path, final JsFileCache.ReadCallback callback) {
        this.cache = cache;
        this.path = path;
        this.callback = callback;
    }

    /**
     * Factory used by readFileAsync. Unless it is redirected, it returns a new task typed as
     * Runnable for executor.submit.
     */
    public static Runnable newReadTask(final JsFileCache cache, final String path, final JsFileCache.ReadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{cache, path, callback}, null, changeQuickRedirect, true, "bfc5f47a437ca05bf8c7c743759c73b9", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{cache, path, callback}, null, changeQuickRedirect, true, "bfc5f47a437ca05bf8c7c743759c73b9");
        }
        return new FileReadTask(cache, path, callback);
    }
}
