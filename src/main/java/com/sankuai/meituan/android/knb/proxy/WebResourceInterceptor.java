/*
 * Answers WebView resource requests by fetching them through OkHttp with ProxyRequestUtil.
 * Main-frame requests are returned as UTF-8 text/html only when the response passes isValid;
 * otherwise the method returns null. Sub-resource requests first get a preflight answer from
 * ProxyCorsUtil when one applies. Otherwise they are fetched with origin, requested headers and
 * the interceptor from getInterceptor. Subclasses override getRequestUrl and getInterceptor to
 * rewrite URLs or add an OkHttp interceptor.
 */
package com.sankuai.meituan.android.knb.proxy;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.meituan.android.knb.proxy.util.ProxyCorsUtil;
import com.sankuai.meituan.android.knb.proxy.util.ProxyHeaders;
import com.sankuai.meituan.android.knb.proxy.util.ProxyRequestData;
import com.sankuai.meituan.android.knb.proxy.util.ProxyRequestUtil;
import com.sankuai.meituan.android.knb.proxy.util.ProxyResponseData;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 网络代理拦截
 */
public abstract class WebResourceInterceptor {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) throws IOException {
        if (request.isForMainFrame()) {//过滤主frame页面
            Response response = null;
            try {
                // A failed fetch is only logged, so response stays null and the code below decides
                // the result.
                response = ProxyRequestUtil.execute(request.getRequestHeaders(), getRequestUrl(request), request.getMethod(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ProxyRequestUtil.isValid(response)) {
                InputStream inputStream = ProxyRequestUtil.getBody(response);
                Map<String, String> headers = ProxyRequestUtil.getHeaders(response, request.getUrl().toString());//处理一些特殊头部字段
                return new WebResourceResponse("text/html", "UTF-8", response.code(), response.message(),
                        headers, inputStream);
            }
            // This response is not handed to the WebView, so its body is closed here to release
            // it.
            if (response != null && response.body() != null) {
                try {
                    response.body().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }else {//过滤子资源
            Map cors = ProxyCorsUtil.getOptionsMap(request);
            if (cors != null) {
                // A preflight is answered locally with 204, the CORS headers and no body, so
                // nothing goes over the network.
                return new WebResourceResponse("", "UTF-8", 204, "ok", cors, null);
            }
            ProxyRequestData data = ProxyCorsUtil.toRequestData(request);
            Response response = null;
            try {
                response = ProxyRequestUtil.execute(data.headers, getRequestUrl(request), request.getMethod(),
                        new ProxyHeaders(data.origin, data.requestHeaders), getInterceptor());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any exception leaves response null, and returning null gives up on proxying this
            // resource.
            if (response == null)
                return null;

            ProxyResponseData result = ProxyRequestUtil.toResponseData(response);
            // The body stream goes to the WebView unread, and the mime type comes from the
            // response data.
            return new WebResourceResponse(result.mimeType, "UTF-8", response.code(), response.message(),
                    result.headers, response.body().byteStream());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public String getRequestUrl(WebResourceRequest request) {
        //重写时，具体代理时，可以根据情况对url进行改造
        return request.getUrl().toString();
    }

    public Interceptor getInterceptor() {
        //重写时，提供自定义的拦截器处理
        return null;
    }

}
