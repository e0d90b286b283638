package com.sankuai.xm.network;

/**
 * An HTTP request of the IM SDK, as an HttpScheduler runs it.
 */
public abstract class HttpRequest {
}
