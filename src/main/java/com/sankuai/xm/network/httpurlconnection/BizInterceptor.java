package com.sankuai.xm.network.httpurlconnection;

import com.sankuai.xm.network.net.NetCall;

/**
 * An interceptor a business module registers on every channel (AbstractHttpScheduler.registerInterceptor),
 * e.g. to add its headers to each request.
 */
public interface BizInterceptor extends NetCall.Interceptor {
}
