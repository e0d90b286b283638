package com.gartadex.sharksocket.dns;

import com.gartadex.sharksocket.route.RouteProvider;
import com.gartadex.sharksocket.route.impl.StoredRouteProvider;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/*
 * RouteDns is an OkHttp q that resolves a domain to the IP stored for it by RouteProvider.
 */
public final class RouteDns implements Dns {
    private static final RouteProvider routeProvider = StoredRouteProvider.INSTANCE;

    @Override
    public final List<InetAddress> lookup(String domain) throws UnknownHostException {
        String ip = routeProvider.getDomainIp(domain);
        if (ip == null) {
            return Dns.SYSTEM.lookup(domain);
        }
        return Arrays.asList(InetAddress.getAllByName(ip));
    }
}
