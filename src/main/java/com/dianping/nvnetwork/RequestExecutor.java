/*
 * Extends the http-package executor with abort, callback-based execution and synchronous
 * execution.
 */
package com.dianping.nvnetwork;

public interface RequestExecutor extends com.dianping.nvnetwork.http.RequestExecutor {
    void abort(Request request);

    void exec(Request request, RequestCallback callback);

    NetworkResponse execSync(Request request);
}
