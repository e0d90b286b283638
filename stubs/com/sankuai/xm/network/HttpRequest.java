// Stands in for the IM SDK network layer's request type (com.sankuai.xm.network.HttpRequest).
package com.sankuai.xm.network;

/**
 * An HTTP request of the IM SDK, as an HttpScheduler runs it.
 */
public abstract class HttpRequest {
}
