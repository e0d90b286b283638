/*
 * Rewrites outgoing requests for development. When the forbidden-network flag is set, URLs move to
 * a local scheme; otherwise, when mock is enabled, they go to the registered mock host with
 * headers naming the original host and scheme. Requests pass through untouched until DevManager
 * reports it is initialized, and after that the state is read again from the mock manager on each
 * request.
 */
package com.meituan.qcs.r.module.dev.core.network;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.qcs.r.module.dev.DevManager;
import com.meituan.qcs.rider.module.dev.core.order.ForbiddenNetworkListener;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class QcsNVNetworkMockInterceptor implements Interceptor {

    private boolean mockEnabled;
    private boolean localRedirect;
    /**
     * mockUrl is refreshed on each intercepted request, so a registration made afterwards reaches
     * this instance.
     */
    private String mockUrl = QcsNVAppMockManager.getIns().getMockUrl();

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (DevManager.getInstance().initialized) {
            mockEnabled = QcsNVAppMockManager.getIns().isMockEnabled();
            mockUrl = QcsNVAppMockManager.getIns().getMockUrl();
            localRedirect = ForbiddenNetworkListener.getInstance().forbiddenNetwork;
            // The local redirect takes priority over mock.
            if (localRedirect) {
                request = rewriteToLocalScheme(request);
                return chain.proceed(request);
            } else if (mockEnabled) {
                return chain.proceed(rewriteToMockUrl(request));
            }
            return chain.proceed(request);
        } else {
            return chain.proceed(request);
        }
    }

    private Request rewriteToMockUrl(Request request) {
        try {
            String url = request.url();
            int index = url.indexOf("://");
            int index2 = url.indexOf('/', index + 3);
            String scheme = url.substring(0, index);
            String host = url.substring(index + 3, index2);
            String path = url.substring(index2 + 1);
            String[] paths = path.split("\\?");
            if (paths[0].endsWith(".jpg") || paths[0].endsWith(".png")) {
                return request;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(mockUrl);
            builder.append(mockUrl.endsWith("/") ? "" : '/');
            builder.append(path);
            return request.newBuilder()
                    .url(builder.toString())
                    .addHeader("MKOriginHost", host)//本身域名字段
                    .addHeader("MKScheme", scheme)//本身http或https字段
                    .addHeader("MKUnionId", NVGlobal.unionId())
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return request;
        }
    }

    private Request rewriteToLocalScheme(Request request) {
        String url = request.url();
        // String.replace changes each occurrence, so an https URL starts with "locals".
        url = url.replace("http", "local");
        return new Request.Builder()
                .url(url)
                .build();
    }

}
