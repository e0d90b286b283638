/*
 * Keeps one JsExecutorHost per name and runs script loading, js method calls and object or
 * interface injection against it. Callers pass a name, and getOrCreateExecutor creates the host on
 * first use from the application context and registers the log and native interfaces on it.
 * Loading and injection are posted to the host's workHandler, so they run off the caller's thread
 * in posting order. executeLoadJs and the OnExecutor methods take a host or executor directly and
 * do that work. Load results and script errors are posted back through mainHandler. Elapsed
 * System.nanoTime values become milliseconds for JsManager's monitor, and native link errors lead
 * to handleLinkError.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.jscore.JSExecutor;
import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.Decoding;
import com.dianping.jscore.model.DecodingFactory;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.qcs.r.js.core.tools.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no static state besides TAG and the redirect field, so each instance owns its own map of
 * hosts, and two holders built from the same Context keep separate executors.
 */
public final class JSExecutorHolder {
    /**
     * When a redirect is set here and PatchProxy.isSupport accepts a method's arguments, that
     * method hands them to PatchProxy.accessDispatch and returns its result instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the tag for every Logger call in this class and returned by getTag.
     */
    public static final String TAG = StringUtils.safeString("DPJSExecutorHolder");

    public static String getTag() {
        return TAG;
    }

    /**
     * Maps the name given to getOrCreateExecutor to its host. It is read and changed only in the
     * constructor and in the two synchronized methods getOrCreateExecutor and destroyExecutor, and
     * that lock is what keeps this plain HashMap consistent across threads.
     */
    private Map<String, JsExecutorHost> executors;
    /**
     * Bound to the main looper, so the result and error tasks that executeLoadJs posts through it
     * run on the main thread.
     */
    Handler mainHandler;
    /**
     * Every host is built from the application context rather than the context passed in.
     */
    private Context appContext;

