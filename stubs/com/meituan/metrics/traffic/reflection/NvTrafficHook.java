// Stand-in for the Metrics SDK's NV network traffic hook (com.meituan.metrics.traffic.reflection): each answer's bytes go to MetricsManager.
package com.meituan.metrics.traffic.reflection;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.metrics.MetricsManager;
import com.meituan.metrics.traffic.TrafficInfo;

import rx.Observable;
import rx.functions.Action1;

public final class NvTrafficHook {

    private NvTrafficHook() {
    }

    /** Counts the traffic of every request the service built from {@code builder} runs. */
    public static void hook(NVDefaultNetworkService.Builder builder) {
        builder.addRxInterceptor(new RxInterceptor() {
            @Override
            public Observable<NetworkResponse> intercept(Chain chain) {
                final Request request = chain.request();
                return chain.proceed(request).doOnNext(new Action1<NetworkResponse>() {
                    @Override
                    public void call(NetworkResponse response) {
                        MetricsManager.getInstance().onTraffic(
                                new TrafficInfo(request.url(), upBytes(request), downBytes(response)));
                    }
                });
            }
        });
    }

    private static long upBytes(Request request) {
        String length = request.headers() == null ? null : request.headers().get("Content-Length");
        try {
            return length == null ? 0 : Long.parseLong(length.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long downBytes(NetworkResponse response) {
        return response == null || response.result() == null ? 0 : response.result().length;
    }
}
