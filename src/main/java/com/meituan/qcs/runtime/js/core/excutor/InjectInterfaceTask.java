/*
 * Wraps one request to register a Java interface object under a name on a JS executor as a
 * Runnable. create builds the task, and run performs the registration and then reports to the
 * optional callback: success carries a null value, an ordinary exception is passed on unchanged,
 * and a native link failure is wrapped before the holder is told. The callback is invoked directly
 * on the thread that runs the task; nothing is posted to another handler.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JSExecutor;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InjectInterfaceTask implements Runnable {

    /**
     * Holder that receives native link failures and owns the second patch entry checked in run.
     */
    private final JSExecutorHolder engine;

    private final JSExecutor executor;

    private final String scriptName;

    private final JavaScriptInterface jsInterface;

    /**
     * May be null; every callback call in run is guarded, so without one the task only registers
     * and logs.
     */
    private final JSExecutorHolder.ValueCallback2 callback;

    public InjectInterfaceTask(
            JSExecutorHolder engine,
            JSExecutor executor,
            String scriptName,
            JavaScriptInterface jsInterface,
            JSExecutorHolder.ValueCallback2 callback) {
        this.engine = engine;
        this.executor = executor;
        this.scriptName = scriptName;
        this.jsInterface = jsInterface;
        this.callback = callback;
    }

    /**
     * Factory that a patch can replace to supply a different Runnable; without one it returns a
     * new task holding the same five arguments.
     */
    public static Runnable create(JSExecutorHolder engine,
                                  JSExecutor executor,
                                  String scriptName,
                                  JavaScriptInterface jsInterface,
                                  JSExecutorHolder.ValueCallback2 callback) {

        if (PatchProxy.isSupport(new Object[]{engine, executor, scriptName, jsInterface, callback}, null, changeQuickRedirect,
                true, "df92ef78a22511031d6266a64fbf4b55", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{engine, executor, scriptName, jsInterface, callback}, null, changeQuickRedirect, true,
                    "df92ef78a22511031d6266a64fbf4b55");
        }
        return new InjectInterfaceTask(engine, executor, scriptName, jsInterface, callback);
    }

    @Override
    public void run() {
        // When a patch is installed for this run method, it replaces the whole body and nothing
        // below executes.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee6f99dba35232c1095f745399b69452", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee6f99dba35232c1095f745399b69452");
            return;
        }
        // the holder's own patch entry for this work
        if (PatchProxy.isSupport(new Object[]{executor, scriptName, jsInterface, callback}, engine, JSExecutorHolder.changeQuickRedirect,
                false, "97233ab772cf3d59dbaa454154422db1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{executor, scriptName, jsInterface, callback}, engine, JSExecutorHolder.changeQuickRedirect, false,
                    "97233ab772cf3d59dbaa454154422db1");
            return;
        }
        // Exceptions and UnsatisfiedLinkError are handled here; any other Error propagates to
        // whoever runs the task.
        try {
            executor.addJavaScriptInterface(scriptName, jsInterface);
            Logger.trace(JSExecutorHolder.TAG, " injectJSInterface-success:".concat(String.valueOf(scriptName)));
            if (callback != null) {
                callback.onSuccess((Value) null);
            }
        } catch (Exception e1) {
            Logger.error(JSExecutorHolder.TAG, " injectJSInterface-Exception ", e1);
            if (callback != null) {
                callback.onError(e1);
            }
        } catch (UnsatisfiedLinkError e1) {
            // The callback never sees the native error itself, only a generic
            // IllegalStateException; the holder receives the original error afterwards.
            if (callback != null) {
                callback.onError(new IllegalStateException("UnsatisfiedLinkError"));
            }
            engine.handleLinkError(e1);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
