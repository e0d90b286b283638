/*
 * Wraps a Retrofit service interface in a JDK dynamic proxy, so every service call passes through
 * one handler before it reaches the real Retrofit implementation. The handler forwards each call
 * and then adapts the result by its type. An rx Observable gets a backlog check on subscribe plus
 * an error mapper, a Retrofit Call is wrapped in ProxyCall, and any other result is returned as
 * is. Both adapted paths read the outer instance's executor to log and report request backlogs,
 * and both turn a ConversionException caused by an ApiException into that ApiException. Usage is
 * to construct with a Retrofit, optionally call setExecutor, then call createProxy once per
 * interface.
 */
package com.meituan.qcs.r.module.network.retrofitfactory;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.exception.ConversionException;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ThreadPoolExecutor;

import rx.functions.Func1;

public final class RetrofitProxy {
    public static ChangeQuickRedirect patchRedirect;
    private static final String LOG_TAG = "QcsRetrofitProxy";

    private static final int QUEUE_WARN_STEP = 12;

    /**
     * The executor whose pending queue is measured. It stays null until setExecutor is called, and
     * while it is null every backlog check does nothing. Only getQueue() and toString() are read
     * from it.
     */
    ThreadPoolExecutor executor;

    /**
     * Builds the real service implementation that each proxy forwards to.
     */
    Retrofit retrofit;

    // Logs and reports the executor backlog once per step of 12 queued requests.
    public static void checkQueueSize(RetrofitProxy retrofitProxy, Object qcsRetrofitProxy) {
        Object[] objArr = {qcsRetrofitProxy};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed to it and the
        // body below is skipped. The same guard opens most methods and constructors here.
        if (PatchProxy.isSupport(objArr, retrofitProxy, changeQuickRedirect, false, "10c6837605f5e9294002ce1ea8f85b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, retrofitProxy, changeQuickRedirect, false, "10c6837605f5e9294002ce1ea8f85b45");
        } else if (retrofitProxy.executor != null) {
            // The executor's queue holds tasks still waiting for a thread, not tasks already
            // running, so this counts backlog only.
            int queueSize = retrofitProxy.executor.getQueue().size();
            // Fires at sizes 1, 13, 25 and so on. A size of 13 gives 13 % 12 = 1 and logs, while
            // 12 gives 0 and stays silent, so a report is made only when a check sees the size
            // land on one of those values.
            if (queueSize % 12 == 1) {
                // The second argument labels the request: the service Method on the Observable
                // path, and the request URL on the execute path.
                Logger.trace(LOG_TAG, retrofitProxy.executor.toString() + ";" + qcsRetrofitProxy.toString());
                GlobalSniffer.getInstance().report("network", "Request", "too many request:" + queueSize);
            }
        }
    }

    /**
     * Instance form of the static check above, with identical steps; it reads this object's
     * executor directly.
     */
    private void checkQueueSize(Object qcsRetrofitProxy) {
        Object[] objArr = {qcsRetrofitProxy};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10c6837605f5e9294002ce1ea8f85b45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10c6837605f5e9294002ce1ea8f85b45");
        } else if (this.executor != null) {
            int queueSize = this.executor.getQueue().size();
            if (queueSize % 12 == 1) {
                Logger.trace(LOG_TAG, this.executor.toString() + ";" + qcsRetrofitProxy.toString());
                GlobalSniffer.getInstance().report("network", "Request", "too many request:" + queueSize);
            }
        }
    }

