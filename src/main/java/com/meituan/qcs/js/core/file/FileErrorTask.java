/*
 * Wraps a write callback and the exception that ended a write in a Runnable, so the failure report
 * can be posted to whichever thread or executor runs it. Running the task passes both values to
 * JsFileCache.notifyWriteError. Both create and run ask PatchProxy first and may hand the call off
 * instead of running their own body.
 */
package com.meituan.qcs.js.core.file;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class FileErrorTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final JsFileCache.WriteCallback callback;
    private final Exception error;

    public FileErrorTask(JsFileCache.WriteCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(JsFileCache.WriteCallback callback, Exception error) {
        Object[] objArr = new Object[2];
        objArr[0] = callback;
        objArr[1] = error;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy.isSupport reports a replacement for this static method, that result is
        // returned and no task is built here.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "103f8c684b6075db7ed1ab21f00879f6", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "103f8c684b6075db7ed1ab21f00879f6");
        }
        return new FileErrorTask(callback, error);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f5d68e13bdcb2441f6526af38c1d2fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f5d68e13bdcb2441f6526af38c1d2fc");
        } else {
            // Neither field is checked before this point, so a null callback or error reaches
            // notifyWriteError as given.
            JsFileCache.notifyWriteError(callback, error);
        }
    }
}
