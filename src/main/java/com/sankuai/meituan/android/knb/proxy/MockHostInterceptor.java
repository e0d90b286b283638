/*
 * While MockProxyInterceptor's shared flag is on, sends each request to a fixed mock host instead,
 * carrying the original host, scheme and any non-default port in MK* headers; with the flag off
 * the request passes through unchanged.
 */
package com.sankuai.meituan.android.knb.proxy;

import android.text.TextUtils;

import com.sankuai.meituan.android.knb.KnbEnv;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

//开启mock时会把所有的请求转发到mock服务，并带上相应的origin host 和 uuid
public final class MockHostInterceptor implements Interceptor {
    public static final String ORIGIN_HOST_HEADER = "MKOriginHost";
    private static final String MOCK_HOST = "proxy-host.example";

    @Override
    public final Response intercept(Interceptor.Chain _chain) throws IOException {
        Request request = _chain.request();

        if (MockProxyInterceptor.getInstance().getEnabled()) {
                // map URL to mock url and append 'uuid' query for mock service
                HttpUrl.Builder urlB = request.httpUrl().newBuilder();

                String uuid = KnbEnv.getInstance().getUuid();
                // Removing every existing uuid before adding one leaves exactly one uuid query
                // parameter, taken from KnbEnv.
                urlB.removeAllQueryParameters("uuid");

                urlB.addQueryParameter("uuid", uuid);

                HttpUrl urlO = urlB.build();

                // urlO keeps the original host for the headers below; only the copy sent out gets
                // the mock host.
                HttpUrl.Builder urlM = urlO.newBuilder().host(MOCK_HOST);

                Request.Builder builder = request.newBuilder().url(urlM.build())
                .addHeader(ORIGIN_HOST_HEADER, urlO.host())
                .addHeader("MKScheme", urlO.scheme())
                .addHeader("MKTunnelType", "http")
                .addHeader("MKAppID", "YOUR_APP_ID");
                // For example, https on 8443 adds MKOriginPort: 8443, while https on 443 or http
                // on 80 adds nothing.
                if (urlO.port() != HttpUrl.defaultPort(urlO.scheme())) {
                    //当port和默认port不一致时（比如http 80, https 443），才用这个header
                    builder.addHeader("MKOriginPort", "" + urlO.port());
                }
                // 上报地址额外带上 mkunionid
                if (urlO.url().toString().contains("stats.example")) {
                    // The match above is a substring test on the whole original URL; the value is
                    // the same KnbEnv uuid and is skipped when empty.
                    String unionId = KnbEnv.getInstance().getUuid();
                    if (!TextUtils.isEmpty(unionId)) {
                        builder.addHeader("mkunionid", unionId);
                    }
                }

                request = builder.build();
        }
        return _chain.proceed(request);
    }
}
