package com.sankuai.xm.network.httpurlconnection;

/**
 * Told each URL a request is dispatched to (its path through redirects and retries).
 */
public interface UrlTracker {
    void track(String url);
}
