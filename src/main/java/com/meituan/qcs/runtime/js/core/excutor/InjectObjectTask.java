/*
 * Mirrors InjectInterfaceTask but installs a JS value as a named global object instead of a Java
 * interface. run calls injectGlobalJSObject on the captured executor, logs the outcome, and
 * reports to the optional callback on the thread running the task. A native link failure reaches
 * the callback as an IllegalStateException before the holder's handleLinkError sees the original
 * error.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JSExecutor;
import com.dianping.jscore.Value;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InjectObjectTask implements Runnable {

    private final JSExecutorHolder engine;

    private final JSExecutor executor;

    private final String scriptName;

    /**
     * The value placed in the JS global scope under scriptName.
     */
    private final Value value;

    private final JSExecutorHolder.ValueCallback2 callback;

    public InjectObjectTask(
            JSExecutorHolder engine,
            JSExecutor executor,
            String scriptName,
            Value value,
            JSExecutorHolder.ValueCallback2 callback) {
        this.engine = engine;
        this.executor = executor;
        this.scriptName = scriptName;
        this.value = value;
        this.callback = callback;
    }

    /**
     * Factory a patch can override; otherwise it simply constructs the task from the five
     * arguments.
     */
    public static Runnable create(JSExecutorHolder engine,
                                  JSExecutor executor,
                                  String scriptName,
                                  Value value,
                                  JSExecutorHolder.ValueCallback2 callback) {

        if (PatchProxy.isSupport(new Object[]{engine, executor, scriptName, value, callback}, null, changeQuickRedirect,
                true, "80087459ce97e3950aef09adcfe7507e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{engine, executor, scriptName, value, callback}, null, changeQuickRedirect, true,
                    "80087459ce97e3950aef09adcfe7507e");
        }
        return new InjectObjectTask(engine, executor, scriptName, value, callback);
    }

    @Override
    public void run() {
        // An installed patch for run takes over completely, skipping both the holder's patch check
        // and the injection.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3bba097e28a02a27714a6366e651068c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3bba097e28a02a27714a6366e651068c");
            return;
        }
        // the holder's own patch entry for this work
        if (PatchProxy.isSupport(new Object[]{executor, scriptName, value, callback}, engine, JSExecutorHolder.changeQuickRedirect,
                false, "8efe894ae7ba7434e6c537420f0c3c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{executor, scriptName, value, callback}, engine, JSExecutorHolder.changeQuickRedirect, false,
                    "8efe894ae7ba7434e6c537420f0c3c1c");
            return;
        }
        // Success is reported with a null Value, so callers learn only that the injection
        // finished, not any result.
        try {
            executor.injectGlobalJSObject(scriptName, value);
            Logger.trace(JSExecutorHolder.TAG, " injectJSObject-success:".concat(String.valueOf(scriptName)));
            if (callback != null) {
                callback.onSuccess((Value) null);
            }
        } catch (Exception e1) {
            Logger.error(JSExecutorHolder.TAG, " injectJSObject-Exception ", e1);
            if (callback != null) {
                callback.onError(e1);
            }
        } catch (UnsatisfiedLinkError e1) {
            // Same order as the interface task: callback first with a wrapped error, then the
            // holder with the original UnsatisfiedLinkError.
            if (callback != null) {
                callback.onError(new IllegalStateException("UnsatisfiedLinkError"));
            }
            engine.handleLinkError(e1);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
