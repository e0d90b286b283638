/*
 * Carries a failed read's exception back to the caller. readFile posts it on the main handler when
 * reading throws or the content is empty. run then forwards the exception to the ReadCallback's
 * onError through JsFileCache.notifyReadError, on the main thread.
 */
package com.meituan.qcs.js.core.file;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReadErrorTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final JsFileCache.ReadCallback callback;
    private final Exception error;

    @Override
    public final void run() {
        // If PatchProxy.isSupport reports a redirect for this method, accessDispatch runs instead
        // and no error is delivered here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "93d8589ac7a3a073e6b113523c3de50d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "93d8589ac7a3a073e6b113523c3de50d");
        } else {
            JsFileCache.notifyReadError(callback, error);
        }
    }

    public ReadErrorTask(final JsFileCache.ReadCallback callback, final Exception error) {
        this.callback = callback;
        this.error = error;
    }

    /**
     * Factory used inside readFile's catch block. Error may be a FileNotFoundException, the "empty
     * res" IllegalStateException, or any other Exception thrown while reading.
     */
    public static Runnable newErrorTask(final JsFileCache.ReadCallback callback, final Exception error) {
        if (PatchProxy.isSupport(new Object[]{callback, error}, null, changeQuickRedirect, true, "96521054e1d7a77e99a547d0a68b215f", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback, error}, null, changeQuickRedirect, true, "96521054e1d7a77e99a547d0a68b215f");
        }
        return new ReadErrorTask(callback, error);
    }
}
