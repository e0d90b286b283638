package com.dianping.nvnetwork.http;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;

import rx.c_2;

/**
 * A Request executor receives {@link Request}, executes it and delivers the response.
 */
public interface RequestExecutor {
    /**
     * Returns the response as an observable rather than blocking until it arrives.
     */
    c_2<NetworkResponse> exec(Request request);
}
