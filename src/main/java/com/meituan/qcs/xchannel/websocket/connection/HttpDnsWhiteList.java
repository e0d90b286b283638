/*
 * Host filter for the HttpDns service, built from the host list that WebSocketConnection2
 * supplies. Availability checks defer to HostFailureCounter but are synchronized on this instance.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.android.httpdns.HostFailureCounter;

import java.util.List;

class HttpDnsWhiteList extends HostFailureCounter {

    private final WebSocketConnection2 manager;

    HttpDnsWhiteList(WebSocketConnection2 manager, List<String> whiteList) {
        super(whiteList);
        this.manager = manager;
    }

    @Override
    public synchronized boolean isAvailable(String hostname) {
        return super.isAvailable(hostname);
    }
}
