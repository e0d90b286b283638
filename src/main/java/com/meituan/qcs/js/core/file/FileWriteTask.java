/*
 * Holds one pending write so that JsFileCache.writeFileAsync can submit it to the executor. It
 * captures the resolved full path, the text to store and the callback. On a pool thread, run
 * passes all three to cache.writeFile, which does the disk work and posts the outcome to the main
 * thread.
 */
package com.meituan.qcs.js.core.file;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FileWriteTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final JsFileCache cache;
    private final String path;
    private final String content;
    private final JsFileCache.WriteCallback callback;

    @Override
    public final void run() {
        // If PatchProxy.isSupport reports a redirect for this method, accessDispatch runs instead
        // and writeFile is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e0c6efcc9c59150126a58afad3bcc94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e0c6efcc9c59150126a58afad3bcc94");
        } else {
            cache.writeFile(path, content, callback);
        }
    }

    public FileWriteTask(final JsFileCache cache, final String path, final String content, final JsFileCache.WriteCallback callback) {
        this.cache = cache;
        this.path = path;
        this.content = content;
        this.callback = callback;
    }

    /**
     * Factory used by writeFileAsync. Unless it is redirected, it returns a new task typed as
     * Runnable for executor.submit.
     */
    public static Runnable newWriteTask(final JsFileCache cache, final String path, final String content, final JsFileCache.WriteCallback callback) {
        if (PatchProxy.isSupport(new Object[]{cache, path, content, callback}, null, changeQuickRedirect, true, "831abb604582f8826fac45235801916f", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{cache, path, content, callback}, null, changeQuickRedirect, true, "831abb604582f8826fac45235801916f");
        }
        return new FileWriteTask(cache, path, content, callback);
    }
}
