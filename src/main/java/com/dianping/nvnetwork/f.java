package com.dianping.nvnetwork;

/**
 * A blocking interceptor: sees a request on its way out and answers with the response that the
 * rest of the chain gives for it (or for the request it hands on instead).
 */
public interface f {
    NetworkResponse intercept(a_2 chain);

    interface a_2 {
        /** The request as it reached this interceptor. */
        Request a();

        /** Sends the request on through the rest of the chain and returns its response. */
        NetworkResponse a(Request request);
    }
}
