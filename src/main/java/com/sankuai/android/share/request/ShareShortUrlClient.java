/*
 * Singleton that builds one Retrofit instance from the shared raw call factory and the Gson
 * converter. It issues short-URL requests through ShareShortUrlRetrofitService.
 */
package com.sankuai.android.share.request;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;

public class ShareShortUrlClient {
    private static final String BASE_URL = "https://cs.example";

    private static volatile ShareShortUrlClient instance;

    private Retrofit retrofit;

    public ShareShortUrlClient(Context context) {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callFactory(RawCallFactoryProvider.getRawCallFactory(context))
                .addConverterFactory(ShareConverterProvider.getConverterFactory())
                .build();
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's context is used to build
     * the client, and later calls ignore their context.
     */
    public static ShareShortUrlClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareShortUrlClient.class) {
                if (instance == null) {
                    instance = new ShareShortUrlClient(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns a Call that has not run yet, so the caller must execute or enqueue it. All URLs
     * travel in one string as the urls query parameter.
     */
    public final Call<ShareShortUrlResponse> requestShortUrl(String urls) {
        return retrofit.create(ShareShortUrlRetrofitService.class).getShareShortUrl(urls);
    }
}
