/*
 * Adds identity and client headers to every outgoing request, then passes the rebuilt request down
 * the chain. The headers are a token, platform, business type, uuid, version name and code, user
 * agent, OS level, app name and company code. The constructor subscribes to the config stream,
 * which fills failOverUrls, a list of URL fragments. Each intercept call reads that list and adds
 * a post-fail-over flag when the request URL contains any fragment. The list is copy-on-write, so
 * the loop in intercept iterates a snapshot while the subscriber replaces the contents.
 */
package com.meituan.qcs.r.android.network.interceptors;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.model.LocationConfig;
import com.meituan.qcs.r.module.splash.utils.SplashUtils;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;

public class AuthInterceptor implements Interceptor {
    public static final String APP_NAME_HEADER = "appName";
    public static final String COMPANY_CODE_HEADER = "companyCode";
    private static final String BIZ_TYPE_HEADER = "bizType";
    private static final String PLATFORM_HEADER = "platform";
    private static final String UUID_HEADER = "uuid";
    private static final String VERSION_HEADER = "version";
    private static final String VERSION_CODE_HEADER = "versionCode";
    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String TOKEN_HEADER = "token";
    private static final String OS_VERSION_HEADER = "osVersion";

    /**
     * URL fragments that mark a request for fail-over; empty until the first config with a
     * whitelist arrives.
     */
    private CopyOnWriteArrayList<String> failOverUrls;

    public AuthInterceptor() {
        failOverUrls = new CopyOnWriteArrayList<>();
        HornConfigFetcher.getInstance().observeConfig().subscribe(new Subscriber<LocationConfig>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(LocationConfig locationConfig) {
                onConfigChanged(locationConfig);
            }

            private void onConfigChanged(LocationConfig config) {
                // A null config or a null whitelist keeps the previous list instead of clearing
                // it.
                if (config == null || config.failOverWhiteList == null) {
                    return;
                }

                List<String> whiteList = config.failOverWhiteList;
                failOverUrls.clear();
                failOverUrls.addAll(whiteList);
            }
        });
    }

    @Override
    public RawResponse intercept(final Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // The value from getVehicleModel() is sent as the token; when it is empty the header is
        // left out and the gap is reported instead.
        String token = DriverManagerImpl.getInstance().getDriver().getVehicleModel();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader(TOKEN_HEADER, token);
        } else {
            SnifferReporter.getInstance().report("qcs_r", "business_token", "token_is_null");
        }

        builder.addHeader(PLATFORM_HEADER, "4");
        builder.addHeader(BIZ_TYPE_HEADER, "taxi");

        String UUID = "";

        // Before the uuid is ready, UUID stays as the empty string, and that is reported.
        if (SplashUtils.isUuidReady()) {
            UUID = UUIDProvider.getUuid();
        }
        if (TextUtils.isEmpty(UUID)) {
            SnifferReporter.getInstance().report("risk", "uuid", "empty");
        }


        // The uuid header is always added, even with an empty value.
        builder.addHeader(UUID_HEADER, UUID);
        String version = AppInfo.getVersionName();
        if (!TextUtils.isEmpty(version)) {
            builder.addHeader(VERSION_HEADER, version);
        }

        int versionCode = AppInfo.getVersionCode();
        // A version code of 0 is treated as unknown and no header is sent.
        if (versionCode != 0) {
            builder.addHeader(VERSION_CODE_HEADER, String.valueOf(versionCode));
        }

        String userAgent = request.header(USER_AGENT_HEADER);
        String appUserAgent = AppInfo.getUserAgent(MApplication.getContext());
        // The app's agent is appended to any agent already on the request, so "okhttp/3" and
        // "App/1" give "okhttp/3;App/1"; with no existing agent only the app's agent is used.
        String newUserAgent = userAgent != null ? (userAgent + ";" + appUserAgent) : appUserAgent;
        builder.addHeader(USER_AGENT_HEADER, newUserAgent);
        builder.addHeader(OS_VERSION_HEADER, String.valueOf(Build.VERSION.SDK_INT));

        String url = request.url();
        // Null entries are skipped, and the break stops after the first match so the flag header
        // is added once.
        for (String failOverUrl : failOverUrls) {
            if (failOverUrl != null && url.contains(failOverUrl)) {
                builder.addHeader("post-fail-over", "true");
                break;
            }
        }
        builder.addHeader(APP_NAME_HEADER, "citytravel");
        builder.addHeader(COMPANY_CODE_HEADER, DriverManagerImpl.getInstance().getDriver().getCompanyCode());
        return chain.proceed(builder.build());
    }
}
