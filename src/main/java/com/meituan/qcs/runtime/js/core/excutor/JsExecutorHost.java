/*
 * Wraps a lazily created JSExecutor that lives on one dedicated HandlerThread: the constructor
 * starts that thread and queues initialisation, the asynchronous entry points post tasks to
 * workHandler, and the synchronous counterparts (evaluateForBinary, invokeMethod, addInterface,
 * injectGlobalObject, addInterfaceSynchronized) touch the executor on whichever thread calls them.
 * Outcomes of evaluation and invocation are posted to mainHandler, which runs on the Context's
 * main looper, and reach the caller through JsCallback. Most methods first check
 * changeQuickRedirect through PatchProxy and, when a redirect applies, forward their arguments and
 * skip their own body. Because workHandler runs posts in order, work queued before destroyAsync
 * runs before teardown.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;

import com.dianping.jscore.JSExecutor;
import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * jsscore的封装：在独立的工作线程中初始化并调用 JSExecutor，回调结果投递到主线程。
 */
public final class JsExecutorHost {
    /**
     * Passed to each PatchProxy.isSupport check below; when that check reports support, the method
     * hands its arguments to PatchProxy.accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used when init swallows an UnsatisfiedLinkError.
     */
    private static final String TAG = "DPJSExecutor";

    /**
     * Bound to the looper of the HandlerThread started in the constructor; tasks posted here run
     * one at a time in the order they were posted.
     */
    @NonNull
    public Handler workHandler;

    /**
     * Bound to the Context's main looper; result and error notifiers are posted here, and
     * SyncJavaScriptInterface reads it directly to run wrapped interfaces on the main thread.
     */
    @NonNull
    Handler mainHandler;

    /**
     * Stays null until ensureExecutor succeeds, and stays null after a failed native load; destroy
     * releases the executor but does not clear this field.
     */
    JSExecutor executor;

