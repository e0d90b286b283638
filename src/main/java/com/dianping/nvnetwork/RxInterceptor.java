package com.dianping.nvnetwork;

import rx.Observable;

/**
 * Sees each request on its way out and each response on its way back; registered with the
 * network service's builder (the app registers its own through the service registry).
 */
public interface RxInterceptor {
    Observable<NetworkResponse> intercept(Chain chain);

    interface Chain {
        Request request();

        Observable<NetworkResponse> proceed(Request request);
    }
}
