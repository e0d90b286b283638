/*
 * Wraps a write callback in a Runnable that reports success by calling onSuccess when run; it is
 * the success counterpart of FileErrorTask. The create factory and run each defer to PatchProxy
 * first, so either may be redirected instead of executing its own body.
 */
package com.meituan.qcs.js.core.file;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class FileReleaseTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    private final JsFileCache.WriteCallback callback;

    public FileReleaseTask(JsFileCache.WriteCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(JsFileCache.WriteCallback callback) {
        Object[] objArr = new Object[1];
        objArr[0] = callback;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0fc7a95cf616fc36554eed3d55bb647b", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0fc7a95cf616fc36554eed3d55bb647b");
        }
        return new FileReleaseTask(callback);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17f0bab46267a2b63ffcb3531eaae751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17f0bab46267a2b63ffcb3531eaae751");
        } else {
            // Neither this method nor the constructor checks the callback for null, so a task
            // built with null fails with a NullPointerException only when it runs.
            callback.onSuccess();
        }
    }
}
