/*
 * Loader that runs one asynchronous call at a time and wraps its outcome in a CacheConfig.
 * onStartLoading either hands back the retained result or starts a load. onForceLoad cancels any
 * earlier call, enqueues a fresh one from the factory and stores it in call. finish clears call,
 * keeps the result when retain is set, and delivers it. onReset cancels the call and drops the
 * kept result.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.support.v4.content.Loader;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.exception.HttpException;

/**
 * Loads the response body of a call made by its factory. With {@code retain} a delivered result is
 * kept and handed again when the loader restarts, instead of calling again.
 */
public final class CallLoader<D> extends Loader<CacheConfig<D>> {

    public interface CallFactory<D> {
        Call<D> newCall();
    }

    private final CallFactory<D> factory;
    private final boolean retain;
    private Call<D> call;
    private CacheConfig<D> result;

    public CallLoader(Context context, CallFactory<D> factory, boolean retain) {
        super(context);
        this.factory = factory;
        this.retain = retain;
    }

    @Override
    protected void onStartLoading() {
        if (retain && result != null) {
            deliverResult(result);
        } else if (call == null) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        if (call != null) {
            call.cancel();
        }
        final Call<D> current = factory.newCall();
        call = current;
        current.enqueue(new Callback<D>() {
            @Override
            public void onResponse(Call<D> c, Response<D> response) {
                // A callback from a call that was cancelled or replaced no longer matches call and
                // is dropped, so only the latest call delivers.
                if (c != call) {
                    return;
                }
                // A response that is not successful becomes a failure carrying HttpException. A
                // successful one can still carry a null body.
                finish(response.isSuccessful() ? CacheConfig.success(response.body())
                        : CacheConfig.<D>failure(new HttpException(response)));
            }

            @Override
            public void onFailure(Call<D> c, Throwable t) {
                if (c == call) {
                    finish(CacheConfig.<D>failure(t));
                }
            }
        });
    }

    private void finish(CacheConfig<D> loaded) {
        call = null;
        if (retain) {
            result = loaded;
        }
        deliverResult(loaded);
    }

    @Override
    protected void onReset() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        result = null;
    }
}
