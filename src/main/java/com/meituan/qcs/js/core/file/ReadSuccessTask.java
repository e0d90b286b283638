/*
 * Carries a successful read's text back to the caller. readFile posts it on the main handler after
 * the content has passed the emptiness check, so content is never null or empty here. run forwards
 * it to ReadCallback.onSuccess through JsFileCache.notifyReadSuccess, on the main thread.
 */
package com.meituan.qcs.js.core.file;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReadSuccessTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final JsFileCache.ReadCallback callback;
    private final String content;

    @Override
    public final void run() {
        // If PatchProxy.isSupport reports a redirect for this method, accessDispatch runs instead
        // and no result is delivered here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e243b7490e6e3ffcb8067cac2623a444", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e243b7490e6e3ffcb8067cac2623a444");
        } else {
            JsFileCache.notifyReadSuccess(callback, content);
        }
    }

    public ReadSuccessTask(final JsFileCache.ReadCallback callback, final String content) {
        this.callback = callback;
        this.content = content;
    }

    /**
     * Factory used by readFile once the file content has been read and found non-empty. Unless it
     * is redirected, it returns a new task for mainHandler.post.
     */
    public static Runnable newSuccessTask(final JsFileCache.ReadCallback callback, final String content) {
        if (PatchProxy.isSupport(new Object[]{callback, content}, null, changeQuickRedirect, true, "f6edc87443c964341e8bd8b3ab9e3dc2", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback, content}, null, changeQuickRedirect, true, "f6edc87443c964341e8bd8b3ab9e3dc2");
        }
        return new ReadSuccessTask(callback, content);
    }
}
