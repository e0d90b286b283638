package com.dianping.nvnetwork;

/**
 * A blocking interceptor: sees a request on its way out and answers with the response that the
 * rest of the chain gives for it (or for the request it hands on instead).
 */
public interface Interceptor {
    NetworkResponse intercept(Chain chain);

    interface Chain {
        /** The request as it reached this interceptor. */
        Request request();

        /** Sends the request on through the rest of the chain and returns its response. */
        NetworkResponse proceed(Request request);
    }
}
