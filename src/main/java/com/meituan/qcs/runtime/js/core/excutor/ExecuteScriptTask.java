/*
 * Runs a script on a host's executor and hands the outcome to a callback through the holder's
 * mainHandler, so the callback is reached only through posted tasks. On success it reads the
 * binary output and the script version and posts a PostResultTask. A JSRuntimeException becomes a
 * posted ReportErrorTask. An UnsatisfiedLinkError posts an onError call and then goes to the
 * holder's handleLinkError; any other throwable leaves run() unhandled.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JSRuntimeException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExecuteScriptTask implements Runnable {

    private final JSExecutorHolder engine;

    private final JsExecutorHost runtime;

    /**
     * Names the script given to executeJSForBinary; the posted tasks get tag in this slot instead.
     */
    private final String scriptName;

    private final JSExecutorHolder.ScriptCallback callback;

    /**
     * Passed to the result tasks as their scriptName argument.
     */
    private final String tag;

    /**
     * Never read here, only carried unchanged into whichever task is posted.
     */
    private final long startTime;

    public ExecuteScriptTask(
            JSExecutorHolder engine,
            JsExecutorHost runtime,
            String scriptName,
            JSExecutorHolder.ScriptCallback callback,
            String tag,
            long startTime) {
        this.engine = engine;
        this.runtime = runtime;
        this.scriptName = scriptName;
        this.callback = callback;
        this.tag = tag;
        this.startTime = startTime;
    }

    /**
     * When PatchProxy reports a patch for this entry, the dispatched Runnable is returned and no
     * ExecuteScriptTask is built.
     */
    public static Runnable create(JSExecutorHolder engine,
                                  JsExecutorHost runtime,
                                  String scriptName,
                                  JSExecutorHolder.ScriptCallback callback,
                                  String tag,
                                  long startTime) {

        if (PatchProxy.isSupport(new Object[]{engine, runtime, scriptName, callback, tag, startTime}, null, changeQuickRedirect,
                true, "3a283fa3702e39998f7be2070cfc417a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{engine, runtime, scriptName, callback, tag, startTime}, null, changeQuickRedirect, true,
                    "3a283fa3702e39998f7be2070cfc417a");
        }
        return new ExecuteScriptTask(engine, runtime, scriptName, callback, tag, startTime);
    }

    @Override
    public void run() {
        // A supported patch replaces the whole body, so neither the script nor any callback runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb715d4bd553d842468056fbe2a837d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb715d4bd553d842468056fbe2a837d9");
            return;
        }
        // the holder's own patch entry for this work
        if (PatchProxy.isSupport(new Object[]{runtime, scriptName, callback, tag, startTime}, engine, JSExecutorHolder.changeQuickRedirect,
                false, "e24790427e7b081fbc4becef2dee7821", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{runtime, scriptName, callback, tag, startTime}, engine, JSExecutorHolder.changeQuickRedirect, false,
                    "e24790427e7b081fbc4becef2dee7821");
            return;
        }
        // runs the script and posts the outcome to the callback through the holder's handler
        try {
            byte[] data = runtime.getExecutor().executeJSForBinary(scriptName, "unknown");
            // The version is read after execution, so it reflects the runtime as the script left
            // it; it becomes PostResultTask's result.
            String result = engine.getScriptVersion(runtime);
            // With a null callback the script still runs and its output is dropped.
            if (callback != null) {
                engine.mainHandler.post(PostResultTask.create(tag, result, callback, data, startTime));
            }
        } catch (JSRuntimeException e1) {
            if (callback != null) {
                engine.mainHandler.post(ReportErrorTask.create(tag, e1, callback, startTime));
            }
        } catch (UnsatisfiedLinkError e1) {
            if (callback != null) {
                // The callback sees only an IllegalStateException carrying the text
                // "UnsatisfiedLinkError", not the original error.
                engine.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(new IllegalStateException("UnsatisfiedLinkError"));
                    }
                });
            }
            // Runs whether or not a callback exists, and right after the post, so it may run
            // before onError does.
            engine.handleLinkError(e1);
        }
    }

    /**
     * Static and non-final, so it defaults to null; each PatchProxy check in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
