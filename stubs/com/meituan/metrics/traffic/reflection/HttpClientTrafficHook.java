// Stand-in for the Metrics SDK's Apache HttpClient traffic hook (com.meituan.metrics.traffic.reflection): each exchange's bytes go to MetricsManager.
package com.meituan.metrics.traffic.reflection;

import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.traffic.TrafficInfo;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public final class HttpClientTrafficHook implements HttpResponseInterceptor {

    private HttpClientTrafficHook() {
    }

    /** Counts the traffic of every exchange the client makes from now on; hooking twice counts once. */
    public static void hook(DefaultHttpClient client) {
        if (client == null) {
            return;
        }
        for (int i = 0; i < client.getResponseInterceptorCount(); i++) {
            if (client.getResponseInterceptor(i) instanceof HttpClientTrafficHook) {
                return;
            }
        }
        client.addResponseInterceptor(new HttpClientTrafficHook());
    }

    @Override
    public void process(HttpResponse response, HttpContext context) {
        Object attribute = context == null ? null : context.getAttribute(ExecutionContext.HTTP_REQUEST);
        HttpRequest request = attribute instanceof HttpRequest ? (HttpRequest) attribute : null;
        String url = request == null ? null : request.getRequestLine().getUri();
        long up = 0;
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntity sent = ((HttpEntityEnclosingRequest) request).getEntity();
            up = sent == null ? 0 : Math.max(0, sent.getContentLength());
        }
        HttpEntity received = response.getEntity();
        long down = received == null ? 0 : Math.max(0, received.getContentLength());
        MetricsManager.getInstance().onTraffic(new TrafficInfo(url, up, down));
    }
}
