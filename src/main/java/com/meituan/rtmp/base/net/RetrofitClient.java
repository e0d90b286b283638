/*
 * Holds one shared Retrofit setup for the app's services, built lazily from a base URL, a token
 * interceptor and an application context. Callers pick an environment, call init and optionally
 * setHostUrl, then call createService; the first createService builds Retrofit from whatever
 * baseUrl, interceptor and context are set at that moment. Every method first asks PatchProxy
 * whether patchRedirect supplies a replacement and, if so, dispatches to it and skips its own
 * body.
 */
package com.meituan.rtmp.base.net;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.base.net.convert.GsonConverterFactory2;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;

public class RetrofitClient {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * These are public and mutable, and are read only when the constructor or setEnvironment
     * copies one into baseUrl.
     */
    public static String devBaseUrl = "http://dev.service.example/";
    public static String testBaseUrl = "http://test.service.example/";
    public static String stBaseUrl = "http://staging.service.example/";
    public static String prodBaseUrl = "https://service.example/";

    public static final int ENV_DEV = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_ST = 2;
    public static final int ENV_PROD = 3;

    public Context context;
    public String baseUrl; // 必须以/结尾
    public String hostUrl;
    public TokenInterceptor interceptor;


    private Retrofit retrofit;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built client to
     * other threads.
     */
    private volatile static RetrofitClient instance;

    public static RetrofitClient getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "a1e5c4ff262f388102b69ae2ec0c327f", 4611686018427387904L)) {
            return (RetrofitClient) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "a1e5c4ff262f388102b69ae2ec0c327f");
        }
        // The unsynchronized test skips the lock once the client exists; the second test inside
        // the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public RetrofitClient() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7450a3ccda7b5f449d6d9ea258b5bb2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7450a3ccda7b5f449d6d9ea258b5bb2e");
            return;
        }
        // A client that never calls setEnvironment targets prodBaseUrl.
        baseUrl = prodBaseUrl;
    }

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b5766092cb4352879f046f3939077627", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b5766092cb4352879f046f3939077627");
            return;
        }
        // Keeps the application context rather than the one passed, so a short-lived context such
        // as an activity is not held by this singleton.
        this.context = context.getApplicationContext();
    }

    public final void buildRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "75a05b84a4f90726388c3f06617aa6cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "75a05b84a4f90726388c3f06617aa6cf");
            return;
        }
        // The interceptor is created here if setHostUrl has not done so. A qcs.xvoice.baseUrl
        // system property overrides baseUrl, and context is passed to CandyInterceptor as is, so
        // it is null unless init ran first.
        ensureInterceptor();
        retrofit = new Retrofit.Builder()
                .callFactory(CallFactoryProvider.getCallFactory())
                .baseUrl(System.getProperty("qcs.xvoice.baseUrl", this.baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory2.createDefault())
                .addInterceptor(interceptor)
                .addInterceptor(new CandyInterceptor(context))
                .build();
    }

    /**
     * hostUrl is set before ensureInterceptor so an interceptor created here starts with the same
     * value that is then written to its token field.
     */
    public final void setHostUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "6c54b5a5194139242c8a70c928f05d17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "6c54b5a5194139242c8a70c928f05d17");
            return;
        }
        hostUrl = url;
        ensureInterceptor();
        interceptor.token = url;
    }

    public final void ensureInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1fd3ac9a3444878fa90ae09b389beb01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1fd3ac9a3444878fa90ae09b389beb01");
        } else if (interceptor == null) {
            interceptor = new TokenInterceptor(hostUrl);
        }
    }

    /**
     * Unknown values leave baseUrl unchanged, e.g. setEnvironment(ENV_TEST) selects testBaseUrl.
     * baseUrl is read only in buildRetrofit, so a change after the first createService has no
     * effect until buildRetrofit runs again.
     */
    public final void setEnvironment(int environment) {
        if (PatchProxy.isSupport(new Object[]{new Integer(environment)}, this, patchRedirect, false, "6741c93be63001a65124fe2e09a8a6fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(environment)}, this, patchRedirect, false, "6741c93be63001a65124fe2e09a8a6fd");
            return;
        }
        switch (environment) {
            case 0:
                this.baseUrl = devBaseUrl;
                return;
            case 1:
                this.baseUrl = testBaseUrl;
                return;
            case 2:
                this.baseUrl = stBaseUrl;
                return;
            case 3:
                this.baseUrl = prodBaseUrl;
                return;
            default:
                return;
        }
    }

    public final <T> T createService(Class<T> cls) {
        if (PatchProxy.isSupport(new Object[]{cls}, this, patchRedirect, false, "19d38e4d6ceaf15094d92c2766518792", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{cls}, this, patchRedirect, false, "19d38e4d6ceaf15094d92c2766518792");
        }
        // Later calls reuse the Retrofit built here.
        if (retrofit == null) {
            buildRetrofit();
        }
        return retrofit.create(cls);
    }
}
