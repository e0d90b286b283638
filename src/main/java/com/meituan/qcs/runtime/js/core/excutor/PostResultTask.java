/*
 * Carries a successful run's outputs from the executing thread to the handler thread and passes
 * them unchanged to JSExecutorHolder.onLoadJsSuccess. Every field is final and set once in the
 * constructor; the data array is kept by reference, not copied.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PostResultTask implements Runnable {

    /**
     * ExecuteScriptTask fills this with its tag, not with the name it executed.
     */
    private final String scriptName;

    /**
     * Holds the value from getScriptVersion, read just after the script ran.
     */
    private final String result;

    private final JSExecutorHolder.ScriptCallback callback;

    /**
     * Raw bytes from executeJSForBinary, shared with the creating thread rather than copied.
     */
    private final byte[] data;

    private final long startTime;

    public PostResultTask(
            String scriptName,
            String result,
            JSExecutorHolder.ScriptCallback callback,
            byte[] data,
            long startTime) {
        this.scriptName = scriptName;
        this.result = result;
        this.callback = callback;
        this.data = data;
        this.startTime = startTime;
    }

    /**
     * A supported patch returns the dispatched Runnable in place of a new task.
     */
    public static Runnable create(String scriptName,
                                  String result,
                                  JSExecutorHolder.ScriptCallback callback,
                                  byte[] data,
                                  long startTime) {

        if (PatchProxy.isSupport(new Object[]{scriptName, result, callback, data, startTime}, null, changeQuickRedirect,
                true, "513d71887c50d52af1f8902721e4cdea", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{scriptName, result, callback, data, startTime}, null, changeQuickRedirect, true,
                    "513d71887c50d52af1f8902721e4cdea");
        }
        return new PostResultTask(scriptName, result, callback, data, startTime);
    }

    @Override
    public void run() {
        // When patched, onLoadJsSuccess is skipped entirely.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ffc0737f5c3cc48765535ca9e02dc7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ffc0737f5c3cc48765535ca9e02dc7d");
            return;
        }
        // The callback is forwarded as given; ExecuteScriptTask only posts this task when the
        // callback is non-null.
        JSExecutorHolder.onLoadJsSuccess(scriptName, result, callback, data, startTime);
    }

    /**
     * Defaults to null; read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
