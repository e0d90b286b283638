/*
 * Stores and returns the current route-server IP and one chosen IP per domain; DEFAULT_IP and
 * DEFAULT_DOMAIN are the fallback targets when nothing usable is stored.
 */
package com.gartadex.sharksocket.route;

import com.meituan.qcs.toolkit.net.FixedHosts;

public interface RouteProvider {
    final public static String DEFAULT_IP = FixedHosts.resolve("203.0.113.1");
    final public static String DEFAULT_DOMAIN = "route.example";

    String getRouteIp();
    boolean setRouteIp(String ip);
    boolean setDomainIp(String domain, String ip);
    String getDomainIp(String domain);
}
