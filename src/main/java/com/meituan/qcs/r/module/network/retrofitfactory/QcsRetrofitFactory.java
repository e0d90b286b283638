/*
 * Supplies, through overrides of RetrofitFactory, a switchable base URL, a Gson converter and a
 * call factory backed by RealCallClient's shared client. It also supplies the Interceptor services
 * from ServiceLocator and an RxJava call adapter bound to a Scheduler over a dedicated thread
 * pool. The constructor wraps the inherited retrofit in a RetrofitProxy and hands it the executor
 * field, which is non-null only if createCallAdapterFactory has already run. create then builds
 * every service interface through that proxy. RealCallClient.init must have run before
 * createCallFactory is reached.
 */
package com.meituan.qcs.r.module.network.retrofitfactory;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.network.api.RetrofitFactory;
import com.meituan.qcs.rider.module.network.converter.GsonConverterFactory2;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.r.module.network.realcall.RealCallClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.internal.util.RxThreadFactory;
import rx.schedulers.Schedulers;

/**
 * 实际的RetrofitFactory
 * 这个RetrofitFactory支持BaseUrl替换的特性
 */
public class QcsRetrofitFactory extends RetrofitFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so setBaseUrl changes it for every instance, and getBaseUrl reads it at call time.
     */
    private static String baseUrl = "https://api.example/r/api/";

    /**
     * 设置URL
     */
    public static void setBaseUrl(String aBaseUrl) {
        if (PatchProxy.isSupport(new Object[]{aBaseUrl}, null, changeQuickRedirect, true, "3e2085b97665006e08ae9f9d5fb1ba15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{aBaseUrl}, null, changeQuickRedirect, true, "3e2085b97665006e08ae9f9d5fb1ba15");
            return;
        }
        // Null is rejected, but an empty string is accepted as is.
        if (aBaseUrl == null) {
            throw new IllegalArgumentException();
        }
        baseUrl = aBaseUrl;
    }

    /**
     * Set only by buildRetrofit. It has no initializer, so a value assigned while super(context)
     * runs is not reset when this constructor's body begins.
     */
    private ThreadPoolExecutor executor;

    /**
     * 和Retrofit的关联
     */
    private RetrofitProxy retrofitWrapper;

    public QcsRetrofitFactory(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "507c9942b32bbe136fc1a50674876287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "507c9942b32bbe136fc1a50674876287");
            return;
        }
        // retrofit is the inherited field, read after super(context) has returned.
        retrofitWrapper = new RetrofitProxy(retrofit);
        // Copies the current reference only. If executor is still null here, or a later
        // buildRetrofit call builds a new pool, the proxy keeps the old value.
        retrofitWrapper.executor = executor;
    }

    @Override
    public final <T> T create(final Class<T> tClass) {
        if (PatchProxy.isSupport(new Object[]{tClass}, this, changeQuickRedirect, false, "7721a39120a9a9a19fbd500834c47fa9", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{tClass}, this, changeQuickRedirect, false, "7721a39120a9a9a19fbd500834c47fa9");
        }
        // Every service interface is created through the proxy rather than directly on retrofit.
        return retrofitWrapper.createProxy(tClass);
    }

    @NonNull
    @Override
    public final String getBaseUrl() {
        return baseUrl;
    }

    @NonNull
    @Override
    public final Converter.Factory createConverterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "427df361155edc536b3c53336c289028", 4611686018427387904L)) {
            return (Converter.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "427df361155edc536b3c53336c289028");
        }
        // Builds the converter around the shared Gson instance from GsonHolder.
        return GsonConverterFactory2.create(GsonHolder.getGson());
    }

    @NonNull
    @Override
    public final RawCall.Factory createCallFactory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4d189d70a510b2ff94c047039bcc0e89", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4d189d70a510b2ff94c047039bcc0e89");
        }
        // RealCallClient.init must have run first, or getClient throws IllegalStateException.
        // Every factory built here wraps that one cached client.
        return NVNetworkCallFactory.create(RealCallClient.getInstance().getClient());
    }

    @Override
    public List<Interceptor> createInterceptors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bab1facb5ad98c86381efe618e045bdc", 4611686018427387904L)) {
            return (List<Interceptor>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bab1facb5ad98c86381efe618e045bdc");
        }
        List<Interceptor> interceptors = ServiceLocator.getServices(Interceptor.class);
        // Returns a copy, so changes made to the returned list do not touch the list
        // ServiceLocator handed back.
        return new ArrayList<>(interceptors);
    }

    /**
     * Each call creates a new pool, stores it in executor, and returns it wrapped as an RxJava
     * Scheduler.
     */
    private Scheduler buildRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5eb8df48416153331f80edebfdc0e6dc", 4611686018427387904L)) {
            return (Scheduler) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5eb8df48416153331f80edebfdc0e6dc");
        }
        // The queue is unbounded, so the pool stays at the 12 core threads. ThreadPoolExecutor
        // only starts threads beyond the core size when the queue refuses a task, so the maximum
        // of 20 is not reached. Threads are named with the QcsNetwork- prefix.
        executor = new ThreadPoolExecutor(12,
                20,
                15, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new RxThreadFactory("QcsNetwork-")
        ) {
        };
        // Lets the core threads also end after 15 idle seconds, so an idle pool shrinks to no
        // threads at all.
        executor.allowCoreThreadTimeOut(true);
        return Schedulers.from(executor);
    }

    @NonNull
    @Override
    public final CallAdapter.Factory createCallAdapterFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af5900a57ffd9bf6b9ebd833269ef27b", 4611686018427387904L)) {
            return (CallAdapter.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af5900a57ffd9bf6b9ebd833269ef27b");
        }
        // Calls buildRetrofit, so each call replaces executor with a fresh pool. The returned
        // adapter is bound to that pool's Scheduler.
        return RxJavaCallAdapterFactory.createWithScheduler(buildRetrofit());
    }
}
