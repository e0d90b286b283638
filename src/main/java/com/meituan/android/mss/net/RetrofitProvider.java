/*
 * Builds and holds two Retrofit instances that differ only in their default base URL and share one
 * lazily created call factory, and getRetrofit picks between them by MssClient.debug. init stores
 * the Context and then returns the holder's singleton. The holder's first use runs the private
 * constructor, which builds both Retrofits, so the Context must already be stored by then. Each
 * Retrofit decodes responses with the XML converter and adds AwsAuthInterceptor before
 * Authorization2Interceptor. The call factory wraps an OkHttp client with 60-second timeouts and
 * an NV network service built from the stored Context.
 */
package com.meituan.android.mss.net;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.RequestExecutor;
import com.meituan.android.mss.MssClient;
import com.meituan.android.mss.converterxml.XmlConverterFactory;
import com.meituan.metrics.traffic.reflection.NvTrafficHook;
import com.meituan.metrics.traffic.reflection.OkHttp3TrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.ok3nv.Ok3NvCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Retrofit的简单封装，根据MssClient.debug选择不同baseUrl的Retrofit
 */
public final class RetrofitProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor; getRetrofit returns this one while MssClient.debug is true.
     */
    private static Retrofit defaultRetrofit;
    /**
     * Set by the constructor; getRetrofit returns this one while MssClient.debug is false.
     */
    private static Retrofit corpRetrofit;
    /**
     * volatile so that the unsynchronized first check in createCallFactory sees a fully published
     * factory.
     */
    private static volatile RawCall.Factory callFactory;
    /**
     * Read only when the call factory is first created, so a Context passed to a later init does
     * not change the factory.
     */
    private static Context context;

    private RawCall.Factory createCallFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fe04e03dbe3e063c4a1375e4e7763fc", 4611686018427387904L)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fe04e03dbe3e063c4a1375e4e7763fc");
        }
        // Double-checked creation: the constructor calls this twice, and the second call returns
        // the factory made by the first, so both Retrofits share it.
        if (callFactory == null) {
            synchronized (this) {
                if (callFactory == null) {
                    Ok3NvCallFactory instance = Ok3NvCallFactory.create(createOkHttpClient(), createNetworkService(context));
                    // Turns off NV network use on the combined factory, even though it is still
                    // built with the NV service.
                    instance.setUseNVNetwork(false);
                    callFactory = instance;
                }
            }
        }
        return callFactory;
    }

    private static RequestExecutor createNetworkService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "25416cee8bcb0717e0ba6a4ed90c2f4c", 4611686018427387904L)) {
            return (RequestExecutor) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "25416cee8bcb0717e0ba6a4ed90c2f4c");
        }
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        NvTrafficHook.hook(builder);
        return builder.build();
    }

    private static OkHttpClient createOkHttpClient() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b8e3cfa792002aaad7fbfc72968b1f56", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b8e3cfa792002aaad7fbfc72968b1f56");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttp3TrafficHook.hook(builder);
        // The connect, write and read timeouts are each 60 seconds.
        return builder.connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).build();
    }

    private RetrofitProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b91dbaaefc5cee16706f2d38f1736860", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b91dbaaefc5cee16706f2d38f1736860");
            return;
        }
        // When the system property qcs.mss.baseUrl is set, it replaces the default URL for both
        // instances, so both then point at the same host.
        defaultRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("qcs.mss.baseUrl", "https://storage.example"))
                .addConverterFactory(XmlConverterFactory.createDefault())
                .addInterceptor(new AwsAuthInterceptor())
                .addInterceptor(new Authorization2Interceptor())
                .callFactory(createCallFactory())
                .build();

        corpRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("qcs.mss.baseUrl", "https://storage-corp.example"))
                .addConverterFactory(XmlConverterFactory.createDefault())
                .addInterceptor(new AwsAuthInterceptor())
                .addInterceptor(new Authorization2Interceptor())
                .callFactory(createCallFactory())
                .build();
    }

    public static RetrofitProvider init(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, true, "642c8aba19b9bc0f5e41e42ec53c1f20", 4611686018427387904L)) {
            return (RetrofitProvider) PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, true, "642c8aba19b9bc0f5e41e42ec53c1f20");
        }
        RetrofitProvider.context = ctx;
        // Only the first call builds the singleton; later calls replace the stored Context but
        // return the existing instance unchanged.
        return SingletonHolder.getInstance();
    }

    public Retrofit getRetrofit() {
        if (MssClient.debug) {
            return defaultRetrofit;
        } else {
            return corpRetrofit;
        }
    }

    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when SingletonHolder is first initialized, which init triggers only after
         * storing the Context.
         */
        private static RetrofitProvider instance = new RetrofitProvider();

        public SingletonHolder() {}

        public static RetrofitProvider getInstance() {
            return instance;
        }
    }

}
