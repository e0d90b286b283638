/*
 * Downloads outline data as a raw HTTP body from a caller-supplied URL. A static initializer runs
 * once when the class loads. It builds an OkHttp client, passes it to CacheConfig, sets 10-second
 * connect and read timeouts and turns on retry after connection failures. It then wraps the client
 * in a Retrofit instance with the MapUtils host as base URL and creates the DownloaderApi proxy
 * that downloadOutline calls. Callers receive an unexecuted Call and must run it themselves.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import com.meituan.metrics.traffic.reflection.CacheConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OutlineConfigDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Retrofit retrofit;
    private static DownloaderApi downloaderApi;
    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        CacheConfig.configure(builder);
        OkHttpClient.Builder builder1 = builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // With this set, OkHttp retries a request once more on its own when connecting fails, on
        // top of the 10-second limits above.
        builder1.retryOnConnectionFailure(true);
        OkHttpClient client = builder1
                .build();
        // A base URL is still set even though download takes its whole target through the @Url
        // argument.
        retrofit = new Retrofit.Builder()
                .baseUrl(MapUtils.HOST_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callFactory(OkHttp3CallFactory.create(client))
                .build();
        downloaderApi = retrofit.create(DownloaderApi.class);
    }

    /**
     * When PatchProxy reports a redirect for this method, its dispatched Call is returned;
     * otherwise the call comes from the shared proxy built at class load.
     */
    public static Call<ResponseBody> downloadOutline(String url) {
        Object[] args = {url};
        ChangeQuickRedirect changeQuickRedirect = OutlineConfigDownloader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f46efdc9f75460d1c3432832a61e9d0d", 4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f46efdc9f75460d1c3432832a61e9d0d");
        } else {
            return downloaderApi.download(url);
        }
    }

    /**
     * No fixed path is declared, so every request goes to whatever URL the caller passes.
     */
    interface DownloaderApi {
        @GET
        Call<ResponseBody> download(@Url String url);
    }
}
