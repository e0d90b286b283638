/*
 * Sends asynchronous GET requests for skeleton data through one shared Retrofit instance.
 * fetchByQuery sends a caller's query map to a fixed endpoint, while fetchSkeleton puts a
 * caller-supplied path under skeleton/package/ and builds its own query of version and package
 * fields. Both go through ApiClient, which builds Retrofit on the OkHttp-backed call factory from
 * CallFactoryHolder, and results reach the caller's Callback through enqueue. Each public entry
 * point first asks PatchProxy whether a replacement is registered on changeRedirect and, if so,
 * returns what accessDispatch gives instead of running its own body.
 */
package com.sankuai.ehcore.tools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.util.EnvironmentUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 请求相关帮助类
 */
public final class RequestUtils {

    /**
     * Hook read by the PatchProxy checks in RequestUtils' own methods; the nested classes each
     * keep a separate one.
     */
    public static ChangeQuickRedirect changeRedirect;

    private RequestUtils() {

    }

    public static RequestUtils getInstance() {
        // When this check passes, the dispatched result is returned and the holder lookup below
        // never runs.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "2ee83b6922dda9d05896603688e19e75", 4611686018427387904L)) {
            return (RequestUtils) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "2ee83b6922dda9d05896603688e19e75");
        }
        return RequestUtilsHolder.getInstance();
    }

    /**
     * Keeps the single RawCall.Factory that backs the Retrofit instance built in ApiClient.
     */
    static class CallFactoryHolder {
        public static ChangeQuickRedirect changeRedirect;
        private static volatile RawCall.Factory factory;

        public CallFactoryHolder() {
        }

        public static RawCall.Factory getCallFactory() {
            if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "0d01a5d4bd3712960290d339ee8c3a0f", 4611686018427387904L)) {
                return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "0d01a5d4bd3712960290d339ee8c3a0f");
            }
            // Double-checked locking creates the factory only once. The field is volatile, so
            // readers outside the lock see a fully built factory.
            if (factory == null) {
                synchronized (CallFactoryHolder.class) {
                    if (factory == null) {
                        factory = OkHttpCallFactory.create(createOkHttpClient());
                    }
                }
            }
            return factory;
        }

        /**
         * Builds the client once, from getCallFactory inside its lock, with 60-second connect,
         * read and write timeouts, so a stalled request fails after at most 60 seconds per phase.
         */
        private static OkHttpClient createOkHttpClient() {
            if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "b62fcb1956ce056cc6750fcb0e49cbf3", 4611686018427387904L)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "b62fcb1956ce056cc6750fcb0e49cbf3");
            }

            OkHttpClient client = new OkHttpClient();
            com.meituan.metrics.traffic.reflection.b.a(client);
            client.setConnectTimeout(60, TimeUnit.SECONDS);
            client.setReadTimeout(60, TimeUnit.SECONDS);
            client.setWriteTimeout(60, TimeUnit.SECONDS);
            return client;
        }
    }

    /**
     * The map's entries become the query string unchanged, and a new service proxy is made on each
     * call; the method returns at once and the callback gets the response or failure later.
     */
    public final void fetchByQuery(HashMap<String, String> map, Callback<ResponseBody> callback) {
        if (PatchProxy.isSupport(new Object[]{map, callback}, this, changeRedirect, false, "ff2c649753cb0b09cf80502eeece6504", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, callback}, this, changeRedirect, false, "ff2c649753cb0b09cf80502eeece6504");
            return;
        }
        ApiClient.getInstance()
                .getRetrofit()
                .create(RequestUtils.RequestService.class)
                .toResponse(map)
                .enqueue(callback);
    }

    public final void fetchSkeleton(String url, Callback<ResponseBody> callback) {
        if (PatchProxy.isSupport(new Object[]{url, callback}, this, changeRedirect, false, "2e50a4c206ed2b15cf98e87f7f9f312d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, callback}, this, changeRedirect, false, "2e50a4c206ed2b15cf98e87f7f9f312d");
            return;
        }
        // A fresh map per call holds a fixed ehVersion, the build id and the package name, so
        // callers cannot add or override query fields here.
        HashMap<String, String> map = new HashMap<>();
        map.put("ehVersion", "4.0.0");
        map.put("appVersion", EnvironmentUtils.getBuildId());
        map.put("packageName", EnvironmentUtils.getAppPackageName());

        ApiClient.getInstance()
                .getRetrofit()
                .create(RequestUtils.SkeletonService.class)
                .toResponse(url, map)
                .enqueue(callback);
    }

    /**
     * Owns the Retrofit instance shared by both fetch methods; its base URL is joined with the
     * relative paths in RequestService and SkeletonService.
     */
    public static final class ApiClient {
        public static ChangeQuickRedirect changeRedirect;
        private Retrofit retrofit;

        private ApiClient() {
        }

        static final class ApiClientHolder {
            public static ChangeQuickRedirect changeRedirect;
            /**
             * Created when ApiClientHolder is first initialised, and the JVM runs that
             * initialisation only once.
             */
            private static final RequestUtils.ApiClient instance = new ApiClient();

            public ApiClientHolder() {
            }

            public static RequestUtils.ApiClient getInstance() {
                return instance;
            }
        }


        public static RequestUtils.ApiClient getInstance() {
            if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "90e76cc4d18403a33aa6e49ce8132e6b", 4611686018427387904L)) {
                return (RequestUtils.ApiClient) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "90e76cc4d18403a33aa6e49ce8132e6b");
            }
            return ApiClientHolder.getInstance();
        }

        public final Retrofit getRetrofit() {
            if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "af81e7b985aee3e8d3563fe0e9df7cab", 4611686018427387904L)) {
                return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "af81e7b985aee3e8d3563fe0e9df7cab");
            }
            // Retrofit is built on the first call and the same object is returned afterwards.
            if (this.retrofit == null) {
                this.retrofit = (new Retrofit.Builder()).baseUrl("https://api.example/eh/").callFactory(RequestUtils.CallFactoryHolder.getCallFactory()).build();
            }
            return this.retrofit;
        }
    }

    public interface RequestService {
        @GET("api/skeleton/get")
        Call<ResponseBody> toResponse(@QueryMap HashMap<String, String> query);
    }

    public interface SkeletonService {
        /**
         * With encoded set to true, slashes in the path are kept as separators, so "a/b.zip"
         * requests skeleton/package/a/b.zip.
         */
        @GET("skeleton/package/{path}")
        Call<ResponseBody> toResponse(@Path(value = "path", encoded = true) String path, @QueryMap HashMap<String, String> query);
    }

    /**
     * Holder-class singleton: the RequestUtils instance is made only when getInstance first
     * touches this class.
     */
    static final class RequestUtilsHolder {
        public static ChangeQuickRedirect changeRedirect;
        private static final RequestUtils instance = new RequestUtils();

        public RequestUtilsHolder() {
        }

        public static RequestUtils getInstance() {
            return instance;
        }
    }
}
