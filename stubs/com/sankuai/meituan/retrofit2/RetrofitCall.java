// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): a Call that runs the interceptors, then the call factory's RawCall, and converts the response.
package com.sankuai.meituan.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.retrofit2.exception.ConversionException;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * execute claims the call once under the instance lock, so a second execute throws, then sends the
 * request down a chain that moves one index forward per interceptor. The last link stores the
 * RawCall under that same lock, where cancel can reach it, and checks the volatile canceled flag
 * before sending. enqueue runs execute on a shared cached thread pool and hands the Response or
 * Throwable to deliver. A non-2xx body is buffered into an error Response, and a 204, 205 or
 * absent body yields a success with a null body.
 */
final class RetrofitCall<T> implements Call<T> {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private final Retrofit retrofit;
    private final ServiceMethod<T, ?> serviceMethod;
    private final Request request;
    private volatile boolean canceled;
    private boolean executed;
    private RawCall rawCall;

    RetrofitCall(Retrofit retrofit, ServiceMethod<T, ?> serviceMethod, Request request) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        this.request = request;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        RawResponse rawResponse = new RealChain(0, request).proceed(request);
        return parseResponse(rawResponse);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = execute();
                } catch (final Throwable t) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(RetrofitCall.this, t);
                        }
                    });
                    return;
                }
                final Response<T> result = response;
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(RetrofitCall.this, result);
                    }
                });
            }
        });
    }

    /** Callbacks run on the Retrofit's callback executor, else on the main thread. */
    private void deliver(Runnable runnable) {
        Executor executor = retrofit.callbackExecutor();
        if (executor != null) {
            executor.execute(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    Response<T> parseResponse(RawResponse rawResponse) throws IOException {
        ResponseBody body = rawResponse.body();
        int code = rawResponse.code();
        if (code < 200 || code >= 300) {
            ResponseBody errorBody = body == null ? null : Utils.buffer(body);
            return Response.error(errorBody, rawResponse);
        }
        if (code == 204 || code == 205 || body == null) {
            if (body != null) {
                body.close();
            }
            return Response.success(null, rawResponse);
        }
        try {
            return Response.success(serviceMethod.responseConverter.convert(body), rawResponse);
        } catch (ConversionException e) {
            throw e;
        } catch (Exception e) {
            throw new ConversionException("Conversion failed for " + rawResponse.url(), e);
        } finally {
            body.close();
        }
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        RawCall call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new RetrofitCall<>(retrofit, serviceMethod, request);
    }

    /** Hands the request to each interceptor in turn; after the last one the call factory sends it. */
    private final class RealChain implements Interceptor.Chain {
        private final int index;
        private final Request request;

        RealChain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse proceed(Request request) throws IOException {
            List<Interceptor> interceptors = retrofit.interceptors();
            if (index < interceptors.size()) {
                RawResponse response = interceptors.get(index).intercept(new RealChain(index + 1, request));
                if (response == null) {
                    throw new NullPointerException("interceptor " + interceptors.get(index) + " returned null");
                }
                return response;
            }
            RawCall call = retrofit.callFactory().get(request);
            synchronized (RetrofitCall.this) {
                rawCall = call;
            }
            if (canceled) {
                call.cancel();
                throw new IOException("Canceled");
            }
            return call.execute();
        }
    }
}
