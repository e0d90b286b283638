/*
 * Carries a script failure from the executing thread to the handler thread and passes it unchanged
 * to JSExecutorHolder.onLoadJsFailure. It covers only JSRuntimeException; ExecuteScriptTask
 * reports an UnsatisfiedLinkError by other means.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JSRuntimeException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReportErrorTask implements Runnable {

    /**
     * ExecuteScriptTask fills this with its tag, not with the executed name.
     */
    private final String scriptName;

    /**
     * The exception exactly as thrown by executeJSForBinary or getScriptVersion.
     */
    private final JSRuntimeException error;

    private final JSExecutorHolder.ScriptCallback callback;

    /**
     * Kept unchanged from when ExecuteScriptTask was created.
     */
    private final long startTime;

    public ReportErrorTask(
            String scriptName,
            JSRuntimeException error,
            JSExecutorHolder.ScriptCallback callback,
            long startTime) {
        this.scriptName = scriptName;
        this.error = error;
        this.callback = callback;
        this.startTime = startTime;
    }

    /**
     * A supported patch returns the dispatched Runnable instead of constructing one.
     */
    public static Runnable create(String scriptName,
                                  JSRuntimeException error,
                                  JSExecutorHolder.ScriptCallback callback,
                                  long startTime) {

        if (PatchProxy.isSupport(new Object[]{scriptName, error, callback, startTime}, null, changeQuickRedirect,
                true, "c5aab8738bfbcc1409b32b270d436f23", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{scriptName, error, callback, startTime}, null, changeQuickRedirect, true,
                    "c5aab8738bfbcc1409b32b270d436f23");
        }
        return new ReportErrorTask(scriptName, error, callback, startTime);
    }

    @Override
    public void run() {
        // When patched, onLoadJsFailure is never called for this task.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9bc06b5dd075dee8d705c8bd6e0afe41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bc06b5dd075dee8d705c8bd6e0afe41");
            return;
        }
        // The callback is forwarded as given; ExecuteScriptTask only posts this task when the
        // callback is non-null.
        JSExecutorHolder.onLoadJsFailure(scriptName, error, callback, startTime);
    }

    /**
     * Defaults to null; read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
