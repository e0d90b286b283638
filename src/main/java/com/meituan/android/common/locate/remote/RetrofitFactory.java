package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * The locate host's retrofit, over the call factory the app hands the SDK
 * ({@link RawCallFactoryHolder}); null while none was handed in.
 */
public final class RetrofitFactory {
    /** The locate host; a system property "locate.host" points it elsewhere (tests: 127.0.0.1). */
    public static final String DEFAULT_BASE_URL = "https://locate.example/";
    private static volatile Retrofit retrofit;

    private RetrofitFactory() {
    }

    public static String getBaseUrl() {
        return System.getProperty("locate.host", DEFAULT_BASE_URL);
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null && RawCallFactoryHolder.getFactory() != null) {
            synchronized (RetrofitFactory.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(getBaseUrl())
                            .callFactory(RawCallFactoryHolder.getFactory())
                            .build();
                }
            }
        }
        return retrofit;
    }
}