    /**
     * Keeps the Retrofit that createProxy uses; the executor is supplied separately.
     */
    public RetrofitProxy(Retrofit retrofit) {
        Object[] objArr = {retrofit};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e726b14e22df5c67673c7d3d47a4edf6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e726b14e22df5c67673c7d3d47a4edf6");
            return;
        }
        this.retrofit = retrofit;
    }

    /**
     * May be called at any time. Each later check reads whichever executor is current, and passing
     * null switches the checks off.
     */
    public final void setExecutor(ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
    }

    public final <T> T createProxy(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5646042eee05caa0dfa1a952c32cb928", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5646042eee05caa0dfa1a952c32cb928");
        }
        // retrofit.create builds the real implementation first, and the dynamic proxy then exposes
        // the same interface around it. Proxy.newProxyInstance requires cls to be an interface.
        // Each call creates a fresh handler around a fresh implementation.
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new ProxyInvocationHandler(this.retrofit.create(cls)));
    }

    /**
     * Declared as an inner class, so the callbacks it builds can reach the outer executor through
     * RetrofitProxy.this.
     */
    final class ProxyInvocationHandler<T> implements InvocationHandler {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The Retrofit-created implementation that receives every forwarded call.
         */
        private T target;

        @Override
        public final Object invoke(Object qcsRetrofitProxy, Method method, Object[] objArr) throws Throwable {
            Object[] objArr2 = {qcsRetrofitProxy, method, objArr};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "6e7515be95a6ddb4f35dc282235eb07f", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "6e7515be95a6ddb4f35dc282235eb07f");
            }
            Object invoke;
            try {
                // Reflection wraps anything the target throws in an InvocationTargetException.
                // Rethrowing the cause lets callers see the original exception type, exactly as if
                // they had called the target directly.
                invoke = method.invoke(this.target, objArr);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Observables are lazy, so the backlog check is attached to subscription instead of
            // running now. Every subscription runs it again.
            if (invoke instanceof rx.Observable) {
                final Method method2 = method;
                return ((rx.Observable) invoke).doOnSubscribe(new rx.functions.Action0() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // rx.functions.Action0
                    public final void call() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70600936b99b05df799dbecd5cf38e7f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70600936b99b05df799dbecd5cf38e7f");
                        } else {
                            // Passes the service Method as the log label; its toString names the
                            // interface method being called.
                            RetrofitProxy.checkQueueSize(RetrofitProxy.this, method2);
                        }
                    }
                }).onErrorResumeNext(new Func1<Throwable, rx.Observable<?>>() {
                    public static ChangeQuickRedirect patchRedirect;

                    // Unwraps an ApiException carried inside a ConversionException.
                    @Override // rx.functions.Func1
                    public final rx.Observable<?> call(Throwable error) {
                        Object[] objArr = {error};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4390aad3b0298369d70967e02c47319e", 4611686018427387904L)) {
                            return (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4390aad3b0298369d70967e02c47319e");
                        } else if ((error instanceof ConversionException) && (error.getCause() instanceof ApiException)) {
                            return rx.Observable.error(error.getCause());
                        } else {
                            return rx.Observable.error(error);
                        }
                    }
                });
            } else if (!(invoke instanceof Call)) {
                // A result that is neither an Observable nor a Call, including null, passes
                // through untouched.
                return invoke;
            } else {
                // Wrapped so that execute gets the backlog check and the ApiException unwrapping.
                return new ProxyCall((Call) invoke);
            }
        }

        public ProxyInvocationHandler(T t) {
            Object[] objArr = {RetrofitProxy.this, t};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c7f6c69fddd9cb0a6f5ecea0a6b4bb7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c7f6c69fddd9cb0a6f5ecea0a6b4bb7");
                return;
            }
            this.target = t;
        }
    }

    /**
     * A Call decorator that delegates every method to the wrapped Call; only execute adds
     * behaviour.
     */
    final class ProxyCall<T> implements Call<T>, Cloneable {
        public static ChangeQuickRedirect patchRedirect;
        private Call<T> delegate;

        @Override // com.sankuai.meituan.retrofit2.Call
        public final void enqueue(Callback<T> callback) {
            Object[] objArr = {callback};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aac9dff8f58b51ad794e7099fb3a808f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aac9dff8f58b51ad794e7099fb3a808f");
                return;
            }
            // Asynchronous calls go straight to the delegate, with no backlog check and no
            // ApiException unwrapping on this path.
            this.delegate.enqueue(callback);
        }

        @Override // com.sankuai.meituan.retrofit2.Call
        public final Response<T> execute() throws IOException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1550e695fdf2aab8ddc29147d18fd4ce", 4611686018427387904L)) {
                return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1550e695fdf2aab8ddc29147d18fd4ce");
            }
            try {
                // The backlog is read before the call blocks, with the request URL as the log
                // label.
                RetrofitProxy.checkQueueSize(RetrofitProxy.this, this.delegate.request().url());
                return this.delegate.execute();
            } catch (ConversionException e) {
                // Only an ApiException cause is unwrapped. Other ConversionExceptions and every
                // IOException propagate unchanged.
                if (e.getCause() instanceof ApiException) {
                    throw ((ApiException) e.getCause());
                }
                throw e;
            }
        }

        @Override // com.sankuai.meituan.retrofit2.Call
        public final boolean isExecuted() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a5992a66a7eb68de2bba0582aee97bf", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a5992a66a7eb68de2bba0582aee97bf")).booleanValue();
            }
            return this.delegate.isExecuted();
        }

        @Override // com.sankuai.meituan.retrofit2.Call
        public final void cancel() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2712c677b761928ddd94a289a4ba99b3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2712c677b761928ddd94a289a4ba99b3");
                return;
            }
            this.delegate.cancel();
        }

        @Override // com.sankuai.meituan.retrofit2.Call
        public final boolean isCanceled() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "043e66d616a982fda5b12943936ef4e5", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "043e66d616a982fda5b12943936ef4e5")).booleanValue();
            }
            return this.delegate.isCanceled();
        }

        @Override // com.sankuai.meituan.retrofit2.Call
        public final Call<T> clone() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f46d111f579baac742203713c4006cca", 4611686018427387904L)) {
                return (Call) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f46d111f579baac742203713c4006cca");
            }
            // The clone is wrapped again, so it keeps the backlog check and the unwrapping in
            // execute.
            return new ProxyCall(this.delegate.clone());
        }

        @Override // com.sankuai.meituan.retrofit2.Call
        public final Request request() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3cd4bee004046bc2aceef8fe65891121", 4611686018427387904L)) {
                return (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3cd4bee004046bc2aceef8fe65891121");
            }
            return this.delegate.request();
        }

        /**
         * Although private, this constructor is reachable from the outer class. The handler's
         * invoke and clone are the only places that create a ProxyCall.
         */
        private ProxyCall(Call<T> call) {
            Object[] objArr = {RetrofitProxy.this, call};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a321aaf7fa48f1d74f2737f057c6b11b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a321aaf7fa48f1d74f2737f057c6b11b");
                return;
            }
            this.delegate = call;
        }
    }
}
