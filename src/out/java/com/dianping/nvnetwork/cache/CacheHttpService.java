/*
 * Declares a request executor backed by a cache: exec serves a request, store saves a response for
 * a request and reports a boolean, evict drops one request's entry, clear drops everything.
 */
package com.dianping.nvnetwork.cache;

import com.dianping.nvnetwork.NetworkResponse;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.http.RequestExecutor;

public interface CacheHttpService extends RequestExecutor {
    void clear();

    void evict(Request request);

    boolean store(Request request, NetworkResponse networkResponse);

    @Override
    rx.Observable<NetworkResponse> exec(Request request);
}