    public JSExecutorHolder(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d591dfe61f8503f72bfcff7ac7ee79d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d591dfe61f8503f72bfcff7ac7ee79d4");
            return;
        }
        executors = new HashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        appContext = context.getApplicationContext();
    }

    /**
     * 获取或创建一个 JsExecutor 对象，每个 JsExecutor 对应一个脚本文件。
     * 内部提供了几个默认的JsInterface，用于调用native方法。
     * the received Object won't be null.
     */
    @SuppressWarnings("unused")
    @NonNull
    public final synchronized JsExecutorHost getOrCreateExecutor(@NonNull String scriptName) {
        if (PatchProxy.isSupport(new Object[]{scriptName}, this, changeQuickRedirect, false, "e63d1a7a34f040fb9c9e83f0643d446d", 4611686018427387904L)) {
            return (JsExecutorHost) PatchProxy.accessDispatch(new Object[]{scriptName}, this, changeQuickRedirect, false, "e63d1a7a34f040fb9c9e83f0643d446d");
        }
        // A repeated name returns the existing host. A new host is stored under the name before
        // registration, so a later call with the same name finds it.
        JsExecutorHost jsExecutor = executors.get(scriptName);
        if (jsExecutor == null) {
            Logger.trace(TAG, "create:" + scriptName);
            jsExecutor = new JsExecutorHost(appContext);
            executors.put(scriptName, jsExecutor);
        }
        // Both registrations run on every call, not just when the host is new, so an existing host
        // gets them again each time it is looked up.
        NativeInterfaces.registerLogInterface(jsExecutor);
        NativeInterfaces.registerNativeInterfaces(jsExecutor);
        return jsExecutor;
    }

    /**
     * Destroy the JsExecutor with the scriptName,
     * The work is as follows:1. add destroy task into the task queue of js thread.
     */
    public final synchronized void destroyExecutor(@NonNull String scriptName) {
        if (PatchProxy.isSupport(new Object[]{scriptName}, this, changeQuickRedirect, false, "d38b6146b1aeca958d77e93de9e551ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName}, this, changeQuickRedirect, false, "d38b6146b1aeca958d77e93de9e551ec");
            return;
        }
        // An unknown name, or one already destroyed, returns without doing anything.
        JsExecutorHost jsExecutor = executors.get(scriptName);
        if (jsExecutor == null) {
            return;
        }
        Logger.trace(TAG, "destroy:" + scriptName);
        // The host is destroyed before it leaves the map. A later getOrCreateExecutor with this
        // name builds a fresh host.
        jsExecutor.destroy();
        executors.remove(scriptName);
    }

    /**
     * Load the Js script in the task queue of javascript thread and execute it.
     * The queue keeps the order of the javascript script load tasks.
     */
    public final void loadScriptWithCallback(@NonNull String executorName,
                             @NonNull String scriptName,
                             @Nullable JSExecutorHolder.ScriptCallback callback) {
        if (PatchProxy.isSupport(new Object[]{executorName, scriptName, callback}, this, changeQuickRedirect, false, "0ca4b2a5872793e7100d88afc9a5a772", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{executorName, scriptName, callback}, this, changeQuickRedirect, false, "0ca4b2a5872793e7100d88afc9a5a772");
            return;
        }
        Logger.trace(TAG, "try load js :" + executorName);
        // Taken on the caller's thread before posting, so the elapsed time computed from it later
        // also covers the wait in the work queue.
        final long startTime = System.nanoTime();
        // The host is chosen by executorName, while scriptName is only handed to the task. This
        // method is not synchronized, but getOrCreateExecutor is, so the map is still read under
        // the lock.
        final JsExecutorHost jsExecutor = getOrCreateExecutor(executorName);
        // Tasks posted to one Handler run in the order they were posted, which keeps script loads
        // for one host in sequence.
        jsExecutor.workHandler.post(ExecuteScriptTask.create(this, jsExecutor, scriptName, callback, executorName, startTime));
    }

    /**
     * Execute the js script in the js thread and post the result to the main thread.
     */
    public final void executeLoadJs(
            JsExecutorHost jsExecutor,
            String executorName,
            JSExecutorHolder.ScriptCallback callback,
            String scriptJson,
            final long startTime) {
        if (PatchProxy.isSupport(new Object[]{jsExecutor, executorName, callback, scriptJson, new Long(startTime)}, this, changeQuickRedirect, false, "e24790427e7b081fbc4becef2dee7821", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsExecutor, executorName, callback, scriptJson, new Long(startTime)}, this, changeQuickRedirect, false, "e24790427e7b081fbc4becef2dee7821");
            return;
        }
        byte[] res;
        try {
            JSExecutor executor = jsExecutor.getExecutor();
            // The bytes returned here are passed unchanged to the result task and only wrapped in
            // a Value later.
            res = executor.executeJSForBinary(executorName, "unknown");
            // The version is read only after the script has run, since it comes from calling a
            // function in that script.
            final String scriptVersion = getScriptVersion(jsExecutor);
            // With a null callback the script still runs, but nothing is posted.
            if (callback != null) {
                mainHandler.post(PostResultTask.create(scriptJson, scriptVersion, callback, res, startTime));
            }
        } catch (JSRuntimeException e) {
            // A JSRuntimeException goes to the main thread as a ReportErrorTask. Other exceptions
            // are not caught here and leave the method.
            if (callback != null) {
                mainHandler.post(ReportErrorTask.create(scriptJson, e, callback, startTime));
            }
        } catch (UnsatisfiedLinkError e) {
            // Unlike the other two outcomes, a link error reaches the callback directly on the
            // current thread rather than through mainHandler. It then triggers a native library
            // reload.
            if (callback != null) {
                callback.onError(new IllegalStateException("UnsatisfiedLinkError"));
            }
            handleLinkError(e);
        }
    }

    /**
     * Gives the callback the script bytes wrapped in a Value, with the script version as saveKey,
     * then reports the load time under event 3321. The callback is used without a null check;
     * executeLoadJs only creates the result task for a non-null callback.
     */
    public static void onLoadJsSuccess(String scriptJson,
                                       String scriptVersion, ScriptCallback callback, byte[] res, final long startTime) {
        if (PatchProxy.isSupport(new Object[]{scriptJson, scriptVersion, callback, res, new Long(startTime)}, null, changeQuickRedirect, true, "0ed2663deae1d7bdc1dcc307aac53129", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptJson, scriptVersion, callback, res, new Long(startTime)}, null, changeQuickRedirect, true, "0ed2663deae1d7bdc1dcc307aac53129");
            return;
        }
        Logger.trace(TAG, "load js success :" + scriptJson + " scriptVersion:" + scriptVersion);
        callback.onSuccess(scriptVersion, new Value(res));
        // Elapsed nanoseconds divided by 1,000,000 give whole milliseconds, truncated: a start
        // 25,400,000 ns ago reports 25, and the long is then narrowed to int.
        JsManager.getInstance().jsMonitor.reportEventWithVersion(scriptJson, scriptVersion, 3321, (int) ((System.nanoTime() - startTime) / 1000000));
    }

    /**
     * Error counterpart of onLoadJsSuccess. It logs the exception, passes it to the callback and
     * reports event 3331 with an empty version string, since no version was read.
     */
    public static void onLoadJsFailure(String scriptJson, JSRuntimeException e,
                                       ScriptCallback callback, long startTime) {
        if (PatchProxy.isSupport(new Object[]{scriptJson, e, callback, new Long(startTime)}, null, changeQuickRedirect, true, "d675f659a1f10eaaa778e2c33a7b0689", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptJson, e, callback, new Long(startTime)}, null, changeQuickRedirect, true, "d675f659a1f10eaaa778e2c33a7b0689");
            return;
        }
        Logger.error(TAG, "load js fail :" + scriptJson, e);
        callback.onError(e);
        JsManager.getInstance().jsMonitor.reportEventWithVersion(scriptJson, "", 3331, (int) ((System.nanoTime() - startTime) / 1000000));
    }

    /**
     * Invoke a js method and return the raw value.
     */
    public final void invokeWithArgs(@NonNull final String scriptName,
                                        @NonNull final String methodName, final Object[] jsonStrings,
                                        @Nullable final ValueCallback2 callback) {
        if (PatchProxy.isSupport(new Object[]{scriptName, methodName, jsonStrings, callback}, this, changeQuickRedirect, false, "885247139dfe278b6a1fad71f936b60a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, methodName, jsonStrings, callback}, this, changeQuickRedirect, false, "885247139dfe278b6a1fad71f936b60a");
            return;
        }
        Logger.trace(TAG, "try invokeMethod :" + methodName);
        final long startTime = System.nanoTime();
        // The host is found or created by scriptName, so calling a method on a name that was never
        // loaded creates a host and registers the interfaces on it.
        final JsExecutorHost executor = getOrCreateExecutor(scriptName);
        // Which thread runs these callback methods is decided by JsExecutorHost.invokeWithArgs;
        // nothing here moves them onto mainHandler.
        executor.invokeWithArgs(new JsExecutorHost.JsCallback() {
            // Redirect slot for this anonymous callback, used the same way as the class-level
            // field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(Value value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "5527cb1919e403dc9b0fbadb8d213247", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "5527cb1919e403dc9b0fbadb8d213247");
                    return;
                }
                Logger.trace(TAG, " invokeMethod success");
                if (callback != null) {
                    // The raw Value is passed on without decoding.
                    callback.onSuccess(value);
                }
                // Success is reported under event 3341 whether or not a callback was given, timed
                // from the startTime captured before the call.
                JsManager.getInstance().jsMonitor.reportEventWithMethod(scriptName, methodName, 3341, (int) ((System.nanoTime() - startTime) / 1000000));
            }

            @Override
            public final void onJsError(JSRuntimeException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "6cf58379a647461afc56ef7297af70b9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "6cf58379a647461afc56ef7297af70b9");
                    return;
                }
                Logger.error(TAG, " invokeMethod error ", e);
                if (callback != null) {
                    callback.onError(e);
                }
                // Errors are reported under event 3351 with the same millisecond timing as the
                // success path.
                JsManager.getInstance().jsMonitor.reportEventWithMethod(scriptName, methodName, 3351, (int) ((System.nanoTime() - startTime) / 1000000));
            }

            @Override
            public final void onLinkError(UnsatisfiedLinkError e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "f209152fc0132a3256ddb41b77b70936", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "f209152fc0132a3256ddb41b77b70936");
                    return;
                }
                // The link error becomes an IllegalStateException for the caller. Unlike the load
                // and injection paths, this path does not call handleLinkError and reports nothing
                // to the monitor.
                if (callback != null) {
                    callback.onError(new IllegalStateException("UnsatisfiedLinkError"));
                }
            }
        }, methodName, jsonStrings);
    }

    /**
     * invoke js method and decode the result by the DecodingFactory.
     *
     * @param scriptName script name
     * @param methodName js method name
     * @param jsArgs     args for the js function
     * @param callback   supplies the factory used to decode the result
     */
    public final <T extends Decoding> void invokeDecodedMethodByName(String scriptName,
                                                                    @NonNull final String methodName, final Object[] jsArgs,
                                                                    @Nullable final DecodingCallback<T> callback) {
        if (PatchProxy.isSupport(new Object[]{scriptName, methodName, jsArgs, callback}, this, changeQuickRedirect, false, "6b11ac99b5e52bba37e75e14e1d756ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, methodName, jsArgs, callback}, this, changeQuickRedirect, false, "6b11ac99b5e52bba37e75e14e1d756ed");
            return;
        }
        Logger.trace(TAG, "try invokeMethod :" + methodName);
        final long startTime = System.nanoTime();
        // Uses the same host lookup and timing as invokeWithArgs; the difference is in what
        // onResult does with the Value.
        final JsExecutorHost executor = getOrCreateExecutor(scriptName);
        executor.invokeWithArgs(new JsExecutorHost.JsCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(Value value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "f6c211dc10c40f39c8eee67dd5d46132", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "f6c211dc10c40f39c8eee67dd5d46132");
                    return;
                }
                Logger.trace(TAG, " invokeMethod success");
                if (callback != null) {
                    // A NULL result returns here, before the monitor report below, so no 3341
                    // event is recorded for it. Without a callback the value is not examined at
                    // all.
                    if (value.isNULL()) {
                        return;
                    }
                    // The caller's DecodingCallback supplies the factory for type T that
                    // value.object is given.
                    DecodingFactory<T> factory = callback.getDecodingFactory();
                    try {
                        value.object(factory);
                    } catch (ArchiveException e) {
                        Logger.error(TAG, "invokeMethod-ArchiveException ", e);
                    }
                }
                JsManager.getInstance().jsMonitor.reportEventWithMethod(scriptName, methodName, 3341, (int) ((System.nanoTime() - startTime) / 1000000));
            }

            @Override
            public final void onJsError(JSRuntimeException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "dc352f09d4926433e0e791820c61cd1d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "dc352f09d4926433e0e791820c61cd1d");
                    return;
                }
                Logger.error(TAG, " invokeMethod-JSRuntimeException ", e);
                JsManager.getInstance().jsMonitor.reportEventWithMethod(scriptName, methodName, 3351, (int) ((System.nanoTime() - startTime) / 1000000));
            }

            @Override
            public final void onLinkError(UnsatisfiedLinkError e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "2550b8b2ad8598f1f9c630749451f411", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "2550b8b2ad8598f1f9c630749451f411");
                    return;
                }
                if (callback != null) {
                    new IllegalStateException("UnsatisfiedLinkError");
                }
            }
        }, methodName, jsArgs);
    }

    /**
     * Inject a object(JavaScriptInterface) into the js context.
     *
     * @param scriptName      script name
     * @param interfaceName   setting the interface name
     * @param javaInterface   setting the wanted interface object
     * @param injectorBack    may be null
     */
    public final void injectJSInterface(@NonNull String scriptName,
                                            @NonNull final String interfaceName,
                                            @NonNull final JavaScriptInterface javaInterface,
                                            @Nullable final ValueCallback2 injectorBack) {
        if (PatchProxy.isSupport(new Object[]{scriptName, interfaceName, javaInterface, injectorBack}, this, changeQuickRedirect, false, "5e653c8e96338e31cbeacb5cd5fbc718", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, interfaceName, javaInterface, injectorBack}, this, changeQuickRedirect, false, "5e653c8e96338e31cbeacb5cd5fbc718");
            return;
        }
        Logger.trace(TAG, " injectJSInterface :" + interfaceName);
        // The JSExecutor is fetched on the caller's thread, and only the queued task touches it.
        // Because the task shares the host's workHandler with script loads, it runs after any load
        // already posted for this host.
        JsExecutorHost executorHost = getOrCreateExecutor(scriptName);
        final JSExecutor executor = executorHost.getExecutor();
        executorHost.workHandler.post(InjectInterfaceTask.create(this, executor, interfaceName, javaInterface, injectorBack));
    }

    /**
     * Inject the JavaScriptInterface in the js context within the js thread
     */
    public final void injectJSInterfaceOnExecutor(JSExecutor executor, final String interfaceName, JavaScriptInterface javaInterface, ValueCallback2 injectorBack) {
        if (PatchProxy.isSupport(new Object[]{executor, interfaceName, javaInterface, injectorBack}, this, changeQuickRedirect, false, "97233ab772cf3d59dbaa454154422db1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{executor, interfaceName, javaInterface, injectorBack}, this, changeQuickRedirect, false, "97233ab772cf3d59dbaa454154422db1");
            return;
        }
        try {
            // The success callback gets null, since injection produces no value.
            executor.addJavaScriptInterface(interfaceName, javaInterface);
            Logger.trace(TAG, " injectJSInterface-success:" + interfaceName);
            if (injectorBack != null) {
                injectorBack.onSuccess(null);
            }
        } catch (Exception e) {
            Logger.error(TAG, " injectJSInterface-Exception ", e);
            if (injectorBack != null) {
                injectorBack.onError(e);
            }
        } catch (UnsatisfiedLinkError e) {
            if (injectorBack != null) {
                injectorBack.onError(new IllegalStateException("UnsatisfiedLinkError"));
            }
            handleLinkError(e);
        }
    }

    /**
     * Inject a global object into the Js context.
     *
     * @param scriptName script name
     * @param name     setting the object name
     * @param jsonValue    setting the object data
     * @param callback may be null
     */
    public final void injectJSObject(@NonNull String scriptName,
                                         @NonNull final String name,
                                         @NonNull final Value jsonValue,
                                         @Nullable final ValueCallback2 callback) {
        if (PatchProxy.isSupport(new Object[]{scriptName, name, jsonValue, callback}, this, changeQuickRedirect, false, "df5d9ab25d0502149349abdcc0a90863", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptName, name, jsonValue, callback}, this, changeQuickRedirect, false, "df5d9ab25d0502149349abdcc0a90863");
            return;
        }
        Logger.trace(TAG, " injectJSObject :" + name);
        // Mirrors injectJSInterface: the executor is fetched now, and injectGlobalJSObject runs
        // later from the host's work queue.
        JsExecutorHost executorHost = getOrCreateExecutor(scriptName);
        final JSExecutor executor = executorHost.getExecutor();
        executorHost.workHandler.post(InjectObjectTask.create(this, executor, name, jsonValue, callback));
    }

    /**
     * Inject a global object into the Js context within the js thread.
     */
    public final void injectJSObjectOnExecutor(JSExecutor executor, final String name, Value jsonValue, ValueCallback2 callback) {
        if (PatchProxy.isSupport(new Object[]{executor, name, jsonValue, callback}, this, changeQuickRedirect, false, "8efe894ae7ba7434e6c537420f0c3c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{executor, name, jsonValue, callback}, this, changeQuickRedirect, false, "8efe894ae7ba7434e6c537420f0c3c1c");
            return;
        }
        try {
            // jsonValue is handed to the library as it is; its content is not checked here.
            executor.injectGlobalJSObject(name, jsonValue);
            Logger.trace(TAG, " injectJSObject-success:" + name);
            if (callback != null) {
                callback.onSuccess(null);
            }
        } catch (Exception e) {
            Logger.error(TAG, " injectJSObject-Exception ", e);
            if (callback != null) {
                callback.onError(e);
            }
        } catch (UnsatisfiedLinkError e) {
            // As in the interface path, the caller gets an IllegalStateException and the native
            // libraries are reloaded.
            if (callback != null) {
                callback.onError(new IllegalStateException("UnsatisfiedLinkError"));
            }
            handleLinkError(e);
        }
    }

    /**
     * Logs the UnsatisfiedLinkError and asks JsManager to reload the native library.
     */
    final void handleLinkError(UnsatisfiedLinkError e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "e73538a59d3ee3afd03d9bb7e8017166", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "e73538a59d3ee3afd03d9bb7e8017166");
            return;
        }
        // Only the error message is logged, not the stack trace.
        Logger.error(TAG, "UnsatisfiedLinkError: " + e.getMessage());
        // The reload is requested on whichever thread hit the error, and the call that failed is
        // not retried here.
        JsManager.getInstance().loadNativeLibs();
    }

    /**
     * Never returns null. After a link error, ret stays null and is still wrapped in a Value.
     * Whatever string() then does, an ArchiveException or a null string both end as the empty
     * string.
     */
    @NonNull
    final String getScriptVersion(JsExecutorHost jsExecutor) {
        byte[] ret = null;
        try {
            // asks the loaded script for its version
            ret = jsExecutor.getExecutor().invokeMethod(null, "script_version", null);
        } catch (UnsatisfiedLinkError ignored) {
        }

        Value value = new Value(ret);
        String scriptVersion = null;
        try {
            scriptVersion = value.string();
        } catch (ArchiveException archiveException) {
            // Decode failures go to printStackTrace rather than Logger, then fall through to the
            // empty-string default.
            archiveException.printStackTrace();
        }
        if (scriptVersion == null) {
            scriptVersion = "";
        }
        return scriptVersion;
    }

    /**
     * Supplies the factory used to decode a js result.
     */
    public interface DecodingCallback<T extends Decoding> {
        /**
         * invokeDecodedMethodByName passes this factory straight to Value.object, so it must not
         * be null.
         */
        @NonNull
        DecodingFactory<T> getDecodingFactory();

        void onSuccess(@Nullable T decodingObj);

        void onError(@NonNull Exception e);
    }

    /**
     * Receives the result of loading a script.
     */
    public interface ScriptCallback {
        /**
         * return the executed value(maybe null!)
         *
         * @param saveKey the version reported by the loaded script.
         */
        void onSuccess(@NonNull String saveKey, @Nullable Value value);

        /**
         * executeLoadJs calls this directly with an IllegalStateException whose message is
         * UnsatisfiedLinkError. onLoadJsFailure passes the JSRuntimeException as it is.
         */
        void onError(@NonNull Exception e);
    }

    /**
     * Receives the result of a js call or injection.
     */
    public interface ValueCallback2 {
        /**
         * Injection success passes null here, while invokeWithArgs passes the raw result Value.
         */
        void onSuccess(@Nullable Value obj);

        /**
         * Receives the library's exception unchanged, or an IllegalStateException with the message
         * UnsatisfiedLinkError when a native link failed.
         */
        void onError(@NonNull Exception e);
    }

}
