/*
 * Wraps a JavaScriptInterface so that a script call runs the real interface on the host's main
 * thread while the calling thread waits on a SimpleSettableFuture. exec posts a task to
 * host.mainHandler, and setResult runs a wrapped interface and stores its return value in a
 * future.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.SimpleSettableFuture;
import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 创建一个同步等待的结构，在jsexecutor调用改注册方法时，主线程的调用会同步阻塞jsthread
 */
public final class SyncJavaScriptInterface extends JavaScriptInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only its mainHandler is used.
     */
    private final JsExecutorHost host;

    private final JavaScriptInterface jsInterface;

    public SyncJavaScriptInterface(JsExecutorHost host, JavaScriptInterface jsInterface) {
        this.host = host;
        this.jsInterface = jsInterface;
    }

    /**
     * Each call makes its own future, so concurrent calls never share a result; the calling thread
     * blocks until the posted task sets it or the wait ends.
     */
    @Override
    public final Value exec(Value[] args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "37010a26433ba09d0fc7e160754ae1e1", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "37010a26433ba09d0fc7e160754ae1e1");
        }
        SimpleSettableFuture<Value> future = new SimpleSettableFuture<>();
        host.mainHandler.post(SettableFutureTask.create(jsInterface, args, future));
        // 最多等待 10 秒
        return future.get(10000L);
    }

    /**
     * Runs jsInterface.exec on the current thread and completes future with its return value; if
     * exec throws, the future is never set by this call.
     */
    public static void setResult(JavaScriptInterface jsInterface, Value[] args, SimpleSettableFuture<Value> future) {
        if (PatchProxy.isSupport(new Object[]{jsInterface, args, future}, null, changeQuickRedirect, true, "2d147f711edcb816883f2d9173fcd5a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsInterface, args, future}, null, changeQuickRedirect, true, "2d147f711edcb816883f2d9173fcd5a9");
            return;
        }
        future.set(jsInterface.exec(args));
    }


}
