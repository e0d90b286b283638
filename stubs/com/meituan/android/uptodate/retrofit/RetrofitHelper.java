// Stand-in for the maker's app-update SDK's HTTP client (the SDK is not in the tree); the update server cannot be had.
package com.meituan.android.uptodate.retrofit;

import android.content.Context;

import java.util.Collections;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * The version-check service over the in-house Retrofit. The server is named by the system property
 * {@code qcs.update.baseUrl} (runs and tests point it at this machine); without it the release
 * host, or the test host for a debug check, is used.
 */
public final class RetrofitHelper {

    private static final String RELEASE_HOST = "https://update.example/";
    private static final String TEST_HOST = "https://update.test.example/";

    private RetrofitHelper() {
    }

    public static UpdateService get(Context context, boolean isDebug) {
        String baseUrl = System.getProperty("qcs.update.baseUrl", isDebug ? TEST_HOST : RELEASE_HOST);
        final UpdateService service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(UrlConnectionCallFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UpdateService.class);
        // The SDK's check takes null extra parameters (VersionInfoTask from UpdateCheckExecutor)
        // as none; Retrofit refuses a null query map.
        return (appName, versionCode, channel, md5, userId, cityId, extraParams) -> service.getVersionInfo(appName,
                versionCode, channel, md5, userId, cityId,
                extraParams == null ? Collections.<String, String>emptyMap() : extraParams);
    }
}
