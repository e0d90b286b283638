/*
 * Holds one Retrofit instance for the whole process as an enum singleton, built once when INSTANCE
 * is first used. An OkHttp client with ten-second connect and read timeouts and the
 * request-rewriting interceptor becomes Retrofit's call factory. create then hands out service
 * proxies that all share that client and base URL.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.metrics.traffic.reflection.CacheConfig;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The map SDK's one Retrofit client for its config service (MapUtils.HOST_URL): requests carry the
 * SDK's identity through RxRequestRewriter and are logged; responses are parsed by Gson.
 */
public enum RetrofitService {
    INSTANCE;

    private final Retrofit retrofit;

    RetrofitService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // CacheConfig gets the bare builder first; the timeouts and interceptor below are set
        // after it.
        CacheConfig.configure(builder);
        OkHttpClient client = builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new RxRequestRewriter())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(MapUtils.HOST_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addInterceptor(new LoggingInterceptor())
                .callFactory(OkHttp3CallFactory.create(client))
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
