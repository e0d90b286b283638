package com.dianping.nvnetwork.http;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;

import rx.Observable;

/**
 * A Request executor receives {@link Request}, executes it and delivers the response.
 */
public interface RequestExecutor {
    /**
     * Returns the response as an observable rather than blocking until it arrives.
     */
    Observable<NetworkResponse> exec(Request request);
}
