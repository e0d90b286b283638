package com.dianping.nvnetwork;

/**
 * The NV network service as the call factories hold it (NVDefaultNetworkService): runs a Request
 * through the interceptors and over HTTP, asynchronously as an Observable or synchronously.
 */
public interface NVNetworkService extends RequestExecutor {
}
