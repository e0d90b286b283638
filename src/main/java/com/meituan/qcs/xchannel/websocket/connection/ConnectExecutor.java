/*
 * Holds one process-wide executor for connection work, which is created lazily, started by init
 * and shut down by release. Callers get the shared instance with getInstance, call init to create
 * the executor, and then submit tasks. A submit before init or after release drops the task
 * without an error. After a release, getInstance builds a fresh instance whose executor stays null
 * until init is called again.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

public final class ConnectExecutor {
    public static ChangeQuickRedirect patchRedirect;
    private static ConnectExecutor instance;
    public ExecutorService executor;

    /**
     * Static synchronized, so concurrent first calls produce only one instance.
     */
    public static synchronized ConnectExecutor getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6e66fff3d3899d776b03ca4e23d34700", 4611686018427387904L)) {
            return (ConnectExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6e66fff3d3899d776b03ca4e23d34700");
        }
        if (instance == null) {
            instance = new ConnectExecutor();
        }
        return instance;
    }

    public final void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "342de31851d23ddc7fc565e25d8a1c45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "342de31851d23ddc7fc565e25d8a1c45");
        } else {
            this.executor = com.sankuai.android.jarvis.Jarvis.newExecutor("XChannel-Connect");
        }
    }

    public final void submit(Runnable task) {
        Object[] objArr = {task};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b926d2086a65d8f0786af13650449874", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b926d2086a65d8f0786af13650449874");
            return;
        }
        // Copied to a local first, so the null check and the submit call use the same reference
        // even if release runs in between.
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            executorService.submit(task);
        }
    }

    /**
     * Clears the singleton only when it still points to this object, so releasing an old instance
     * never discards a newer one. ExecutorService.shutdown lets tasks already submitted run but
     * accepts no new ones, and nulling the field turns later submit calls into no-ops.
     */
    public final synchronized void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7cb2465f8e54b0437cf58becd33015f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7cb2465f8e54b0437cf58becd33015f");
            return;
        }
        // Takes the same class lock as getInstance, so clearing the reference cannot interleave
        // with creating one.
        synchronized (ConnectExecutor.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (executor != null) {
            executor.shutdown();
        }
        executor = null;
    }
}