    public JsExecutorHost(Context context) {
        this(context, "dp_js");
        // The redirect check runs only after the delegated constructor has fully built the thread
        // and both handlers.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8de19ab2437c98c4b2ebf6a2bdd7feb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8de19ab2437c98c4b2ebf6a2bdd7feb7");
        }
    }

    public JsExecutorHost(Context context, String threadName) {
        if (PatchProxy.isSupport(new Object[]{context, threadName}, this, changeQuickRedirect, false, "43f11198aeaf4d8de3703d9e03390212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, threadName}, this, changeQuickRedirect, false, "43f11198aeaf4d8de3703d9e03390212");
            return;
        }
        // The thread is started before getLooper is called, because getLooper waits until the
        // started thread has prepared its looper.
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        workHandler = new Handler(thread.getLooper());
        // Initialisation is the first task queued, so anything posted later through workHandler
        // runs after it.
        workHandler.post(InitTask.create(this));
        mainHandler = new Handler(context.getMainLooper());
    }


    /**
     * 阻塞的方式实现初始化
     */
    public final void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7bddad0d3a9bc17f9d141a10dbcaa20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7bddad0d3a9bc17f9d141a10dbcaa20");
            return;
        }
        // Runs on the calling thread; a failed native load is only logged, leaving executor null
        // so the next ensureExecutor call tries again.
        try {
            ensureExecutor();
        } catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    void ensureExecutor() throws UnsatisfiedLinkError {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "257fff147eb8cf974be22ebee5907618", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "257fff147eb8cf974be22ebee5907618");
            return;
        }
        // Creates the executor at most once; if JSExecutor.create throws UnsatisfiedLinkError the
        // field stays null and the error propagates, so each caller chooses how to report it.
        if (executor == null) {
            executor = JSExecutor.create();
        }
    }

    /**
     * 纯粹的执行JS代码功能
     *
     * @param source 待执行的js代码
     */
    public final void evaluateScript(final String source, JsCallback callback) {
        if (PatchProxy.isSupport(new Object[]{source, callback}, this, changeQuickRedirect, false, "6d181eebcace90c7300a6569dc17101f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source, callback}, this, changeQuickRedirect, false, "6d181eebcace90c7300a6569dc17101f");
        } else {
            // Only queues the work; the caller returns at once and the source and callback travel
            // with the task to the worker thread.
            workHandler.post(ExecuteBinaryTask.create(this, source, callback));
        }
    }

    /**
     * Runs the script on the calling thread, not on the worker, then posts exactly one outcome to
     * mainHandler, so the callback always runs on the main thread.
     */
    public final void evaluateForBinary(final String source, JsCallback callback) {
        if (PatchProxy.isSupport(new Object[]{source, callback}, this, changeQuickRedirect, false, "8cbbe4f4dd8d6304bc67c007916f39e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source, callback}, this, changeQuickRedirect, false, "8cbbe4f4dd8d6304bc67c007916f39e7");
            return;
        }
        try {
            ensureExecutor();
            byte[] bytes = executor.executeJSForBinary(source, "unknown");
            // A null callback means fire and forget: the script still runs but nothing is posted.
            if (callback != null) {
                mainHandler.post(ResultNotifier.create(callback, bytes));
            }
        } catch (JSRuntimeException e) {
            if (callback != null) {
                mainHandler.post(JsErrorNotifier.create(callback, e));
            }
        } catch (UnsatisfiedLinkError e) {
            if (callback != null) {
                mainHandler.post(ErrorCallbackTask.create(callback, e));
            }
        }
    }

    /**
     * Wraps the executor's raw result bytes in a Value and hands it to onResult on the current
     * thread; callback must be non-null here.
     */
    public static void deliverEvalBytes(JsCallback callback, byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{callback, bytes}, null, changeQuickRedirect, true, "a7832639c593fb7b6f86ab977d3eeb00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, bytes}, null, changeQuickRedirect, true, "a7832639c593fb7b6f86ab977d3eeb00");
            return;
        }
        callback.onResult(new Value(bytes));
    }

    /**
     * Forwards the script error unchanged; no logging or wrapping happens on this path.
     */
    public static void deliverEvalError(JsCallback callback, JSRuntimeException e) {
        if (PatchProxy.isSupport(new Object[]{callback, e}, null, changeQuickRedirect, true, "1e6dd05160f217b77e9065dc43ff5aa2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, e}, null, changeQuickRedirect, true, "1e6dd05160f217b77e9065dc43ff5aa2");
            return;
        }
        callback.onJsError(e);
    }

    /**
     * Forwards the native load failure unchanged to onLinkError.
     */
    public static void deliverEvalLinkError(JsCallback callback, UnsatisfiedLinkError e) {
        if (PatchProxy.isSupport(new Object[]{callback, e}, null, changeQuickRedirect, true, "d16da316cd399d4e74c89963840dafa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, e}, null, changeQuickRedirect, true, "d16da316cd399d4e74c89963840dafa8");
            return;
        }
        callback.onLinkError(e);
    }

    /**
     * Converts the arguments on the calling thread, keeping their order, and only then queues the
     * call on the worker.
     */
    public final void invokeWithArgs(JsCallback callback, String methodName, Object... args) {
        if (PatchProxy.isSupport(new Object[]{callback, methodName, args}, this, changeQuickRedirect, false, "96cbe1ef7695658f99ae063de49addf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, methodName, args}, this, changeQuickRedirect, false, "96cbe1ef7695658f99ae063de49addf9");
            return;
        }
        final ArrayList<Value> valueArgs = new ArrayList<>();
        // Matching is by exact boxed type, checked top to bottom; for example ("a", 3, null, 2L)
        // yields Value("a"), Value(3), Value(), Value("2"), because a Long is not an Integer and
        // falls through to the string form.
        for (Object arg : args) {
            if (null == arg) {
                valueArgs.add(new Value());
            } else if (arg instanceof JSONObject) {
                valueArgs.add(new Value((JSONObject) arg));
            } else if (arg instanceof String) {
                valueArgs.add(new Value((String) arg));
            } else if (arg instanceof Integer) {
                valueArgs.add(new Value(((Integer) arg).intValue()));
            } else if (arg instanceof Double) {
                valueArgs.add(new Value(((Double) arg).doubleValue()));
            } else if (arg instanceof Boolean) {
                valueArgs.add(new Value(((Boolean) arg).booleanValue()));
            } else if (arg instanceof Value) {
                valueArgs.add((Value) arg);
            } else { // Fallback
                valueArgs.add(new Value(String.valueOf(arg)));
            }
        }
        workHandler.post(InvokeMethodTask.create(this, methodName, valueArgs, callback));
    }

    /**
     * Calls methodName on the calling thread with an already converted argument list and posts one
     * outcome to mainHandler when callback is non-null.
     */
    public final void invokeMethod(String methodName, ArrayList<Value> args, JsCallback callback) {
        if (PatchProxy.isSupport(new Object[]{methodName, args, callback}, this, changeQuickRedirect, false, "5b12759b62778da9cbe21b28821340d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodName, args, callback}, this, changeQuickRedirect, false, "5b12759b62778da9cbe21b28821340d7");
            return;
        }
        try {
            ensureExecutor();
            // The list is copied into an array; an empty list gives a call with no arguments.
            byte[] bytes = executor.invokeMethod(null, methodName, args.toArray(new Value[0]));
            if (callback != null) {
                mainHandler.post(ResultCallbackTask.create(callback, bytes));
            }
        } catch (JSRuntimeException e) {
            if (callback != null) {
                mainHandler.post(RuntimeErrorCallbackTask.create(callback, e));
            }
        } catch (UnsatisfiedLinkError e) {
            if (callback != null) {
                mainHandler.post(ErrorNotifier.create(callback, e));
            }
        }
    }

    /**
     * Wraps the invocation result bytes in a Value for onResult; callback must be non-null here.
     */
    public static void deliverInvokeBytes(JsCallback callback, byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{callback, bytes}, null, changeQuickRedirect, true, "0fffb479aea10e4a7d55836916572422", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, bytes}, null, changeQuickRedirect, true, "0fffb479aea10e4a7d55836916572422");
            return;
        }
        callback.onResult(new Value(bytes));
    }

    /**
     * Forwards the script error raised by the invoked function unchanged.
     */
    public static void deliverInvokeError(JsCallback callback, JSRuntimeException e) {
        if (PatchProxy.isSupport(new Object[]{callback, e}, null, changeQuickRedirect, true, "1f750348586a484fa5606d119cc62628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, e}, null, changeQuickRedirect, true, "1f750348586a484fa5606d119cc62628");
            return;
        }
        callback.onJsError(e);
    }

    /**
     * Forwards the native load failure unchanged to onLinkError.
     */
    public static void deliverInvokeLinkError(JsCallback callback, UnsatisfiedLinkError e) {
        if (PatchProxy.isSupport(new Object[]{callback, e}, null, changeQuickRedirect, true, "81078a6f506a48ed0805ae86377c0ea3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback, e}, null, changeQuickRedirect, true, "81078a6f506a48ed0805ae86377c0ea3");
            return;
        }
        callback.onLinkError(e);
    }

    /**
     * 功能一：使一些固定的方法注册到jsscore的运行时中
     *
     * @param interfaceName 注册的js接口名称
     * @param functionCaller 注册的函数实现
     */
    public final void addInterfaceAsync(String interfaceName, JavaScriptInterface functionCaller) {
        if (PatchProxy.isSupport(new Object[]{interfaceName, functionCaller}, this, changeQuickRedirect, false, "891879d03b9f667898801817040e23e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interfaceName, functionCaller}, this, changeQuickRedirect, false, "891879d03b9f667898801817040e23e4");
            return;
        }
        // Queued so registration happens on the worker thread, after initialisation and after any
        // earlier tasks.
        workHandler.post(AddInterfaceTask.create(this, interfaceName, functionCaller));
    }

    public final void addInterface(String interfaceName, JavaScriptInterface javaScriptInterface) {
        if (PatchProxy.isSupport(new Object[]{interfaceName, javaScriptInterface}, this, changeQuickRedirect, false, "4e3c3420bfe2b4e9cc62938c4157dfb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interfaceName, javaScriptInterface}, this, changeQuickRedirect, false, "4e3c3420bfe2b4e9cc62938c4157dfb7");
            return;
        }
        // On a native load failure the interface is simply not registered and the caller receives
        // no signal.
        try {
            ensureExecutor();
            executor.addJavaScriptInterface(interfaceName, javaScriptInterface);
        } catch (UnsatisfiedLinkError e) {
            // ignore
        }
    }

    /**
     * 功能二：使一些固定的Object注册到jsscore的运行时中
     *
     * @param propName 注册属性的名称
     * @param object 注册的对象
     */
    public final void injectGlobalObjectAsync(String propName, Value object) {
        if (PatchProxy.isSupport(new Object[]{propName, object}, this, changeQuickRedirect, false, "640eaf9d88e212b38b9305b4adb583b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{propName, object}, this, changeQuickRedirect, false, "640eaf9d88e212b38b9305b4adb583b1");
        } else {
            // Queued so injection happens on the worker thread in post order.
            workHandler.post(InjectGlobalObjectTask.create(this, propName, object));
        }
    }

    public final void injectGlobalObject(String propName, Value object) {
        if (PatchProxy.isSupport(new Object[]{propName, object}, this, changeQuickRedirect, false, "b2906c32525964fe71b125ccddf331f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{propName, object}, this, changeQuickRedirect, false, "b2906c32525964fe71b125ccddf331f0");
            return;
        }
        // On a native load failure the object is simply not injected and the caller receives no
        // signal.
        try {
            ensureExecutor();
            executor.injectGlobalJSObject(propName, object);
        } catch (UnsatisfiedLinkError e) {
            // ignore
        }
    }

    /**
     * 在工作线程中注册包装后的接口
     */
    public final void addInterfaceDeferred(String interfaceName, JavaScriptInterface javaScriptInterface) {
        if (PatchProxy.isSupport(new Object[]{interfaceName, javaScriptInterface}, this, changeQuickRedirect, false, "73ac8fd351c1a3805938c24738948aa0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interfaceName, javaScriptInterface}, this, changeQuickRedirect, false, "73ac8fd351c1a3805938c24738948aa0");
            return;
        }
        // Registration is deferred to the worker thread, behind every task queued before it.
        workHandler.post(AddWrappedInterfaceTask.create(this, interfaceName, javaScriptInterface));
    }

    /**
     * 接口包装：接口在主线程执行，js线程同步等待结果
     */
    public final void addInterfaceSynchronized(String interfaceName, JavaScriptInterface javaScriptInterface) {
        if (PatchProxy.isSupport(new Object[]{interfaceName, javaScriptInterface}, this, changeQuickRedirect, false, "30881e1e771c6a26ee97d2dfa0cc938e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{interfaceName, javaScriptInterface}, this, changeQuickRedirect, false, "30881e1e771c6a26ee97d2dfa0cc938e");
            return;
        }
        try {
            ensureExecutor();
            // Registers a SyncJavaScriptInterface in place of the given interface, so a script
            // call blocks its calling thread while the real interface runs on the main thread.
            executor.addJavaScriptInterface(interfaceName, new SyncJavaScriptInterface(this, javaScriptInterface));
        } catch (UnsatisfiedLinkError e) {
            // ignore
        }
    }

    public final void destroyAsync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ade1b31ad64fad5fc4e52c27a13cfd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ade1b31ad64fad5fc4e52c27a13cfd7");
            return;
        }
        // Destruction is queued behind all earlier tasks, so pending evaluations finish first; the
        // worker thread then quits once those tasks are done.
        workHandler.post(DestroyTask.create(this));
        // quitSafely still lets messages already queued, including the destroy task, run; anything
        // posted to workHandler after this point is not delivered.
        workHandler.getLooper().quitSafely();
    }

    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5832ce0a68944b01fd1946cefc173c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5832ce0a68944b01fd1946cefc173c6");
            return;
        }
        // Skips the executor when it was never created.
        try {
            // Runs on the calling thread, while tasks already queued on the worker may still be
            // pending.
            if (executor != null) {
                executor.destroy();
            }
        } catch (UnsatisfiedLinkError e) {
            // ignore
        }
        // Messages already queued still run, but later posts to workHandler are not delivered.
        workHandler.getLooper().quitSafely();
    }

    @NonNull
    public final Handler getWorkHandler() {
        return workHandler;
    }

    public final JSExecutor getExecutor() throws UnsatisfiedLinkError {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "219cf8840842320733bd72afc52b3b20", 4611686018427387904L)) {
            return (JSExecutor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "219cf8840842320733bd72afc52b3b20");
        }
        // Forces lazy creation, so the returned executor is non-null unless creation throws; that
        // UnsatisfiedLinkError is not caught here.
        ensureExecutor();
        return executor;
    }

    /**
     * evaluateForBinary and invokeMethod deliver exactly one of these three outcomes per call
     * through mainHandler: the result bytes wrapped in a Value, a script error, or a native load
     * failure.
     */
    public interface JsCallback {
        void onResult(Value value);

        void onJsError(JSRuntimeException error);

        void onLinkError(UnsatisfiedLinkError error);
    }
}
