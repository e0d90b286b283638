/*
 * Resolves host names for the socket client by passing them straight to the HttpDnsService and
 * returning its address list unchanged. WebSocketConnection2 installs it only when createDns
 * produced a service.
 */
package com.meituan.qcs.xchannel.websocket.connection;

import com.meituan.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

class HttpDnsLookup implements Dns {

    private final WebSocketConnection2 manager;
    private final HttpDnsService httpDns;

    HttpDnsLookup(WebSocketConnection2 manager, HttpDnsService httpDns) {
        this.manager = manager;
        this.httpDns = httpDns;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> result = httpDns.lookup(hostname);
        return result;
    }
}
